/*
 * Lets the user choose the city used by the home list, either from a hot city list supplied by the
 * server or from the device location. On creation it wires the views and requests hot cities;
 * HotCitiesCallback fills hotCities and calls showHotCities, after which the list can be tapped
 * and filtered through SearchTextWatcher. Choosing a city writes Constant.selCityName, posts an
 * OnLocationEvent and finishes. Tapping the location row when no fix is known starts a Baidu
 * location request. Its listener writes the result into shared Constant fields and into the row's
 * text.
 */
package com.pellevel.youxiclient.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.HotCityAdapter;
import com.pellevel.youxiclient.bean.HotCitiesBean;
import com.pellevel.youxiclient.event.OnLocationEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class LocationActivity extends BaseActivity implements View.OnClickListener {
    static String TAG = "LocationActivity";
    private TextView titleLeftText;
    private TextView titleText;
    private TextView titleRightText;
    private TextView cancelText;
    private TextView locationCityText;
    private TextView searchButton;
    private EditText searchInput;
    private TextView searchCancelText;
    private ListView hotCityList;
    /**
     * Written by HotCitiesCallback just before showHotCities runs; null until then.
     */
    HotCitiesBean hotCities;
    /**
     * Created only in showHotCities, so it is null until the hot city list arrives;
     * SearchTextWatcher checks for that.
     */
    HotCityAdapter hotCityAdapter;

    /**
     * locationListener and locationClient are created together in startLocation, so a non-null
     * listener means a non-null client; finish and startLocation rely on that.
     */
    LocationReceiver locationListener;
    LocationClient locationClient;

    /**
     * Read by HotCityClickListener to clear the previous selection; -1 means nothing is selected.
     */
    int selectedIndex = -1;
    /**
     * City from the latest fix; the 市 character is removed before it is published to Constant.
     */
    String receivedCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initViews();
        loadHotCities();
    }

    /**
     * Precondition: hotCities is set and has a body. Each call builds a new adapter and attaches
     * it to the list.
     */
    final void showHotCities() {
        hotCityAdapter = new HotCityAdapter(this);
        hotCityAdapter.addCities(hotCities.getBody().getList());
        hotCityList.setAdapter(hotCityAdapter);
    }

    private void initViews() {
        initTitleBar();
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        locationCityText = (TextView) findViewById(R.id.tv_location_city);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchCancelText = (TextView) findViewById(R.id.tv_cancle);
        hotCityList = (ListView) findViewById(R.id.lv_hot_cities);
        // Shows the city from an earlier successful fix, otherwise a failure label. While no fix
        // is known, the click handler treats a tap on this row as a request to locate again.
        if (Constant.isLocSuccess) {
            locationCityText.setText(Constant.locCityName);
        } else {
            locationCityText.setText("定位失败");
        }
        locationCityText.setOnClickListener(LocationActivity.this);
        cancelText.setOnClickListener(LocationActivity.this);
        searchButton.setOnClickListener(LocationActivity.this);
        searchCancelText.setOnClickListener(LocationActivity.this);
        hotCityList.setOnItemClickListener(new HotCityClickListener(LocationActivity.this));
        searchInput.addTextChangedListener(new SearchTextWatcher(LocationActivity.this));
    }

    private void loadHotCities() {
        OkHttpUtils.get().url(WebInterface.getHotCitise())
                .build().execute(new HotCitiesCallback(LocationActivity.this));
    }

    @Override
    protected void onDestroy() {
        // locationClient exists only after startLocation has run; stopping it here ends location
        // updates when the activity is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // tv_search and tv_cancle switch between the search button and the input with its cancel
        // text. tv_cancel closes with result code 273. tv_location_city either uses the known city
        // or starts locating.
        switch (view.getId()) {
            case R.id.tv_cancle:
                searchButton.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.GONE);
                searchCancelText.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                setResult(273);
                finish();
                break;
            case R.id.tv_search:
                searchButton.setVisibility(View.GONE);
                searchInput.setVisibility(View.VISIBLE);
                searchCancelText.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_location_city:
                if (Constant.isLocSuccess) {
                    // After a successful fix the row shows that fix's city, so that text becomes
                    // the selected city and is posted before finishing, as a hot city tap does.
                    Constant.selCityName = locationCityText.getText().toString().trim();
                    BusProvider.getInstance().post(new OnLocationEvent(Constant.selCityName));
                    setResult(273);
                    finish();
                } else {
                    startLocation();
                }
                break;
            default:
                break;
        }
    }

    private void startLocation() {
        // A repeated tap tears down the previous listener and client before new ones are created,
        // so only one listener stays registered.
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationListener = new LocationReceiver();
        locationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
        locationClient.registerLocationListener(locationListener); //注册监听函数
        // The options ask for a high-accuracy fix with address details, which onReceiveLocation
        // needs for getCity.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    public void finish() {
        // Stops location before closing. Both the back text and a city selection close through
        // this override.
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.finish();
    }

    final void showToast(String msg) {
        Toast.makeText(LocationActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void initTitleBar() {
        titleLeftText = (TextView) findViewById(R.id.tv_title_left);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("城市选择");
        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(new BackClickListener(LocationActivity.this));
    }

    /**
     * GPS, network and offline results supply a city and coordinates. The three known error types
     * each show their own toast and return, and any other type shows a generic failure.
     * isLocSuccess is cleared first and set again only when a city is found, so a failed retry
     * leaves it false.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Constant.isLocSuccess = false;
            double latitude = 0;
            double longitude = 0;
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                receivedCity = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                receivedCity = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                receivedCity = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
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
            // A fix can carry no city; that case is treated as a failure and leaves isLocSuccess
            // false.
            if (receivedCity == null) {
                showToast("定位失败");
                return;
            }
            // Example: 北京市 becomes 北京 before it is stored.
            if (receivedCity.contains("市")) {
                receivedCity = receivedCity.replace("市", "");
            }
            // Shared fields are written only on success, so HomeFragmentNew and a later tap on
            // this row both see the new city.
            Constant.isLocSuccess = true;
            Constant.locCityName = receivedCity;
            Constant.latitude = latitude;
            Constant.longitude = longitude;
            locationCityText.setText(Constant.locCityName);
        }
    }
}
