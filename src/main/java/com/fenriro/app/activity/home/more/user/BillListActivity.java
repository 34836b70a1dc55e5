/*
 * Shows the accounting records stored for the current year as an expandable list, with one group
 * per month from January up to the current month and the newest month first. onCreate builds the
 * month labels, initData loads every AccoutingVO through FinalDb and files each record under its
 * month group, and MyExpandableListAdapter draws each group with a monthly total and each record
 * with its day, weekday, type, time, price and an image loaded by ImageAppTask. Tapping a record
 * or the right button opens BillActivity with request code 5. A RESULT_OK reply runs refreshData,
 * which refills the same group list and child map the adapter already holds.
 */
package com.fenriro.app.activity.home.more.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.vo.base.AccoutingVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillListActivity extends FinalActivity {
	
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;
	@ViewInject(id = R.id.b_right, click = "b_right_click")
	Button b_right;

	private ExpandableListView xListView;
	/**
	 * Month labels in calendar order, from "1月" up to the current month; the array is sized once
	 * in onCreate and reused by refreshData.
	 */
	private String[] groups = null;

	/**
	 * The same groups in reverse order, so index 0 is the current month; the adapter keeps this
	 * list object, so it is cleared and refilled rather than replaced.
	 */
	private List<String> mGroup;
	private MyExpandableListAdapter mAdapter;
	private LayoutInflater mInflater;
	/**
	 * Records for each group keyed by group index; the adapter shares this map, so the key set
	 * must match mGroup's positions.
	 */
	private Map<Integer, List<AccoutingVO>> mChildren;
	private FinalDb finalDb;
	private List<AccoutingVO> accoutingVOs;
	/**
	 * Index of the single expanded group, or -1 when every group is collapsed.
	 */
	private int sign = -1;
	/**
	 * Forwarded unchanged to BillActivity; it is -1 when the starting intent has no such extra.
	 */
	private long recordId;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(BillListActivity.this);
		// The array length equals the current month number, so in the fourth month it holds "1月",
		// "2月", "3月", "4月".
		groups = new String[getMonthInt(getMonthString(DateToString(new Date())))];
		for(int i=0;i<(getMonthInt(getMonthString(DateToString(new Date()))));i++){
			int j=i+1;
			groups[i]=j+"月";
		}
		
		mInflater = LayoutInflater.from(this);
		setContentView(R.layout.bill_list_activity);
		recordId = getIntent().getLongExtra("seller_apply_and_bill_record_id", -1);
		tv_top_title.setText("记账簿");
		b_right.setText("记 账");
		xListView = (ExpandableListView) findViewById(R.id.elv_bill_list_display);
		xListView.setGroupIndicator(null);
		xListView.setDivider(null);

		// 监听父控件的展开与收起
		xListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Allows only one open group: with none open, open the tapped one; tapping the
				// open one closes it; otherwise close the old one and open the new one.
				if (sign == -1) {
					// 展开被选的group
					xListView.expandGroup(groupPosition);
					// 设置被选中的group置于顶端
					xListView.setSelectedGroup(groupPosition);
					sign = groupPosition;
				} else if (sign == groupPosition) {
					xListView.collapseGroup(sign);
					sign = -1;

				} else {
					xListView.collapseGroup(sign);
					// 展开被选的group
					xListView.expandGroup(groupPosition);
					// 设置被选中的group置于顶端
					xListView.setSelectedGroup(groupPosition);
					sign = groupPosition;

				}
				// Returning true consumes the click, so the list's own expand/collapse toggle does
				// not run on top of the manual one.
				return true;
			}
		});
		xListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(BillListActivity.this,
						BillActivity.class);
				intent.putExtra("seller_apply_and_bill_record_id",
						recordId);
				intent.putExtra("seller_apply_and_bill_info",
						(AccoutingVO) mAdapter.getChild(groupPosition,
								childPosition));
				 // Request code 5 is the one onActivityResult checks before reloading the list.
				 startActivityForResult(intent, 5);
				BillListActivity.this.overridePendingTransition(
						R.anim.activity_right_in, R.anim.activity_left_out);
				return false;
			}
		});
		xListView.setLayoutAnimation(getListAnim());
		initData();
		// Group 0 is the current month; sign must name the group opened here, or the first tap
		// would leave two groups open.
		sign = 0;
		xListView.expandGroup(0);
		xListView.setSelectedGroup(0);
	}

	private LayoutAnimationController getListAnim() {
		// Each row fades in over 150 ms while sliding down from one row height above over 100 ms,
		// and each row starts half a row's duration after the previous one.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(150);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(100);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		return controller;
	}

	private void initData() {
		mGroup = new ArrayList<String>();
		mChildren = new HashMap<Integer, List<AccoutingVO>>();
		finalDb = FinalDb.create(this);
		// Reverses whatever order findAll returns; children are appended in this reversed order.
		accoutingVOs = finalDb.findAll(AccoutingVO.class);
		Collections.reverse(accoutingVOs);

		for (int i = 0; i < groups.length; i++) {
			// Builds groups newest first: with 4 months, mGroup becomes "4月", "3月", "2月", "1月"
			// under keys 0 to 3.
			mGroup.add(groups[(groups.length - i) - 1]);
			List<AccoutingVO> childAccoutings = new ArrayList<AccoutingVO>();
			mChildren.put(i, childAccoutings);
		}

		for (AccoutingVO accoutingVO : accoutingVOs) {
			for (int i = 0; i < mGroup.size(); i++) {
				String dateString = DateToString(accoutingVO
						.getAccoutingTime());
				// 第几月所属年份 string
				String y2 = getYearString(dateString);
				// 第几月所属年份 int类型
				int y21 = getYearInt(y2) ;
				// 现在年份 string
				String y3 = getYearString(DateToString(new Date()));
				// 现在年份 int
				int y31 = getYearInt(y3) ;
				
				// Records from any other year never match and are left out of the list.
				if (y21 == y31) {
					String m1 = getMonthString(dateString);
					// The month matches index i when i equals size minus month; with 4 groups, a
					// month-2 record goes to i = 2, which is "2月". A month later than the current
					// one matches no index and is dropped.
					int m = getMonthInt(m1);
					// i都是减1的，所以要看不一年位置对应的月份标题也是减1的，也就都等于
					if ((m - 1) == (mGroup.size() - i - 1)) {
						mChildren.get(i).add(accoutingVO);
					}
				}
			}
		}
		mAdapter = new MyExpandableListAdapter(mGroup, mChildren);
		xListView.setAdapter(mAdapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 5) {
			refreshData();
		}
	}

	private void refreshData() {
		// Both collections are cleared and refilled in place, because the adapter keeps references
		// to these objects and only notifyDataSetChanged tells it about the new contents.
		accoutingVOs.clear();
		finalDb = FinalDb.create(this);
		accoutingVOs = finalDb.findAll(AccoutingVO.class);
		Collections.reverse(accoutingVOs);
		mGroup.clear();
		mChildren.clear();
		for (int i = 0; i < groups.length; i++) {
			mGroup.add(groups[(groups.length - i) - 1]);
			List<AccoutingVO> childAccoutings = new ArrayList<AccoutingVO>();
			mChildren.put(i, childAccoutings);
		}

		for (AccoutingVO accoutingVO : accoutingVOs) {
			for (int i = 0; i < mGroup.size(); i++) {
				String dateString = DateToString(accoutingVO
						.getAccoutingTime());
				String y2 = getYearString(dateString);
				// 第几月所属年份 int类型
				int y21 = getYearInt(y2) ;
				// 现在年份 string
				String y3 = getYearString(DateToString(new Date()));
				// 现在年份 int
				int y31 = getYearInt(y3) ;
				
				if (y21 == y31) {
					String m1 = getMonthString(dateString);
					int m = getMonthInt(m1);
					// i都是减1的，所以要看不一年位置对应的月份标题也是减1的，也就都等于
					if ((m - 1) == (mGroup.size() - i - 1)) {
						mChildren.get(i).add(accoutingVO);
					}
				}
			}
		}
		// The number of groups stays as set in onCreate, while the current year is read again here
		// on every refresh.
		mAdapter.notifyDataSetChanged();
	}

	public void ib_left_click(View view) {
		finish();
		BillListActivity.this.overridePendingTransition(
				R.anim.activity_left_in, R.anim.activity_right_out);
	}

	public void b_right_click(View view) {
		Intent intent = new Intent(BillListActivity.this, BillActivity.class);
		intent.putExtra("seller_apply_and_bill_record_id",
				recordId);
		 startActivityForResult(intent, 5);
		BillListActivity.this.overridePendingTransition(
				R.anim.activity_right_in, R.anim.activity_left_out);
	}

	// 捕捉返回键按下的事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the reverse slide animation, yet the event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			BillListActivity.this.overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Date to String
	public static String DateToString(Date time) {
		SimpleDateFormat formatter;
		// The fixed 19-character pattern is what the substring helpers below depend on: year at
		// 0–4, month at 5–7, day at 8–10, time in the last 8 characters.
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ctime = formatter.format(time);
		return ctime;
	}

	// 星期
	public static String getWeek(Date time) {
		// "EEEE" gives the full weekday name in the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		String week = sdf.format(time);
		return week;
	}

	// 输出时间
	public static String getTimeString(String time) {
		// Takes the last 8 characters, which is "HH:mm:ss" in the pattern above; shorter input
		// throws.
		String accout_time = time.substring(time.length() - 8, time.length());
		return accout_time;
	}

	// 输出月份
	public static String getMonthString(String time) {
		// Assumes the DateToString layout; the two digits keep any leading zero, and getMonthInt
		// removes it.
		String month = time.substring(5, 7);
		return month;
	}

	// 输出月份
	public static int getMonthInt(String monthS) {
		int month = Integer.parseInt(monthS);
		return month;
	}

	// 输出年
	public static String getYearString(String time) {
		String year = time.substring(0, 4);
		return year;
	}

	// 输出年
	public static int getYearInt(String yearS) {
		int year = Integer.parseInt(yearS);
		return year;
	}

	// 输出当月日
	public static String getDayString(String time) {
		String day = time.substring(8, 10);
		return day;
	}

	/**
	 * A new task starts every time a row is bound, so each recycled row loads its image again.
	 */
	private void asyncGetImage(ImageView iV, AccoutingVO accoutingVO) {
		ImageAppTask task = new ImageAppTask(iV);
		task.execute(accoutingVO);
	}

	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private List<String> mGroup;
		private Map<Integer, List<AccoutingVO>> mChildren;

		public MyExpandableListAdapter(List<String> group,
				Map<Integer, List<AccoutingVO>> children) {
			mGroup = group;
			mChildren = children;
		}

		@Override
		public int getGroupCount() {
			return mGroup.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mGroup.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		// 返回子项的个数
		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes every group index has a list in mChildren, which initData and refreshData
			// set up for each group.
			return mChildren.get(groupPosition).size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mChildren.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		// 设置Chil视图器
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates the row and caches its views in a ViewHolder tag only on first use;
			// recycled rows reuse the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.bill_list_child_view, null);
				viewHolder = new ViewHolder();
				viewHolder.ll_line = (LinearLayout) convertView
						.findViewById(R.id.bill_list_child_line);
				viewHolder.tv_date = (TextView) convertView
						.findViewById(R.id.bill_list_child_date);
				viewHolder.tv_week = (TextView) convertView
						.findViewById(R.id.bill_list_child_week);
				viewHolder.iv_image = (ImageView) convertView
						.findViewById(R.id.bill_list_child_image);
				viewHolder.tv_type = (TextView) convertView
						.findViewById(R.id.bill_list_child_type);
				viewHolder.tv_time = (TextView) convertView
						.findViewById(R.id.bill_list_child_time);
				viewHolder.tv_price = (TextView) convertView
						.findViewById(R.id.bill_list_child_price);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			AccoutingVO accoutingVO = (AccoutingVO) getChild(groupPosition,
					childPosition);
			asyncGetImage(viewHolder.iv_image, accoutingVO);
			String dateString = DateToString(accoutingVO
					.getAccoutingTime());
			viewHolder.tv_date.setText(getDayString(dateString) + "号");
			String week = getWeek(accoutingVO.getAccoutingTime());
			viewHolder.tv_week.setText(week);
			viewHolder.tv_type.setText(accoutingVO.getType());
			viewHolder.tv_price.setText("¥ " + accoutingVO.getPrice());
			viewHolder.tv_time.setText(getTimeString(dateString));

			// A one-character placeholder for the first child, which has no predecessor.
			String datePro = " ";// 初始值

			// 当position > 0时才可以取上一个数据
			if ((childPosition - 1) >= 0) {
				// The previous child belongs to the same month group, so comparing only the day of
				// the month is enough to find a repeated date.
				Date datePre = mChildren.get(groupPosition)
						.get(childPosition - 1).getAccoutingTime();

				datePro = DateToString(datePre);

			}

			// 对比两个Date的日期，如果相同，则至为不可见，否则为可见
			String nowDate = getDayString(dateString);

			String preDate = null;
			// With the placeholder, substring(8, 10) throws, preDate stays null and the comparison
			// below is false, so the first row always shows its date.
			try {
				preDate = getDayString(datePro);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (nowDate.equalsIgnoreCase(preDate)) {

				// INVISIBLE, not GONE, keeps the row height the same while showing each date's
				// header only once.
				viewHolder.ll_line.setVisibility(View.INVISIBLE);
				viewHolder.tv_date.setVisibility(View.INVISIBLE);
				viewHolder.tv_week.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.ll_line.setVisibility(View.VISIBLE);
				viewHolder.tv_date.setVisibility(View.VISIBLE);
				viewHolder.tv_week.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		// 设置父项的布局
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// A new view is inflated on every call and convertView is ignored.
			RelativeLayout GroupLayout = (RelativeLayout) mInflater.inflate(
					R.layout.bill_list_group, null);

			TextView tv = (TextView) GroupLayout
					.findViewById(R.id.group_name);
			tv.setText(getGroup(groupPosition).toString());

			TextView bill_month_cost = (TextView) GroupLayout
					.findViewById(R.id.total_coast);
			float sum = 0;
			// Adds up the prices of the group as floats; a price that does not parse is logged and
			// skipped, so it counts as zero.
			for (int i = 0; i < mChildren.get(groupPosition).size(); i++) {
				try {
					float sum_ = Float.parseFloat(mChildren.get(groupPosition)
							.get(i).getPrice());
					sum = sum + sum_;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// For example, a float sum of 12.5 prints as "12.5" and is shown as "12.50".
			bill_month_cost.setText("总计：" + sureTwoDecimal(String.valueOf(sum)));
			return GroupLayout;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	class ViewHolder {
		LinearLayout ll_line;
		TextView tv_date;
		TextView tv_week;
		ImageView iv_image;
		TextView tv_type;
		TextView tv_time;
		TextView tv_price;

	}

	public class ImageAppTask extends AsyncTask<AccoutingVO, Integer, Bitmap> {
		private ImageView imageView;

		public ImageAppTask(ImageView iv) {
			super();
			this.imageView = iv;
		}

		/**
		 * Picks a source from the URL prefix: "http" reads from FinalBitmap's cache, a leading "/"
		 * decodes a local file scaled for 100×100, and anything else or null yields no bitmap.
		 */
		protected Bitmap doInBackground(AccoutingVO... p) {
			Bitmap bitmap = null;
			try {
				if (p[0].getDefaultPicUrl() != null) {
					if (p[0].getDefaultPicUrl().startsWith("http")) {
						FinalBitmap fb = FinalBitmap.create(BillListActivity.this);
						bitmap = fb.getBitmapFromCache(p[0].getDefaultPicUrl());
						return bitmap;
					} else if (p[0].getDefaultPicUrl().startsWith("/")) {
						bitmap = ImageUtil.decodeSampledBitmapFromFile(
								p[0].getDefaultPicUrl(), 100, 100);
						return bitmap;
					} else {
						return null;
					}

				} else {
					return null;
				}
			} catch (Exception e) {
				// Any failure while loading is logged and falls through to a null result.
				e.printStackTrace();
				Log.e("doInBackground", "decodeSampledBitmapFromFile()error");
			}
			return null;
		}

		protected void onPostExecute(Bitmap result) {
			// A null result shows default_pic.
			if ((result != null) && (imageView != null)) {
				imageView.setImageBitmap(result);
			} else if (imageView != null) {
				imageView.setImageResource(R.drawable.default_pic);
			}
		}
	}

	/**
	 * Pads or cuts the text to two decimals without rounding: "3" becomes "3.00", "12.5" becomes
	 * "12.50", and "10.125" becomes "10.12".
	 */
	private String sureTwoDecimal(String StrFloat) {
		String NewStr = "";
		if (!StrFloat.contains(".")) {
			NewStr = StrFloat + ".00";
		} else {
			if (StrFloat.contains(".")) {
				// 小数点及其后字符的长度
				int tailLength = StrFloat.length() - StrFloat.indexOf(".");
				// tailLength counts the dot as well, so tailLength - 1 is the number of characters
				// after it.
				if (tailLength - 1 == 1) {
					NewStr = StrFloat + "0";
				} else if (tailLength - 1 == 2) {
					NewStr = StrFloat;
				} else if (tailLength - 1 > 2) {
					NewStr = StrFloat.substring(0, StrFloat.indexOf(".") + 3);
				} else {
					NewStr = StrFloat;
				}
			} else {
				NewStr = StrFloat;
			}
		}
		return NewStr;
	}
}
