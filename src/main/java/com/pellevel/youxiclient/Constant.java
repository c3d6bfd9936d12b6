/*
 * Holds app-wide values in static fields. The final fields are fixed codes that screens compare
 * against, and they are all distinct, from 1 up to 8000. The non-final fields are shared mutable
 * state, such as location, login, sharing and version, which any class may read or overwrite.
 * Class initialization depends on the application object, so Constant must not be touched before
 * YouxiApplication.onCreate has stored its instance.
 */
package com.pellevel.youxiclient;

import com.pellevel.youxiclient.util.okhttp.WebInterface;

//define your constants
public class Constant {

    public static boolean showLog = false;

    //活动类型
    public static final String ACTIVITY_TYPE_IMAGE = "image";
    public static final String ACTIVITY_TYPE_TEXT = "text";

    //获取最新用户位置广播
    public static final String LOCATION_ACTION = "locationAction";

    //当前的城市名
    public static String locCityName = "";
    public static double latitude = 0; // 纬度，浮点数，范围为-90~90，负数表示南纬
    public static double longitude = 0; // 经度，浮点数，范围为-180~180
    public static String selCityName = "";

    //定位是否成功，true为定位成功，false为未定位或定位失败
    public static boolean isLocSuccess = false;

    // 打开待开奖下一个界面接收的值
    /**
     * 活动使得值为 ： 1
     */
    public static final int WGZACTIIVTY = 1;
    /**
     * 店铺的活动。如：打开已开奖中奖的详情值为： 2
     */
    public static final int YGZACTIIVTY = 2;
    /**
     * 添加提交订单页面值为： 4000
     */
    public static final int ADDACTIIVTY = 4000;
    /**
     * These codes and the login-state codes below share one number space with ToPAYMENT and
     * ToBACK, so a new code must not reuse any existing value.
     */
    public static final int AddressManage = 7000;
    public static final int AddressDetail = 8000;


    public static final int islogin = 1000;
    // 未登陆状态
    public static final int onlogin = 2000;
    // 未注册
    public static final int isre = 3000;
    public static final int myset = 6000;
    // 修改密码
    public static final int updatePassword = 5000;

    public static int windowScreenWidth = 0;


    /**
     * 表示用户是否在别的设备上登录了当前账户
     */
    public static boolean outlogin = false;

    public static String kooen = "";

    /********分享回调************/
    //分享回调 微信，true 成功 false 失败
    public static boolean isWxShare = false;
    /********分享回调 end************/

    public static final long THREE_DAY = 1000 * 60 * 60 * 24 * 3;

    //首页banner
    public static String BinnerImagePath = "Binner.png";

    public static String DeviceId = "";

    public static int Version_registe = 14010;//注册时api 版本

    public static int Version_login = 14010;//登录时api 版本

    /**
     * Runs once, during class initialization, through YouxiApplication.getInstance(); if the
     * instance is still null at that point, initialization throws and Constant becomes unusable.
     */
    public static final String AnPush_key = YouxiApplication.getInstance().getResources().getString(R.string.AnPush_key, "");

    public static final String TalkData_key = YouxiApplication.getInstance().getResources().getString(R.string.TalkData_key, "");

    public static final int ToPAYMENT = 2001;   //添加页面跳转的回调值

    public static final int ToBACK = 2002; //添加页面跳转

    public static final int AVERAGE_TICKET_PRICE = 150;//平均购票价格


    public static boolean isComing = false;//是否是在登录状态下，从分享的地方进入app

    public static String version_product = "1.4.1";
    public static String version_qa = "3.1.2";

    /**
     * Copies version_product when the class initializes, so later changes to version_product do
     * not reach this field.
     */
    public static String version = version_product;
    /**
     * YouxiApplication.onCreate overwrites this with the manifest channel, so "YouXi" holds only
     * until that runs.
     */
    public static String channel = "YouXi";

    public static String logo_pic = "https://app.example/gate/images/app_icon.jpg";
    //物料分享链接
    public static String play_share_url = com.pellevel.youxiclient.util.okhttp.WebInterface.webUrl_pre + "dramaCircle.html?reviewId=";
}
