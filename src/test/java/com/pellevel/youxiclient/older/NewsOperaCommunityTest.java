/*
 * Drives the older news, opera, ticket and community screens under Robolectric, sending their HTTP
 * calls through the gateway client that setUp installs in OkHttpUtils. Each test builds an
 * activity, or adds a fragment to a bare FragmentActivity host. It then clicks views and polls
 * with waitFor, which alternates sleeping for the HTTP threads with idling the main looper so
 * their callbacks land. Some tests swap the OkHttpUtils client for one with an interceptor, to
 * return a rejection or to fail every call. The static PhotoSelection state is reset before each
 * publish so that paths from another test do not carry over.
 */
package com.pellevel.youxiclient.older;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.opera.OrderConfirmNativeActivity;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.adapter.NewsCommentAdapter;
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.gateway.Gateway;
import com.pellevel.youxiclient.module.SendActivity.PhotoSelection;
import com.pellevel.youxiclient.module.SendActivity.PublishedActivity;
import com.pellevel.youxiclient.module.community.ActivityDetailsActivity;
import com.pellevel.youxiclient.module.community.ActivityFragment;
import com.pellevel.youxiclient.module.community.YActivityFragment;
import com.pellevel.youxiclient.module.find.FindFragment;
import com.pellevel.youxiclient.module.find.FunguideActivity;
import com.pellevel.youxiclient.module.find.NewOperaPlayActivity;
import com.pellevel.youxiclient.module.find.PubActActivity;
import com.pellevel.youxiclient.module.me.MyActivityFragment;
import com.pellevel.youxiclient.module.news.NewsActivity;
import com.pellevel.youxiclient.module.news.NewsCommentActivity;
import com.pellevel.youxiclient.module.opear.OpearCommentActivity;
import com.pellevel.youxiclient.module.opear.OpearDetailActivity;
import com.pellevel.youxiclient.module.opear.OpearTicketFragment;
import com.pellevel.youxiclient.module.operanews.OperaNewsDetailActivity;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older news, opera and community screens: news tabs and comments, opera like/grade/comments, ticket choice, activity like/comment and publishing, the 玩主 list's paging. */
@RunWith(RobolectricTestRunner.class)
public class NewsOperaCommunityTest {
    /**
     * The Robolectric application, used for SharedPreferences, intents, the cache directory and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reinstalled before every test because some tests replace the OkHttpUtils client with an
        // intercepting one; without this, a later test would inherit the rejecting or failing
        // client.
        OkHttpUtils.initClient(Gateway.client());
        // Seed user 3, who has not liked or graded anything yet.
        app.getSharedPreferences(SharedPreferenceUtil.USERINFO, 0).edit().putString("accessToken", "seed-token-3")
                .putString("userId", "3").putBoolean("iSLogin", true).commit();
    }

    /** Lets the HTTP threads answer and the main looper deliver until done, at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep each, which is where the 5 s bound comes from;
        // the condition is checked before the first sleep, so an already true condition returns at
        // once.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            Thread.sleep(20);
            // Idling after the sleep runs the callbacks that the HTTP threads posted to the main
            // thread; without it the UI would not change while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is not in the layout, which is why some waits check for the view first.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a comment into the latest dialog and presses its send button. */
    private static void sendComment(int input, int send, String comment) {
        // Takes whatever dialog was shown last, so it must run after the click that opens the
        // comment dialog; the input and send ids differ per screen and are passed in.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(input)).setText(comment);
        dialog.findViewById(send).performClick();
    }

    @Test
    public void newsTabsBannerAndComments() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Waits for both the pager's adapter and the view with id 3333, since findViewById returns
        // null for that view while it is absent.
        waitFor(() -> ((ViewPager) news.findViewById(R.id.news_vp)).getAdapter() != null && news.findViewById(3333) != null);
        assertEquals(3, ((ViewPager) news.findViewById(R.id.news_vp)).getAdapter().getCount());
        // Clicking that view starts OperaNewsDetailActivity with newsId 2; getNextStartedActivity
        // pops the recorded intent, which is then reused to build the detail screen.
        news.findViewById(3333).performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(OperaNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("newsId"));
        OperaNewsDetailActivity page = Robolectric.buildActivity(OperaNewsDetailActivity.class, detail).setup().get();
        // The null check comes first because text() would throw while the title view is absent.
        waitFor(() -> page.findViewById(R.id.tv_news_title) != null && "昆曲青春版二十年".equals(text(page, R.id.tv_news_title)));

