// Stand-in for the iFlytek speech SDK's dictation dialog: a plain dialog saying there is no recognition; it hands back no text.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.iflytek.speech.SpeechConfig;

public class RecognizerDialog extends Dialog {

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
		super(context);
		TextView message = new TextView(context);
		message.setText("语音识别不可用，请手动输入");
		message.setPadding(30, 30, 30, 30);
		setContentView(message);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onEnd(null);
				}
			}
		});
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setEngine(String engine, String params, String grammar) {
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}
}
