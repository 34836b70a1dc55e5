/*
 * Shows NewScanVO scan records as rows with a product picture, title, subtitle and a time line.
 * getView reuses convertView through a ViewHolder kept in the row's tag. The picture comes from
 * FinalBitmap when the path starts with "http", or from ImageUtil for a path starting with "/".
 * The time line is CommonUtil's relative time text, followed by the record's position when that is
 * present.
 */
package com.fenriro.app.adapter;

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

public class MainAdapter extends BaseAdapter {
	private List<NewScanVO> list;
	/**
	 * Reassigned on every getView call, so these fields hold only the most recently bound row.
	 */
	ViewHolder viewHolder = null;
	private Context context;
	NewScanVO newScanVO;
	private FinalBitmap finalBitmap;
	private ListView listView;

	public MainAdapter(Context context, List<NewScanVO> list, ListView listView) {
		this.list = list;
		this.context = context;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// One row per record in list.
		return list == null ? 0 : list.size();
	}

	@Override
	public NewScanVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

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
		// If list.get throws, the stack trace is printed and newScanVO keeps the previous call's
		// record.
		try {
			newScanVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (newScanVO != null) {
			//加载图片
			viewHolder.iv_product.setImageResource(R.drawable.default_pic);
			if(newScanVO.getGoodsPicUrl()!=null){
				if(newScanVO.getGoodsPicUrl().trim().toLowerCase().startsWith("http")){
					// An exception from FinalBitmap is ignored and the placeholder stays.
					try {
						finalBitmap = FinalBitmap.create(context);
						finalBitmap.display(viewHolder.iv_product, newScanVO.getGoodsPicUrl());
					} catch (Exception e) {
					}
				}else if(newScanVO.getGoodsPicUrl().trim().toLowerCase().startsWith("/")){
					// A "/" path is read from local storage; a null bitmap keeps the placeholder.
					Bitmap bitmap = ImageUtil.getImageFromLocal(newScanVO.getGoodsPicUrl());
					if(bitmap!=null){
						viewHolder.iv_product.setImageBitmap(bitmap);
					}else{
						viewHolder.iv_product.setImageResource(R.drawable.default_pic);
					}
				}
			}
			viewHolder.tv_product_name.setText(newScanVO.getGoodsTitle());
			viewHolder.tv_product_company.setText(newScanVO.getGoodsSubTitle());
			// If building the time text throws, setText is skipped and tv_scan_time keeps the text
			// it already had.
			try {
				String scanTimeString = CommonUtil.timeDifference(
						newScanVO.getFirstSearchTime()).toString();
				// A non-empty position is joined with one space, e.g. time text T and position P
				// give "T P".
				if (newScanVO.getPosition() != null
						&& newScanVO.getPosition().length() > 0) {
					scanTimeString += " " + newScanVO.getPosition();
				}
				viewHolder.tv_scan_time.setText(scanTimeString);
			} catch (Exception e) {
			}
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
