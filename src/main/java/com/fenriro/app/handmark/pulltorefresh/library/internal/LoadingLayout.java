/*
 * PullToRefreshBase calls pull while the finger moves, refreshing when a refresh starts and reset
 * when it ends. Each of these changes the height through setHeight and swaps the label. The label
 * setters only store text, so a new label appears at the next state change. setHeight needs the
 * layout params the parent assigned when it added this view.
 */
package com.fenriro.app.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * The pull header: an indicator, a state label and the last-updated label. Its height follows
 * the pull; at full height a release starts the refresh.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final ImageView mImage;
	private final View mProgress;
	private final TextView mText;
	private final TextView mSubText;
	private CharSequence mPullLabel, mReleaseLabel, mRefreshingLabel;
	private final int mFullHeight;

	public LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		mImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		mProgress = findViewById(R.id.pull_to_refresh_progress);
		mText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		// 60 dp in pixels, for example 120 px at density 2.
		mFullHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mText.setText(mPullLabel);
	}

	/** Shows the header pulled to the given height; true once it is pulled far enough to refresh. */
	public boolean pull(int height) {
		setHeight(height);
		// At density 2, a pull of 119 shows the pull label and a pull of 120 shows the release
		// label.
		mText.setText(height >= mFullHeight ? mReleaseLabel : mPullLabel);
		return height >= mFullHeight;
	}

	public void refreshing() {
		setHeight(mFullHeight);
		// The indicator is hidden and the progress shown while refreshing; reset swaps them back.
		mImage.setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
		mText.setText(mRefreshingLabel);
	}

	public void reset() {
		setHeight(0);
		mImage.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.GONE);
		mText.setText(mPullLabel);
	}

	private void setHeight(int height) {
		// Changes the params in place, and requestLayout makes the parent apply the new height.
		getLayoutParams().height = height;
		requestLayout();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubText.setText(label);
		// An empty or null label hides the line, so it takes no space.
		mSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mImage.setImageDrawable(drawable);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mText.setTypeface(tf);
		mSubText.setTypeface(tf);
	}
}
