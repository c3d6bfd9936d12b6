/*
 * Collects shared constants: request and result codes for activity results, a broadcast action
 * name and activity type strings. It also holds mutable static fields that screens read and write
 * as app-wide state.
 */
package com.pellevel.youxiclient.constant;

public class ConstantFinal {
	/**
	 * intent与resultcode请求
	 */
 
	public static final int WGZACTIIVTY=1;//未关注成功返回参数
	public static final int YGZACTIIVTY=2;//已关注成功返回参数
	public static final int islogin=1000;//登录
	public static final int onlogin=2000;//登录成功返回
	public static final int isre=3000;//注册
	public static final int ADDACTIIVTY=4000;//个人信息界面
	public static final int updatePassword=5000;//修改密码
	public static final int myset=6000;//我的设置
	public static final int AddressManage=7000;//地址管理
	public static final int AddressDetail=8000;//地址管理详情
	
	/**
	 * The order screens use ToPAYMENT both as the request code for the payment screen and as the
	 * result code that makes them close.
	 */
	public static final int ToPAYMENT=2001;//跳转到支付界面
	public static final int ToBACK=2002;//返回订单列表页面刷新
	/**
	 * 动态广播
	 */
	public static final String LOCATION_ACTION = "locationAction";

	/**
	 * 活动类型
	 */
	public static final String ACTIVITY_TYPE_TEXT ="text";//文字活动
	public static final String ACTIVITY_TYPE_IMAGE ="image";//图片活动
	
	
	
	/**
	 * This field is not final, so any screen can overwrite this default.
	 */
	public static String cityName ="北京市";


	public static boolean isLocSuccess = true;//是否定位成功
	


	public static boolean outlogin=false;



	public static String kooen="";//默认推送身份


	public static boolean isWxShare=false;//判断是否微信分享




	public static String BinnerImagePath="Binner.png";
	
	public static boolean isComing=false;//是否跳转到写评论界面

	
}
