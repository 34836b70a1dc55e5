package com.fenriro.app.myclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.PurchaseProductActivity;
import com.fenriro.app.adapter.CommentAdapter;
import com.fenriro.app.adapter.RelatedProductAdapter;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommentListRespParser;
import com.fenriro.app.parser.RelateProductListRespParser;
import com.fenriro.app.stickylistheraders.StickyListHeadersListView;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.base.ProductRelatedVO;
import com.fenriro.app.vo.base.RelatedBaseVO;
import com.fenriro.app.vo.response.CommentListRespVO;
import com.fenriro.app.vo.response.RelatedProductListRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Expected to be created through getContent, because the context and the two caller-owned views it
 * receives are not saved with the instance state.
 */
public final class ProductDetailFragment extends Fragment {
    /**
     * Bundle keys for onSaveInstanceState and onCreate; only this one is checked with containsKey
     * before reading.
     */
    private static final String KEY_CONTENT = "ProductDetailFragment:Content";
    private static final String KEY_LIST_POSITION = "KEY_LIST_POSITION";
    private static final String KEY_CONTENT_TYPE = "ProductDetailFragment:ContentType";
    private static final String KEY_USER_ID = "ProductDetailFragment:UserId";
    private static final String KEY_RECORD_ID = "ProductDetailFragment:RecordId";
    private static final String KEY_PRODUCT_ID = "ProductDetailFragment:ProductId";
    private static final String KEY_PAGE_NO = "ProductDetailFragment:PageNo";
    private static final String KEY_PRODUCT_NAME = "ProductDetailFragment:ProductName";
    private static final String KEY_PRODUCT_PRICE = "ProductDetailFragment:ProductPrice";

    private String mContentType;
    /**
     * Starts as an empty string, so a fragment created without getContent renders an empty HTML
     * page instead of an empty layout.
     */
    private String mContent = "";
    private String mUserId;//用户id
    /**
     * The value "0" means there is no record id; the two JSON branches treat it differently when
     * building request parameters.
     */
    private String mRecordId;//商品记录id
    private String mProductId;//商品id
    /**
     * Sent unchanged as the pageNo request parameter.
     */
    private String mPageNo;//评论页数
    private String mProductName;
    private String mProductPrice;

    /**
     * Supplied by the caller and not saved, so after recreation this and the comment list are null
     * and the "json" branch shows nothing.
     */
    private TextView mCommentNum;
    private ListView mLv_comment_listView;
    /**
     * Set by getContent; after recreation it is null and onCreate replaces it with the hosting
     * activity.
     */
    private Context mContext;

