package com.pellevel.youxiclient.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the app's backend, the "gateway" behind https://gateway.example/YouXiGateServ/ (and
 * the literal 203.0.113.x / api.example hosts some screens name). An okhttp3 Interceptor that never
 * calls chain.proceed(): it routes on the path after "YouXiGateServ/" whatever the host, reads the
 * query and form parameters and the USER-TOKEN header or parameter, and answers in the gateway's
 * envelope {code, message, status:{errorCode, errorText}, body} from the seed data in
 * stubs/gateway/seed.json, which each instance loads and changes in memory for the run. The Ping++
 * charge routes answer the bare charge object, which the app hands to the payment SDK. Web pages
 * (YouXiWeb/) and unknown routes get a 404. Times are "yyyy-MM-dd'T'HH:mm:ss" in the local zone;
 * money is in 1/100 yuan.
 */
public final class Gateway implements Interceptor {
    private static final String TOKEN = "USER-TOKEN", PREFIX = "/YouXiGateServ/";
    private static final String WEB = "https://gateway.example/YouXiWeb/V_1_2/", CDN = "http://cdn.example/r/";
    private static final int OK = 200, FAIL = 1200, NO_LOGIN = 401, REPLACED = 1213145, TAKEN = 1100,
            NO_PHONE = 11001, BAD_CODE = 12001;
    /** Route modes: token ignored, token optional (identifies the viewer), token required; RAW = no envelope. */
    private static final int PUBLIC = 0, VIEWER = 1, LOGIN = 2, RAW = 4;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** targetType / subjectType → {types of the group, table, id field, counter field}. */
    private static final String[][] LIKE = {{"1", "activities", "activityId", "activityLikeNum"},
            {"2", "operas", "operaId", "likeCount"}, {"3", "news", "newsId", "likeCount"},
            {"4,7", "reviews", "reviewId", "likeNum"}, {"5,6,8", "discussions", "discussId", "likeNum"}};
    private static final String[][] SUBJECT = {{"1", "activities", "activityId", "activityCommentNum"},
            {"2,3", "news", "newsId", "discussionCount"}, {"4", "operas", "operaId", "discussionCount"},
            {"5,7", "reviews", "reviewId", "commentNum"}};
    private static final String[][] SHARE = {{"1", "operas", "operaId", "shareCount"},
            {"2", "news", "newsId", "shareCount"}, {"3", "reviews", "reviewId", "shareCount"}};

    private static volatile Gateway current;

    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final JsonObject cfg;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private long seq;

    /** A client whose every call is answered by a fresh gateway (fresh seed data). */
    public static OkHttpClient client() {
        current = new Gateway();
        return new OkHttpClient.Builder().addInterceptor(current).build();
    }

    /** The SMS code last issued to phone by the current gateway (also printed when issued). */
    public static String smsCode(String phone) {
        Gateway g = current;
        synchronized (g) {
            return g.codes.get(phone);
        }
    }

    /** What Ping++ tells the backend when a charge is paid: marks the charge's order paid. */
    public static void chargePaid(String charge) {
        Gateway g = current;
        JsonObject ch = JsonParser.parseString(charge).getAsJsonObject();
        synchronized (g) {
            JsonObject order = g.one("orders", "chargeId", s(ch, "id"));
            if (order != null && n(order, "unionOrderStatus") == 0) g.paid(order);
        }
    }

