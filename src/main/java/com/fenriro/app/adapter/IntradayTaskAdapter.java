/*
 * Lists TaskVO tasks as rows with a title, a reward value and a completion label. getView inflates
 * a row and ViewHolder only when convertView is null, keeps the holder in the row's tag, and
 * reuses it on later calls. Each call rebinds the text and colour from the task at that position.
 */
package com.fenriro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.vo.base.TaskVO;

import java.util.List;

public class IntradayTaskAdapter extends BaseAdapter {
	private List<TaskVO> list;
	/**
	 * Overwritten on every getView call, so these hold only the last bound row's holder and task.
	 */
	private ViewHolder viewHolder = null;
	private Context context;
	private TaskVO taskVO;

	public IntradayTaskAdapter(Context context, List<TaskVO> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TaskVO getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.intraday_task_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tv_task_title = (TextView) convertView
					.findViewById(R.id.tv_task_title);
			viewHolder.tv_good_money_value = (TextView) convertView
					.findViewById(R.id.tv_good_money_value);
			viewHolder.tv_is_complete = (TextView) convertView
					.findViewById(R.id.tv_is_complete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// If list.get throws, the stack trace is printed and taskVO keeps the previous call's
		// task.
		try {
			taskVO = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.tv_task_title.setText(taskVO.getTaskTitle());
		// The reward is shown with a plus sign and unit, e.g. a value of 5 gives "+5 真币".
		viewHolder.tv_good_money_value.setText("+"+taskVO.getGoodMoneyValue()+" 真币");
		// Only a value of exactly 1 counts as done; 0 or any other value shows the unfinished
		// label. Both branches set a colour because a reused row would otherwise keep the previous
		// task's colour.
		if(taskVO.getComplete() == 1){
			viewHolder.tv_is_complete.setTextColor(context.getResources()
					.getColor(R.color.intraday_task_complete_tv_color));
			viewHolder.tv_is_complete.setText("已完成");
		}else{
			viewHolder.tv_is_complete.setTextColor(context.getResources()
					.getColor(R.color.intraday_task_uncomplete_tv_color));
			viewHolder.tv_is_complete.setText("未完成");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_task_title;
		TextView tv_good_money_value;
		TextView tv_is_complete;
	}
}