    /**
     * Root view returned from onCreateView; network callbacks add children to it later, after it
     * has been returned.
     */
    private LinearLayout layout;
    private WebView webView;
    private RelatedProductAdapter relatedProductAdapter;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams wvParams;
    /**
     * Index of the first visible row of the related-product list, updated while scrolling, saved
     * in onSaveInstanceState and restored with setSelection.
     */
    private int firstVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // containsKey keeps the empty-string default when no content was saved, instead of the
        // null that getString returns for a missing key.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);

        }
        // The remaining fields are read without containsKey, so a missing key gives null for
        // strings and 0 for the list position.
        if (savedInstanceState != null) {
            firstVisible = savedInstanceState.getInt(KEY_LIST_POSITION);
            mContentType = savedInstanceState.getString(KEY_CONTENT_TYPE);
            mUserId = savedInstanceState.getString(KEY_USER_ID);
            mRecordId = savedInstanceState.getString(KEY_RECORD_ID);
            mProductId = savedInstanceState.getString(KEY_PRODUCT_ID);
            mPageNo = savedInstanceState.getString(KEY_PAGE_NO);
            mProductName = savedInstanceState.getString(KEY_PRODUCT_NAME);
            mProductPrice = savedInstanceState.getString(KEY_PRODUCT_PRICE);
            // The context is never saved, so a recreated fragment falls back to the activity it is
            // attached to.
            if (mContext == null) {
                mContext = getActivity();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The whole view tree is built in code on every call, so each recreation starts from an
        // empty layout and repeats the network request.
        layout = new LinearLayout(getActivity());
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Full width but content height, so the web view grows with the loaded page inside the
        // vertical layout.
        wvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.white);

        webView = new WebView(getActivity());
        // JavaScript and automatic window opening are enabled for the product HTML, and text
        // defaults to UTF-8.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setBuiltInZoomControls(true);//设置可以支持缩放
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        // 缩放至屏幕的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with SINGLE_COLUMN, turning off the wide viewport lays the page out to the
        // view's own width.
        webView.getSettings().setUseWideViewPort(false);
        // 隐藏webview滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 长按不弹出保存图片对话框
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // clearView runs only once the view has been laid out with a non-zero height.
                if (view.getHeight() != 0) {
                    view.clearView();
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing "shopCode" open the purchase screen with the product's id,
                // record id, name and price; every other URL opens the in-app browser with just
                // the URL.
                if(url.contains("shopCode")){
                    Intent intent = new Intent(mContext,
                            PurchaseProductActivity.class);
                    intent.putExtra("browser_url", url);
                    intent.putExtra("browser_product_id", mProductId);
                    intent.putExtra("browser_record_id", mRecordId);
                    intent.putExtra("browser_product_name", mProductName);
                    intent.putExtra("browser_product_price", mProductPrice);
                    ProductDetailFragment.this.startActivity(intent);
                    ProductDetailFragment.this.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                }else{
                    Intent intent = new Intent(mContext, BrowserActivity.class);
                    intent.putExtra("browser_url", url);
                    ProductDetailFragment.this.startActivity(intent);
                    ProductDetailFragment.this.getActivity().overridePendingTransition(R.anim.capture_roll_up, R.anim.capture_roll);
                }
                // Returning true stops the WebView from loading the tapped URL itself, so this
                // page keeps its content.
                return true;
            }
        });

        // With null content nothing is added and an empty layout is returned.
        if (mContent != null) {

            if (mContent.startsWith("http://")) {//content is url
                // The response body is fetched as a string and loaded as HTML; onFailure does
                // nothing, so the web view stays blank on error.
                FinalHttp fh = new FinalHttp();
                fh.get(mContent, new AjaxCallBack<String>() {

                    @Override
                    public void onLoading(long count, long current) {
                        // 监听下载速度
                    }

                    @Override
                    public void onSuccess(String t) {
                        // A null view means onDestroyView already ran and destroyed the WebView
                        // before the reply arrived, so nothing is loaded.
                        if (getView() == null) {
                            return;
                        }
                        webView.loadDataWithBaseURL("", t, "text/html", "UTF-8", "");
                    }

                    @Override
                    public void onStart() {
                        // 开始http请求
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        // 下载失败

                    }
                });
                // The web view is added right away, before the download finishes, so it is empty
                // until onSuccess loads the page.
                layout.addView(webView, wvParams);

            } else if ("json".equalsIgnoreCase(mContentType)) {//content type is json
                AjaxParams params = new AjaxParams();
                params.put("userId", mUserId);
                // Only one id is sent: for example recordId "12" sends recordId=12 and no
                // productId, while recordId "0" sends productId instead.
                if (!"0".equalsIgnoreCase(mRecordId)) {//判断是否有recordId
                    params.put("recordId", mRecordId);
                } else {
                    params.put("productId", mProductId);
                }
                params.put("pageNo", mPageNo);

                FinalHttp fh = new FinalHttp();
                // The request URL is the app_host string resource followed by mContent, so in this
                // branch the content holds a path, not HTML.
                fh.post(getString(R.string.app_host) + mContent, params, new AjaxCallBack<String>() {
                    @Override
                    public void onLoading(long count, long current) {
                        // 监听下载速度
                    }

                    @Override
                    public void onSuccess(String t) {// 返回json
                        // A JSONException is only printed, which leaves this null and skips all
                        // view updates below.
                        CommentListRespVO commentListRespVO = null;
                        BaseParser<CommentListRespVO> jsonParser = new CommentListRespParser();
                        try {
                            commentListRespVO = jsonParser.parseJSON(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Nothing is shown unless parsing worked and both caller-supplied views
                        // still exist, which is not the case after recreation.
                        if (commentListRespVO != null && mLv_comment_listView != null && mCommentNum != null) {
                            // The parsed comments are copied one by one into a new list that backs
                            // the adapter.
                            List<CommentVO> commentVOList = new ArrayList<CommentVO>();
                            for (int i = 0; i < commentListRespVO.getCommentVOList().size(); i++) {
                                commentVOList.add(commentListRespVO.getCommentVOList().get(i));
                            }


                            if (mLv_comment_listView != null) {
                                // The comment list comes from outside and may still sit in another
                                // parent, and addView throws if a child already has one. Clearing
                                // every child of that parent, without a layout pass, detaches the
                                // list before it is added below.
                                ViewGroup p = (ViewGroup) mLv_comment_listView.getParent();
                                if (p != null) {
                                    p.removeAllViewsInLayout();
                                }
                            }

                            mLv_comment_listView.setAdapter(new CommentAdapter(getActivity(),
                                    commentVOList, mCommentNum, mLv_comment_listView));
                            CommentAdapter adapter = new CommentAdapter(getActivity(),
                                    commentVOList, mCommentNum, mLv_comment_listView);
                            // This second adapter is not attached to any list.
                            adapter.notifyDataSetChanged();
                            //listview的加载动画
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.drawer_in);
                            LayoutAnimationController controller = new LayoutAnimationController(animation);
                            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                            controller.setDelay(0.5f);
                            mLv_comment_listView.setCacheColorHint(Color.TRANSPARENT);
                            mLv_comment_listView.setSelector(R.drawable.transparent);
                            mLv_comment_listView.setDivider(null);
                            mLv_comment_listView.setLayoutAnimation(controller);
                            // The count is the number of comments in this response page; for
                            // example 10 comments gives "10 评论".
                            mCommentNum.setText(commentVOList.size() + " 评论");
                            // The count label goes above the list in the vertical layout.
                            layout.addView(mCommentNum);
                            layout.addView(mLv_comment_listView);
                        }
                    }
                });

            } else if ("json01".equalsIgnoreCase(mContentType)) {//content type is json
                // Unlike the "json" branch, recordId and productId are each sent whenever they are
                // not "0", so both, one or neither may be sent.
                AjaxParams params = new AjaxParams();
                params.put("userId", mUserId);
                if (!"0".equalsIgnoreCase(mRecordId)) {//判断是否有recordId
                    params.put("recordId", mRecordId);
                }
                if(!"0".equalsIgnoreCase(mProductId)){
                    params.put("productId", mProductId);
                }
                params.put("pageNo", mPageNo);

                FinalHttp fh = new FinalHttp();
                fh.post(getString(R.string.app_host) + mContent, params, new AjaxCallBack<String>() {
                    @Override
                    public void onLoading(long count, long current) {
                        // 监听下载速度
                    }

                    @Override
                    public void onSuccess(String t) {// 返回json
                        // A null activity means the fragment was detached before the reply
                        // arrived; stopping here avoids inflating with a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        RelatedProductListRespVO relatedProductListRespVO = null;
                        BaseParser<RelatedProductListRespVO> jsonParser = new RelateProductListRespParser();
                        try {
                            relatedProductListRespVO = jsonParser.parseJSON(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (relatedProductListRespVO != null) {
                            List<ProductRelatedVO> productRelatedVOLists = new ArrayList<ProductRelatedVO>();
                            // The grouped products are flattened in group order; for example
                            // groups of 3 and 2 products give five rows.
                            if (relatedProductListRespVO.getRelatedBaseVOList() != null) {
                                for (int i = 0; i < relatedProductListRespVO.getRelatedBaseVOList().size(); i++) {
                                    for (int j = 0; j < relatedProductListRespVO.getRelatedBaseVOList().get(i).getProductRelatedVOList().size(); j++) {
                                        productRelatedVOLists.add(relatedProductListRespVO.getRelatedBaseVOList().get(i).getProductRelatedVOList().get(j));
                                    }
                                }
                                // Inflated with no parent; only the sticky list and its empty view
                                // are used from this layout.
                                LinearLayout related_layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.relatedproductedlist, null);
                                StickyListHeadersListView stickyList = (StickyListHeadersListView) related_layout.findViewById(R.id.list);
                                stickyList.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    }

                                    @Override
                                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                        // Records the scroll position so it survives into
                                        // onSaveInstanceState.
                                        firstVisible = firstVisibleItem;
                                    }
                                });
                                //listView内容的点击效果
                                stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The clicked row's product object is passed whole as an
                                        // intent extra to a new detail activity.
                                        ProductRelatedVO productRelatedVO = (ProductRelatedVO) parent.getItemAtPosition(position);
                                        Intent intent = new Intent(getActivity(), ProductDetailedActivity.class);
                                        intent.putExtra("ProductRelatedVo", productRelatedVO);
                                        getActivity().startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                                    }
                                });
                                // The empty view is shown in place of the list when the flattened
                                // product list has no rows.
                                stickyList.setEmptyView(related_layout.findViewById(R.id.empty));
                                relatedProductAdapter = new RelatedProductAdapter(getActivity(), productRelatedVOLists);
                                stickyList.setAdapter(relatedProductAdapter);
                                // Returns to the saved row after recreation; on first display
                                // firstVisible is 0 and the list starts at the top.
                                stickyList.setSelection(firstVisible);
                                stickyList.setDrawingListUnderStickyHeader(true);

                                if (stickyList != null) {
                                    // The sticky list still belongs to the inflated layout;
                                    // clearing that parent's children detaches it so addView below
                                    // does not throw.
                                    ViewGroup p = (ViewGroup) stickyList.getParent();
                                    if (p != null) {
                                        p.removeAllViewsInLayout();
                                    }
                                }
                                layout.addView(stickyList);
                            }

                        }
                    }
                });


            } else {// call text
                // Plain content is treated as an HTML fragment and rendered with an empty base
                // URL.
                webView.loadDataWithBaseURL("", mContent, "text/html", "UTF-8", "");
                layout.addView(webView, wvParams);
            }


        }

        // Returned before any network reply; the branches above fill the layout later.
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes every string field and the list position; the context and caller-owned views
        // cannot be stored in a Bundle and are not kept.
        outState.putString(KEY_CONTENT, mContent);
        outState.putInt(KEY_LIST_POSITION, firstVisible);
        outState.putString(KEY_CONTENT_TYPE, mContentType);
        outState.putString(KEY_USER_ID, mUserId);
        outState.putString(KEY_RECORD_ID, mRecordId);
        outState.putString(KEY_PRODUCT_ID, mProductId);
        outState.putString(KEY_PAGE_NO, mPageNo);
        outState.putString(KEY_PRODUCT_NAME, mProductName);
        outState.putString(KEY_PRODUCT_PRICE, mProductPrice);
    }

    /**
     * Factory that sets every field directly, the context and the two views included; call it
     * instead of the constructor so onCreateView has its inputs.
     */
    public static ProductDetailFragment getContent(Context context, String contentType, String content, String userId, String recordId, String productId, String pageNo, TextView comment_num, ListView Lv_comment_listView, String productName, String productPrice) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.mContext = context;
        fragment.mContentType = contentType;
        fragment.mContent = content;
        fragment.mUserId = userId;
        fragment.mRecordId = recordId;
        fragment.mProductId = productId;
        fragment.mPageNo = pageNo;
        fragment.mCommentNum = comment_num;
        fragment.mLv_comment_listView = Lv_comment_listView;
        fragment.mProductName = productName;
        fragment.mProductPrice = productPrice;

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
            // The web view is detached and destroyed with the view hierarchy; later download
            // callbacks are stopped by the getView check, and the next onCreateView builds a new
            // web view.
            layout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }


}
