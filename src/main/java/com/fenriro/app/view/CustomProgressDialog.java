/*
 * Builds a wait dialog in code: a spinner with a text beside it, since LinearLayout defaults to
 * horizontal, styled by Theme_CustomDialog. Instances come from createDialog.
 */
package com.fenriro.app.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenriro.app.R;

/**
 * A small wait dialog: a spinner and a message.
 */
public class CustomProgressDialog extends Dialog {

	private final TextView message;

	private CustomProgressDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		LinearLayout layout = new LinearLayout(context);
		// These paddings are raw pixels, not dp.
		layout.setPadding(20, 20, 20, 20);
		layout.addView(new ProgressBar(context));
		message = new TextView(context);
		message.setPadding(20, 0, 0, 0);
		layout.addView(message);
		setContentView(layout);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	public void setMessage(String text) {
		message.setText(text);
	}
}
