/*
 * Checks the rules that Utils, DateFormatUtils, TimeUtil and MD5Util apply to user input, server
 * times, jump links and the signed-in user kept through SharedPreferenceUtil. Each test passes
 * literal values in and pins the exact result. The last test writes a user and token to the store,
 * changes the follow count, then clears the store and checks the defaults the getters fall back
 * to.
 */
package com.pellevel.youxiclient.util;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void phoneAndPasswordFormats() {
        // Accepted phones are exactly 11 digits starting with 13. A 10-digit number, a 12 prefix
        // and a leading space are each rejected, so callers must trim input first.
        assertTrue(Utils.checkPhone("13800138000"));
        assertFalse(Utils.checkPhone("1380013800"));
        assertFalse(Utils.checkPhone("12800138000"));
        assertFalse(Utils.checkPhone(" 13800138000"));
        // Passwords must be 6 to 20 letters or digits. Lengths 5 and 21, a space and a '!' are
        // each rejected.
        assertTrue(Utils.checkPass("abc123"));
        assertTrue(Utils.checkPass("A1b2C3d4E5f6G7h8I9j0"));
        assertFalse(Utils.checkPass("abc12"));
        assertFalse(Utils.checkPass("A1b2C3d4E5f6G7h8I9j0k"));
        assertFalse(Utils.checkPass("abc 123"));
        assertFalse(Utils.checkPass("abc123!"));
        // Pins MD5Util to a lowercase 32-character hex digest.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encodeByMD5("123456"));
    }

    @Test
    public void serverTimesAreReadAndShown() {
        Date show = DateFormatUtils.toDate("2017-03-07T19:30:00");
        // toDate reads the same instant whether the date and time are split by 'T' or by a space.
        assertEquals(show, DateFormatUtils.toDate("2017-03-07 19:30:00"));
        assertEquals("2017.03.07", DateFormatUtils.format(show));
        assertEquals("19:30", DateFormatUtils.format3(show));
        assertEquals("2017-03-07", DateFormatUtils.format4(show));
        assertEquals("03-07", Utils.formattime6(DateFormatUtils.toDate("2017-03-07")));
        // Unparsable text gives null from toDate, and -1 from getMillisecond on the next check.
        assertNull(DateFormatUtils.toDate("soon"));
        assertNull(Utils.toDate(null));
        assertEquals(-1, TimeUtil.getMillisecond("soon"));
        // A birthday sent in the formattime form reads back for the label.
        Date birthday = Utils.toDate(Utils.formattime(DateFormatUtils.toDate("1990-05-01T08:00:00")));
        // The label form is year, month and day with the Chinese 年 月 日 units, each zero-padded.
        assertEquals("1990年05月01日", Utils.formattime5(birthday));
        // Sign-in counts per calendar day.
        assertEquals(0, Utils.compareDate(Utils.toDate("2017-03-07T00:00:01"), Utils.toDate("2017-03-07T23:59:59")));
        assertNotEquals(0, Utils.compareDate(Utils.toDate("2017-03-06T23:59:59"), Utils.toDate("2017-03-07T00:00:00")));
        // A null date never counts as the same day as a real one.
        assertNotEquals(0, Utils.compareDate(null, new Date()));
    }

    @Test
    public void jumpUrlParameters() throws Exception {
        String page = "https://h5.example/detail?id=1&from=app";
        // The title and url values go in percent-encoded and come back decoded. The url still
        // carries its own ? and &, so only the outer query is split.
        HashMap<String, String> params = Utils.handleUrlParams("youxi://jump?page=webview&title="
                + URLEncoder.encode("剧情介绍", "UTF-8") + "&url=" + URLEncoder.encode(page, "UTF-8"));
        assertEquals("webview", params.get("page"));
        assertEquals("剧情介绍", params.get("title"));
        assertEquals(page, params.get("url"));
        // A link with no query gives an empty map, not null.
        assertTrue(Utils.handleUrlParams("youxi://jump").isEmpty());
        // Whatever decodeSpecialChar makes of "a&b" as an extra key, the id parameter before it
        // still reads as "1".
        assertEquals("1", Utils.handleUrlParams(page + "&" + Utils.decodeSpecialChar("a&b") + "=x").get("id"));
    }

    @Test
    public void loginStoreIsReadForTokenIdVipAndFollowCount() {
        // userId and isVip arrive as JSON strings, and followCount as a number, starting at 1.
        GetUserDetailResponse login = new Gson().fromJson(
                "{\"body\":{\"item\":{\"userId\":\"42\",\"isVip\":\"1\",\"followCount\":1,\"extInfo\":{}}}}",
                GetUserDetailResponse.class);
        // Called for its effect only, before the static setNowUser and the getters use the store.
        SharedPreferenceUtil.getInstance(SharedPreferenceUtil.USERINFO);
        SharedPreferenceUtil.setNowUser(login, "token-42");
        assertEquals("token-42", Utils.getUsrToken());
        // The string "42" comes back as the int 42, and isVip "1" as VIP type 1.
        assertEquals(42, Utils.getUsrId());
        assertEquals(1, Utils.getVipType());

        Utils.onFollowStateChange(Utils.ADD_FOLLOW);
        // 1 + 1 = 2. The three cancels then go 2 → 1 → 0 → 0, so the count stops at zero.
        assertEquals(2, SharedPreferenceUtil.getNowUser().followCount);
        Utils.onFollowStateChange(Utils.CANCEL_FOLLOW);
        Utils.onFollowStateChange(Utils.CANCEL_FOLLOW);
        Utils.onFollowStateChange(Utils.CANCEL_FOLLOW);
        assertEquals(0, SharedPreferenceUtil.getNowUser().followCount);

        SharedPreferenceUtil.getInstance(SharedPreferenceUtil.USERINFO).clearUserinfo();
        // Once cleared, the getters give an empty token, id 0 and VIP type 0 rather than failing.
        assertEquals("", Utils.getUsrToken());
        assertEquals(0, Utils.getUsrId());
        assertEquals(0, Utils.getVipType());
    }
}
