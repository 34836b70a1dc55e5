/*
 * Builds a dialog from a fixed layout whose parts are looked up once in the constructor. Each with
 * or set method changes one part and returns the same dialog, so calls can be chained before show.
 * show first lets Dialog display the window, then runs the chosen effect, if any, on the main view
 * for mDuration ms, which is 700 unless changed.
 */
package com.fenriro.app.widget.niftydialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenriro.app.R;

/**
 * A dialog built by chained calls: title, message, a custom view and up to two buttons, each
 * shown once set (a null title or message hides it), coming in with an effect when shown.
 */
public class NiftyDialogBuilder extends Dialog {

	private final View mMain;
	private final TextView mTitle;
	private final View mDivider;
	private final TextView mMessage;
	private final FrameLayout mCustom;
	private final Button mButton1;
	private final Button mButton2;
	private Effectstype mEffect;
	private int mDuration = 700;

	public NiftyDialogBuilder(Context context) {
		super(context);
		// Android requires window features to be requested before setContentView. Dropping the
		// platform title bar leaves the layout's own title view as the only title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nifty_dialog);
		mMain = findViewById(R.id.nifty_main);
		mTitle = (TextView) findViewById(R.id.nifty_title);
		mDivider = findViewById(R.id.nifty_divider);
		mMessage = (TextView) findViewById(R.id.nifty_message);
		mCustom = (FrameLayout) findViewById(R.id.nifty_custom);
		mButton1 = (Button) findViewById(R.id.nifty_button1);
		mButton2 = (Button) findViewById(R.id.nifty_button2);
	}

	/**
	 * Returns a new dialog on every call; nothing is cached or shared between calls.
	 */
	public static NiftyDialogBuilder getInstance(Context context) {
		return new NiftyDialogBuilder(context);
	}

	public NiftyDialogBuilder withTitle(CharSequence title) {
		mTitle.setText(title);
		mTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
		// The divider copies the title's visibility, so a null title hides both.
		mDivider.setVisibility(mTitle.getVisibility());
		return this;
	}

	public NiftyDialogBuilder withTitleColor(String colorString) {
		// Color.parseColor throws IllegalArgumentException for text it cannot parse as a colour.
		mTitle.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(String colorString) {
		mDivider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence msg) {
		mMessage.setText(msg);
		mMessage.setVisibility(msg == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(String colorString) {
		mMessage.setTextColor(Color.parseColor(colorString));
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	/** The effect's time in ms. */
	public NiftyDialogBuilder withDuration(int duration) {
		// Read only in show, so it must be set before show to take effect.
		mDuration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype type) {
		mEffect = type;
		return this;
	}

	public NiftyDialogBuilder setCustomView(View view, Context context) {
		// Earlier custom views are removed first, so repeated calls replace the content rather
		// than stack it.
		mCustom.removeAllViews();
		mCustom.addView(view);
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		// Setting text also makes the button visible, and no method here hides it again.
		mButton1.setVisibility(View.VISIBLE);
		mButton1.setText(text);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		mButton2.setVisibility(View.VISIBLE);
		mButton2.setText(text);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		// Replaces any earlier listener; a click does not dismiss the dialog unless the listener
		// does so.
		mButton1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		mButton2.setOnClickListener(click);
		return this;
	}

	@Override
	public void show() {
		super.show();
		// With no effect set, the dialog shows without animation. The effect starts only after
		// super.show, so the view is already attached when it runs.
		if (mEffect != null) {
			mEffect.start(mMain, mDuration);
		}
	}
}
