/*
 * Binds a list of recent-scan records to list rows, each showing a goods picture, title, subtitle
 * and a scan time label. The list view calls getCount and getView. getView inflates the row layout
 * only when no recycled view is passed in, keeps its child views in a ViewHolder stored as the
 * view's tag, then fills them from the record at that position. The viewHolder and theNewScanVO
 * fields are scratch state that every getView call overwrites.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.util.CommonUtil;
import com.fenriro.app.vo.db.TheHomeNewScanVO;

import java.util.List;

/**
 * 最近扫描适配器
 */
public class TheNewScanAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes to this list show up in getCount and getView.
	 */
	private List<TheHomeNewScanVO> theNewScanVOs;
	private Context context;
	private FinalBitmap finalBitmap;
	TheHomeNewScanVO theNewScanVO;
	ViewHolder viewHolder = null;

	public TheNewScanAdapter(Context context,
			List<TheHomeNewScanVO> theNewScanVOs) {
		this.theNewScanVOs = theNewScanVOs;
		this.context = context;
		// One image loader is created per adapter and reused for every row.
		finalBitmap = FinalBitmap.create(context);
	}
	@Override
	public int getCount() {
		return theNewScanVOs.size();
	}

	@Override
	public TheHomeNewScanVO getItem(int position) {
		return theNewScanVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it changes when items are inserted or removed ahead of
		// it.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_new_scan_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.iv_the_new_scan_image = (ImageView) convertView.findViewById(R.id.iv_the_new_scan_image);
			viewHolder.tv_the_new_scan_name = (TextView) convertView.findViewById(R.id.tv_the_new_scan_name);
			viewHolder.tv_the_new_scan_company = (TextView) convertView.findViewById(R.id.tv_the_new_scan_company);
			viewHolder.tv_the_news_scan_time = (TextView) convertView.findViewById(R.id.tv_the_news_scan_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		theNewScanVO = theNewScanVOs.get(position);
		if (theNewScanVO != null) {
			// Resetting to the default picture first keeps a recycled row from still showing the
			// previous record's picture when this record has no URL.
			viewHolder.iv_the_new_scan_image.setImageResource(R.drawable.zjt_default_picture);
			//判断商品图片是否存在，如果存在，就将商品图片显示
			if(theNewScanVO.getGoodsPicUrl()!=null){
				finalBitmap.display(viewHolder.iv_the_new_scan_image, theNewScanVO.getGoodsPicUrl());
			}
			//商品名称
			viewHolder.tv_the_new_scan_name.setText(theNewScanVO.getGoodsTitle());
			//商品副标题
			viewHolder.tv_the_new_scan_company.setText(theNewScanVO.getGoodsSubTitle());
			//商品的查询时间
			try{
				// The label is the relative time, plus the position after a space when the
				// position is non-empty; for example, time text T and position P give "T P". Any
				// exception skips setText, so the label keeps its earlier text.
				String time = CommonUtil.timeDifference(theNewScanVO.getFirstSearchTime()).toString();
				if(theNewScanVO.getPosition()!=null && theNewScanVO.getPosition().length()>0){
					time+=" "+theNewScanVO.getPosition();
				}
				viewHolder.tv_the_news_scan_time.setText(time);
			}catch(Exception e){
				//忽略异常
			}
		}
		return convertView;
	}

	class ViewHolder {
		//图片
		ImageView iv_the_new_scan_image;
		//名称
		TextView tv_the_new_scan_name;
		//所属公司
		TextView tv_the_new_scan_company;
		//扫描时间
		TextView tv_the_news_scan_time;
	}
	
}
