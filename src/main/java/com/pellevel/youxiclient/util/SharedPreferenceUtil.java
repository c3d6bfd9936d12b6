/*
 * Keeps the logged-in user's data, a chosen delivery address and loose key/value pairs in Android
 * SharedPreferences. getInstance binds the static preferences and editor to a named file. Every
 * other method, static or not, reads or writes whichever file the most recent getInstance call
 * bound, so callers choose the file first (USERINFO for user data, ADDRESSINFO for the address)
 * and then call the accessors. setNowUser/getNowUser and setNowAddress/getNowAddress flatten a
 * bean into one key per field and rebuild it with a default for each field. Each write is
 * committed synchronously before the method returns.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellevel.youxiclient.YouxiApplication;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;

import java.util.Map;

/**
 * 用户登录所需SharedPreference帮助类
 */
public class SharedPreferenceUtil {
    /**
     * Single shared instance; it carries no state of its own, because the preferences and editor
     * below are static.
     */
    private static SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Preferences of the file named in the latest getInstance call; this is null until getInstance
     * has run, so every accessor depends on that call coming first.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Taken from sharedPreferences in the same getInstance call, so writes go to the same file
     * that reads come from.
     */
    private static SharedPreferences.Editor editor;

    // 地址的SharedPreference存储文件
    public final static String ADDRESSINFO = "ADDRESSINFO";

    // 用户信息的SharedPreference存储文件
    public final static String USERINFO = "USERINFO";
    public static final String binner = "binner";


    /**
     * Creates the instance lazily but rebinds preferences and editor on every call. For example,
     * getInstance(ADDRESSINFO) followed by a static getter reads the address file even if a caller
     * chose USERINFO earlier. Files are opened MODE_PRIVATE through the application context.
     */
    public static SharedPreferenceUtil getInstance(String preferFile) {
        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new SharedPreferenceUtil();
        }
        sharedPreferences = YouxiApplication.getInstance().getSharedPreferences(preferFile, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        return sharedPreferenceUtil;
    }

    /**
     * setNowUser writes this key as true on each login; this setter lets callers change it
     * afterwards.
     */
    public void setIsEffectVipEndTime(boolean flag)
    {
        editor.putBoolean("IsEffectVipEndTime", flag).commit();
    }
    public boolean getIsEffectVipEndTime()
    {
        // Returns false when the key is absent, for example before any login has written it.
        return getBooleanData("IsEffectVipEndTime", false);
    }

    /**
     * Removes every key of the currently bound file, not only user fields, and commits at once.
     */
    public void clearUserinfo()
    {
        editor.clear().commit();
    }

