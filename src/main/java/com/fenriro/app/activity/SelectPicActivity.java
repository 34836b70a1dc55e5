/*
 * Lets the user take a new photo into a fixed file on external storage or pick one from the
 * gallery. The chosen image's file path goes back to the caller under "photo_path". For a capture,
 * the camera writes to the photo file, so that file's path is the result. For a pick, the path is
 * looked up from the gallery's content URI. A non-OK result from the camera or gallery returns
 * without finishing, leaving this screen open.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

import java.io.File;

/**
 * Takes a photo or picks one from the gallery and returns its file path as "photo_path".
 */
public class SelectPicActivity extends FinalActivity {

	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	@ViewInject(click = "btn_take_photo_click", id = R.id.btn_take_photo)
	Button btn_take_photo;
	@ViewInject(click = "btn_pick_photo_click", id = R.id.btn_pick_photo)
	Button btn_pick_photo;
	@ViewInject(click = "btn_cancel_click", id = R.id.btn_cancel)
	Button btn_cancel;

	private File photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic);
		// Every capture reuses the same file name, so a new photo overwrites the previous one.
		photo = new File(Environment.getExternalStorageDirectory(), "select_pic.jpg");
	}

	public void btn_take_photo_click(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, TAKE_PHOTO);
	}

	public void btn_pick_photo_click(View v) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
	}

	public void btn_cancel_click(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// The path starts as the camera's output file; a pick overrides it below.
		String path = photo.getPath();
		if (requestCode == PICK_PHOTO) {
			Cursor cursor = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			// The URI's own path is the fallback when the cursor is null or empty. Otherwise the
			// DATA column's file path replaces it.
			path = data.getData().getPath();
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("photo_path", path));
		finish();
	}
}
