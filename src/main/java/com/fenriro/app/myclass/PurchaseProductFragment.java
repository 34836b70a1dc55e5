package com.fenriro.app.myclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenriro.app.afinal.FinalBitmap;

// One picture of the buy page's pager.
public final class PurchaseProductFragment extends Fragment {

	private String mItemPicUrl = null;

	public static PurchaseProductFragment newInstance(String contentStr) {
		final PurchaseProductFragment fragment = new PurchaseProductFragment();
		fragment.mItemPicUrl = contentStr;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		FinalBitmap.create(getActivity()).display(imageView, mItemPicUrl);
		return imageView;
	}
}
