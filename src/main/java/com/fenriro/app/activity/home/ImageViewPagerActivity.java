/*
 * Shows a swipeable gallery of product pictures fetched from the server for one product chosen by
 * the caller. onCreate reads up to three serialized records from the intent and takes the picture
 * URL, product id and record id from them. It quits if no picture URL results; otherwise it binds
 * the views and calls postInfoPiclist. That request's success callback fills itemPicUrls, and only
 * then builds the pager adapter, attaches the circle indicator and keeps the "n/total" label in
 * step with the selected page. The adapter reads itemPicUrls, recordId, productId and the shared
 * progress bar from the enclosing activity.
 */
package com.fenriro.app.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.myclass.ImageViewPagerFragment;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.PicRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.view.HackyViewPager;
import com.fenriro.app.viewpagerindicator.CirclePageIndicator;
import com.fenriro.app.viewpagerindicator.PageIndicator;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.RecommendVO;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.response.PicRespVO;

import org.json.JSONException;

public class ImageViewPagerActivity extends FragmentActivity{
	
    private ScanHistoryVO scanHistoryVO;
    private NewScanVO newScanVO;
    private RecommendVO recommendVO;
	private String productImageUrl;
	private ImageButton ib_image_view_pager_left;
	private HackyViewPager hackyViewPager;
	private TextView image_indicator_page;
	private ProgressBar progressBar;
    /**
     * Both ids stay 0 unless a record from the intent supplies them; which one is sent to the
     * server depends on the record type (see postInfoPiclist).
     */
    private long productId = 0 ;
    private long recordId = 0 ;
    
    /**
     * Filled only by a successful, non-empty picture response. The adapter's page count and the
     * page label both read its length, so it must be set before the adapter exists.
     */
    private String[] itemPicUrls = null;
	
	//ViewPager适配器。
	IdentificationTrueFragmentAdapter mAdapter;
	PageIndicator mIndicator;	
	
	
	/**
	 * Reports resume and pause to the analytics agent; the two calls are kept paired.
	 */
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    ZhenjiatongApplication.getInstance().addActivity(this);  //方便finish整个程序
	    
	    scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
	    recommendVO = (RecommendVO) getIntent().getSerializableExtra("RecommendVo");
	    newScanVO = (NewScanVO) getIntent().getSerializableExtra("NewScanVo");
	    if(newScanVO == null && recommendVO == null && scanHistoryVO == null){
	        finish();
	    }else{
    		// The three checks run in this order, so when several records are passed the later one
    		// wins: a RecommendVo overrides a NewScanVo, which overrides a ScanHistoryVo.
    		if(scanHistoryVO != null){
    			productImageUrl = scanHistoryVO.getGoodsPicUrl();
    			productId = scanHistoryVO.getProductId();
    			recordId = scanHistoryVO.getRecordId();
    		}
    		if(newScanVO != null){
    			productImageUrl = newScanVO.getGoodsPicUrl();
    			productId = newScanVO.getProductId();
    			recordId = newScanVO.getRecordId();
    		}
    		if(recommendVO != null){
    			productImageUrl = recommendVO.getGoodsPicUrl();
    			productId = recommendVO.getProductId();
    			recordId = recommendVO.getRecordId();
    		}
	    }
		// Also reached when no record was passed, since the finish call above does not return. In
		// that case, or when the chosen record has no picture URL, returning here keeps the layout
		// and request from running.
		if(productImageUrl == null){
			finish();
			return;
		}
		
		setContentView(R.layout.image_view_pager);
		
		ib_image_view_pager_left = (ImageButton) findViewById(R.id.ib_image_view_pager_left);
		
