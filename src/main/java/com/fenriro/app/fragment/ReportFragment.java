/*
 * Shows the signed-in user's submitted reports and lets them file a new one or delete one.
 * Creating the view posts a page-1 list request. Its success callback wipes the local
 * TheReportHistoryVO table, refills it and the in-memory list from the response, and binds a new
 * adapter, or shows the empty-state scroll view when no reports come back. Tapping either report
 * control opens ReportActivity with request code 3, and a RESULT_OK return repeats the list
 * request. A long-press delete removes the row locally first, then posts the delete to the server;
 * list requests signal their start and end to the host through mainHandler.
 */
package com.fenriro.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.ReportActivity;
import com.fenriro.app.adapter.TheReportHistoryAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.StateParser;
import com.fenriro.app.parser.UserReportRespParser;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.db.TheReportHistoryVO;
import com.fenriro.app.vo.response.UserReportRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ReportFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_report_history;
    private ListView lv_report_history_list;

    /**
     * Host handler that receives request start and end messages. It stays null when the fragment
     * is built through the no-argument constructor, which is how the platform recreates fragments,
     * so every send below checks it first.
     */
    private MainActivity.MainHandler mainHandler;
    private ScrollView sv_init_report_page;
    private TextView tv_report;
    private LinearLayout ll_report_history_report;

    private FinalDb finalDb;
    /**
     * Scratch reference reused by the list callback; each loop pass points it at a newly created
     * row before saving it.
     */
    private TheReportHistoryVO theReportHistoryVO;
    private TheReportHistoryAdapter theReportHistoryAdapter;
    /**
     * Backs the history adapter, which is given this same list object. Removing an item and then
     * calling notifyDataSetChanged updates the list view, and a context-menu position is a direct
     * index into this list.
     */
    private List<TheReportHistoryVO> theReportHistoryVOs;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible span of this page is bracketed.
        MobclickAgent.onPageStart("ReportFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReportFragment");
    }

    /**
     * Keeps the host's handler so the request callbacks can report progress; the no-argument
     * constructor below leaves it null.
     */
    public ReportFragment(MainActivity.MainHandler mainHandler) {

        this.mainHandler = mainHandler;
    }

    public ReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The database and the list are created here so that they exist before onCreateView calls
        // report_list.
        finalDb = FinalDb.create(getActivity());
        theReportHistoryVOs = new ArrayList<TheReportHistoryVO>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report, container,
                false);

        sv_init_report_page = (ScrollView) rootView.findViewById(R.id.sv_init_report_page);
        tv_report = (TextView) rootView.findViewById(R.id.tv_report);
        // Both the empty-state text and the history header lead to the same branch of onClick.
        tv_report.setOnClickListener(this);

        ll_report_history = (LinearLayout) rootView.findViewById(R.id.ll_report_history);
        ll_report_history_report = (LinearLayout) rootView.findViewById(R.id.ll_report_history_report);
        lv_report_history_list = (ListView) rootView.findViewById(R.id.lv_report_history_list);
        // Long-pressing a history row opens the menu built in onCreateContextMenu.
        registerForContextMenu(lv_report_history_list);

        ll_report_history_report.setOnClickListener(this);
        // The server list is requested each time the view is built, and the result arrives later
        // in the callback.
        report_list();



        return rootView;
    }

    /**
     * ContextMenu选项
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("删除操作");
        // Item id 1 is the delete handled in onContextItemSelected; id 2 only closes the menu,
        // because that method takes no action for it.
        menu.add(0, 1, 0, "删除");
        menu.add(0, 2, 0, "取消");
    }

    /**
     * Position of the long-pressed row, overwritten on each menu selection.
     */
    int selectedPosition;
    /**
     * ContextMenu选项点击
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu info carries the adapter position of the long-pressed row, which indexes
        // theReportHistoryVOs directly because the adapter wraps that list.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        selectedPosition = menuInfo.position;
        switch (item.getItemId()) {
            case 1:
                // 删除
                long reportId = theReportHistoryVOs.get(selectedPosition).getReportId();
                // The local row is deleted by its database id, not the report id. Local removal
                // happens before, and regardless of, the server request, and the next successful
                // list refresh rebuilds the table from the server's answer.
                finalDb.deleteById(TheReportHistoryVO.class, theReportHistoryVOs.get(selectedPosition).getId());
                theReportHistoryVOs.remove(selectedPosition);
                theReportHistoryAdapter.notifyDataSetChanged();
                postReportDel(reportId);
                break;

            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report:
            case R.id.ll_report_history_report:
                // Hides the empty-state page while the report screen is open; onActivityResult
                // shows it again if the user returns without reporting and no history exists.
                sv_init_report_page.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                // Request code 3 is the only code onActivityResult acts on.
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // RESULT_OK is a static constant, reached here through the activity instance.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 3:

                    // A successful report changes the server list, so the whole list is fetched
                    // again rather than appended to locally.
                    report_list();
                    break;
            }

        } else if (requestCode == 3 && theReportHistoryVOs.isEmpty()) {
            // A cancelled return with an empty list re-shows the empty-state page hidden in
            // onClick; if history exists, the list stays visible instead.
            sv_init_report_page.setVisibility(View.VISIBLE);
        }
    }

    private void report_list() {
        // The endpoint is the configured host string followed by the user-report path.
        String reportListUrl = getString(R.string.app_host) + getString(R.string.request_url_user_userreport);

        AjaxParams params = new AjaxParams();

        try {
            // The id comes from the first stored TheInitInfoVO row. With an empty table, get(0)
            // throws, the exception is caught, and the request goes out without userId. Prefixing
            // with "" turns the number into a string.
            params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
        } catch (Exception e1) {
        	e1.printStackTrace();
        }

        try {
            // officialUserId follows the same pattern, taken from the first stored UserVO row.
            params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
        } catch (Exception e1) {
        	e1.printStackTrace();
        }
        // Only the first page is requested; no later page is fetched here.
        params.put("pageNo", "1");

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.post(reportListUrl, params, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                // Message.obtain accepts a null target, so only sendMessage needs the guard; the
                // message code is the progress bar's id.
                Message message = Message.obtain(mainHandler,
                        R.id.pb_main_progressbar);
                if (mainHandler != null) {
                    mainHandler.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long count, long current) {

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Failure sends the same current_page_name code as success, so the host gets one
                // end message per request either way.
                Message message = Message.obtain(mainHandler,
                        R.id.current_page_name);
                if (mainHandler != null) {
                    mainHandler.sendMessage(message);
                }
            }

            @Override
            public void onSuccess(String t) {
                Message message = Message.obtain(mainHandler,
                        R.id.current_page_name);
                if (mainHandler != null) {
                    mainHandler.sendMessage(message);
                }

                UserReportRespVO userReportRespVO = null;

                BaseParser<?> jsonParser = new UserReportRespParser();
                try {
                    // On a JSON error the response stays null, and then neither the screen nor the
                    // table changes.
                    userReportRespVO = (UserReportRespVO) jsonParser.parseJSON(t);

                } catch (JSONException e) {
                	e.printStackTrace();
                }
                if (userReportRespVO != null) {
                    if (userReportRespVO.getReportVOList() != null
                            && userReportRespVO.getReportVOList().size() > 0) {
                        ll_report_history.setVisibility(View.VISIBLE);
                        // The local table acts as a cache of the server list. It is emptied and
                        // rebuilt in full on each non-empty response, so rows get new database ids
                        // every time.
                        finalDb.deleteAll(TheReportHistoryVO.class);
                        theReportHistoryVOs.clear();
                        for (int i = 0; i < userReportRespVO.getReportVOList().size(); i ++) {
                            theReportHistoryVO = new TheReportHistoryVO();

                            if (userReportRespVO.getReportVOList().get(i).getResourceList() != null &&
                                    userReportRespVO.getReportVOList().get(i).getResourceList().size() > 0) {
                                // Only the first resource of a report becomes its image URL; a
                                // report with no resources gets an empty string.
                                theReportHistoryVO.setReportImageUrl(userReportRespVO.getReportVOList().get(i).getResourceList().get(0));
                            } else {
                                theReportHistoryVO.setReportImageUrl("");
                            }

                            theReportHistoryVO.setReportContent(userReportRespVO.getReportVOList().get(i).getReportContent());
                            theReportHistoryVO.setReportId(userReportRespVO.getReportVOList().get(i).getReportId());
                            // Each row is saved and the same object is added to the in-memory
                            // list, so both hold the reports in response order.
                            finalDb.save(theReportHistoryVO);
                            theReportHistoryVOs.add(theReportHistoryVO);
                        }
                        // A new adapter is bound on each refresh instead of notifying the previous
                        // one.
                        theReportHistoryAdapter = new TheReportHistoryAdapter(getActivity(), theReportHistoryVOs);
                        lv_report_history_list.setAdapter(theReportHistoryAdapter);
                    }else {
                        // An empty or missing list clears both the table and the in-memory list.
                        // It also notifies any existing adapter so the old rows disappear, and
                        // then shows the empty-state page.
                        ll_report_history.setVisibility(View.GONE);
                        finalDb.deleteAll(TheReportHistoryVO.class);
                        theReportHistoryVOs.clear();
                        if (theReportHistoryAdapter != null) {
                            theReportHistoryAdapter.notifyDataSetChanged();
                        }
                        sv_init_report_page.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    private void postReportDel(long reportId) {
        // Strings are resolved through the activity, so this needs the fragment attached, as it is
        // when called from the context menu.
        String init_app_url = getActivity().getString(R.string.app_host);
        String reportDelUrl = init_app_url + getActivity().getString(R.string.request_url_report_del);

        AjaxParams params = new AjaxParams();

        try {
            params.put("userId",
                    ""
                            + finalDb.findAll(TheInitInfoVO.class).get(0)
                                    .getUserId());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            params.put("officialUserId",
                    ""
                            + finalDb.findAll(UserVO.class).get(0)
                                    .getOfficialUserId());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The server report id names what to delete; pageNo is sent as 0 here.
        params.put("reportId", "" + reportId);
        params.put("pageNo", "0");

        FinalHttp finalHttp = new FinalHttp();
        // No start or failure callbacks are overridden, so this request sends nothing to
        // mainHandler.
        finalHttp.post(reportDelUrl, params, new AjaxCallBack<String>() {

            @Override
            public void onLoading(long count, long current) {

            }

            @Override
            public void onSuccess(String t) {
                StateVO stateVO = null;
                BaseParser<?> jsonParser = new StateParser();
                try {
                    stateVO = (StateVO) jsonParser.parseJSON(t);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
                if (stateVO != null) {
                    // Code 0 is the success status and is the only case that shows a toast. Any
                    // other code or an unparsable body shows nothing, and the row already removed
                    // stays removed.
                    if (stateVO.getCode() == 0) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

}