    // 从用户登录响应信息中取出存储信息
    public static void setNowUser(GetUserDetailResponse detailResponse, String access_token)
    {
        // Each put is committed on its own, so each field is on disk before the next one is
        // written; userId is stored as text by appending "" to it.
        editor.putString("accessToken", access_token).commit();
        editor.putString("userId", detailResponse.body.item.userId + "").commit();
        editor.putString("userName", detailResponse.body.item.userName).commit();
        editor.putString("phone", detailResponse.body.item.phone).commit();
        editor.putString("email", detailResponse.body.item.email).commit();
        editor.putString("avatarPictureUrl", detailResponse.body.item.avatarPictureUrl).commit();
        editor.putString("createTime", detailResponse.body.item.createTime).commit();
        editor.putString("voice", detailResponse.body.item.voice).commit();
        editor.putString("recommendation", detailResponse.body.item.recommendation).commit();
        editor.putString("wechat", detailResponse.body.item.wechat).commit();
        editor.putString("description", detailResponse.body.item.description).commit();
        editor.putInt("relationCount", detailResponse.body.item.relationCount).commit();
        editor.putInt("followCount", detailResponse.body.item.followCount).commit();
        editor.putString("isStar", detailResponse.body.item.isStar).commit();
        // getNowUser reads this flag back as isLogin, so storing true here marks the saved user as
        // logged in.
        editor.putBoolean("iSLogin", true).commit();
        editor.putInt("gender", detailResponse.body.item.gender).commit();
        editor.putInt("reviewCount", detailResponse.body.item.reviewCount).commit();
        editor.putString("brithday", detailResponse.body.item.brithday).commit();
        editor.putInt("status", detailResponse.body.item.status).commit();
        editor.putInt("authType", detailResponse.body.item.authType).commit();
        editor.putInt("userVipType", detailResponse.body.item.userVipType).commit();
        editor.putString("startTime", detailResponse.body.item.startTime).commit();
        editor.putString("endTime", detailResponse.body.item.endTime).commit();
        editor.putString("signDate", detailResponse.body.item.signDate).commit();
        editor.putString("isVip", detailResponse.body.item.isVip).commit();
        editor.putInt("fansCount", detailResponse.body.item.fansCount).commit();
        editor.putInt("photoCount", detailResponse.body.item.photoCount).commit();
        editor.putBoolean("IsEffectVipEndTime", true).commit();
        // Fields of the nested extInfo object are flattened into the same file; its gender is
        // stored under extInfoBean_gender so it does not overwrite the top-level gender key.
        editor.putString("location", detailResponse.body.item.extInfo.location).commit();
        editor.putString("intro", detailResponse.body.item.extInfo.intro).commit();
        editor.putString("job", detailResponse.body.item.extInfo.job).commit();
        editor.putString("school1", detailResponse.body.item.extInfo.school1).commit();
        editor.putInt("extInfoBean_gender", detailResponse.body.item.extInfo.gender).commit();
        editor.putString("school2", detailResponse.body.item.extInfo.school2).commit();
        editor.putString("company1", detailResponse.body.item.extInfo.company1).commit();
        editor.putString("company2", detailResponse.body.item.extInfo.company2).commit();
        editor.putString("userTitle", detailResponse.body.item.extInfo.userTitle).commit();
    }

    // 将用户登录响应信息在存储文件中取出，封装为GetUserDetail
    public static GetUserDetail getNowUser()
    {
        GetUserDetail getUserDetail = new GetUserDetail();
        // Each field falls back to a default when its key is absent: "" for text, 0 for counts and
        // codes, false for isLogin and "0" for isStar. A fresh file therefore yields an empty,
        // logged-out user rather than null fields.
        getUserDetail.accessToken=getStringData("accessToken","");
        getUserDetail.userId=getStringData("userId","");
        getUserDetail.userName=getStringData("userName","");
        getUserDetail.phone=getStringData("phone","");
        getUserDetail.email=getStringData("email","");
        getUserDetail.avatarPictureUrl=getStringData("avatarPictureUrl","");
        getUserDetail.createTime=getStringData("createTime","");
        getUserDetail.voice=getStringData("voice","");
        getUserDetail.recommendation=getStringData("recommendation","");
        getUserDetail.description=getStringData("description","");
        getUserDetail.relationCount=getIntData("relationCount",0);
        getUserDetail.followCount=getIntData("followCount",0);
        getUserDetail.reviewCount=getIntData("reviewCount",0);
        getUserDetail.wechat=getStringData("wechat","");
        getUserDetail.isStar=getStringData("isStar","0");
        getUserDetail.isLogin=getBooleanData("iSLogin",false);
        getUserDetail.gender=getIntData("gender",0);
        getUserDetail.brithday=getStringData("brithday","");
        getUserDetail.status=getIntData("status",0);
        getUserDetail.authType=getIntData("authType",0);
        getUserDetail.userVipType=getIntData("userVipType",0);
        getUserDetail.startTime=getStringData("startTime","");
        getUserDetail.endTime=getStringData("endTime","");
        getUserDetail.signDate=getStringData("signDate","");
        getUserDetail.isVip=getStringData("isVip","");
        getUserDetail.fansCount=getIntData("fansCount",0);
        getUserDetail.photoCount=getIntData("photoCount",0);
        // ExtInfoBean is an inner class, so it needs an enclosing GetUserDetail instance to be
        // constructed; this object serves only that purpose.
        GetUserDetail user=new GetUserDetail();
        GetUserDetail.ExtInfoBean extInfoBean=user.new ExtInfoBean();
        extInfoBean.location=getStringData("location","");
        extInfoBean.intro=getStringData("intro","");
        extInfoBean.job=getStringData("job","");
        extInfoBean.gender=getIntData("extInfoBean_gender",0);
        extInfoBean.school1=getStringData("school1","");
        extInfoBean.school2=getStringData("school2","");
        extInfoBean.company1=getStringData("company1","");
        extInfoBean.company2=getStringData("company2","");
        extInfoBean.userTitle=getStringData("userTitle","");
        getUserDetail.extInfo=extInfoBean;
        return getUserDetail;
    }


