/*
 * Runs a rating screen for one item. It reads the cover image URL and item id from the intent,
 * binds the views with the score panel hidden, and asks the server for the existing grade. Star
 * clicks, the exit button and the submit button are handled by listener objects that each receive
 * this activity. showScore reveals the panel with a label, and submitScore posts a nonzero score.
 * Both requests send the user token as a header and stop without a message when there is no
 * network.
 */
package com.pellevel.youxiclient.activity.opera;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.StarRatingView;

public class OperaScoreActivity extends BaseActivity {

    private final String TAG = OperaScoreActivity.class.getSimpleName();
    private SimpleDraweeView operaImage;
    private TextView titleView;
    private TextView titleLeft;
    private TextView titleRight;

    private int operaId; // opera id
    private String coverImg = "";
    /**
     * Fixed at 1 and sent as subjectType with both the detail request and the submit request.
     */
    private int subjectType = 1;

    private LinearLayout scoreLayout;
    private TextView scoreNum;
    private TextView praiseText;
    StarRatingView starRatingView;
    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opera_score);
        // Must run before initViews, which reads coverImg to decide whether to load the cover
        // image.
        loadIntentExtras();
        initViews();
        loadScoreDetail();
    }

    private void loadIntentExtras(){
        // Becomes null when the extra is absent; initViews checks it with Utils.isNullOrEmpty
        // before parsing it as a Uri.
        coverImg = getIntent().getStringExtra("coverImg");
        // Falls back to 0 when the intent has no operaId, and that 0 is then sent as subjectId.
        operaId = getIntent().getIntExtra("operaId", 0);
    }

    private void initViews() {
        initTitleBar();
        operaImage = (SimpleDraweeView) findViewById(R.id.img_opera);
        scoreLayout = (LinearLayout) findViewById(R.id.llt_score);
        scoreNum = (TextView) findViewById(R.id.tv_score_num);
        praiseText = (TextView) findViewById(R.id.tv_praise_txt);
        starRatingView = (StarRatingView) findViewById(R.id.srv_score);
        // INVISIBLE rather than GONE, so the panel keeps its space in the layout until showScore
        // makes it visible.
        scoreLayout.setVisibility(View.INVISIBLE);
        if(!Utils.isNullOrEmpty(coverImg)) {
            operaImage.setImageURI(Uri.parse(coverImg));
        }
        starRatingView.setOnClickCallListener(new OperaScoreRatingListener(this));
    }

    /**
     * Only the even values 2, 4, 6, 8 and 10 set a label. Any other value, such as 5, still
     * updates the number but leaves the previous label text in place.
     */
    final void showScore(int fiveScore) {
        scoreLayout.setVisibility(View.VISIBLE);
        scoreNum.setText(fiveScore + "");
        switch (fiveScore) {
            case 2:
                praiseText.setText("失望");
                break;
            case 4:
                praiseText.setText("睡着");
                break;
            case 6:
                praiseText.setText("一般");
                break;
            case 8:
                praiseText.setText("不错");
                break;
            case 10:
                praiseText.setText("超赞");
                break;
        }
    }

    private void initTitleBar(){
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("评分");

        titleRight.setTextSize(15);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.menu_text));
        titleRight.setText("发布");

        titleLeft.setOnClickListener(new ExitClickListener(this));
        titleRight.setOnClickListener(new RatingSubmitClickListener(this));
    }

    final void submitScore(int score) {
        // A zero score shows a toast and sends no request.
        if (score == 0) {
            showToastT("评分不能为0");
        }
        else {
            if (!NetUtil.hasNet(this)) {
                return;
            }
            // discussionGrades is a single-quoted map with one entry, keyed '1'. For a score of 8
            // it is sent as {'1':'8'}.
            OkHttpUtils.post()
                    .url(WebInterface.markGrade())
                    .addHeader("USER-TOKEN", Utils.getUsrToken())
                    .addParams("subjectId", operaId + "")
                    .addParams("subjectType", subjectType + "")
                    .addParams("discussionGrades", String.format("{'1':'%s'}", score))
                    .build()
                    .execute(new ScoreUpdateCallback(this));
        }
    }

    private void loadScoreDetail() {
        if (!NetUtil.hasNet(this)) {
            return;
        }
        OkHttpUtils.get()
                .url(WebInterface.getGradeDetail())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("subjectId", operaId + "")
                .addParams("subjectType", subjectType + "")
                .build()
                .execute(new ScoreDetailCallback(this));
    }

}
