/*
 * Shows won prizes from WinnerPrizeVO items in winner_prize_item rows with name, win date, prize
 * content and valid-until date. Rows are recycled through a ViewHolder stored as the view's tag.
 * viewHolder and winnerPrizeVO are fields rewritten on every getView call, so they describe only
 * the row currently being bound.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.WinnerPrizeVO;

import java.util.List;

public class WinnerPrizeAdapter extends BaseAdapter{
	
	
	private Context context;
	private List<WinnerPrizeVO> list;
	private WinnerPrizeVO winnerPrizeVO;
	private ViewHolder viewHolder = null;
	public WinnerPrizeAdapter(Context context,List<WinnerPrizeVO> list){
		this.list = list;
		this.context = context;

	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WinnerPrizeVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			// Inflated with a null parent, so the root's layout parameters are not taken from the
			// list.
			convertView = View.inflate(context, R.layout.winner_prize_item, null);
			viewHolder = new ViewHolder();
			
			viewHolder.tv_winner_prize_name = (TextView) convertView.findViewById(R.id.tv_winner_prize_name);
			viewHolder.tv_winner_date = (TextView)convertView.findViewById(R.id.tv_winner_date);
			viewHolder.tv_prize_content = (TextView)convertView.findViewById(R.id.tv_prize_content);
			
			viewHolder.tv_valid_date = (TextView)convertView.findViewById(R.id.tv_valid_date);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// If the lookup throws, the stack trace is printed and winnerPrizeVO still holds the item
		// set by the previous call, or null on the first.
		try {
			winnerPrizeVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.tv_winner_prize_name.setText(winnerPrizeVO.getPrizeName());
		// Both dates get a fixed label prefix and are joined by string concatenation, so a null
		// date appears as the text "null".
		viewHolder.tv_winner_date.setText("中奖日期："+winnerPrizeVO.getWinnerDate());
		viewHolder.tv_prize_content.setText(winnerPrizeVO.getPrizeContent());
		viewHolder.tv_valid_date.setText("截止日期："+winnerPrizeVO.getValidDate());
		
		
		return convertView;
	}
	class ViewHolder{
		TextView tv_winner_prize_name;	
		TextView tv_winner_date;
		TextView tv_prize_content;		
		TextView tv_valid_date;	
	}
}