    //保存地址信息
    public GetReceiveAddressListBean.BodyEntity.ListEntity setNowAddress(GetReceiveAddressListBean.BodyEntity.ListEntity addressBean)
    {
        // Stores each address field under its own key in the bound file, committing each put; the
        // same bean is returned so the call can be used inline.
        editor.putInt("addressId", addressBean.getAddressId()).commit();
        editor.putInt("userId", addressBean.getUserId()).commit();
        editor.putString("receiverName",addressBean.getReceiverName()).commit();
        editor.putString("region",addressBean.getRegion()).commit();
        editor.putString("address",addressBean.getAddress()).commit();
        editor.putString("phone",addressBean.getPhone()).commit();
        editor.putString("createTime",addressBean.getCreateTime()).commit();
        editor.putString("postCode",addressBean.getPostCode()).commit();

        return addressBean;
    }

    //读取地址信息
    public GetReceiveAddressListBean.BodyEntity.ListEntity getNowAddress()
    {
        GetReceiveAddressListBean.BodyEntity.ListEntity addressBean = new GetReceiveAddressListBean.BodyEntity.ListEntity();
        // Ids default to -1 when absent, so a caller can tell that no address is saved apart from
        // a real id; text fields default to "".
        addressBean.setAddressId(getIntData("addressId",-1));
        addressBean.setUserId(getIntData("userId",-1));
        addressBean.setReceiverName(getStringData("receiverName",""));
        addressBean.setRegion(getStringData("region",""));
        addressBean.setAddress(getStringData("address",""));
        addressBean.setPhone(getStringData("phone",""));
        addressBean.setCreateTime(getStringData("createTime",""));
        addressBean.setPostCode(getStringData("postCode",""));
        return addressBean;
    }

    /**
     * 保存int值到SharedPreference文件
     * @param key 对应键
     * @param value 要保存的值
     */
    public static void saveIntData(String key, int value) {
        // commit writes synchronously and returns only after the value is stored.
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 从SharedPreference文件取得int类型数据
     * @param key 对应键
     * @return int类型结果
     */
    public static int getIntData(String key) {
        // Returns -1 when the key is absent from the bound file.
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * 从SharedPreference文件取得int类型数据
     * @param key 对应键
     * @param defValue 默认值
     * @return int类型结果
     */
    public static int getIntData(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * An instance method, unlike the int and boolean savers, so callers reach it through
     * getInstance, which also binds the file.
     */
    public  void saveStringData(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public  String getStringData(String key) {
        // Returns "" when the key is absent.
        return sharedPreferences.getString(key, "");
    }

    public static String getStringData(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public  boolean getBooleanData(String key) {
        // Returns false when the key is absent.
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void saveFloatData(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloatData(String key) {
        // Returns -1 when the key is absent.
        return sharedPreferences.getFloat(key, -1);
    }

    public static float getFloatData(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public static Map<String, ?> getAllData() {
        // Covers only the entries of the file bound by the latest getInstance call.
        return sharedPreferences.getAll();
    }


}
