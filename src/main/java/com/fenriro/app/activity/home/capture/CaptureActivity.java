/*
 * Runs a camera scan screen for barcodes and QR codes. The camera opens once the preview surface
 * exists, and a decoding handler hands each result to handleDecode, which posts the decoded text
 * to a validation endpoint together with the stored latitude and longitude. onResume calls start
 * and onPause calls stop, so the camera driver and the decode handler exist only while the screen
 * is in the foreground. After a decode, a progress dialog is shown and a timer task is armed that
 * closes the screen after 10 seconds unless the server reply cancels it first. A parsed reply is
 * saved locally as scan history and scan addresses, then the record's code type and flags choose
 * which result screen opens, and this screen finishes.
 */
package com.fenriro.app.activity.home.capture;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.BarcodeShowAndQueryActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.TheIdentificationResults_false;
import com.fenriro.app.activity.home.TheIdentificationResults_true;
import com.fenriro.app.camera.CameraManager;
import com.fenriro.app.camera.FlashlightManager;
import com.fenriro.app.decoding.CaptureActivityHandler;
import com.fenriro.app.decoding.InactivityTimer;
import com.fenriro.app.decoding.ResultHandler;
import com.fenriro.app.decoding.ResultHandlerFactory;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.view.CustomProgressDialog;
import com.fenriro.app.view.ViewfinderView;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.ScanAddressVO;
import com.fenriro.app.vo.response.CodeValidateRespVO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONException;

/**
 * This activity opens the camera and does the actual scanning on a background thread. It draws a
 * viewfinder to help the user place the barcode correctly.
 */
public class CaptureActivity extends FinalActivity implements SurfaceHolder.Callback {

	/**
	 * Passed as both the left and right channel volume of the beep player; MediaPlayer volumes run
	 * from 0.0 to 1.0, so this is full volume.
	 */
	private static final float BEEP_VOLUME = 1.0f;
	/**
	 * Duration in milliseconds handed to Vibrator.vibrate in playBeepSoundAndVibrate.
	 */
	private static final long VIBRATE_DURATION = 200L;

	/**
	 * The annotated views are looked up by id. Each click value matches a public method below that
	 * takes a View, and taps reach those methods, such as ib_left_click.
	 */
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;

	@ViewInject(click = "iv_capture_light_click", id = R.id.iv_capture_light)
	ImageView ib_capture_light;

	@ViewInject(click = "iv_capture_manual_input_click", id = R.id.iv_capture_manual_input)
	ImageView ib_capture_manual_input;

	@ViewInject(click = "iv_capture_help_click", id = R.id.iv_capture_help)
	ImageView ib_capture_help;

	/**
	 * Built in initCamera only while null, and quit and cleared in stop, so getHandler returns
	 * null between a pause and the next successful camera open.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;

	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. start reads it to decide whether to
	 * open the camera at once or wait for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Only ever assigned null in start. It is passed unchanged into the decode handler together
	 * with characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every start from the ringer mode, so a change to silent mode takes effect on
	 * the next resume.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private AudioManager audioManager;
	ParsedResultType parsedResultType;
	/**
	 * Each showWait call replaces this dialog. Both close methods act on whichever dialog is
	 * current.
	 */
	private CustomProgressDialog progressDialog = null;

	/**
	 * 闪光灯状态
	 */
	private boolean isLedLighted = false;

	/**
	 * Filled from the decode result in handleDecode just before it is sent for validation.
	 */
	private String codeValue;// 扫码内容
	private String type;// 扫码类型
	/**
	 * Read once in onCreate. If no position was stored, both stay as the empty-string default and
	 * are sent that way.
	 */
	private String lon;
	private String lat;
	/**
	 * Copied into the history record only when the reply carries three-code join data.
	 */
	String displayContents;
	/**
	 * One Timer for the 10-second reply timeout. onSuccess cancels it and creates a new one,
	 * because a cancelled java.util.Timer cannot schedule further tasks.
	 */
	Timer timer = null;

