/*
 * Holds process-wide state in public static fields and sets up libraries when the application
 * starts. onCreate initializes the Baidu map SDK and the Umeng online config, stores the screen
 * size, and builds a location client that reports to MyLocationListener. It starts that client
 * through openBaiduAPI and configures the shared ImageLoader. The listener copies each fix into
 * the static latitude, longitude, time, address and city fields and into a private preferences
 * file, then stops the client. Activities register with addActivity so that exit can finish each
 * registered one before ending the process.
 */
package com.fenriro.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ZhenjiatongApplication extends Application{

	public static String factoryExchangeHistoryUrl;
	
	public static String factoryId;
	
	public static String userCenterUrlChange;
	
	public static String userCenterNameChange;
	
	
	public static  double latitude;  //纬度
	
	public static double longitude;   //经度
	
	public static String time;   //获取当前定位的时间
	
	public static String address;
	
	public static String city;
	
	//临时兑换地址
	public static String exchangeAddr;
	
	//手机号
	public static String mdn;
	
	/**
	 * Static so that openBaiduAPI can reach it. It stays null until onCreate assigns it, so
	 * openBaiduAPI must not run before onCreate.
	 */
	public static LocationClient mLocationClient = null;
	
    public  BDLocationListener myListener = new MyLocationListener();
    
    private LocationClientOption option;
    
    public static int history_page=1;
    
    //是否加载更多
    public static boolean noHistory;
    
    /**
     * Holds the activities passed to addActivity. Finished entries are pruned on each add, and
     * exit finishes whatever remains.
     */
    private List<Activity> activityList = new LinkedList<Activity>();  

    public int the_true_coin;

    public int todaySignIn;

    public String[] reportImgUrls = new String[8];
    
    private static ZhenjiatongApplication instance;  
    //以上头文件说明了一个运行程序中必须要有的“东西”，instance 是程序的一个实例，activityList是存放activity的列表容器  
      
    //设置为单例模式，里面只有一个instance实例  
    public static ZhenjiatongApplication getInstance ()  
    {  
        // Creates the object on the first call only; later calls return the same one, so
        // addActivity and exit share one activity list.
        if(instance == null)  
        {  
            instance = new ZhenjiatongApplication();  
        }  
  
        return instance;  
    }  
  
    public void addActivity(Activity activity)  
    {  
        // Uses the iterator's remove so entries can be dropped during the loop without a
        // ConcurrentModificationException. Only activities that are already finishing are dropped;
        // the new activity is then appended.
        for (Iterator<Activity> it = activityList.iterator(); it.hasNext();)  
        {  
            if (it.next().isFinishing())  
            {  
                it.remove();  
            }  
        }  
        activityList.add(activity);  
    }  
  
    public void exit()  
    {  
        for(Activity activity:activityList)  
        {  
            activity.finish();  
        }  
        // Ends the process right after asking each activity to finish, so nothing after this call
        // runs.
        System.exit(0);  
    }  
	
	public static int screen_width;
	
	public static int screen_height;
	
	public static Uri url;	
	
	public ZhenjiatongApplication() {
	}
	
	@Override
	public void onCreate() {
        
		super.onCreate();
        
        // Done first, so every Baidu component set up later in this method finds the SDK
        // initialized.
        SDKInitializer.initialize(this);
        
        MobclickAgent.updateOnlineConfig(getApplicationContext());
        
        
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        
        // Cached in statics so other code can read the screen size without a context.
        screen_width =  wm.getDefaultDisplay().getWidth();
        
        screen_height = wm.getDefaultDisplay().getHeight();
        
        // The listener is registered before openBaiduAPI starts the client, so the first fix
        // reaches it.
        mLocationClient = new LocationClient(this);
        option = new LocationClientOption();
	  	option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
	  	option.setCoorType("bd09ll");
	  	option.setScanSpan(30*1000);  //每隔30秒定位一次
	  	option.setIsNeedAddress(true);  //需要地址信息，默认不需要
	  	option.setNeedDeviceDirect(true); //需要设备方向，默认不需要
	  	mLocationClient.setLocOption(option);
	    mLocationClient.registerLocationListener(myListener);
	  	
      	openBaiduAPI();    	
	    
	    // Configures the shared ImageLoader once: lower-priority threads, one cached size per
	    // image in memory, MD5-named disk cache files, and newest-first task order.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.build();
			// Initialize ImageLoader with configuration.
			ImageLoader.getInstance().init(config);
	}

	
  	/**
  	 *
  	 * 开启百度API
  	 *
  	 */
  	
  	public static void openBaiduAPI() {
		
  		// start() runs before the null check below, so the client must already exist.
  		// requestLocation is sent only if the client reports that it has started.
  		mLocationClient.start();
  		
  		 if(mLocationClient != null && mLocationClient.isStarted())

	    	{

	    		mLocationClient.requestLocation();  //最后调用此函数请求定位

	    	}
	    }
  	
	    /**

	     * 实现定位回调接口：

	    */

		 public	class MyLocationListener implements BDLocationListener{
			 
		   @Override

		   public void onReceiveLocation(BDLocation location){

		       // A null location is ignored, and the previous values stay in place.
		       if(location !=null){

		    	   latitude  = location.getLatitude();  //获取纬度信息
		    	   
		    	   longitude  = location.getLongitude();  //获取经度信息
		    	   // Stored as strings under lat_string and lon_string in the private
		    	   // lat_lon_string file, so the last fix survives a restart. commit writes
		    	   // synchronously.
		    	   getSharedPreferences("lat_lon_string", MODE_PRIVATE).edit().putString("lat_string", "" + latitude).putString("lon_string", "" + longitude).commit();
		    	   
		    	   
		    	   
		    	   time = location.getTime(); //获取当前定位时间

		    	   address  = location.getAddrStr(); //获取定位地址信息

		    	 
		    	   city = location.getCity();  //获取定位城市
		    	   
		    	  Log.e("baidudmap", "/nlatitude:"+latitude+"/nlongitude:"+longitude+"/ntime:"+time+"/naddress:"+address);

		    	   
		    	   // Stopping after the first non-null fix ends the 30-second repeat. A new fix
		    	   // needs another call to openBaiduAPI.
		    	   mLocationClient.stop();
		    	   
		       }

		   }
	
		}   
		
		

		
}
