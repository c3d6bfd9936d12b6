/*
 * Shows a venue on a Baidu map and hands routing off to the Baidu or Amap app. onCreate reads the
 * venue's coordinates, name and address from the launching Intent, centers the map on them and
 * adds a marker that carries the name and address. It also starts a location client whose
 * LocationReceiver feeds the user's position to the map. The title bar's right text opens a
 * chooser that calls navigateWithBaidu or navigateWithAmap, and both read the current position
 * from Constant.
 */
package com.pellevel.youxiclient.module.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.YouxiApplication;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.BDAndGdTranslate;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

import java.net.URISyntaxException;

public class MapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last info window opened by MarkerInfoClickListener; null until a marker is tapped, and
     * onTouchEvent hides it once set.
     */
    InfoWindow infoWindow;
    /**
     * User position from the first location fix, used by the recenter button; null until that fix
     * arrives.
     */
    LatLng myLatLng;

    /**
     * Venue coordinates from the Intent extras; 0.00 when an extra is missing, which makes
     * addVenueMarker skip the marker.
     */
    double venueLongitude;

    double venueLatitude;
    String venueName;
    String venueCityName;

    String venueAddress;

    BaiduMap baiduMap;

    private BitmapDescriptor markerIcon;
    private LocationClient locationClient;

    private LinearLayout docenterLayout;// 定位到中心

    private TextView leftTitleView;
    private TextView titleView;
    private TextView rightTitleView;
    private final String TAG = "MapActivity";

    private MapView mapView = null;

    /**
     * Created with the activity, so onCreate can register it and finish and onDestroy can
     * unregister the same instance.
     */
    public LocationReceiver locationListener = new LocationReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        venueLongitude = getIntent().getDoubleExtra("venueLongitude", 0.00);
        venueLatitude = getIntent().getDoubleExtra("venueLatitude", 0.00);
        venueName = getIntent().getStringExtra("venueName");
        venueCityName = getIntent().getStringExtra("venueCityName");
        venueAddress = getIntent().getStringExtra("venueAddress");

        super.onCreate(savedInstanceState);

        // The Baidu map SDK is initialized with the application context before setContentView
        // inflates the layout that holds the MapView.
        SDKInitializer.initialize(YouxiApplication.getInstance());
        setContentView(R.layout.companymap);
        initViews();

        mapView = (MapView) findViewById(R.id.id_bmapView);

        baiduMap = mapView.getMap();

        LatLng point = new LatLng(venueLatitude, venueLongitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(12).build());
        baiduMap.setMapStatus(u);

        // 设置地图icon
        addVenueMarker();

        // 设置监听事件
        setMarkerClickListener();

        // 开始定位
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());

        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps

        // Fixes are requested in Baidu's bd09ll coordinates so they can be drawn on the Baidu map
        // directly.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A new fix is requested every 500 milliseconds, and each one goes through
        // LocationReceiver.
        option.setScanSpan(500);
        option.disableCache(false);
        locationClient.setLocOption(option);
        locationClient.start();

    }

    private void initTitleBar() {
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        rightTitleView = (TextView) findViewById(R.id.tv_title_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("地图");
        leftTitleView.setVisibility(View.VISIBLE);
        leftTitleView.setOnClickListener(new MapBackClickListener(this));
        rightTitleView.setText("导航");
        rightTitleView.setOnClickListener(new NavigateClickListener(this));

    }

    /**
     * Called from NavigateClickListener; shows a two-entry chooser, and NavigationChoiceListener
     * routes the selection to navigateWithBaidu or navigateWithAmap.
     */
    final void showNavigationDialog() {
        // Any stored latitude or longitude below 0.00001, for example 0.0, stops here with a toast
        // asking the user to set a location first.
        if ((Constant.latitude - 0.00 < 0.00001) || (Constant.longitude - 0.00) < 0.00001) {
            showToastT("定位失败，请先手动定位");
            return;
        }
        AlertPopup ap = new AlertPopup(MapActivity.this, "", "百度地图导航,高德地图导航", null,
                new NavigationChoiceListener(this));
        ap.hideTitle();
        ap.show();
    }

    /**
     * Converts both the current position and the venue with BDAndGdTranslate before building an
     * androidamap route URI, and logs the values before and after conversion.
     */
    final void navigateWithAmap() {
        LogUtils.e(TAG, "起点纬度:" + Constant.latitude);
        LogUtils.e(TAG, "起点经度:" + Constant.longitude);
        LogUtils.e(TAG, "终点纬度:" + venueLatitude);
        LogUtils.e(TAG, "终点经度:" + venueLongitude);
        LogUtils.e(TAG, "转换后:");
        double startLatitude = BDAndGdTranslate.bdToGdLat(Constant.latitude, Constant.longitude);

        double startLongitude = BDAndGdTranslate.bdToGdLon(Constant.latitude, Constant.longitude);

        double venueLatitudeGS = BDAndGdTranslate.bdToGdLat(venueLatitude, venueLongitude);

        double venueLongitudeGS = BDAndGdTranslate.bdToGdLon(venueLatitude, venueLongitude);
        LogUtils.e(TAG, "起点纬度:" + startLatitude);
        LogUtils.e(TAG, "起点经度:" + startLongitude);
        LogUtils.e(TAG, "终点纬度:" + venueLatitudeGS);
        LogUtils.e(TAG, "终点经度:" + venueLongitudeGS);
        // Utils.isWeixinAvilible is given the Amap package name here, and its result decides
        // between the download page and the route.
        boolean amapInstalled = Utils.isWeixinAvilible(MapActivity.this, "com.autonavi.minimap");
        if (!amapInstalled) {
            this.showToastT("您没有安装高德地图，请先下载");
            // When the app is missing, the browser is sent to the Amap site and no route is
            // started.
            Uri uri = Uri.parse("http://www.autonavi.com/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else {
            // The URI puts the converted start point under slat/slon and the converted venue under
            // dlat/dlon, with the venue name as dname; dev, m and t are fixed.
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("androidamap://route?sourceApplication=玩主戏剧" + "&slat=" + startLatitude + "&slon="
                            + startLongitude + "&sname=当前位置" + "&dlat=" + venueLatitudeGS + "&dlon="
                            + venueLongitudeGS + "&dname=" + venueName + "&dev=0&m=0&t=1"));
            intent.addFlags(0);
            startActivity(intent);
        }
    }

    /**
     * Opens a Baidu Map transit route from the stored position to the venue using the raw
     * coordinates, with no conversion. If the package is missing, it opens the Baidu download page
     * instead.
     */
    final void navigateWithBaidu() {
        boolean baiduInstalled = Utils.isWeixinAvilible(MapActivity.this, "com.baidu.BaiduMap");
        if (!baiduInstalled) {
            this.showToastT("您没有安装百度地图，请先下载");
            Uri uri = Uri.parse("http://map.baidu.com/zt/client/index/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            LogUtils.e(TAG, "origin=latlng:" + Constant.latitude + "," + Constant.longitude);
            Intent intent = null;
            // The string is in Intent URI form: the part after #Intent sets scheme bdapp and
            // package com.baidu.BaiduMap, and the route query comes before it.
            String uri = "intent://map/direction?origin=latlng:" + Constant.latitude + "," + Constant.longitude
                    + "|name:当前位置&destination=latlng:" + venueLatitude + "," + venueLongitude + "|name:" + venueName
                    + "&mode=transit&src=funguide|玩主戏剧" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            try {
                // Intent.getIntent parses that string into an Intent; if it is malformed, the
                // stack trace is printed and nothing is started.
                intent = Intent.getIntent(uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
            startActivity(intent);
        }
    }

    public void initViews() {
        initTitleBar();
        docenterLayout = (LinearLayout) findViewById(R.id.docenter_layout);
        docenterLayout.setOnClickListener(this);

    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Null fixes, and fixes that arrive after onDestroy has set mapView to null, are
            // ignored.
            if (location == null || mapView == null) {
                return;
            }

            // The my-location layer uses the fix's radius as accuracy and a fixed direction of
            // 100.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            // firstLocation and venueCentered both flip on the same first fix, so the camera
            // animates to the user and then, in the same call, back to the venue. Later fixes only
            // update the location layer.
            if (firstLocation) {
                firstLocation = false;
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(myLatLng);

                baiduMap.animateMapStatus(msu);
            }
            if (venueCentered == 0) {
                venueCentered = 1;
                com.baidu.mapapi.model.LatLng venueLatLng = new LatLng(venueLatitude, venueLongitude);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(venueLatLng);
                baiduMap.animateMapStatus(msu);
            }
        }
    }

    private void setMarkerClickListener() {
        baiduMap.setOnMarkerClickListener(new MarkerInfoClickListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the activity receives closes the info window once one has been shown;
        // infoWindow is not reset here, so later touches call hideInfoWindow again.
        if (infoWindow != null) {
            baiduMap.hideInfoWindow();
        }
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("deprecation")
    public void addVenueMarker() {
        // 清除所有图层
        baiduMap.clear();
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

        // A coordinate of exactly 0.00, the default for a missing extra, means no marker is added,
        // so MarkerInfoClickListener never runs.
        if (venueLongitude != 0.00 && venueLatitude != 0.00) {
            // 定义Maker坐标点
            LatLng venueLatLng = new LatLng(venueLatitude, venueLongitude);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions optionVenue = new MarkerOptions().position(venueLatLng).icon(markerIcon).zIndex(0);
            // 在地图上添加Marker，并显示
            Marker marker = (Marker) baiduMap.addOverlay(optionVenue);
            // Name and address are attached to the marker as extra info, so
            // MarkerInfoClickListener can read them back by these keys.
            Bundle bundle = new Bundle();
            bundle.putString("venueName", venueName);
            bundle.putString("venueAddress", venueAddress);
            marker.setExtraInfo(bundle);
        }

    }

    @Override
    protected void onDestroy() {

        // finish may already have unregistered and stopped the client. mapView is destroyed and
        // then set to null so that LocationReceiver drops late fixes.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理

        mapView.onPause();
    }

    @Override
    public void finish() {

        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

        super.finish();
    }

    /**
     * True until the first fix; read and cleared only by LocationReceiver.
     */
    private boolean firstLocation = true;

    /**
     * 0 until the map has been re-centered on the venue after the first fix, 1 afterwards.
     */
    int venueCentered = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                this.finish();
                break;
            case R.id.docenter_layout:
                // Before the first fix myLatLng is null, and the recenter tap does nothing.
                if (myLatLng != null) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(myLatLng);
                    baiduMap.animateMapStatus(msu);
                }
                break;

            default:
                break;
        }
    }
}