	/**
	 * Local database handle used to store scan history and scan addresses after a reply.
	 */
	FinalDb finalDb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 在application中添加activity
		ZhenjiatongApplication.getInstance().addActivity(this);

		// Created before any decode can arrive, since the reply callback saves through it.
		finalDb = FinalDb.create(this);

		// The injected views and the viewfinder are read only after this layout is set.
		setContentView(R.layout.capture_activity);

		tv_top_title.setText("扫描");

		viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);

		// 画线需要获取屏幕分辨率
		CameraManager.init(getApplication());

		// Cleared here. The first surfaceCreated callback, triggered from start, is what opens the
		// camera.
		hasSurface = false;

		// Notified of activity on each decode and shut down in onDestroy.
		inactivityTimer = new InactivityTimer(this);

		// 成功定位后会存储用户的经纬度，扫码的时候直接获取即可
		SharedPreferences preferences = getSharedPreferences("lat_lon_string", MODE_PRIVATE);
		// Read once per screen, so a position stored later is not picked up until the screen is
		// recreated.
		lat = preferences.getString("lat_string", "");
		lon = preferences.getString("lon_string", "");

		// handleDecode schedules its timeout on this timer, and onDestroy cancels it.
		timer = new Timer();

	}

	/**
	 * The back key finishes with a slide-out animation. The event is still passed to super
	 * afterwards, so the default back handling also runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in_, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in_, R.anim.activity_right_out);
	}

	/**
	 * Toggles the torch by flipping isLedLighted and then driving both FlashlightManager and the
	 * camera's openF/stopF with the new state. stop() always forces the light off.
	 */
	public void iv_capture_light_click(View view) {

		if (isLedLighted) {

			isLedLighted = false;
			FlashlightManager.switchFlashlight(isLedLighted);
			CameraManager.get().stopF();

		} else {

			isLedLighted = true;
			FlashlightManager.switchFlashlight(isLedLighted);
			CameraManager.get().openF();

		}

	}

	/**
	 * Replaces the scanner with the manual entry screen. Because this screen finishes, back from
	 * there does not return to the scanner.
	 */
	public void iv_capture_manual_input_click(View view) {

		Intent intent = new Intent(this, ManualInPutActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

	}

	/**
	 * Shows the help layout in a dialog that cannot be cancelled by back or by an outside touch,
	 * so only its yes button closes it.
	 */
	public void iv_capture_help_click(View view) {

		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View textEntryView = factory.inflate(R.layout.capture_introducation_dialog, null);

		final Dialog dialog = new Dialog(this, R.style.Theme_CaptureIntroCustomDialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(textEntryView);

		Button yes = (Button) textEntryView.findViewById(R.id.yes);
		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 页面计时跟踪

		// Reopens the camera on every resume, paired with stop() in onPause.
		start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 页面计时跟踪

		// Releases the light, the decode handler and the camera driver whenever the screen leaves
		// the foreground.
		stop();

	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer also drops a pending 10-second close task. The beep player is
		// released and nulled so that nothing holds it afterwards.
		inactivityTimer.shutdown();
		if (timer != null)
			timer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	// 扫描开启
	private void start() {

		// The preview surface comes from the layout, and its holder is what the camera driver
		// draws into.
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// 为空执行回调
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Push-buffer surfaces were required for camera preview on older Android releases;
			// newer releases ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Reset after the camera may already have been opened above. Both values are null in every
		// path shown.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		// 获取mode
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Builds the player only on the first start that allows beeping, because it checks for an
		// existing player.
		initBeepSound();
		vibrate = true;

	}

	/**
	 * Creates and prepares one beep player per screen. If loading the raw resource throws
	 * IOException, the player is nulled, playBeepSoundAndVibrate skips playback, and a later start
	 * tries again.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// The volume on STREAM_SYSTEM is not adjustable, and users found it
			// too loud,
			// so we now play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			// The raw resource is stored inside the package, so the player needs the file
			// descriptor together with its start offset and length.
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed once it has been handed to the player.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				// prepare is synchronous, so mediaPlayer.start() can later play at once when a
				// code is decoded.
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}

		}
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused or after a failed camera open.
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Delegates to the viewfinder view so that it redraws its overlay.
	 */
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	// 扫描结束
	private void stop() {

		// Resets the toggle state so that the next tap on the light button turns the light on.
		isLedLighted = false;
		FlashlightManager.switchFlashlight(isLedLighted);
		CameraManager.get().stopF();
		// The handler is stopped and nulled before the driver closes, so initCamera builds a fresh
		// handler on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}

		CameraManager.get().closeDriver();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes only the first creation callback open the camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);// 构造相机
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * Opens the camera on the given surface and starts decoding by creating the handler. If
	 * opening throws IOException or RuntimeException, it returns without a handler, so no decoding
	 * runs until the next resume.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// 只是打开了摄像头 并未绘图
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// 已打开摄像头 没在屏幕上绘图 也没开识别线程
		if (handler == null) {
			// Created only once per camera open, using the current decodeFormats and characterSet.
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	/**
	 * 播放提示音（振动已被关闭）
	 */
	private void playBeepSoundAndVibrate() {
		// Skipped when beeping was turned off by the ringer mode or when the player failed to
		// load.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		vibrate = false;
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final OnCompletionListener beepListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);

		}
	};

	/**
	 * 处理解码结果，并发起扫码验证。
	 * 
	 * @param result
	 */
	public void handleDecode(Result result, Bitmap barcode) {

		// Tells the inactivity timer that a scan just happened.
		inactivityTimer.onActivity();
		// The result handler supplies the display text and the parsed result type from the raw
		// decode result.
		ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, result);// 创建用于之后显示结果的result

		// Kept in a field so that the reply callback can copy it into the history record.
		displayContents = resultHandler.getDisplayContents().toString();
		parsedResultType = resultHandler.getResult().getType();

		playBeepSoundAndVibrate();

		// 友盟统计扫描的成功率的统计：
		Map<String, String> agentExampleMap = new HashMap<String, String>();
		agentExampleMap.put("success", "扫描成功");
		MobclickAgent.onEvent(this, "androidscan", agentExampleMap);

		// The barcode format enum name is sent as the type; for example, a QR code gives "QR_CODE"
		// and a retail barcode might give "EAN_13".
		type = result.getBarcodeFormat().toString();// 二维码、条形码
		codeValue = result.getText();// 返回的内容

		// showWait posts the dialog to the UI thread and the validation request is sent
		// asynchronously. Exceptions are only printed, and the finally block arms the timeout in
		// every case.
		try {
			showWait("扫描成功，请稍后...");// 显示等待提示对话框
			codeValidateValidate(type, codeValue, lat, lon);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (timer != null) {
				// After 10000 ms the task calls waitFailedClose from the timer thread. That method
				// hops to the UI thread, and it closes the screen only if the dialog is still
				// showing.
				timer.schedule(new TimerTask() {
					public void run() {
						waitFailedClose();
					}
				}, 10000);// 过10s还没有返回任何结果做相应的处理
			}
		}

	}

	/**
	 * 扫码验证。选择跳转至指定页面。
	 * 
	 * @param type
	 * @param codeValue
	 * @param lon
	 * @param lat
	 */
	private void codeValidateValidate(String type, String codeValue, String lat, String lon) {
		// Sends the scan to the server and handles the reply in onSuccess. Note that the latitude
		// goes out as "lat" and the longitude as "lng".
		AjaxParams codeValidateValidateParams = new AjaxParams();

		// The user id is read from shared preferences and converted to a string, whatever its
		// stored type.
		codeValidateValidateParams.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		codeValidateValidateParams.put("type", type);
		codeValidateValidateParams.put("codeValue", codeValue);
		codeValidateValidateParams.put("lat", lat);
		codeValidateValidateParams.put("lng", lon);

		FinalHttp codeValidateValidateFinalHttp = new FinalHttp();
		// The endpoint is the host string resource followed by the path string resource.
		codeValidateValidateFinalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_codevalidate_validate), codeValidateValidateParams,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String strResult) {

						// Cancelling stops the pending 10-second close. The new Timer lets the
						// next handleDecode schedule again.
						if (timer != null) {
							timer.cancel();// 销毁滴答计时器
							timer = new Timer();
						}

						waitSuccessClose();// 移除等待提示对话框

						BaseParser parser = new CodeValidateRespParser();
						Object item = null;

						try {
							// On a parse failure, item stays null. The dialog is already dismissed
							// and the screen then stays open with no navigation.
							item = parser.parseJSON(strResult);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (item != null) {

							CodeValidateRespVO codeValidateRespVO = (CodeValidateRespVO) item;

							// A state code of -1 shows the server message in a modal dialog, and
							// its button finishes this screen.
							if (codeValidateRespVO.getStateVO().getCode() == -1) {

								LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

								final Dialog dialog = new Dialog(CaptureActivity.this, R.style.Theme_CustomDialog);
								dialog.setCancelable(false);
								dialog.setCanceledOnTouchOutside(false);
								dialog.setContentView(textEntryView);

								Button yes = (Button) textEntryView.findViewById(R.id.yes);
								yes.setOnClickListener(new OnClickListener() {
									public void onClick(View arg0) {

										finish();
										overridePendingTransition(R.anim.activity_right_in,
												R.anim.activity_left_out);

									}
								});

								TextView contentTextView = (TextView) textEntryView.findViewById(R.id.content);
								contentTextView.setText(codeValidateRespVO.getStateVO().getMsg());

								dialog.show();

							} else {

								// 保存历史数据到数据库
								ScanHistoryVO scanHistoryVO = new ScanHistoryVO();

								// History is filled and saved only when the reply has a record.
								// Navigation below also requires that record.
								if (codeValidateRespVO.getRecordVO() != null) {

									scanHistoryVO.setRecordId(codeValidateRespVO.getRecordVO().getRecordId());
									scanHistoryVO.setCodeType(codeValidateRespVO.getRecordVO().getCodeType());
									scanHistoryVO.setGoodsTitle(codeValidateRespVO.getRecordVO().getGoodsTitle());
									scanHistoryVO.setGoodsSubTitle(codeValidateRespVO.getRecordVO()
											.getGoodsSubTitle());
									scanHistoryVO.setGoodsDesc(codeValidateRespVO.getRecordVO().getGoodsDesc());
									scanHistoryVO.setGoodsPicUrl(codeValidateRespVO.getRecordVO().getGoodsPicUrl());
									scanHistoryVO.setGoodsBigPicUrl(codeValidateRespVO.getRecordVO()
											.getGoodsBigPicUrl());
									scanHistoryVO.setGoodsDescExtend(codeValidateRespVO.getRecordVO()
											.getGoodsDescExtend());
									scanHistoryVO.setGoodsReal(codeValidateRespVO.getRecordVO().getGoodsReal());
									scanHistoryVO.setGoodsRealString(codeValidateRespVO.getRecordVO()
											.getGoodsRealString());
									scanHistoryVO.setPosition(codeValidateRespVO.getRecordVO().getPosition());
									scanHistoryVO.setCodeValueStatus(codeValidateRespVO.getRecordVO()
											.getCodeValueStatus());
									scanHistoryVO.setCodeValue(codeValidateRespVO.getRecordVO().getCodeValue());
									scanHistoryVO.setSearchNum(codeValidateRespVO.getRecordVO().getSearchNum());
									scanHistoryVO.setFirstSearchTime(codeValidateRespVO.getRecordVO()
											.getFirstSearchTime());
									scanHistoryVO.setProductId(codeValidateRespVO.getRecordVO().getProductId());
									scanHistoryVO.setBrandName(codeValidateRespVO.getRecordVO().getBrandName());
									scanHistoryVO.setTips(codeValidateRespVO.getRecordVO().getTips());
									scanHistoryVO.setPrice(codeValidateRespVO.getRecordVO().getPrice());
									scanHistoryVO.setRefreshCache(codeValidateRespVO.getRecordVO().isRefreshCache());
									// Marks the entry as coming from a camera scan on this screen.
									scanHistoryVO.setSelfScan(true);// 自主扫码 

									// Each optional block of the reply is copied only when
									// present, so missing blocks leave the matching history fields
									// unset.
									if (codeValidateRespVO.getThreeQrCodeJoinVO() != null) {
										scanHistoryVO.setThreeQrCodeJoinVO_title(codeValidateRespVO
												.getThreeQrCodeJoinVO().getTitle());
										scanHistoryVO.setThreeQrCodeJoinVO_description(codeValidateRespVO
												.getThreeQrCodeJoinVO().getDescription());
										scanHistoryVO.setThreeQrCodeJoinVO_codeValue(codeValidateRespVO
												.getThreeQrCodeJoinVO().getCodeValue());
										scanHistoryVO.setThreeQrCodeJoinVO_type(codeValidateRespVO
												.getThreeQrCodeJoinVO().getType());
										scanHistoryVO.setThreeQrCodeJoinVO_iconUrl(codeValidateRespVO
												.getThreeQrCodeJoinVO().getIconUrl());
										scanHistoryVO.setThreeQrCodeJoinVO_displayContents(displayContents);
									}

									if (codeValidateRespVO.getBarcodeDigitVO() != null) {
										scanHistoryVO.setBarcodeDigitVO_authType(codeValidateRespVO
												.getBarcodeDigitVO().getAuthType());
										scanHistoryVO.setBarcodeDigitVO_title(codeValidateRespVO
												.getBarcodeDigitVO().getTitle());
										scanHistoryVO.setBarcodeDigitVO_titleSupport(codeValidateRespVO
												.getBarcodeDigitVO().getTitleSupport());
										scanHistoryVO.setBarcodeDigitVO_titleUrl(codeValidateRespVO.getBarcodeDigitVO()
												.getTitleUrl());
										scanHistoryVO.setBarcodeDigitVO_digitVOList(codeValidateRespVO
												.getBarcodeDigitVO().getDigitVOList());
									}

									if (codeValidateRespVO.getDigitVO() != null) {
										scanHistoryVO.setDigitVO_authType(codeValidateRespVO.getDigitVO().getAuthType());
										scanHistoryVO.setDigitVO_digitValue(codeValidateRespVO.getDigitVO().getDigitValue());
									}

									if (codeValidateRespVO.getIntegralVO() != null) {
										scanHistoryVO.setIntegralVO_authType(codeValidateRespVO.getIntegralVO()
												.getAuthType());
										scanHistoryVO.setIntegralVO_integralUrl(codeValidateRespVO.getIntegralVO()
												.getIntegralUrl());
										// The integral images and tips are nested one level deeper
										// and are copied only when that inner block exists.
										if (codeValidateRespVO.getIntegralVO().getIntegralResBaseVO() != null) {
											scanHistoryVO.setIntegralVO_backGroudPicUrl(codeValidateRespVO
													.getIntegralVO().getIntegralResBaseVO().getBackGroudPicUrl());
											scanHistoryVO.setIntegralVO_coveragePicUrl(codeValidateRespVO.getIntegralVO()
													.getIntegralResBaseVO().getCoveragePicUrl());
											scanHistoryVO.setIntegralVO_titlePicUrl(codeValidateRespVO.getIntegralVO()
													.getIntegralResBaseVO().getTitlePicUrl());
											scanHistoryVO.setIntegralVO_tips(codeValidateRespVO.getIntegralVO()
													.getIntegralResBaseVO().getTips());
											scanHistoryVO.setIntegralVO_coverageTips(codeValidateRespVO
													.getIntegralVO().getIntegralResBaseVO().getCoverageTips());
										}

									}

									// Saved before navigating, so the history entry exists even if
									// a later branch opens no screen.
									finalDb.save(scanHistoryVO);

								}

								// 先删除数据库中备份的地址坐标
								finalDb.deleteByWhere(ScanAddressVO.class, null);
								// One address object is filled from each list entry in turn, and
								// each is saved right after its fields are set. An empty or
								// missing list leaves the address table empty after the delete
								// above.
								ScanAddressVO scanAddressVO = new ScanAddressVO();
								if (codeValidateRespVO.getScanAddressVOList() != null && codeValidateRespVO.getScanAddressVOList().size() > 0) {

									for (int i = 0; i < codeValidateRespVO.getScanAddressVOList().size(); i++) {

										scanAddressVO.setUserId((codeValidateRespVO.getScanAddressVOList().get(i)).getUserId());
										scanAddressVO.setScanDate((codeValidateRespVO.getScanAddressVOList().get(i)).getScanDate());
										scanAddressVO.setPosition((codeValidateRespVO.getScanAddressVOList().get(i)).getPosition());
										finalDb.save(scanAddressVO);

									}

								}

								// 条形码
								if (codeValidateRespVO.getRecordVO() != null
										&& "barcode".equalsIgnoreCase(codeValidateRespVO.getRecordVO().getCodeType())) {

									// If the integral block or the barcode digit block is missing,
									// the getter chain throws. The catch then opens the product
									// detail screen with the inquiry flag, the same as the first
									// branch.
									try {

										// The product detail screen opens only when the integral
										// URL equals "" and the barcode auth type is 0. Any other
										// combination opens the barcode show-and-query screen.
										if ("".equalsIgnoreCase(codeValidateRespVO.getIntegralVO().getIntegralUrl())
												&& codeValidateRespVO.getBarcodeDigitVO().getAuthType() == 0) {
											Intent intent = new Intent(CaptureActivity.this, ProductDetailedActivity.class);
											intent.putExtra("ScanHistoryVo", scanHistoryVO);
											intent.putExtra("show_inquiry", "show_inquiry");// 显示维权
											startActivity(intent);
											finish();
											overridePendingTransition(R.anim.activity_right_in,
													R.anim.activity_left_out);
										} else {
											Intent intent = new Intent(CaptureActivity.this, BarcodeShowAndQueryActivity.class);
											intent.putExtra("ScanHistoryVo", scanHistoryVO);
											startActivity(intent);
											finish();
											overridePendingTransition(R.anim.activity_right_in,
													R.anim.activity_left_out);
										}

									} catch (Exception e) {
										e.printStackTrace();
										Intent intent = new Intent(CaptureActivity.this, ProductDetailedActivity.class);
										intent.putExtra("ScanHistoryVo", scanHistoryVO);
										intent.putExtra("show_inquiry", "show_inquiry");// 显示维权
										startActivity(intent);
										finish();
										overridePendingTransition(R.anim.activity_right_in,
												R.anim.activity_left_out);
									}

								}

								// 二维码
								if (codeValidateRespVO.getRecordVO() != null
										&& "qrcode".equalsIgnoreCase(codeValidateRespVO.getRecordVO().getCodeType())) {

									// 验真标识位
									switch (codeValidateRespVO.getRecordVO().getGoodsReal()) {

									// -2 三维码
									case -2:

										if (codeValidateRespVO.getThreeQrCodeJoinVO() != null) {
											// Types 1 to 3 all open the same screen, and types 4
											// to 10 each open their own content screen. Any other
											// type, or missing join data, leaves this screen open
											// with the dialog already dismissed.
											switch (codeValidateRespVO.getThreeQrCodeJoinVO().getType()) {

											case 1:
												Intent intent_case1 = new Intent(CaptureActivity.this, TheIdentificationResults_inserted.class);
												intent_case1.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case1);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											case 2:
												Intent intent_case2 = new Intent(CaptureActivity.this, TheIdentificationResults_inserted.class);
												intent_case2.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case2);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											case 3:
												Intent intent_case3 = new Intent(CaptureActivity.this, TheIdentificationResults_inserted.class);
												intent_case3.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case3);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											// 文本
											case 4:

												Intent intent_case4 = new Intent(CaptureActivity.this, Text.class);
												intent_case4.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case4);

												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											// URL
											case 5:

												Intent intent_case5 = new Intent(CaptureActivity.this, com.fenriro.app.activity.home.capture.Uri.class);
												intent_case5.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case5);

												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											// Tel
											case 6:

												Intent intent_case6 = new Intent(CaptureActivity.this, TEL.class);
												intent_case6.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case6);

												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											// SMS
											case 7:

												Intent intent_case7 = new Intent(CaptureActivity.this, SMS.class);
												intent_case7.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case7);

												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											// AddressBook
											case 8:

												Intent intent_case8 = new Intent(CaptureActivity.this, AddressBook.class);
												intent_case8.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case8);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											case 9:

												Intent intent_case9 = new Intent(CaptureActivity.this, EmailAddress.class);
												intent_case9.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case9);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											case 10:

												Intent intent_case10 = new Intent(CaptureActivity.this, Wifi.class);
												intent_case10.putExtra("ScanHistoryVo", scanHistoryVO);
												startActivity(intent_case10);
												finish();
												overridePendingTransition(R.anim.activity_right_in,
														R.anim.activity_left_out);
												break;

											default:
												break;

											}

										}

										break;

									// 二维码正品
									case 1:

										Intent intent_1 = new Intent(CaptureActivity.this, TheIdentificationResults_true.class);
										intent_1.putExtra("ScanHistoryVo", scanHistoryVO);
										startActivity(intent_1);
										finish();
										overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
										break;

									// 二维码正品
									case 2:

										Intent intent_2 = new Intent(CaptureActivity.this, TheIdentificationResults_true.class);
										intent_2.putExtra("ScanHistoryVo", scanHistoryVO);
										startActivity(intent_2);
										finish();
										overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
										break;

									// 二维码非正品
									case 0:

										Intent intent_0 = new Intent(CaptureActivity.this, TheIdentificationResults_false.class);
										intent_0.putExtra("ScanHistoryVo", scanHistoryVO);
										startActivity(intent_0);
										finish();
										overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
										break;

									// 二维码普通扫码
									case -1:

										Intent intent_minus_1 = new Intent(CaptureActivity.this, Text.class);
										intent_minus_1.putExtra("ScanHistoryVo", scanHistoryVO);
										startActivity(intent_minus_1);
										finish();
										overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
										break;

									// Any other goodsReal value opens nothing. A code type that is
									// neither barcode nor qrcode also opens nothing.
									default:
										break;

									}

								}

							}

						}
					}

				});

	}

	/**
	 * Runs on the UI thread, so it can be called from any thread. A new non-cancellable dialog is
	 * created on each call, so back cannot dismiss it while the request is pending.
	 */
	public void showWait(final String S) {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				progressDialog = CustomProgressDialog.createDialog(CaptureActivity.this);
				progressDialog.setMessage(S);
				progressDialog.setCancelable(false);
				progressDialog.show();

			}
		});
	}

	/**
	 * 移除等待框
	 */
	public void waitSuccessClose() {
		// Dismisses the current dialog on the UI thread and leaves the screen open. It does
		// nothing when no dialog was created or it is already hidden.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}

			}
		});
	}

	/**
	 * 移除等待框并关闭页面
	 */
	public void waitFailedClose() {
		// Finishes only while the dialog is still showing. If waitSuccessClose has already
		// dismissed it, a late timeout leaves the screen open.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (progressDialog != null) {

					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						finish();
					}
				}

			}
		});
	}

	/**
	 * 继续扫描
	 * 
	 * @param delayMS
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		// Queues the restart_preview message after delayMS milliseconds; for example, 3000
		// restarts scanning after three seconds. It does nothing while no handler exists.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}

	}

}
