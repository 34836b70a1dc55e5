/*
 * Shows scan-log entries (NewScanVO) in scanlog_item rows with a product picture, title, subtitle
 * and a time line that may carry a position. The picture source is chosen by the URL prefix: an
 * http-prefixed URL goes to FinalBitmap, a path starting with "/" is read from local storage
 * through ImageUtil, and anything else keeps the default picture. The fields viewHolder and
 * newScanVO are overwritten on every getView call, so they only hold the row currently being
 * bound. The ListView passed to the constructor is stored but not read by the shown code.
 */
package com.fenriro.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.vo.NewScanVO;

import java.util.List;

public class NewScanAdapter extends BaseAdapter {
	private Context context;
	private List<NewScanVO> list;

	private FinalBitmap finalBitmap;

	NewScanVO newScanVO;
	/**
	 * Shared across calls, not per row; the per-row holder lives in each view's tag.
	 */
	ViewHolder viewHolder = null;

	private ListView listView;

	public NewScanAdapter(Context context, List<NewScanVO> list,
			ListView listView) {
		this.list = list;
		this.context = context;
		this.listView = listView;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SdCardPath")
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.scanlog_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_product = (ImageView) convertView
					.findViewById(R.id.iv_product);
			viewHolder.tv_product_name = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			viewHolder.tv_product_company = (TextView) convertView
					.findViewById(R.id.tv_product_company);
			viewHolder.tv_scan_time = (TextView) convertView
					.findViewById(R.id.tv_scan_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		newScanVO = list.get(position);
		
		// Reset first, so a recycled row shows the default picture unless one of the branches
		// below replaces it.
		viewHolder.iv_product.setImageResource(R.drawable.default_pic);
		if (newScanVO.getGoodsPicUrl() != null) {
			if (newScanVO.getGoodsPicUrl().trim().toLowerCase()
					.startsWith("http")) {
				// Any exception from creating or displaying is swallowed, leaving the default
				// picture and letting the text fields still be filled.
				try {
					finalBitmap = FinalBitmap.create(context);
					finalBitmap.display(viewHolder.iv_product,
							newScanVO.getGoodsPicUrl());
				} catch (Exception e) {

				}
			} else if (newScanVO.getGoodsPicUrl().trim().toLowerCase()
					.startsWith("/")) {
				// A null bitmap from the local path falls back to the default picture.
				Bitmap bitmap = ImageUtil
						.getImageFromLocal(newScanVO.getGoodsPicUrl());
				if (bitmap != null) {
					viewHolder.iv_product.setImageBitmap(bitmap);
				} else {
					viewHolder.iv_product.setImageResource(R.drawable.default_pic);
				}
			}
		}else {
			viewHolder.iv_product.setImageResource(R.drawable.default_pic);
		}

		viewHolder.tv_product_name.setText(newScanVO.getGoodsTitle());
		viewHolder.tv_product_company.setText(newScanVO.getGoodsSubTitle());
		// An exception here skips setText, so the time view keeps whatever text it already had.
		try {
			String scanTimeString = CommonUtil.timeDifference(
					newScanVO.getFirstSearchTime()).toString();
			// With time text T and position "Beijing" the line becomes "T Beijing"; a null or
			// empty position leaves just T.
			if (newScanVO.getPosition() != null
					&& newScanVO.getPosition().length() > 0) {
				scanTimeString = scanTimeString + " "
						+ newScanVO.getPosition();
			}
			viewHolder.tv_scan_time.setText(scanTimeString);
		} catch (Exception e) {

		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_product;
		TextView tv_product_name;
		TextView tv_product_company;
		TextView tv_scan_time;

	}
}