        Intent intent = new Intent(app, NewsCommentActivity.class).putExtra("newsId", "2")
                .putExtra("coverPictureUrl", "").putExtra("title", "昆曲青春版二十年");
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.city_lv);
        waitFor(() -> list.getAdapter() != null);
        // Header views are counted by the wrapping adapter, so they are subtracted to get the
        // number of comment rows: none before sending, one after.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        comments.findViewById(R.id.add_comment_iv).performClick();
        sendComment(R.id.add_comment_et, R.id.dialog_ok_bt, "好文");
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
    }

    @Test
    public void sharingTheNewsBeforeItsDetailArrivesDoesNotCrash() throws Exception {
        // With no active network the share buttons are pressed while the news detail is still
        // missing; the test passes only if neither click throws.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, OperaNewsDetailActivity.class).putExtra("newsId", "2");
        OperaNewsDetailActivity page = Robolectric.buildActivity(OperaNewsDetailActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_news_discuss);
        // getView(0) builds the first row directly, so its share button can be clicked without the
        // list being laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_share_wechat).performClick();
        page.findViewById(R.id.tv_title_right).performClick();
    }

    @Test
    public void aReplyWithAngleBracketsIsShownWhole() {
        // A reply built by hand, with no network involved; its content holds angle brackets that
        // must appear exactly as typed.
        ShortCommentBean.BodyBean.ListBean reply = new ShortCommentBean.BodyBean.ListBean();
        reply.content = "看了<茶馆>和<雷雨>";
        reply.rePublishUserName = "票友";
        reply.isStar = "0";
        reply.publishTime = "2030-01-01T00:00:00";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each row is built without a parent view; both adapters must prefix the replied user's
        // name and keep the brackets.
        View row = new CommentAdapter(host, Collections.singletonList(reply)).getView(0, null, null);
        assertEquals("回复票友:看了<茶馆>和<雷雨>", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row = new NewsCommentAdapter(host, Collections.singletonList(reply), 1).getView(0, null, null);
        assertEquals("回复票友:看了<茶馆>和<雷雨>", ((TextView) row.findViewById(R.id.comment_txt)).getText().toString());
    }

    @Test
    public void operaDetailLikesGradesAndComments() throws Exception {
        Intent intent = new Intent(app, OpearDetailActivity.class).putExtra("operaId", "1");
        OpearDetailActivity detail = Robolectric.buildActivity(OpearDetailActivity.class, intent).setup().get();
        // The title appears once the detail response is applied; the seed shows one like and a
        // grade of 8.5, the average of 9 and 8.
        waitFor(() -> "茶馆".equals(text(detail, R.id.title_txt)));
        assertEquals("1 点赞", text(detail, R.id.opera_detail_count_like));
        assertEquals("8.5", text(detail, R.id.opera_detail_grade));
        detail.findViewById(R.id.opera_detail_like).performClick();
        // One more like from user 3 takes the count from 1 to 2.
        waitFor(() -> "2 点赞".equals(text(detail, R.id.opera_detail_count_like)));

        // Three stars on the first bar are a grade of 6, which joins the seed's 9 and 8.
        ((RatingBar) detail.findViewById(R.id.rating_bar_1)).setRating(3);
        detail.findViewById(R.id.opera_detail_arrow_down).performClick();
        detail.findViewById(R.id.opera_detail_submit).performClick();
        // The new average is (9 + 8 + 6) / 3 = 23 / 3 ≈ 7.67, shown to one decimal as 7.7.
        waitFor(() -> "7.7".equals(text(detail, R.id.opera_detail_grade)));

        // Read before commenting so that the expected count can be derived: the number before the
        // first space, plus one, followed by 条评论.
        String count = text(detail, R.id.opera_detail_count_comment);
        detail.findViewById(R.id.opera_detail_count_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("茶馆", next.getStringExtra("title"));
        OpearCommentActivity comments = Robolectric.buildActivity(OpearCommentActivity.class, next).setup().get();
        ListView list = comments.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        comments.findViewById(R.id.addCommentButton).performClick();
        sendComment(R.id.comment_text, R.id.send_comment, "六月见");
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // The detail screen, still alive behind the comment screen, must show the raised count; a
        // first word of 1, for example, must become 2条评论.
        assertEquals((Integer.parseInt(count.split(" ")[0]) + 1) + "条评论", text(detail, R.id.opera_detail_count_comment));
    }

    @Test
    public void activityFromTheListIsLikedAndCommented() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityFragment fragment = new ActivityFragment();
        // commitNow attaches the fragment synchronously; visibility is then set to true so that
        // the fragment acts as a shown page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // ActivityFragment.adapter is static, so the test reads the list through the class rather
        // than through the fragment instance.
        waitFor(() -> ActivityFragment.adapter.getCount() == 2);
        // Clicking the first row opens its details; the intent is taken from the host, which
        // started it.
        ActivityFragment.adapter.getView(0, null, null).performClick();
        ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Kept to check, after the like and the comment, that the first row is still the same
        // activity.
        CommunityActivityBean.BodyEntity.ListEntity listed =
                (CommunityActivityBean.BodyEntity.ListEntity) ActivityFragment.adapter.getItem(0);

        details.findViewById(R.id.activity_like_button).performClick();
        waitFor(() -> "1".equals(text(details, R.id.like_count)));
        // The like must also reach the list's own item, not only the counter on the details.
        waitFor(() -> ((CommunityActivityBean.BodyEntity.ListEntity) ActivityFragment.adapter.getItem(0)).getActivityLikeNum() == 1);

        details.findViewById(R.id.iv_comment_button).performClick();
        sendComment(R.id.et_input, R.id.btn_ok, "加油");
        ListView comments = details.findViewById(R.id.dis_list_view);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() - comments.getHeaderViewsCount() == 1);
        // The comment counter on the details and the comment count on the list item both go from 0
        // to 1.
        assertEquals("1", text(details, R.id.comment_count));
        assertEquals(1, ((CommunityActivityBean.BodyEntity.ListEntity) ActivityFragment.adapter.getItem(0)).getActivityCommentNum());
        assertEquals(listed.getActivityId(), ((CommunityActivityBean.BodyEntity.ListEntity) ActivityFragment.adapter.getItem(0)).getActivityId());
    }

    /** A small photo in the cache, as the picker leaves it. */
    private File stagePhoto() throws IOException {
        // Written into the app cache dir under a fixed name, so each call overwrites the same
        // file.
        File image = new File(app.getCacheDir(), "stage.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4x4 bitmap compressed as PNG at quality 100 gives a real image file that decoders
            // can read.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    @Test
    public void publishedTextAndImageActivityIsInTheOwnListAndTheFollowedListHoldsTheFollowedUsers() throws Exception {
        File image = stagePhoto();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyActivityFragment mine = new MyActivityFragment();
        mine.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The floating button starts the publish screen; PhotoSelection is static, so it is
        // cleared and given the staged path before that screen is built from the recorded intent.
        host.findViewById(R.id.fab).performClick();
        PhotoSelection.reset();
        PhotoSelection.selectedPaths.add(image.getPath());
        PublishedActivity publish = Robolectric.buildActivity(PublishedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the one staged photo has loaded before typing and sending.
        waitFor(() -> PhotoSelection.loadedCount == 1);
        ((EditText) publish.findViewById(R.id.ed_add_activity)).setText("谢幕合影");
        publish.findViewById(R.id.bt_send).performClick();
        // The publish screen finishing marks a successful send.
        waitFor(publish::isFinishing);

        // Calls the pull-to-refresh handler directly, with no view.
        mine.onHeaderRefresh(null);
        // The first photo path must have become an http URL, not the local cache file, before the
        // row is checked.
        waitFor(() -> MyActivityFragment.adapter.getCount() == 1
                && ((GetActivityResponse.MActivity) MyActivityFragment.adapter.getItem(0)).photos.get(0).startsWith("http"));
        GetActivityResponse.MActivity listed = (GetActivityResponse.MActivity) MyActivityFragment.adapter.getItem(0);
        assertEquals("谢幕合影", listed.content);
        assertEquals("image", listed.type);

        YActivityFragment followed = new YActivityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followed).commitNow();
        followed.setUserVisibleHint(true);
        waitFor(() -> YActivityFragment.activityAdapter.getCount() == 1);
        // The one activity in the followed list belongs to user 2.
        assertEquals(2, ((CommunityActivityBean.BodyEntity.ListEntity) YActivityFragment.activityAdapter.getItem(0)).getUserId());
    }

    @Test
    public void aPhotoTheServerRejectsIsNotReportedAsPublished() throws Exception {
        // Kept so that the interceptor can forward every other request to it.
        OkHttpClient gateway = Gateway.client();
        // Requests whose path ends in /review/addpic.json get an HTTP 200 reply whose JSON status
        // carries errorCode 1200 and errorText 图片过大, so only the body marks the failure; all other
        // requests run on the gateway client unchanged.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.request().url().encodedPath().endsWith("/review/addpic.json")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":{\"errorCode\":1200,\"errorText\":\"图片过大\"},\"body\":{}}")).build()
                : gateway.newCall(chain.request()).execute()).build());
        // Cleared and seeded before the publish screen exists, so it finds exactly this one photo.
        PhotoSelection.reset();
        PhotoSelection.selectedPaths.add(stagePhoto().getPath());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        // The play entry of FindFragment opens NewOperaPlayActivity, whose title-right button then
        // opens PubActActivity.
        host.findViewById(R.id.llt_opera_play).performClick();
        NewOperaPlayActivity plays = Robolectric.buildActivity(NewOperaPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        plays.findViewById(R.id.tv_title_right).performClick();
        // Back from the photo picker: the chosen photo loads.
        PubActActivity publish = Robolectric.buildActivity(PubActActivity.class, shadowOf(plays).getNextStartedActivity())
                .setup().pause().stop().restart().start().resume().get();
        // Waits for the title-right button, which sends, to become enabled.
        waitFor(() -> publish.findViewById(R.id.tv_title_right).isEnabled());
        ((EditText) publish.findViewById(R.id.et_pub_content)).setText("谢幕");
        publish.findViewById(R.id.tv_title_right).performClick();
        // The failure toast must show and the screen must stay open, since finishing would report
        // the post as published.
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aFunguidePageThatFailedIsLoadedByTheNextFooterPull() throws Exception {
        OkHttpClient gateway = Gateway.client();
        OkHttpUtils.initClient(gateway);
        // Posts 19 reviews of opera 1 directly through the gateway, closing each response; with
        // the reviews already there, the first page fills to 20 and one is left for the next page,
        // as the counts 20 and 21 below show.
        for (int i = 0; i < 19; i++) {
            gateway.newCall(new Request.Builder().url("https://gateway.example/YouXiGateServ/review/addReview.json")
                    .post(new FormBody.Builder().add("USER-TOKEN", "seed-token-3").add("operaId", "1")
                            .add("content", "看了第" + i + "场").add("photos", "").build()).build()).execute().close();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        host.findViewById(R.id.llt_funguide).performClick();
        FunguideActivity funguide = Robolectric.buildActivity(FunguideActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = funguide.findViewById(R.id.lv_evaluate);
        waitFor(() -> list.getAdapter().getCount() == 20);
        // A client whose every call throws IOException makes the next footer pull fail.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        funguide.onFooterRefresh(funguide.findViewById(R.id.ptf_funguide));
        // No waitFor here, since nothing visible changes on failure; a fixed 200 ms sleep and one
        // idle let the failed call and its callback finish.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // With the gateway back, the next pull must fetch the page that failed, bringing the count
        // from 20 to 21.
        OkHttpUtils.initClient(gateway);
        funguide.onFooterRefresh(funguide.findViewById(R.id.ptf_funguide));
        waitFor(() -> list.getAdapter().getCount() == 21);
    }

    @Test
    public void chosenTicketsGoToTheOrderConfirmation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpearTicketFragment tickets = new OpearTicketFragment();
        Bundle args = new Bundle();
        args.putString("operaId", "1");
        args.putString("showDate", "2030-06-01");
        tickets.setArguments(args);
        tickets.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tickets).commitNow();
        ListView list = host.findViewById(R.id.ticket_list);
        // Three tickets for the show date; getView(1) then builds the second row so its container
        // can be clicked, choosing ticket 2.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("茶馆", text(host, R.id.ticket_title));
        list.getAdapter().getView(1, null, list).findViewById(R.id.llt_container).performClick();
        // The add button raises the count from 1 to 2, and the subtotal shows 760.00￥, so one
        // ticket of this row costs 380.00.
        host.findViewById(R.id.opera_add_button).performClick();
        assertEquals("760.00￥", text(host, R.id.opera_detail_subtotal));
        host.findViewById(R.id.ticket_submit).performClick();
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderConfirmNativeActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getIntExtra("ticketNum", 0));
        // totalPrice is an int 100 times the shown subtotal, so 760.00 becomes 76000.
        assertEquals(76000, confirm.getIntExtra("totalPrice", 0));
        // The chosen list arrives as a Serializable extra and is cast back unchecked; it holds
        // ticket 2 with a buy count of 2.
        List<ScreenTicketListBean.BodyBean.ListBean> chosen =
                (List<ScreenTicketListBean.BodyBean.ListBean>) confirm.getSerializableExtra("ticketList");
        assertEquals(2, chosen.get(0).getTicketId());
        assertEquals(2, chosen.get(0).getBuyNum());

        // A count typed into the wheel, with no scroll, is taken too.
        WheelView wheel = host.findViewById(R.id.wheel_count);
        // The wheel's first child is its EditText; the done action, sent while that field has
        // focus, commits the typed count.
        EditText typed = (EditText) wheel.getChildAt(0);
        typed.requestFocus();
        typed.setText("3");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // currentItem is zero-based, so a typed 3 puts it past 1, and the count label reads x
        // followed by currentItem + 1.
        assertTrue(wheel.getCurrentItem() > 1);
        assertEquals("x" + (wheel.getCurrentItem() + 1), text(host, R.id.opera_detail_count));
    }
}
