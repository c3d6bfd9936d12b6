/*
 * Stand-in for the ShareSDK social-sharing service (cn.sharesdk.framework.ShareSDK), which no
 * package registry serves: initSDK sets up its four platforms (Sina Weibo, WeChat friends, WeChat
 * moments, QQ); each platform records what is shared to it. Nothing is sent anywhere, so the
 * timeouts are only kept.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Platform[] platforms;
    private static int connTimeout;
    private static int readTimeout;

    public static synchronized void initSDK(Context context) {
        if (platforms == null) {
            platforms = new Platform[] {new SinaWeibo(), new Wechat(), new WechatMoments(), new QQ()};
        }
    }

    public static void setConnTimeout(int timeout) {
        connTimeout = timeout;
    }

    public static void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    /**
     * The platforms, or null before initSDK.
     */
    public static synchronized Platform[] getPlatformList() {
        return platforms;
    }

    /**
     * The platform of that name, or null when there is none (or before initSDK).
     */
    public static synchronized Platform getPlatform(String name) {
        if (platforms != null) {
            for (Platform platform : platforms) {
                if (platform.getName().equals(name)) {
                    return platform;
                }
            }
        }
        return null;
    }
}
