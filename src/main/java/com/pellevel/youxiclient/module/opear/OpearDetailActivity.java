/*
 * Shows one opera's detail page and lets the user grade it and like it. onCreate reads the operaId
 * extra and binds views and listeners through exitOnDoubleBack. It then sends the detail request
 * and, when an access token is stored, the grade-detail request; showOperaDetail and
 * showGradeDetail write the results into the bound views. Submitting a grade, liking and the like
 * count each first call LoginUtils.getUserDetail with a callback object, and each token-bearing
 * POST reads the access token again from the USERINFO preferences. The comment count is kept in
 * static fields so the static updateCommentCount can raise it without an instance.
 */
package com.pellevel.youxiclient.module.opear;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetGradeDetailResponse;
import com.pellevel.youxiclient.bean.GetOperaDetailResponse;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class OpearDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = "OpearDetailActivity";
    String operaId = "";
    private SimpleDraweeView coverImage;
    private ProgressBar progressBar;
    private RatingBar averageRating;
    private TextView gradeTextView;
    private TextView submitView;
    private TextView titleView;
    private TextView introView;
    private TextView dateView;
    private TextView venueView;
    /**
     * Static so that the static updateCommentCount can reach it; it is null until an instance has
     * run exitOnDoubleBack, and afterwards it holds the view of whichever instance bound it last.
     */
    private static TextView commentCountView;
    TextView likeCountView;
    private TextView shareCountView;
    private LinearLayout expandLayout;
    private ImageView expandImage;
    private ImageView collapseImage;
    private RatingBar gradeRatingOne;
    private RatingBar gradeRatingTwo;
    private RatingBar gradeRatingThree;
    private RatingBar gradeRatingFour;
    /**
     * The four counts are added up into the grade sent on submit; if the total is zero, nothing is
     * submitted.
     */
    int selectedCountOne;
    int selectedCountTwo;
    int selectedCountThree;
    int selectedCountFour;

    /**
     * The comment and like-button clicks do nothing while this is null, and the comment click
     * takes the cover URL and title from it.
     */
    GetOperaDetailResponse operaDetail;
    Thread loadThread;
    String currentUserId;
    /**
     * Shared with updateCommentCount: showOperaDetail loads it from the response, and each update
     * adds one to it.
     */
    static long discussionCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_detail);
        exitOnDoubleBack();
        // The extra may be missing, which leaves operaId null; loadOperaDetail then sends nothing,
        // because TextUtils.isEmpty treats null as empty.
        operaId = getIntent().getStringExtra("operaId");
        // The views are bound above, before either request is sent, because showOperaDetail and
        // showGradeDetail write straight into those fields.
        loadOperaDetail(operaId);
        loadGradeDetail();
    }

    /**
     * Binds every view field, hides the submit button and starts loadThread with a thread object
     * built from this activity. It registers this activity as the click listener and gives each of
     * the four grade bars its own listener instance built from this activity.
     */
    public void exitOnDoubleBack() {
        coverImage = (SimpleDraweeView) findViewById(R.id.cover_image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar stays visible until showOperaDetail gets a non-null response.
        progressBar.setVisibility(View.VISIBLE);
        averageRating = (RatingBar) findViewById(R.id.opera_detail_rating_bar);
        gradeTextView = (TextView) findViewById(R.id.opera_detail_grade);
        titleView = (TextView) findViewById(R.id.title_txt);
        introView = (TextView) findViewById(R.id.opera_detail_intro);
        submitView = (TextView) findViewById(R.id.opera_detail_submit);
        dateView = (TextView) findViewById(R.id.opera_detail_date);
        venueView = (TextView) findViewById(R.id.opera_detail_venue);
        commentCountView = (TextView) findViewById(R.id.opera_detail_count_comment);
        likeCountView = (TextView) findViewById(R.id.opera_detail_count_like);
        shareCountView = (TextView) findViewById(R.id.opera_detail_count_share);
        expandLayout = (LinearLayout) findViewById(R.id.opera_grade_layout);
        // Submit is visible only while the grade panel is expanded, as set by the arrow cases in
        // onClick.
        submitView.setVisibility(View.GONE);
        expandImage = (ImageView) findViewById(R.id.opera_detail_arrow_down);
        collapseImage = (ImageView) findViewById(R.id.opera_detail_arrow_up);
        loadThread = new Thread(new opearDetailActivityThread(this));
        loadThread.start();
        gradeRatingOne = (RatingBar) findViewById(R.id.rating_bar_1);
        gradeRatingTwo = (RatingBar) findViewById(R.id.rating_bar_2);
        gradeRatingThree = (RatingBar) findViewById(R.id.rating_bar_3);
        gradeRatingFour = (RatingBar) findViewById(R.id.rating_bar_4);
        findViewById(R.id.opera_detail_like).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        expandImage.setOnClickListener(this);
        collapseImage.setOnClickListener(this);
        submitView.setOnClickListener(this);
        gradeRatingOne.setOnRatingBarChangeListener(new opearDetailActivityRatingBarChange(this));
        gradeRatingTwo.setOnRatingBarChangeListener(new opearDetailActivityRatingBarChange(this));
        gradeRatingThree.setOnRatingBarChangeListener(new opearDetailActivityRatingBarChange(this));
        gradeRatingFour.setOnRatingBarChangeListener(new opearDetailActivityRatingBarChange(this));
        commentCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
    }

    /**
     * Created while the instance is constructed, before onCreate, with a reference to this
     * activity.
     */
    Handler handler = new opearDetailActivityHandle(this);

    /**
     * Sends the GET only when there is a network and operaId is not empty; otherwise no request is
     * made.
     */
    public void loadOperaDetail(String operaId) {
        if(NetUtil.hasNet(this) && !TextUtils.isEmpty(operaId)) {
            OkHttpUtils.get().url(WebInterface.getOperaDetail()).addParams("operaId" , operaId).build().execute(new opearDetailActivityOperaStringCallback(this));
        }
    }

    /**
     * Skipped when offline or when no access token is stored. subjectType 1 and subjectId operaId
     * are the same values submitGrade posts, so both calls refer to the same subject.
     */
    public void loadGradeDetail() {
        if(NetUtil.hasNet(this)) {
            String accessToken = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
            if(!TextUtils.isEmpty(accessToken)) {
                OkHttpUtils.post().url(WebInterface.getGradeDetail()).addParams("USER-TOKEN" ,accessToken)
                        .addParams("subjectType" , "1").addParams("subjectId" , operaId).build().execute(new opearDetailActivityGradeStringCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.opera_detail_arrow_down:
                // Expanding shows the grade bars and the submit button and hides the down arrow;
                // the up-arrow case reverses all three.
                expandLayout.setVisibility(View.VISIBLE);
                submitView.setVisibility(View.VISIBLE);
                expandImage.setVisibility(View.GONE);
                break;
            case R.id.opera_detail_arrow_up:
                expandLayout.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
                expandImage.setVisibility(View.VISIBLE);
                break;
            case R.id.opera_detail_submit:
                // The grade is the plain sum of the four counts, so 3, 4, 2 and 5 give 14. It goes
                // to the submit callback only when it is non-zero, by way of
                // LoginUtils.getUserDetail.
                int grade = selectedCountOne + selectedCountTwo + selectedCountThree + selectedCountFour;
                if(grade != 0) {
                    LoginUtils.getUserDetail(OpearDetailActivity.this , new opearDetailActivitySubmit(this, grade));
                }
                break;
            case R.id.opera_detail_count_comment:
                if(operaDetail != null) {
                    Intent intent = new Intent(this , OpearCommentActivity.class);
                    intent.putExtra("operaId" , operaId);
                    intent.putExtra("coverPictureUrl" , operaDetail.body.item.coverPictureUrl);
                    intent.putExtra("title" , operaDetail.body.item.title);
                    startActivity(intent);
                }
                break;
            case R.id.opera_detail_like:
                if(operaDetail != null) {
                    LoginUtils.getUserDetail(OpearDetailActivity.this , new opearDetailActivityDetailCallback(this));
                }
                break;
            case R.id.opera_detail_count_like:
                // Unlike the like button above, this path does not wait for operaDetail to be
                // loaded.
                LoginUtils.getUserDetail(OpearDetailActivity.this , new opearDetailActivityLikeCountCallback(this));
                break;
            case R.id.opera_detail_count_share:
                Toast.makeText(this , getString(R.string.wait_lo) , Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Posts a like for this opera with targetType 2 under the stored token. It runs only when
     * there is a network, and the token is sent as read, even if it is empty.
     */
    public void likeOpera() {
        if(NetUtil.hasNet(this)) {
            String token = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
                OkHttpUtils.post().url("http://203.0.113.10"+":8080/YouXiGateServ/like/addLike.json").addParams("USER-TOKEN" , token).addParams("targetType" , "2")
                        .addParams("targetId" , operaId).build().execute(new opearDetailActivityLikeCallback(this));
        }
    }
    /**
     * The operaId parameter, not the field, is posted as subjectId; grade is sent as the
     * discussionGrades string, with subjectType 1.
     */
    public void submitGrade(int userId , String operaId , String grade) {
        if(NetUtil.hasNet(this)) {
            String accessToken = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
                OkHttpUtils.post().url(WebInterface.markGrade()).addParams("USER-TOKEN" , accessToken).addParams("subjectType" , "1")
                .addParams("subjectId" , operaId).addParams("discussionGrades" ,grade).build().execute(new opearDetailActivitySubmitGradeCallback(this));
        }
    }

    /**
     * Each list entry's type, from 1 to 4, picks one of the four bars, and that bar is set to the
     * entry's grade divided by two. Entries with any other type are ignored, and a null response
     * or an empty list leaves all bars unchanged.
     */
    public void showGradeDetail(GetGradeDetailResponse response) {
        if(response != null) {
            if(!response.body.list.isEmpty()) {
                gradeRatingOne = (RatingBar) findViewById(R.id.rating_bar_1);
                gradeRatingTwo = (RatingBar) findViewById(R.id.rating_bar_2);
                gradeRatingThree = (RatingBar) findViewById(R.id.rating_bar_3);
                gradeRatingFour = (RatingBar) findViewById(R.id.rating_bar_4);
                for(int i = 0;i < response.body.list.size(); i++) {
                    switch (response.body.list.get(i).type) {
                        case 1:
                            gradeRatingOne.setRating(response.body.list.get(i).grade / 2);
                            break;
                        case 2:
                            gradeRatingTwo.setRating(response.body.list.get(i).grade / 2);
                            break;
                        case 3:
                            gradeRatingThree.setRating(response.body.list.get(i).grade / 2);
                            break;
                        case 4:
                            gradeRatingFour.setRating(response.body.list.get(i).grade / 2);
                            break;
                    }
                }
            }
        }
    }
    /**
     * Fills the page from the detail response and hides the progress bar; a null response changes
     * nothing.
     */
    public void showOperaDetail(GetOperaDetailResponse response){
        if(response != null) {
            progressBar.setVisibility(View.GONE);
            coverImage.setImageURI(Uri.parse(response.body.item.coverPictureUrl));
            if(!response.body.item.title.isEmpty()) {
                titleView.setText(response.body.item.title);
            } else {
                titleView.setText("暂无");
            }
            // The grade is halved with float division, so a grade of 7 shows 3.5 stars while the
            // text beside it shows 7.
            averageRating.setRating(response.body.item.grade / 2f);
            // A grade of exactly zero shows placeholder text instead of the number.
            if(response.body.item.grade == 0) {
                gradeTextView.setText("暂无评分");
            }
            else {
                gradeTextView.setText(response.body.item.grade + "");
            }
            if(!TextUtils.isEmpty(response.body.item.intro)) {
                introView.setText(response.body.item.intro);
            } else {
                introView.setText("暂无");
            }
            // Only the part of each timestamp before its first T is shown, and the two parts are
            // joined by a dash; if either value has no T, the date line is blanked.
            if(response.body.item.startDate.contains("T") && response.body.item.endDate.contains("T")) {
                String date = response.body.item.startDate.split("T")[0] + "—" + response.body.item.endDate.split("T")[0];
                dateView.setText(date);
            } else {
                dateView.setText("");
            }
            venueView.setText(response.body.item.venueName + "\n" + response.body.item.venueAddress);
            likeCountView.setText(response.body.item.likeCount + " 点赞");
            shareCountView.setText(response.body.item.shareCount + " 人分享");
            // Stored in the static counter so that later updateCommentCount calls count on from
            // the server's figure.
            discussionCount = response.body.item.discussionCount;
            commentCountView.setText(discussionCount + " 条评论");
        }
    }
    /**
     * Adds one to the shared count and rewrites the static comment view. It must not be called
     * before some instance has bound commentCountView, which stays null until then.
     */
    public static void updateCommentCount() {
        discussionCount++;
        commentCountView.setText(discussionCount + "条评论");
    }

    /**
     * Requests this user's like statistics for the opera, using the same targetType and targetId
     * as likeOpera, and only when there is a network.
     */
    public void loadLikeStatistics() {
        if(NetUtil.hasNet(this)) {
            String token = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
            OkHttpUtils.post().url("http://203.0.113.10:8080/YouXiGateServ/like/getUserLikeStatistics.json").addParams("USER-TOKEN", token).addParams("targetType", "2")
                    .addParams("targetId", operaId).build().execute(new opearDetailActivityLikeStatisticsCallback(this));
        }
    }

    /**
     * Sends the stored token together with the current user's userVipType from
     * SharedPreferenceUtil.getNowUser. Unlike the other requests, it does not check for a network
     * first.
     */
    public void loadUserVip() {
        OkHttpUtils.post().url(WebInterface.getUserVip()).addParams("USER-TOKEN" , SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken")).addParams("userVipType" ,SharedPreferenceUtil.getNowUser().userVipType+"").build().execute(new opearDetailActivityVipStringCallback(this));
    }

    /**
     * Uses the token passed in rather than the stored one, and passes that same token on to the
     * callback.
     */
    public void loadUserDetail(String token) {
        OkHttpUtils.post().url(WebInterface.getUserDetail()).addParams("USER-TOKEN" , token).build().execute(new opearDetailActivityUserDetailCallback(this, token));
    }
}
