/*
 * Splash screen that registers the device for AnPush, starts a one-shot Baidu location fix, and
 * then routes the user after a delay. A first launch goes to the guide pages after 2 seconds.
 * Later launches fetch a banner ad and go home about 4 seconds after start, or sooner if the ad is
 * tapped. The timer, the handler and the flag field are shared by these paths, and setting flag
 * stops a pending home message from doing anything. Location results are written into static
 * fields on Constant for other screens to read.
 */
package com.pellevel.youxiclient.module.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.YouxiApplication;
import com.pellevel.youxiclient.activity.BannerListCallback;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.activity.HomeActivity;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BufferPlashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preferences file that holds the isFirstIn flag. ViewPagerAdapter writes false under the same
     * file name and key when the guide is finished.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * SplashHandler treats what-code 1000 as go home, and DelayedHomeTask posts that same literal.
     */
    private static final int GO_HOME = 1000;
    /**
     * SplashHandler routes what-code 1001 to goGuide.
     */
    private static final int GO_GUIDE = 1001;
    private static final int GO = 1003;
    // 延迟2秒
    private static final long SPLASH_DELAY_MILLIS = 2000L;
    private static final long SPLASH_NoDELAY_MILLIS = 0L;

    private final String TAG = "BufferPlashActivity";

    TextView tv_go;
    ImageView binnerimage;
    boolean isFirstIn = false;
    /**
     * Set in onDestroy and when the ad is tapped. SplashHandler skips goHome while it is true, so
     * a delayed home message cannot open a second HomeActivity.
     */
    boolean flag = false;
    GetBannerListResponse getBannerListResponse;//首页广告banner

    private SharedPreferences sharedPreferences;
    private Timer timer;

    //百度定位
    LocationClient mLocationClient;
    MyLocationListener myListener;

    /**
     * Link of the first banner. It stays empty until showBanner succeeds, and while it is empty,
     * taps on the image do nothing.
     */
    String admUrl = "";

    /**
     * Built during field initialisation on the main thread, so it handles the timer-posted
     * messages there.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new SplashHandler(this);

    /**
     * City from the last location fix, with the 市 character removed before it is copied into
     * Constant.
     */
    String cityName = "";     //城市名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initPush();

        /*
         * 获取定位信息
         */
        location();

        // initview must run before init, because init sets visibility and click listeners on tv_go
        // and the image.
        initview();
        init();
    }

    /**
     * Enables AnPush with the app key over a secure connection, registers with three fixed tags,
     * and stores the AnPush ID in Constant.DeviceId. An ArrownockException at any step skips the
     * remaining steps and is only printed.
     */
    private void initPush() {
        try {
            // Create the instance and set your appKey
            AnPush pushInstance = AnPush.getInstance(getBaseContext());
            // Set your appKey
            pushInstance.setAppKey(Constant.AnPush_key);
            pushInstance.setSecureConnection(true);

            // Enable AnPush service
            pushInstance.enable();

            // Register to AnPush with tags
            final List<String> tags = new ArrayList<String>();
            tags.add("android");
            tags.add("v1.0");
            tags.add("china");

            AnPush.getInstance(getBaseContext());
            // Register to AnPush server
            AnPush.getInstance(getBaseContext()).register(tags, new PushRegisterCallback(this));

            // The ID is read straight from the instance. The registration callback only logs the
            // outcome.
            Constant.DeviceId = pushInstance.getAnID();

            String id = Constant.DeviceId;
            LogUtils.e(TAG, Constant.DeviceId);

        } catch (ArrownockException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scan span 0 asks for one high-accuracy fix per start, in bd09ll coordinates. Address info is
     * requested because the listener reads the city from the result.
     */
    private void location() {
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(this.getApplicationContext());
        // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(0);
        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        // 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        // 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // 调用此方法开始定位
    }

    /**
     * MyLocationListener 处理定位结果
     *
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            double x = 0.0;
            double y = 0.0;
            Constant.isLocSuccess = false;
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                cityName = location.getCity();
                x = location.getLatitude();
                y = location.getLongitude();
                Constant.isLocSuccess = true;
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                Constant.isLocSuccess = true;
                cityName = location.getCity();
                x = location.getLatitude();
                y = location.getLongitude();

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                cityName = location.getCity();
                x = location.getLatitude();
                y = location.getLongitude();
                Constant.isLocSuccess = true;

            } else if (location.getLocType() == BDLocation.TypeServerError) {
                showToast("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                return;

            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                showToast("网络不同导致定位失败，请检查网络是否通畅");
                return;

            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                showToast("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                return;

            } else {
                showToast("定位失败");
                return;
            }

            // A fix with a null city is marked unsuccessful and discarded. For example, 北京市
            // becomes 北京 and is stored as both the located city and the selected city.
            if (Constant.isLocSuccess && cityName != null) {
                if (cityName.contains("市")) {
                    cityName = cityName.replace("市", "");
                }
                Constant.locCityName = cityName;
                Constant.selCityName = cityName;
                Constant.latitude = x;
                Constant.longitude = y;
            } else {

                Constant.isLocSuccess = false;

            }
        }

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters and stops location, cancels the timer, sets flag and clears queued handler
     * messages, so no pending route fires after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // 停止定位，销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.unRegisterLocationListener(myListener);
        myListener = null;
        mLocationClient.stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        flag = true;
        mHandler.removeCallbacksAndMessages(null);

        e_2.a(this).e();
        super.onDestroy();
    }

    public void initview() {
        binnerimage = (ImageView) findViewById(R.id.image);
        tv_go = (TextView) findViewById(R.id.tv_go);

    }

    /**
     * 初始化
     */
    private void init() {
        /**
         * 判断是否是第一次开启应用
         */

        isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getBoolean("isFirstIn", true);
        // A new timer is used for either path. finish, onDestroy and an ad tap each cancel it.
        timer = new Timer();

        // 如果是第一次启动，则先进入功能引导页
        if (isFirstIn == false) {

            tv_go.setVisibility(View.GONE);
            // DelayedHomeTask runs after 2000 ms and then posts a message delayed by another 2000
            // ms, so home opens about 4 seconds after start. requestBinner loads the ad that is
            // shown during that wait.
            timer.schedule(new DelayedHomeTask(this), 2000);
            requestBinner();

        } else {
            tv_go.setVisibility(View.GONE);
            // First launch: goGuide runs on the timer's thread after 2000 ms instead of going
            // through the handler.
            timer.schedule(new TimerTask(){
                @Override
                public void run() {
                    goGuide();
                }
            }, 2000);
        }

        tv_go.setOnClickListener(this);
        binnerimage.setOnClickListener(this);

    }

    /**
     * Starts the guide pages, finishes this screen, and also calls the application's
     * finishActivity for this class.
     */
    final void goGuide() {
        LogUtils.e(TAG, "goHome");

        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
        YouxiApplication.getInstance().finishActivity(BufferPlashActivity.class);
    }

    /**
     * Opens HomeActivity with the extra SplashActivity set to 1, then closes this screen the same
     * way goGuide does.
     */
    final void goHome() {
        LogUtils.e(TAG, "goHome");
        Intent intent = new Intent(BufferPlashActivity.this, HomeActivity.class);
        intent.putExtra("SplashActivity", 1);
        startActivity(intent);
        finish();
        YouxiApplication.getInstance().finishActivity(BufferPlashActivity.class);
    }

    @Override
    public void finish() {
        // Routing can finish the screen well before onDestroy, so location and the timer are
        // released here as well. myListener is null once onDestroy has run, which skips the
        // location part.
        if (myListener != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (timer != null) {
            LogUtils.e(TAG, "timer.cancel()");
            timer.cancel();
            timer = null;
        }
        super.finish();
    }

    /**
     * The empty body ignores back presses, so the splash ends only through routing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Requests banners with isIndex=2, and the reply goes to BannerListCallback, which holds this
     * activity.
     */
    public void requestBinner() {
        String URL = WebInterface.getBannerList();
        OkHttpUtils.get().url(URL).addParams("isIndex", "2")
                .build().execute(new BannerListCallback(this));
    }

    /**
     * Shows the first banner of a 200 reply as the splash ad; its address makes a tap open it.
     */
    public void showBanner(GetBannerListResponse response) {
        // Each link of the chain is checked, so a missing body or an empty list leaves the image,
        // the stored response and admUrl unchanged.
        if (response != null && response.getStatus().getErrorCode() == 200 && response.getBody() != null
                && response.getBody().getList() != null && response.getBody().getList().size() > 0) {
            getBannerListResponse = response;
            ImageLoadUtils.loadImagByUrl(this, response.getBody().getList().get(0).getBannerPic(), binnerimage);
            admUrl = response.getBody().getList().get(0).getBannerUrl();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go:
                goHome();
                break;
            case R.id.image:
                // getBannerListResponse is non-null here, because showBanner is the only place
                // that sets admUrl and it sets the response at the same time. Cancelling the timer
                // and setting flag keeps a delayed home message from opening a second home screen.
                if (!com.pellevel.youxiclient.util.Utils.isNullOrEmpty(admUrl)) {
                    if (timer != null) {

                        timer.cancel();
                        LogUtils.e(TAG, "timer.cancel()");
                        timer = null;
                        flag = true;

                    }

                    LogUtils.e(TAG, "R.id.image");
                    Intent intent = new Intent(BufferPlashActivity.this, HomeActivity.class);
                    // The first banner item is cast to Serializable so it can travel in the intent
                    // as the adm extra.
                    intent.putExtra("adm", (Serializable) getBannerListResponse.getBody().getList().get(0));//带入第一张图片
                    startActivity(intent);

                    finish();
                    YouxiApplication.getInstance().finishActivity(BufferPlashActivity.class);
                }
                break;

            default:
                break;
        }
    }

}
