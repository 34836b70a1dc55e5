/*
 * Shows the locally stored scan history in a pull-to-refresh list and lets the user open or delete
 * entries. The rows live in one list shared by the adapter and an InitInfoHandler. Pulling down,
 * reaching the last item, and finding the database empty at start each send a distinct message id
 * to that handler. Tapping a row opens TheScanResultActivity with that record. The long-press menu
 * deletes a row from the database and the list, then tells the server through postHistoryDel.
 */
package com.fenriro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.adapter.TheHistoryAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.handler.InitInfoHandler;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.StateParser;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheHistoryVO;
import com.fenriro.app.vo.db.TheInitInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HistoryFragment extends Fragment {

    private PullToRefreshListView mPullRefreshListView;
    private ListView historyListView;
    private FinalDb finalDb;
    /**
     * A single list instance is filled before being passed to theHistoryAdapter and
     * initInfoHandler, so all three work on the same data.
     */
    private List<TheHistoryVO> theHistoryVOs;
    private TheHistoryAdapter theHistoryAdapter;
    private InitInfoHandler initInfoHandler;
    private RelativeLayout layout;
    /**
     * List-view position of the last long-pressed row, one above its index in theHistoryVOs.
     */
    int position;

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("HistoryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("HistoryFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Footer view created here so the same instance can be added to the list and handed to
        // initInfoHandler.
        layout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.history_footer, null);

        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.history_listview);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // initInfoHandler is assigned further down in this method, but this listener only
                // runs on a later user pull, by which time it is set.
                Message message = Message.obtain(initInfoHandler, R.id.init_data_history_refresh);
                initInfoHandler.sendMessage(message);
            }
        });

        mPullRefreshListView.getRefreshableView().addFooterView(layout);
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Sends the refresh_more message, which is distinct from the pull-down refresh
                // message.
                Message message = Message.obtain(initInfoHandler, R.id.init_data_history_refresh_more);
                initInfoHandler.sendMessage(message);
            }
        });


        historyListView = mPullRefreshListView.getRefreshableView();
        // Registers the list so that a long press opens the menu built in onCreateContextMenu.
        registerForContextMenu(historyListView);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), TheScanResultActivity.class);
                try {
                    // List position i maps to index i - 1, so tapping position 1 opens the first
                    // stored record. If the lookup or cast fails, the exception is logged and the
                    // activity still starts without the extra.
                    intent.putExtra("theHistoryVO", (Serializable) theHistoryVOs.get(i - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        theHistoryVOs = new ArrayList<>();
        finalDb = FinalDb.create(getActivity());
        theHistoryVOs.clear();
        // Loads every stored history row before the adapter and handler are created.
        theHistoryVOs.addAll(finalDb.findAll(TheHistoryVO.class));

        theHistoryAdapter = new TheHistoryAdapter(getActivity(), theHistoryVOs);
        historyListView.setAdapter(theHistoryAdapter);

        initInfoHandler = new InitInfoHandler(getActivity(), layout, mPullRefreshListView, theHistoryVOs, theHistoryAdapter);


        // When the database holds no history rows, the initial data is requested from the handler.
        if (theHistoryVOs == null || theHistoryVOs.size() == 0) {
            Message message = Message.obtain(initInfoHandler, R.id.init_data_history);
            initInfoHandler.sendMessage(message);
        }
        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("删除操作");
        // Item id 1 deletes; id 2 cancels and falls to the default branch with no action.
        menu.add(0, 1, 0, "删除");
        menu.add(0, 2, 0, "取消");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        position = info.position;
        switch (item.getItemId()) {
            case 1:
                // Positions outside 1 to size are ignored, so a press on a row with no matching
                // record does nothing.
                if (position - 1 < 0 || position - 1 >= theHistoryVOs.size()) {
                    break;
                }
                // The server record id is read before the local row is removed, because the row is
                // gone from the list afterwards.
                long recordId = theHistoryVOs.get(position - 1).getRecordId();
                // Deletion order is: the database row by its local id, then the in-memory list,
                // then the adapter refresh, then the server request. The local removal does not
                // wait for the server reply.
                finalDb.deleteById(TheHistoryVO.class, theHistoryVOs.get(position - 1).getId());
                theHistoryVOs.remove(position - 1);
                theHistoryAdapter.notifyDataSetChanged();
                postHistoryDel(recordId);
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static history_page field to 1 whenever this fragment is destroyed.
        ZhenjiatongApplication.history_page = 1;
    }

    private void postHistoryDel(long recordId) {
        AjaxParams params = new AjaxParams();

        try {
            // An empty init or user table makes get(0) throw; the exception is caught and the
            // request goes out without that id.
            params.put("userId", ((TheInitInfoVO) finalDb.findAll(TheInitInfoVO.class).get(0)).getUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("officialUserId", ((UserVO) finalDb.findAll(UserVO.class).get(0)).getOfficialUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("recordId", recordId + "");
        // Fixed paging values are sent with every delete: page 0 and 10 records.
        params.put("pageNo", "0");
        params.put("recordNum", "10");

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(getActivity().getString(R.string.app_host) + getActivity().getString(R.string.request_url_history_del), params, new AjaxCallBack<String>() {

            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onSuccess(String t) {
                Object obj = null;
                // The reply is parsed as a plain StateVO; a JSON error is logged and leaves obj
                // null.
                BaseParser<?> jsonParser = new StateParser();
                try {
                    obj = jsonParser.parseJSON(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    StateVO stateVO = (StateVO) obj;
                    if (stateVO.getCode() == 0) {

                    }
                }
            }
        });
    }
}
