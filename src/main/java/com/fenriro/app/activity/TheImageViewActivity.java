/*
 * Builds a scrollable vertical column in code and posts recordId and productId to the picture-list
 * endpoint. When the reply parses, it appends one ImageView per picture and lets FinalBitmap load
 * each URL into it. If parsing throws or the list is absent, nothing is added and the screen stays
 * empty.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.PicRespParser;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.response.PicRespVO;

/**
 * The product's pictures (info_piclist for "recordId" and "productId"), one under another.
 */
public class TheImageViewActivity extends Activity {

	private LinearLayout ll_pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ll_pictures = new LinearLayout(this);
		ll_pictures.setOrientation(LinearLayout.VERTICAL);
		ScrollView sv = new ScrollView(this);
		sv.addView(ll_pictures);
		setContentView(sv);

		AjaxParams params = new AjaxParams();
		// A missing extra becomes 0 and is sent as "0". Concatenating with the empty string turns
		// the long into its decimal text.
		params.put("recordId", "" + getIntent().getLongExtra("recordId", 0));
		params.put("productId", "" + getIntent().getLongExtra("productId", 0));
		new FinalHttp().post(getString(R.string.app_host)
				+ getString(R.string.request_url_info_piclist), params,
				new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						PicRespVO picRespVO = null;
						try {
							picRespVO = (PicRespVO) new PicRespParser().parseJSON(t);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (picRespVO == null || picRespVO.getPictureVOList() == null) {
							return;
						}
						FinalBitmap finalBitmap = FinalBitmap.create(TheImageViewActivity.this);
						for (PictureVO pictureVO : picRespVO.getPictureVOList()) {
							ImageView iv = new ImageView(TheImageViewActivity.this);
							// Adjusting view bounds lets each image keep its aspect ratio within
							// the column.
							iv.setAdjustViewBounds(true);
							ll_pictures.addView(iv);
							finalBitmap.display(iv, pictureVO.getPictureUrl());
						}
					}
				});
	}
}
