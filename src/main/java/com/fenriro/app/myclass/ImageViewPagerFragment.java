/*
 * Shows one picture from a URL inside a zoomable GestureImageView that fills the fragment.
 * newInstance passes in the URL and the record and product ids, but only the URL goes into the
 * saved state, so after recreation both ids are back at -1. When the image loader reports an IO
 * error, postInfoPiclist posts the URL and an id to a server endpoint. It uses the application
 * context taken in onCreate.
 */
package com.fenriro.app.myclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.polites.android.GestureImageView;
import com.fenriro.app.util.SharedPreferencesUtil;

import org.json.JSONException;

//点击图片放大后左右滑动时显示后面的图片
public final class ImageViewPagerFragment extends Fragment{
/**
 * Bundle key under which the picture URL is saved and restored when the fragment is recreated.
 */
private static final String KEY_CONTENT = "IdentificationTrueFragment:Content";
	
	private String mItemPicUrl = null;
	private ProgressBar progressBar = null;
	/**
	 * -1 means unset. postInfoPiclist sends recordId whenever it is non-zero, so the default -1 is
	 * sent as recordId and productId is not used.
	 */
	private long recordId = -1;
	private long productId = -1;
	// The report of a failed load may come after the fragment has left its activity.
	private Context appContext;
	
	/**
	 * Sets fields directly instead of through fragment arguments, so every value except the URL
	 * lasts only as long as this instance.
	 */
	public static ImageViewPagerFragment newInstance(String contentStr,
			ProgressBar mProgressBar, long recordId, long productId){
		final ImageViewPagerFragment fragment = new ImageViewPagerFragment();
		
		fragment.mItemPicUrl = contentStr;
		fragment.progressBar = mProgressBar;
		fragment.recordId = recordId;
		fragment.productId = productId;
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getActivity().getApplicationContext();
		
		// A restored URL replaces the one given to newInstance. On first creation the bundle is
		// null and the field keeps its value.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mItemPicUrl = savedInstanceState.getString(KEY_CONTENT);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		GestureImageView gestureImageView = new GestureImageView(container.getContext());
		// With a null URL no load starts and the image view stays empty.
		if(mItemPicUrl != null){
			//使用ImageLoader写法：
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_pic)
			.showImageOnFail(R.drawable.default_pic)
			.resetViewBeforeLoading(true)
			.cacheOnDisc(true) // 启用硬盘缓存
			.imageScaleType(ImageScaleType.EXACTLY) // 缩放类型
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)) // 淡入淡出效果
			.build();
			
			// Empty URIs and failed loads both fall back to default_pic; the listener acts only on
			// failures.
			ImageLoader.getInstance().displayImage(mItemPicUrl, gestureImageView, options, new SimpleImageLoadingListener(){

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Only IO_ERROR triggers a report; every other failure type is ignored here.
					switch (failReason.getType()) {
					case IO_ERROR:
						// 错误日志收集该图片加载异常问题
						postInfoPiclist();
						break;
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}
			});
		}
		
		// 使用线性布局的父对象
		LinearLayout layout = new LinearLayout(getActivity());
		// The wrapper and the image view both match their parent, so the picture area covers the
		// whole page.
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(gestureImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mItemPicUrl);
	}
	
	/**
	 * 发送照片资源加载异常错误信息
	 */
	private void postInfoPiclist() {
		AjaxParams params = new AjaxParams();
		// 参数
		params.put("userId",  String.valueOf(SharedPreferencesUtil.getUserId(appContext, 
				"user_id", 
				"user_id_")));
		// Example: recordId 12 sends recordId=12, while recordId 0 sends productId instead.
		if (recordId != 0) {
			params.put("recordId", String.valueOf(recordId));
		} else {
			params.put("productId", String.valueOf(productId));
		}
		params.put("resourceUrl", mItemPicUrl);
		params.put("responseStatus", "404");// 固定上报404，表示资源加载异常
		
		// 请求Web服务 通过POST方式上报
		FinalHttp fh = new FinalHttp();
		// url
		String url = appContext.getString(R.string.app_host) + appContext.getString(R.string.request_url_exception_resourceload);
		// The reply is handed to CommonRespParser. A JSONException is printed and not rethrown,
		// and no failure handler is overridden here.
		fh.post(url, params, new AjaxCallBack<String>() {
			
			@Override
			public void onLoading(long count, long current) {
				
			}

			@Override
			public void onSuccess(String t) {
				
				BaseParser<?> jsonParser = new CommonRespParser();
				
				try {
					jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
		});
	}
}
