/*
 * Prints what the app shows on start rather than asserting it. It starts MainActivity and waits
 * until the start-up requests have filled the init, security and latest-scan tables in FinalDb. It
 * then reads the left menu's titles, the home header strip and the latest-scans feed, and prints
 * them with the device id and the current page name.
 */
package com.fenriro.app;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.entity.NavDrawerItem;
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheHomeSecurityVO;
import com.fenriro.app.vo.db.TheInitInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

// The start: the backend replacement on app_host's port (AppTest), MainActivity under Robolectric, its first screen printed.
public class StartExample extends AppTest {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FinalDb db = FinalDb.create(main);
		// Polls until each of the three tables holds at least one row, so the views below have
		// their data.
		waitFor(() -> !db.findAll(TheInitInfoVO.class).isEmpty() && !db.findAll(TheHomeSecurityVO.class).isEmpty() && !db.findAll(TheHomeNewScanVO.class).isEmpty());
		List<String> menu = new ArrayList<>(), strip = new ArrayList<>(), scans = new ArrayList<>();
		ListAdapter items = ((ListView) main.findViewById(R.id.left_menu_lv)).getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			menu.add(((NavDrawerItem) items.getItem(i)).getTitle());
		}
		// The header scroll view's only child is the row holding the strip's items.
		ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hsc_home_header)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++) {
			TextView title = (TextView) row.getChildAt(i).findViewById(R.id.tv_home_header_title);
			// A strip item without a title view is printed as "(picture)".
			strip.add(title == null ? "(picture)" : title.getText().toString());
		}
		ListView feed = (ListView) main.findViewById(R.id.home_listview).findViewById(android.R.id.list);
		// Starts after the header views so the pull header is not read as a scan row.
		for (int i = feed.getHeaderViewsCount(); i < feed.getCount(); i++) {
			scans.add(((TextView) feed.getAdapter().getView(i, null, feed).findViewById(R.id.tv_the_new_scan_name)).getText().toString());
		}
		System.out.println("device id: " + db.findAll(TheInitInfoVO.class).get(0).getUserId());
		System.out.println("page: " + ((TextView) main.findViewById(R.id.current_page_name)).getText());
		System.out.println("menu: " + menu);
		System.out.println("home, recommended: " + strip);
		System.out.println("home, latest scans: " + scans);
	}
}