    public Gateway() {
        JsonObject seed = load();
        cfg = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            db.put(e.getKey(), rows);
        }
        routes();
    }

    @Override
    public Response intercept(Chain chain) {
        Request rq = chain.request();
        String path = rq.url().encodedPath();
        int at = path.indexOf(PREFIX);
        Object[] route = at < 0 ? null : routes.get(path.substring(at + PREFIX.length()));
        String json;
        if (route == null) {
            json = envelope(404, "not found: " + path, null);
        } else {
            synchronized (this) {
                json = answer(path, (Integer) route[0], (Handler) route[1], params(rq), rq.header(TOKEN));
            }
        }
        int code = route == null ? 404 : 200;
        return new Response.Builder().request(rq).protocol(Protocol.HTTP_1_1).code(code)
                .message(code == 200 ? "OK" : "Not Found").body(ResponseBody.create(JSON, json)).build();
    }

    private interface Handler {
        JsonElement run(Req q);
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private final class Req {
        final Map<String, String> p;
        JsonObject me;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int n(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String uid() {
            return s(me, "userId");
        }
    }

    private String answer(String path, int mode, Handler h, Map<String, String> p, String header) {
        Req q = new Req(p);
        String token = header == null || header.isEmpty() ? q.p(TOKEN) : header;
        JsonObject session = token.isEmpty() ? null : one("sessions", "token", token);
        try {
            if ((mode & 3) == LOGIN && session == null) throw new Fail(NO_LOGIN, "请先登录");
            if ((mode & 3) == LOGIN && session.has("replaced")) throw new Fail(REPLACED, "您的账号已在其它设备登录");
            if ((mode & 3) != PUBLIC && session != null && !session.has("replaced")) {
                q.me = one("users", "userId", s(session, "userId"));
            }
            JsonElement body = h.run(q);
            return (mode & RAW) != 0 ? body.toString() : envelope(OK, "成功", body);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            System.out.println("gateway: " + path + " " + p + " failed: " + e);
            return envelope(FAIL, "参数错误", null);
        }
    }

    private static String envelope(int code, String text, JsonElement body) {
        JsonObject status = o("errorCode", code, "errorText", text);
        return o("code", code == OK ? 0 : code, "message", text, "status", status,
                "body", body == null ? new JsonObject() : body).toString();
    }

    private static Map<String, String> params(Request rq) {
        Map<String, String> p = new HashMap<>();
        HttpUrl url = rq.url();
        for (String name : url.queryParameterNames()) {
            String v = url.queryParameter(name);
            p.put(name, v == null ? "" : v);
        }
        if (rq.body() instanceof FormBody) {
            FormBody form = (FormBody) rq.body();
            for (int i = 0; i < form.size(); i++) p.put(form.name(i), form.value(i));
        }
        return p;
    }

    private void on(int mode, Handler h, String... names) {
        for (String name : names) routes.put(name, new Object[]{mode, h});
    }

    private void routes() {
        // --- account
        on(PUBLIC, q -> {
            boolean known = one("users", "phone", q.p("phone")) != null;
            if ("1".equals(q.p("verificationType")) && known) throw new Fail(TAKEN, "该手机号已注册");
            if (!"1".equals(q.p("verificationType")) && !known) throw new Fail(NO_PHONE, "该手机号未注册");
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            codes.put(q.p("phone"), code);
            System.out.println("gateway: SMS code " + code + " for " + q.p("phone"));
            return null;
        }, "auth/requestVerificationCode.json");
        on(PUBLIC, q -> {
            String phone = q.p("phone");
            if (one("users", "phone", phone) != null) throw new Fail(TAKEN, "该手机号已注册");
            checkCode(phone, q.p("verificationCode"));
            JsonObject u = cfg.getAsJsonObject("newUser").deepCopy();
            u.addProperty("phone", phone);
            u.addProperty("userName", q.p("nickname").isEmpty()
                    ? "戏迷" + phone.substring(Math.max(0, phone.length() - 4)) : q.p("nickname"));
            u.addProperty("createTime", now(0));
            u.addProperty("_password", md5(q.p("password")));
            return o("accessToken", session(insert("users", "userId", u), q.p("deviceId")));
        }, "auth/register.json");
        on(PUBLIC, q -> {
            String id = q.p("phoneOrEmail");
            JsonObject u = one("users", "phone", id);
            if (u == null && !id.isEmpty()) u = one("users", "email", id);
            if (u == null) throw new Fail(NO_PHONE, "该手机号未注册");
            // The app sends the MD5 of the password, which is what is stored.
            if (!s(u, "_password").equalsIgnoreCase(q.p("password"))) throw new Fail(FAIL, "密码错误");
            return o("accessToken", session(u, q.p("deviceId")));
        }, "auth/login.json");
        on(PUBLIC, q -> {
            byCode(q).addProperty("_password", md5(q.p("password")));
            return null;
        }, "auth/resetPassword.json");
        on(PUBLIC, q -> {
            byCode(q).addProperty("_payPassword", md5(q.p("payPassword")));
            return null;
        }, "auth/initOrResetPayPassword.json");
        on(LOGIN, q -> {
            if (!s(q.me, "_password").equalsIgnoreCase(md5(q.p("oldPassword")))) throw new Fail(FAIL, "原密码错误");
            q.me.addProperty("_password", md5(q.p("password")));
            return null;
        }, "auth/updatePassword.json");
        on(LOGIN, q -> {
            if (!s(q.me, "_password").equalsIgnoreCase(q.p("password"))) throw new Fail(FAIL, "密码错误");
            return null;
        }, "auth/validatePassword.json");
        on(LOGIN, q -> item(o("exist", q.me.has("_payPassword"))), "auth/checkPayPasswordExist.json");
        on(LOGIN, q -> {
            if (!q.me.has("_payPassword")) throw new Fail(FAIL, "请先设置支付密码");
            if (!s(q.me, "_payPassword").equals(md5(q.p("PayPassword")))) throw new Fail(FAIL, "支付密码错误");
            q.me.addProperty("_payChecked", true);
            return null;
        }, "auth/validatePayPassword.json");

        // --- users
        on(LOGIN, q -> item(user(q.me, q)), "user/getUserDetail.json");
        on(VIEWER, q -> item(user(need("users", "userId", q.p("userId")), q)), "user/getUserByUserId.json");
        on(LOGIN, q -> {
            for (String f : new String[]{"userName", "gender", "recommendation", "wechat", "description"}) {
                if (q.p.containsKey(f)) q.me.add(f, "gender".equals(f) ? val(q.p(f)) : new JsonPrimitive(q.p(f)));
            }
            if (q.p.containsKey("gender")) q.me.getAsJsonObject("extInfo").add("gender", q.me.get("gender"));
            if (q.p.containsKey("birthday")) q.me.addProperty("brithday", q.p("birthday"));
            return item(user(q.me, q));
        }, "user/updateUserProfile.json");
        on(LOGIN, q -> {
            q.me.addProperty("avatarPictureUrl", upload("avatar", q.p("pictureData"), ".jpg"));
            return item(user(q.me, q));
        }, "user/updateAvatarPicture.json");
        on(LOGIN, q -> {
            q.me.addProperty("voice", upload("voice", q.p("audioData"), ".amr"));
            return item(user(q.me, q));
        }, "user/updateUserAudio.json");
        on(LOGIN, q -> {
            q.me.addProperty("voice", "");
            return item(user(q.me, q));
        }, "user/deleteUserAudio.json");
        on(LOGIN, q -> {
            if (s(q.me, "signDate").startsWith(now(0).substring(0, 10))) throw new Fail(FAIL, "今天已经签到过了");
            q.me.addProperty("signDate", now(0));
            points(q.me, n(cfg, "signPoints"), "签到");
            return item(o("signDate", s(q.me, "signDate"), "canUsePoints", n(q.me, "_points")));
        }, "user/sign.json");
        on(LOGIN, q -> page(q, all("addresses").filter(a -> eq(a, "userId", q.uid())), Gateway::pub),
                "user/getReceiveAddressList.json");
        on(LOGIN, q -> {
            String id = q.p("addressId");
            JsonObject a = id.isEmpty() || "0".equals(id)
                    ? insert("addresses", "addressId", o("userId", q.me.get("userId"), "createTime", now(0)))
                    : owned(need("addresses", "addressId", id), q);
            for (String f : new String[]{"receiverName", "region", "address", "phone", "postCode"}) a.addProperty(f, q.p(f));
            return item(pub(a));
        }, "user/updateReceiveAddress.json");
        on(LOGIN, q -> remove("addresses", owned(need("addresses", "addressId", q.p("addressId")), q)),
                "user/removeReceiveAddress.json");

        // --- community: follows, stars, likes, photos
        on(LOGIN, q -> follow(q, true), "community/addFollow.json");
        on(LOGIN, q -> follow(q, false), "community/cancleFollow.json");
        on(VIEWER, q -> page(q, newest("follows").filter(f -> eq(f, "userId", q.p("userId"))), f -> {
            JsonObject v = user(need("users", "userId", s(f, "followedUserId")), q);
            v.add("followedUserId", v.get("userId"));
            v.add("followedUserName", v.get("userName"));
            v.add("followedUserPic", v.get("avatarPictureUrl"));
            return v;
        }), "community/getUserFollow.json");
        on(VIEWER, q -> page(q, newest("follows").filter(f -> eq(f, "followedUserId", q.p("userId"))), f -> {
            JsonObject v = user(need("users", "userId", s(f, "userId")), q);
            v.add("userPic", v.get("avatarPictureUrl"));
            v.addProperty("ifFollow", n(v, "relationCount") == 1);
            return v;
        }), "community/getUserFans.json");
        on(VIEWER, q -> page(q, all("users").filter(u -> eq(u, "isStar", "1") && !eq(u, "userId", q.uid())),
                u -> user(u, q)), "community/getRecommendStarList.json");
        on(LOGIN, q -> {
            List<String> phones = Arrays.asList(q.p("phones").split(","));
            return page(q, all("users").filter(u -> phones.contains(s(u, "phone")) && !eq(u, "userId", q.uid())),
                    u -> user(u, q));
        }, "community/getUserListByPhones.json");
        on(LOGIN, q -> {
            String k = q.p("keyword");
            return page(q, all("users").filter(u -> !k.isEmpty()
                    && (s(u, "userName").contains(k) || s(u, "pinyin").contains(k.toLowerCase(Locale.US)))), u -> user(u, q));
        }, "community/getUserByNameOrPinyin.json");
        on(LOGIN, q -> like(q, true), "like/addLike.json");
        on(LOGIN, q -> like(q, false), "like/cancleLike.json");
        on(VIEWER, q -> {
            String[] m = pick(LIKE, q.p("targetType"));
            JsonObject target = m == null ? null : one(m[1], m[2], q.p("targetId"));
            return item(o("isLiked", m != null && liked(q, m, q.p("targetId")), "likeCount", m == null ? 0 : n(target, m[3])));
        }, "like/getUserLikeStatistics.json");
        on(LOGIN, q -> item(pub(photo(q, q.p("photoData"), o("photoType", val(q.p("photoType")))))), "photos/add.json");
        on(VIEWER, q -> page(q, newest("photos").filter(p -> eq(p, "userId", q.p("userId"))), Gateway::pub),
                "photos/getMyPhotos.json", "community/getMyPhotos.json");
        on(VIEWER, q -> page(q, all("photos").filter(p -> eq(p, "operaId", q.p("operaId"))), Gateway::pub),
                "photos/getPhotosOfOpera.json");

        // --- operas, screenings, tickets, grades
        on(VIEWER, q -> page(q, all("operas").filter(op -> city(s(op, "venueCityName"), q.p("cityName"))
                && s(op, "title").contains(q.p("searchText"))), op -> opera(op, q)), "opera/getList.json");
        on(VIEWER, q -> {
            JsonObject op = need("operas", "operaId", q.p("operaId"));
            if ("true".equals(q.p("visit"))) add(op, "visitCount", 1);
            return item(opera(op, q));
        }, "opera/getDetail.json", "opera/getOperaDetail.json");
        on(PUBLIC, q -> page(q, all("screenings").filter(sc -> eq(sc, "operaId", q.p("operaId"))), Gateway::screening),
                "screening/list.json", "opera/getOperaScreeningDateList.json");
        on(PUBLIC, q -> page(q, all("tickets").filter(t -> eq(t, "screeningId", q.p("screeningId"))), this::ticket),
                "ticket/list.json");
        on(PUBLIC, q -> page(q, all("tickets").filter(t -> {
            JsonObject sc = one("screenings", "screeningId", s(t, "screeningId"));
            return eq(sc, "operaId", q.p("operaId")) && s(sc, "showTime").startsWith(q.p("showDate"));
        }), this::ticket), "opera/getOperaScreeningTicketList.json");
        on(LOGIN, q -> {
            JsonObject grades = JsonParser.parseString(q.p("discussionGrades")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : grades.entrySet()) {
                JsonObject row = null;
                for (JsonObject g : t("grades")) {
                    if (eq(g, "userId", q.uid()) && eq(g, "subjectId", q.p("subjectId"))
                            && eq(g, "subjectType", q.p("subjectType")) && eq(g, "type", e.getKey())) row = g;
                }
                if (row == null) {
                    row = o("userId", q.me.get("userId"), "subjectId", val(q.p("subjectId")),
                            "subjectType", val(q.p("subjectType")), "type", val(e.getKey()));
                    t("grades").add(row);
                }
                double grade = Double.parseDouble(e.getValue().getAsString());
                row.add("grade", grade == Math.rint(grade) ? new JsonPrimitive((long) grade) : new JsonPrimitive(grade));
                row.addProperty("createTime", now(0));
            }
            return null;
        }, "grade/markGrade.json");
        on(LOGIN, q -> page(q, all("grades").filter(g -> eq(g, "userId", q.uid()) && eq(g, "subjectId", q.p("subjectId"))
                && eq(g, "subjectType", q.p("subjectType"))), Gateway::pub), "grade/getGradeDetail.json");

        // --- reviews (玩主 reviews are reviewType 1, 戏剧圈 posts reviewType 2) and discussions
        // userFilter: 0 all, 1 those of the operas the viewer wants to see (liked), 2 the viewer's own.
        on(VIEWER, q -> page(q, reviews(1).filter(r -> q.n("userFilter", 0) == 1 ? liked(q, LIKE[1], s(r, "operaId"))
                : q.n("userFilter", 0) != 2 || eq(r, "userId", q.uid())), r -> review(r, q)), "review/getReviewList.json");
        on(LOGIN, q -> page(q, reviews(1).filter(r -> eq(r, "userId", q.uid())), r -> review(r, q)),
                "review/getLoginUserReview.json");
        on(VIEWER, q -> page(q, reviews(1).filter(r -> eq(r, "userId", q.p("userId"))), r -> review(r, q)),
                "review/getReviewByUserId.json");
        on(VIEWER, q -> page(q, reviews(1).filter(r -> eq(r, "operaId", q.p("operaId"))), r -> review(r, q)),
                "review/getReviewByOperaId.json");
        on(VIEWER, q -> page(q, reviews(2), r -> review(r, q)), "review/moments.json");
        on(VIEWER, q -> page(q, reviews(2).filter(r -> eq(r, "userId", q.p("userId"))), r -> review(r, q)),
                "review/moments_home.json");
        on(VIEWER, q -> item(review(need("reviews", "reviewId", q.p("reviewId")), q)), "review/getReviewById.json");
        on(VIEWER, q -> {
            String id = need("reviews", "reviewId", q.p("reviewId")).get("reviewId").getAsString();
            return page(q, newest("likes").filter(l -> eq(l, "targetId", id) && pick(LIKE, s(l, "targetType")) == LIKE[3]),
                    l -> user(need("users", "userId", s(l, "userId")), q));
        }, "review/getReviewLikesById.json");
        on(LOGIN, q -> remove("reviews", owned(need("reviews", "reviewId", q.p("reviewId")), q)), "review/delete.json");
        on(LOGIN, q -> {
            JsonArray photos = new JsonArray();
            for (String id : q.p("photos").split(",")) {
                JsonObject ph = one("photos", "photoId", id.trim());
                if (ph != null) photos.add(o("photoId", ph.get("photoId"), "photoUrl", ph.get("photoUrl")));
            }
            JsonObject grade = null;
            for (JsonObject g : t("grades")) {
                if (eq(g, "userId", q.uid()) && eq(g, "subjectType", "1") && eq(g, "subjectId", q.p("operaId"))) grade = g;
            }
            JsonObject r = newReview(q, 1, photos);
            r.add("grade", grade == null ? new JsonPrimitive(0) : grade.get("grade"));
            return item(review(r, q));
        }, "review/addReview.json");
        on(LOGIN, q -> item(review(newReview(q, 2, new JsonArray()), q)), "review/add.json");
        on(LOGIN, q -> {
            JsonObject r = owned(need("reviews", "reviewId", q.p("reviewId")), q);
            JsonObject ph = photo(q, q.p("pictureData"), o("reviewId", r.get("reviewId")));
            r.getAsJsonObject("extInfo").getAsJsonArray("photos").add(o("photoId", ph.get("photoId"), "photoUrl", ph.get("photoUrl")));
            return item(pub(ph));
        }, "review/addpic.json");
        on(VIEWER, q -> page(q, newest("discussions").filter(d -> eq(d, "subjectId", q.p("subjectId"))
                && eq(d, "subjectType", q.p("subjectType"))), d -> discussion(d, q)),
                "discussion/getList.json", "comment/getCommentList.json");
        on(LOGIN, q -> {
            if (q.p("content").trim().isEmpty()) throw new Fail(FAIL, "评论内容不能为空");
            JsonObject d = insert("discussions", "discussId", o("subjectId", val(q.p("subjectId")),
                    "subjectType", val(q.p("subjectType")), "content", q.p("content"),
                    "referDiscussId", val(q.p("referDiscussId")), "userId", q.me.get("userId"),
                    "publishUserId", q.me.get("userId"), "publishTime", now(0), "likeNum", 0));
            count(SUBJECT, s(d, "subjectType"), s(d, "subjectId"), 1);
            return item(discussion(d, q));
        }, "discussion/post.json", "comment/postComment.json");
        on(LOGIN, q -> {
            JsonObject d = owned(need("discussions", "discussId", q.p("discussId")), q);
            count(SUBJECT, s(d, "subjectType"), s(d, "subjectId"), -1);
            return remove("discussions", d);
        }, "discussion/delete.json");
        on(VIEWER, q -> {
            JsonObject r = count(SHARE, q.p("subjectType"), q.p("subjectId"), 1);
            if (r == null) throw new Fail(FAIL, "记录不存在");
            return item(o("shareCount", n(r, "shareCount")));
        }, "share/refreshShareCount.json");
        on(VIEWER, q -> page(q, newest("activities"), this::activity), "activity/getActivityList.json");
        on(VIEWER, q -> page(q, newest("activities").filter(a -> eq(a, "userId", q.p("userId"))), this::activity),
                "activity/getActivity.json");
        on(LOGIN, q -> page(q, newest("activities").filter(a -> all("follows").anyMatch(f -> eq(f, "userId", q.uid())
                && eq(f, "followedUserId", s(a, "userId")))), this::activity), "activity/getFollowedActivityList.json");
        on(LOGIN, q -> item(pub(insert("activities", "activityId", o("userId", q.me.get("userId"), "type", q.p("type"),
                "content", q.p("content"), "photos", new JsonArray(), "activityTime", now(0),
                "activityCommentNum", 0, "activityLikeNum", 0)))), "activity/addActivity.json");
        on(LOGIN, q -> {
            JsonObject a = owned(need("activities", "activityId", q.p("activityId")), q);
            JsonObject ph = photo(q, q.p("photoData"), o("activityId", a.get("activityId")));
            a.getAsJsonArray("photos").add(ph.get("photoUrl"));
            return item(o("photo_id", ph.get("photoId"), "activity_id", a.get("activityId"), "user_id", ph.get("userId"),
                    "photo_time", ph.get("photoTime"), "photo_url", ph.get("photoUrl")));
        }, "activity/addActivityPhotos.json");
        on(LOGIN, q -> {
            if (q.p("content").trim().isEmpty()) throw new Fail(FAIL, "反馈内容不能为空");
            insert("opinions", "opinionId", o("userId", q.me.get("userId"), "content", q.p("content"),
                    "photoIds", q.p("photoIds"), "createTime", now(0)));
            return null;
        }, "opinions/add.json");

        // --- orders and payment
        on(LOGIN, this::ticketOrder, "order/createTicketOrder_v120.json");
        on(LOGIN, q -> page(q, newest("orders").filter(od -> eq(od, "kind", "ticket") && eq(od, "userId", q.uid())),
                Gateway::pub), "order/getTicketOrderList.json");
        on(LOGIN, q -> {
            cancel(owned(need("orders", "orderId", q.p("ticketOrderId")), q), q.p("reason"));
            return null;
        }, "order/cancelTicketOrder.json");
        on(LOGIN, q -> {
            JsonObject od = owned(need("orders", "orderId", q.p("ticketOrderId")), q);
            if (n(od, "unionOrderStatus") == 0) cancel(od, "删除");
            return remove("orders", od);
        }, "order/deleteTicketOrder.json");
        on(LOGIN, q -> {
            JsonObject v = need("userVips", "userVipType", q.p("userVipType"));
            return item(pub(insert("orders", "orderId", o("kind", "vip", "userId", q.me.get("userId"),
                    "userVipType", v.get("userVipType"), "title", s(v, "title"), "totalPrice", v.get("price"),
                    "unionOrderStatus", 0, "createdTime", now(0)))));
        }, "order/createVipOrder.json");
        on(LOGIN, q -> {
            JsonObject rule = need("chargeRules", "chargeId", q.p("chargeId"));
            return item(pub(insert("orders", "orderId", o("kind", "charge", "userId", q.me.get("userId"),
                    "chargeId", rule.get("chargeId"), "title", q.p("title"), "totalPrice", rule.get("chargePrice"),
                    "unionOrderStatus", 0, "createdTime", now(0)))));
        }, "order/createUserChargeOrder.json");
        on(LOGIN | RAW, q -> charge(q, need("orders", "orderId", q.p("ticketOrderId"))), "order/createPingxxTicketPayOrder.json");
        on(LOGIN | RAW, q -> charge(q, need("orders", "orderId", q.p("orderId"))), "order/createPingxxUserVipPayOrder.json",
                "order/createPingxxUserChargePayOrder.json", "order/createPingxxUserChargePayOrder_v120.json");
        on(LOGIN, q -> item(o("userCharge", n(q.me, "_charge"))), "userCharge/getUserCharge.json");
        on(LOGIN, q -> {
            JsonObject od = unpaid(owned(need("orders", "orderId", q.p("orderId")), q));
            JsonObject pay = insert("payOrders", "payOrderId", o("orderId", od.get("orderId"),
                    "userId", q.me.get("userId"), "status", 0, "createTime", now(0)));
            return item(o("result", s(pay, "payOrderId")));
        }, "userCharge/createUserChargePayOrder.json");
        on(LOGIN, q -> {
            JsonObject pay = owned(need("payOrders", "payOrderId", q.p("payOrderId")), q);
            JsonObject od = unpaid(need("orders", "orderId", s(pay, "orderId")));
            if (!q.me.has("_payChecked")) throw new Fail(FAIL, "请先验证支付密码");
            if (n(q.me, "_charge") < n(od, "totalPrice")) throw new Fail(FAIL, "余额不足");
            q.me.remove("_payChecked");
            add(q.me, "_charge", -n(od, "totalPrice"));
            pay.addProperty("status", 1);
            paid(od);
            return item(o("result", true));
        }, "userCharge/useChargePay.json");
        on(LOGIN, q -> o("canUsePoints", n(q.me, "_points")), "userIntegral/getUserIntegral.json");
        on(LOGIN, q -> page(q, newest("integralFlow").filter(f -> eq(f, "userId", q.uid())), Gateway::pub),
                "userIntegral/getUserIntegralFlow.json");
        on(LOGIN, q -> {
            long cost = n(cfg, "vipExchangePoints");
            if (n(q.me, "_points") < cost) throw new Fail(FAIL, "积分不足");
            JsonPrimitive type = new JsonPrimitive(Long.parseLong(q.p("vipType")));
            points(q.me, -cost, "兑换黄金会员");
            vip(q.me, type);
            return null;
        }, "userIntegral/exchangeVipByIntegral.json");
        on(LOGIN, q -> page(q, all("coupons").filter(c -> eq(c, "userId", q.uid())), Gateway::pub), "userCoupon/all.json");

        // --- catalogues
        on(PUBLIC, q -> page(q, all("chargeRules"), Gateway::pub), "chargeRule/list.json", "chargeRule/list_v120.json");
        on(PUBLIC, q -> page(q, all("vipPrivileges"), Gateway::pub), "chargeRule/vipPrivileges.json");
        on(PUBLIC, q -> item(pub(need("userVips", "userVipType", q.p("userVipType")))), "userVip/getUserVip.json");
        on(PUBLIC, q -> page(q, all("userVips"), Gateway::pub), "userVip/getList.json");
        on(PUBLIC, q -> page(q, all("newsGroups"), Gateway::pub), "news/findGroupList.json");
        on(VIEWER, q -> page(q, newest("news").filter(nw -> match(q, nw, "groupId")
                && s(nw, "title").contains(q.p("searchText"))).sorted(Comparator.comparingLong(nw -> -n(nw, "isTop"))),
                nw -> news(nw, q)), "news/getNewsList.json");
        on(VIEWER, q -> {
            JsonObject nw = need("news", "newsId", q.p("newsId"));
            if ("true".equals(q.p("visit"))) add(nw, "visitCount", 1);
            return item(news(nw, q));
        }, "news/getDetail.json");
        on(PUBLIC, q -> page(q, all("banners").filter(b -> match(q, b, "type", "isIndex"))
                .sorted(Comparator.comparingLong(b -> n(b, "sortOrder"))), Gateway::pub), "banner/getBannerList.json");
        on(PUBLIC, q -> page(q, all("cities"), Gateway::pub), "city/findCityList.json");
        on(PUBLIC, q -> page(q, all("hotKeys"), Gateway::pub), "search/hot.json");
        on(PUBLIC, q -> {
            List<JsonObject> found = all("versions").filter(v -> match(q, v, "versionType")).collect(Collectors.toList());
            if (found.isEmpty()) throw new Fail(FAIL, "没有版本信息");
            return item(pub(found.get(found.size() - 1)));
        }, "version/latest.json");
    }

    // --- jobs of several routes

    private void checkCode(String phone, String code) {
        if (!code.trim().equals(codes.get(phone))) throw new Fail(BAD_CODE, "验证码错误");
        codes.remove(phone);
    }

    /** The user of the phone parameter, once the SMS code sent to it checks out. */
    private JsonObject byCode(Req q) {
        JsonObject u = one("users", "phone", q.p("phone"));
        if (u == null) throw new Fail(NO_PHONE, "该手机号未注册");
        checkCode(q.p("phone"), q.p("verificationCode"));
        return u;
    }

    /** A new token; the user's sessions on other devices are marked replaced. */
    private String session(JsonObject u, String deviceId) {
        for (JsonObject s : t("sessions")) {
            if (eq(s, "userId", s(u, "userId")) && !eq(s, "deviceId", deviceId)) s.addProperty("replaced", true);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        t("sessions").add(o("token", token, "userId", u.get("userId"), "deviceId", deviceId));
        return token;
    }

    private String upload(String kind, String data, String ext) {
        if (data.isEmpty()) throw new Fail(FAIL, "文件为空");
        return CDN + kind + "/" + (++seq) + ext;
    }

    private JsonObject photo(Req q, String data, JsonObject extra) {
        if (data.isEmpty()) throw new Fail(FAIL, "图片为空");
        extra.add("userId", q.me.get("userId"));
        extra.addProperty("photoTime", now(0));
        JsonObject ph = insert("photos", "photoId", extra);
        ph.addProperty("photoUrl", CDN + "photos/" + s(ph, "photoId") + ".jpg");
        return ph;
    }

    private void points(JsonObject u, long delta, String name) {
        add(u, "_points", delta);
        t("integralFlow").add(o("userId", u.get("userId"), "action", delta < 0 ? "out" : "in",
                "inPoint", Math.max(delta, 0), "outPoint", Math.max(-delta, 0), "recordTime", now(0), "tradeName", name));
    }

    private void vip(JsonObject u, JsonElement type) {
        u.addProperty("isVip", "1");
        u.add("userVipType", type);
        u.addProperty("startTime", now(0));
        u.addProperty("endTime", now(n(cfg, "vipDays")));
    }

    private JsonElement follow(Req q, boolean on) {
        String id = need("users", "userId", q.p("followedUserId")).get("userId").getAsString();
        if (id.equals(q.uid())) throw new Fail(FAIL, "不能关注自己");
        JsonObject mine = null;
        for (JsonObject f : t("follows")) if (eq(f, "userId", q.uid()) && eq(f, "followedUserId", id)) mine = f;
        if (on == (mine != null)) throw new Fail(FAIL, on ? "已经关注过了" : "还没有关注");
        if (on) t("follows").add(o("userId", q.me.get("userId"), "followedUserId", val(id), "createTime", now(0)));
        else t("follows").remove(mine);
        return null;
    }

    private JsonElement like(Req q, boolean on) {
        String[] m = pick(LIKE, q.p("targetType"));
        if (m == null) throw new Fail(FAIL, "不支持的类型");
        JsonObject target = need(m[1], m[2], q.p("targetId"));
        String id = s(target, m[2]);
        JsonObject mine = null;
        for (JsonObject l : t("likes")) {
            if (eq(l, "userId", q.uid()) && eq(l, "targetId", id) && pick(LIKE, s(l, "targetType")) == m) mine = l;
        }
        if (on == (mine != null)) throw new Fail(FAIL, on ? "已经赞过了" : "还没有赞过");
        if (on) {
            t("likes").add(o("userId", q.me.get("userId"), "targetType", val(q.p("targetType")), "targetId", val(id),
                    "createTime", now(0)));
        } else {
            t("likes").remove(mine);
        }
        add(target, m[3], on ? 1 : -1);
        return item(o("isLiked", on, "likeCount", n(target, m[3])));
    }

    private boolean liked(Req q, String[] m, String id) {
        return q.me != null && all("likes").anyMatch(l -> eq(l, "userId", q.uid()) && eq(l, "targetId", id)
                && pick(LIKE, s(l, "targetType")) == m);
    }

    /** Adds delta to the counter of the record a subject/target type and id name; null if none. */
    private JsonObject count(String[][] map, String type, String id, long delta) {
        String[] m = pick(map, type);
        JsonObject r = m == null ? null : one(m[1], m[2], id);
        if (r != null) add(r, m[3], delta);
        return r;
    }

    private JsonObject newReview(Req q, int type, JsonArray photos) {
        if (q.p("content").trim().isEmpty()) throw new Fail(FAIL, "内容不能为空");
        JsonObject r = insert("reviews", "reviewId", o("reviewType", type, "userId", q.me.get("userId"),
                "operaId", val(q.p("operaId")), "title", q.p("title"), "content", q.p("content"), "firstImg", q.p("firstImg"),
                "isTop", 0, "likeNum", 0, "commentNum", 0, "shareCount", 0, "createTime", now(0), "updateTime", now(0),
                "extInfo", o("photos", photos, "sharePicUrl", q.p("firstImg"))));
        r.addProperty("detailUrl", WEB + "review.html?reviewId=" + s(r, "reviewId"));
        return r;
    }

    private JsonElement ticketOrder(Req q) {
        JsonArray wanted = q.p.containsKey("tickets") ? JsonParser.parseString(q.p("tickets")).getAsJsonArray()
                : arr(o("ticketId", val(q.p("ticketId")), "purchaseCount", val(q.p("purchaseCount"))));
        if (wanted.size() == 0) throw new Fail(FAIL, "请选择票");
        long sum = 0, count = 0;
        JsonObject screening = null, opera = null;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject(), t = need("tickets", "ticketId", s(w, "ticketId"));
            if (n(w, "purchaseCount") <= 0) throw new Fail(FAIL, "购票数量有误");
            if (n(t, "ticketCount") < n(w, "purchaseCount")) throw new Fail(FAIL, s(t, "ticketName") + "余票不足");
            screening = need("screenings", "screeningId", s(t, "screeningId"));
            opera = need("operas", "operaId", s(screening, "operaId"));
            sum += n(t, "price") * n(w, "purchaseCount");
            count += n(w, "purchaseCount");
        }
        boolean vip = eq(q.me, "isVip", "1");
        if (n(opera, "status") != 1) throw new Fail(FAIL, "该戏已下架，无法购买");
        if (n(opera, "sellWay") == 3 && !vip) throw new Fail(FAIL, "该戏仅限黄金会员购买");
        long total = sum * n(opera, vip ? "discountVip" : "discountCommon") / 100;
        JsonObject coupon = null;
        if (!q.p("coupons").isEmpty()) {
            coupon = owned(need("coupons", "couponCode", q.p("coupons")), q);
            JsonObject info = coupon.getAsJsonArray("productInfos").get(0).getAsJsonObject();
            if (n(coupon, "status") != 1 || n(info, "minimumCharge") > total) throw new Fail(FAIL, "优惠券不可用");
            total = Math.max(0, total - n(info, "preferentialPrice"));
            coupon.addProperty("status", 2);
        }
        long fee = "1".equals(q.p("deliveryType")) ? n(cfg, "deliveryFee") : 0;
        for (JsonElement e : wanted) {
            add(need("tickets", "ticketId", s(e.getAsJsonObject(), "ticketId")), "ticketCount", -n(e.getAsJsonObject(), "purchaseCount"));
        }
        JsonObject order = insert("orders", "orderId", o("kind", "ticket", "userId", q.me.get("userId"), "tickets", wanted,
                "operaId", opera.get("operaId"), "operaTitle", s(opera, "title"), "operaPictureUrl", s(opera, "thumbPictureUrl"),
                "venueName", s(opera, "venueName"), "venueCityName", s(opera, "venueCityName"),
                "venueAddress", s(opera, "venueAddress"), "screeningId", screening.get("screeningId"),
                "screeningShowTime", s(screening, "showTime"), "purchaseCount", count, "totalPrice", total + fee,
                "deliveryFee", fee, "deliveryType", val(q.p("deliveryType")), "couponCode", q.p("coupons"),
                "recieverName", q.p("recieverName"), "recieverPhone", q.p("recieverPhone"),
                "recieverAddress", q.p("recieverAddress"), "recieverPostCode", q.p("recieverPostCode"),
                "note", q.p("note"), "unionOrderStatus", 0, "payStatus", 0, "createdTime", now(0)));
        return item(pub(order));
    }

    private JsonObject unpaid(JsonObject order) {
        if (n(order, "unionOrderStatus") != 0) throw new Fail(FAIL, "订单状态不能支付");
        return order;
    }

    /** Cancels an unpaid ticket order: the tickets go back on sale and the coupon can be used again. */
    private void cancel(JsonObject order, String reason) {
        unpaid(order);
        for (JsonElement e : order.getAsJsonArray("tickets")) {
            JsonObject t = one("tickets", "ticketId", s(e.getAsJsonObject(), "ticketId"));
            if (t != null) add(t, "ticketCount", n(e.getAsJsonObject(), "purchaseCount"));
        }
        JsonObject coupon = one("coupons", "couponCode", s(order, "couponCode"));
        if (coupon != null) coupon.addProperty("status", 1);
        order.addProperty("unionOrderStatus", 4);
        order.addProperty("cancelReason", reason);
    }

    private void paid(JsonObject order) {
        order.addProperty("unionOrderStatus", 1);
        order.addProperty("payStatus", 1);
        order.addProperty("payTime", now(0));
        JsonObject u = one("users", "userId", s(order, "userId"));
        if (eq(order, "kind", "vip")) vip(u, order.get("userVipType"));
        if (eq(order, "kind", "charge")) add(u, "_charge", n(order, "totalPrice"));
    }

    /** A Ping++ charge object for an unpaid order; the order remembers it until it is paid. */
    private JsonElement charge(Req q, JsonObject order) {
        unpaid(owned(order, q));
        long created = System.currentTimeMillis() / 1000;
        String id = "ch_" + s(order, "orderId") + "_" + (++seq);
        order.addProperty("chargeId", id);
        String channel = q.p("channel");
        return o("id", id, "object", "charge", "created", created, "livemode", false, "paid", false, "refunded", false,
                "app", "app_youxiclient", "channel", channel, "order_no", s(order, "orderId"), "client_ip", "127.0.0.1",
                "amount", n(order, "totalPrice"), "amount_settle", n(order, "totalPrice"),
                "currency", q.p("currency").isEmpty() ? "cny" : q.p("currency"), "subject", s(order, "operaTitle") + s(order, "title"),
                "body", s(order, "operaTitle") + s(order, "title"), "time_expire", created + 7200,
                "credential", o("object", "credential", channel, new JsonObject()), "extra", new JsonObject(),
                "metadata", new JsonObject(), "amount_refunded", 0, "description", null);
    }

    // --- views: a record as the app reads it, with the counters and flags worked out for the viewer

    private JsonObject user(JsonObject u, Req q) {
        String id = s(u, "userId");
        JsonObject v = pub(u);
        v.addProperty("fansCount", all("follows").filter(f -> eq(f, "followedUserId", id)).count());
        v.addProperty("followCount", all("follows").filter(f -> eq(f, "userId", id)).count());
        v.addProperty("reviewCount", all("reviews").filter(r -> eq(r, "userId", id) && n(r, "reviewType") == 1).count());
        v.addProperty("photoCount", all("photos").filter(p -> eq(p, "userId", id)).count());
        v.addProperty("relationCount", all("follows").anyMatch(f -> q.me != null && eq(f, "userId", q.uid())
                && eq(f, "followedUserId", id)) ? 1 : 0);
        if (!v.has("extInfo")) v.add("extInfo", new JsonObject());
        return v;
    }

    private JsonObject opera(JsonObject op, Req q) {
        String id = s(op, "operaId");
        JsonObject v = pub(op);
        double grade = all("grades").filter(g -> eq(g, "subjectType", "1") && eq(g, "subjectId", id) && eq(g, "type", "1"))
                .mapToDouble(g -> Double.parseDouble(s(g, "grade"))).average().orElse(0);
        v.addProperty("grade", Math.round(grade * 10) / 10.0);
        List<JsonObject> tickets = all("tickets").filter(t -> eq(one("screenings", "screeningId", s(t, "screeningId")),
                "operaId", id)).collect(Collectors.toList());
        v.addProperty("ticketCount", tickets.stream().mapToLong(t -> n(t, "ticketCount")).sum());
        if (!tickets.isEmpty()) {
            v.addProperty("price", tickets.stream().mapToLong(t -> n(t, "price")).min().getAsLong());
            v.addProperty("maxPrice", tickets.stream().mapToLong(t -> n(t, "price")).max().getAsLong());
        }
        v.addProperty("ifLike", liked(q, LIKE[1], id));
        return v;
    }

    private static JsonObject screening(JsonObject sc) {
        JsonObject v = pub(sc);
        v.addProperty("weekOfDay", week(s(sc, "showTime")));
        return v;
    }

    private JsonObject ticket(JsonObject t) {
        JsonObject sc = one("screenings", "screeningId", s(t, "screeningId"));
        JsonObject op = one("operas", "operaId", s(sc, "operaId"));
        JsonObject v = pub(t);
        v.add("operaId", sc.get("operaId"));
        v.addProperty("screeningShowTime", s(sc, "showTime"));
        v.addProperty("weekOfDay", week(s(sc, "showTime")));
        for (String f : new String[]{"venueName", "venueCityName", "venueAddress"}) v.addProperty(f, s(op, f));
        v.addProperty("operaTitle", s(op, "title"));
        v.addProperty("buyNum", 1);
        v.addProperty("select", false);
        return v;
    }

    private Stream<JsonObject> reviews(int type) {
        return newest("reviews").filter(r -> n(r, "reviewType") == type).sorted(Comparator.comparingLong(r -> -n(r, "isTop")));
    }

    private JsonObject review(JsonObject r, Req q) {
        JsonObject v = pub(r);
        JsonObject u = one("users", "userId", s(r, "userId"));
        v.add("user", u == null ? new JsonObject() : user(u, q));
        v.addProperty("like", liked(q, LIKE[3], s(r, "reviewId")));
        v.addProperty("contentWithOutImg", s(r, "content").replaceAll("<img[^>]*>", ""));
        return v;
    }

    private JsonObject discussion(JsonObject d, Req q) {
        JsonObject v = pub(d);
        JsonObject u = one("users", "userId", s(d, "publishUserId"));
        JsonObject refer = one("discussions", "discussId", s(d, "referDiscussId"));
        v.addProperty("publishUserName", s(u, "userName"));
        v.addProperty("publishUserAvatarUrl", s(u, "avatarPictureUrl"));
        v.addProperty("isStar", s(u, "isStar"));
        v.addProperty("rePublishUserName", refer == null ? "" : s(one("users", "userId", s(refer, "publishUserId")), "userName"));
        v.addProperty("ifLike", liked(q, LIKE[4], s(d, "discussId")));
        v.add("commentId", d.get("discussId"));
        return v;
    }

    private JsonObject news(JsonObject nw, Req q) {
        JsonObject v = pub(nw);
        v.addProperty("like", liked(q, LIKE[2], s(nw, "newsId")));
        return v;
    }

    private JsonObject activity(JsonObject a) {
        JsonObject v = pub(a);
        JsonObject u = one("users", "userId", s(a, "userId"));
        v.addProperty("userName", s(u, "userName"));
        v.addProperty("userAvatarUrl", s(u, "avatarPictureUrl"));
        return v;
    }

    // --- table and JSON helpers

    private List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private Stream<JsonObject> all(String table) {
        return t(table).stream();
    }

    /** Newest first (records are kept in the order they were made). */
    private Stream<JsonObject> newest(String table) {
        List<JsonObject> rows = new ArrayList<>(t(table));
        Collections.reverse(rows);
        return rows.stream();
    }

    private JsonObject one(String table, String field, String value) {
        for (JsonObject r : t(table)) if (eq(r, field, value)) return r;
        return null;
    }

    private JsonObject need(String table, String field, String value) {
        JsonObject r = one(table, field, value);
        if (r == null) throw new Fail(FAIL, "记录不存在");
        return r;
    }

    private JsonObject owned(JsonObject r, Req q) {
        if (!eq(r, "userId", q.uid())) throw new Fail(FAIL, "无权操作");
        return r;
    }

    private JsonObject insert(String table, String idField, JsonObject r) {
        long max = 0;
        for (JsonObject x : t(table)) max = Math.max(max, n(x, idField));
        r.addProperty(idField, max + 1);
        t(table).add(r);
        return r;
    }

    private JsonElement remove(String table, JsonObject r) {
        t(table).remove(r);
        return null;
    }

    private JsonObject page(Req q, Stream<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        List<JsonObject> list = rows.collect(Collectors.toList());
        int size = Math.max(1, q.n("pageSize", list.size()));
        int index = q.p.containsKey("page") ? q.n("page", 1) - 1 : q.n("pageIndex", 0);
        JsonArray a = new JsonArray();
        list.stream().skip((long) Math.max(0, index) * size).limit(size).map(view).forEach(a::add);
        return o("list", a, "totalCount", list.size());
    }

    private static boolean match(Req q, JsonObject r, String... fields) {
        for (String f : fields) if (!q.p(f).isEmpty() && !eq(r, f, q.p(f))) return false;
        return true;
    }

    /** "北京" and "北京市" name the same city; no city means all. */
    private static boolean city(String venue, String wanted) {
        return wanted.isEmpty() || venue.startsWith(wanted) || wanted.startsWith(venue) && !venue.isEmpty();
    }

    private static String[] pick(String[][] map, String type) {
        for (String[] m : map) if (Arrays.asList(m[0].split(",")).contains(type)) return m;
        return null;
    }

    private static boolean eq(JsonObject r, String field, String value) {
        return s(r, field).equals(value);
    }

    private static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long n(JsonObject o, String field) {
        try {
            return (long) Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void add(JsonObject o, String field, long delta) {
        o.addProperty(field, n(o, field) + delta);
    }

    /** A parameter as stored: a number when it is one, null when empty. */
    private static JsonElement val(String v) {
        if (v.isEmpty()) return JsonNull.INSTANCE;
        try {
            return new JsonPrimitive(Long.parseLong(v.trim()));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(v);
        }
    }

    /** A record without its server-only fields (names starting with "_"). */
    private static JsonObject pub(JsonObject r) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        }
        return v;
    }

    private static JsonObject item(JsonElement e) {
        return o("item", e);
    }

    private static JsonArray arr(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return r;
    }

    private static String now(long days) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static String week(String time) {
        try {
            return "周" + "一二三四五六日".charAt(LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getValue() - 1);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed from the class path (gateway/seed.json) or else from stubs/gateway/seed.json under the working directory. */
    private static JsonObject load() {
        InputStream in = Gateway.class.getClassLoader().getResourceAsStream("gateway/seed.json");
        try (Reader r = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs", "gateway", "seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("gateway seed not found", e);
        }
    }
}
