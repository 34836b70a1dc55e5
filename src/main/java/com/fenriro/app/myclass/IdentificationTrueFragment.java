/*
 * newInstance stores the picture URL in a field, onSaveInstanceState writes it to the bundle, and
 * onCreate reads it back, so a recreated fragment still has it. onCreateView builds a plain
 * ImageView and gives it, with the URL, to FinalBitmap, which shows the default picture while
 * loading and on failure.
 */
package com.fenriro.app.myclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;

// One product picture of the genuine-result pager.
public final class IdentificationTrueFragment extends Fragment {
	private static final String KEY_CONTENT = "IdentificationTrueFragment:Content";

	private String mItemPicUrl = null;

	public static IdentificationTrueFragment newInstance(String contentStr) {
		IdentificationTrueFragment fragment = new IdentificationTrueFragment();
		fragment.mItemPicUrl = contentStr;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a restore that holds the key replaces the field, so a fresh fragment keeps the URL
		// it got from newInstance.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mItemPicUrl = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(container.getContext());
		FinalBitmap finalBitmap = FinalBitmap.create(container.getContext());
		finalBitmap.configLoadingImage(R.drawable.default_pic);
		finalBitmap.configLoadfailImage(R.drawable.default_pic);
		finalBitmap.display(imageView, mItemPicUrl);
		return imageView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mItemPicUrl);
	}
}