		// Finishes with the same slide animation that onKeyDown uses for the back key.
		ib_image_view_pager_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            	overridePendingTransition(R.anim.activity_left_in_,R.anim.activity_right_out);
            }
        });
		
		progressBar = (ProgressBar)findViewById(R.id.progress);
		hackyViewPager = (HackyViewPager)findViewById(R.id.image_view_pager);
		image_indicator_page = (TextView)findViewById(R.id.image_indicator_page);
		
		postInfoPiclist();
		
	}
	
    /**
     * Posts the user id plus an id chosen by record type: recordId when a scan-history or new-scan
     * record was passed, productId when a recommendation was passed. Both are sent when a
     * recommendation came with a scan record. Only onSuccess is handled, so a failed request
     * leaves the pager empty.
     */
    private void postInfoPiclist(){
        AjaxParams params = new AjaxParams();
        params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
        if(scanHistoryVO != null || newScanVO != null){
            params.put("recordId", String.valueOf(recordId));
        }
        if(recommendVO != null){
            params.put("productId", String.valueOf(productId));
        }
        FinalHttp fh = new FinalHttp();
        fh.post(getString(R.string.app_host) + getString(R.string.request_url_info_piclist), params, new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {
            }

            @Override
            public void onSuccess(String t) {
            	// A parse error is logged and leaves obj null, which skips the rest; a missing or
            	// empty picture list is skipped the same way.
            	BaseParser<?> jsonParser = new PicRespParser();
            	Object obj = null;
            	try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	if(obj != null){
            		PicRespVO picRespVO = (PicRespVO) obj ;
            		if(picRespVO.getPictureVOList() != null && picRespVO.getPictureVOList().size()>0){
            			// Copies each PictureVO's URL in response order; e.g. three pictures give
            			// itemPicUrls of length 3 and the label "1/3".
            			itemPicUrls = new String[picRespVO.getPictureVOList().size()];
            			for(int i=0; i<picRespVO.getPictureVOList().size(); i++){
            				itemPicUrls[i] = ((PictureVO) picRespVO.getPictureVOList().get(i)).getPictureUrl();
            			}
	           			// The adapter is built only here, after itemPicUrls is set, because it
	           			// captures its page count from itemPicUrls.length when it is constructed.
	           			mAdapter = new IdentificationTrueFragmentAdapter(getSupportFragmentManager());
	           			hackyViewPager.setAdapter(mAdapter);
			    		mIndicator = (CirclePageIndicator)findViewById(R.id.identification_true_view_indicator);
			    		mIndicator.setViewPager(hackyViewPager);
			            image_indicator_page.setText("1/"+itemPicUrls.length);
			            
			            // Registered on the indicator, which was bound to the pager just above.
			            // Positions are 0-based, so selecting position 2 of 3 pictures shows
			            // "3/3".
			            mIndicator.setOnPageChangeListener(
			            		new ViewPager.OnPageChangeListener() {
				                    public void onPageScrollStateChanged(int state) {}  
				                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}  
				                    public void onPageSelected(int position) {
				                    	
				                    	image_indicator_page.setText(position+1 + "/" +itemPicUrls.length);
				                    }  
			              });
            			
            			
            		}
            		
            		
            	}
            }
        });
    }
    
    /**
     * The back key finishes with the same slide animation as the left button before the default
     * key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
        	overridePendingTransition(R.anim.activity_left_in_,R.anim.activity_right_out);
 		}
 		return super.onKeyDown(keyCode, event);
     }
	

	/**
	 * Pages one fragment per picture URL. It is an inner class so it can read the activity's
	 * itemPicUrls, progressBar and ids directly.
	 */
	class IdentificationTrueFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Fixed at construction, so a later change to itemPicUrls would not change the page count.
		 */
		private int mCount = itemPicUrls.length;
	
		public IdentificationTrueFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
	
		@Override
		public Fragment getItem(int position) {
			 // The pager asks only for positions below getCount, so the modulo leaves the index
			 // unchanged; e.g. position 1 of 3 uses itemPicUrls[1]. Each fragment gets the shared
			 // progress bar and the same recordId and productId.
			 return ImageViewPagerFragment.newInstance(itemPicUrls[position % itemPicUrls.length],progressBar,recordId,productId);
		}
	
		@Override
		public int getCount() {
			return mCount;
		}
	
		@Override
		public CharSequence getPageTitle(int position) {
			// The page title is the picture URL itself.
			return itemPicUrls[position % itemPicUrls.length];
		}		
	}
}
