package com.pellevel.youxiclient.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * One-tap share: the setters fill in the content, prepare() gathers it into the share
 * parameters, applyConfig() / initialize() pick the ShareSDK platform named by setPlatform, and
 * show(Context) hands the share to that platform (gathering and picking first if not done yet).
 * The share goes straight to the platform; without a platform nothing is shared. The one-letter
 * methods are the same calls under the names OperaNewsDetailActivity uses.
 */
public class OnekeyShare {
    private final HashMap<String, Object> content = new HashMap<>();
    private HashMap<String, Object> params;
    private String platformName;
    private Platform platform;

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setComment(String comment) {
        content.put("comment", comment);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    public void setDescription(String description) {
        content.put("description", description);
    }

    public void setLatitude(float latitude) {
        content.put("latitude", latitude);
    }

    public void setLongitude(float longitude) {
        content.put("longitude", longitude);
    }

    /**
     * true shares without an edit page first.
     */
    public void setSilent(boolean silent) {
        content.put("silent", silent);
    }

    public void setTheme(ShareStyle style) {
        content.put("theme", style);
    }

    public void setShareStyle(ShareStyle style) {
        setTheme(style);
    }

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void prepare() {
        params = new HashMap<>(content);
    }

    public void applyConfig() {
        platform = ShareSDK.getPlatform(platformName);
    }

    public void initialize() {
        applyConfig();
    }

    public void show(Context context) {
        ShareSDK.initSDK(context);
        if (params == null) {
            prepare();
        }
        if (platform == null) {
            applyConfig();
        }
        if (platform != null) {
            platform.share(params);
        }
    }

    public void a(String title) {
        setTitle(title);
    }

    public void b(String titleUrl) {
        setTitleUrl(titleUrl);
    }

    public void c(String text) {
        setText(text);
    }

    public void d(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void e(String url) {
        setUrl(url);
    }

    public void f(String site) {
        setSite(site);
    }

    public void g(String siteUrl) {
        setSiteUrl(siteUrl);
    }

    public void h(String platformName) {
        setPlatform(platformName);
    }

    public void a(float latitude) {
        setLatitude(latitude);
    }

    public void b(float longitude) {
        setLongitude(longitude);
    }

    public void a(boolean silent) {
        setSilent(silent);
    }

    public void a(OnekeyShareTheme theme) {
        setTheme(ShareStyle.valueOf(theme.name()));
    }

    public void b() {
        prepare();
    }

    public void a() {
        initialize();
    }

    public void a(Context context) {
        show(context);
    }
}
