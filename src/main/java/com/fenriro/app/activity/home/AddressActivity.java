/*
 * Edits a city name. The field starts with the "address" extra, and the right button returns the
 * trimmed text under the same key with RESULT_OK. The left button closes without setting a result.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

/**
 * Fragment1's city picker: shows the city passed as "address" and returns the one typed, under
 * the same key.
 */
public class AddressActivity extends FinalActivity {

	@ViewInject(id = R.id.et_address_city)
	EditText et_address_city;
	@ViewInject(id = R.id.b_right, click = "b_right_click")
	Button b_right;
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_activity);
		et_address_city.setText(getIntent().getCharSequenceExtra("address"));
	}

	public void b_right_click(View v) {
		// Trimming means whitespace-only input comes back as an empty string.
		setResult(RESULT_OK, new Intent().putExtra("address", et_address_city.getText().toString().trim()));
		finish();
	}

	public void ib_left_click(View v) {
		finish();
	}
}
