/*
 * Add-friends hub offering a back button, a search entry, a contacts entry and three social
 * entries that only show a "coming soon" toast. A recommended-stars list (page 0, size 10) loads
 * in onCreate and again in every onResume. Because onResume follows onCreate, a fresh launch sends
 * the request twice. The list also reloads after a request-code-10002 result with RESULT_OK. Each
 * successful response builds a new RecommendFriendAdapter that reports follow outcomes back
 * through onFollowResult.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.RecommendFriendAdapter;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.util.OnClickLoginInterfece;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class AddFriendsAcitivty extends BaseActivity implements View.OnClickListener, RecommendFriendAdapter.FollowActionListener, OnClickLoginInterfece {

    private View titleView;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout searchLayout;
    private RelativeLayout mailListLayout;
    private RelativeLayout sinaWeiboLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout qqLayout;
    private ListView recommendList;

    /**
     * Replaced on every successful load rather than updated in place.
     */
    private RecommendFriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends_acitivty);

        initViews();
        setListeners();

        loadRecommendStars();
    }

    private void initViews() {
        titleView = findViewById(R.id.titleAddFriend);
        searchLayout = (LinearLayout)findViewById(R.id.llSearchLayout);
        backButton = (ImageView) titleView.findViewById(R.id.img_title_left);
        titleText = (TextView) titleView.findViewById(R.id.tv_title_text);
        mailListLayout = (RelativeLayout) findViewById(R.id.rlMailList);
        sinaWeiboLayout = (RelativeLayout) findViewById(R.id.rlSinaWeiBoFriend);
        weixinLayout = (RelativeLayout) findViewById(R.id.rlWeiXinFriend);
        qqLayout = (RelativeLayout) findViewById(R.id.rlQQFriend);
        recommendList = (ListView) findViewById(R.id.lvRecommendFriendList);

        titleText.setText("添加好友");
    }

    /**
     * This activity handles all six clicks itself, and onClick dispatches on the view id.
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mailListLayout.setOnClickListener(this);
        sinaWeiboLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);

        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * A successful login only shows a toast; it does not reload the list.
     */
    @Override
    public void onSuccess(int loginState, String msg) {
        Toast.makeText(this,"登录成功！",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int LoginState, String msg) {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()){
            case R.id.img_title_left:
                finish();
                break;
            case R.id.llSearchLayout:
                startActivity(new Intent(this, SearchFriendActivity.class));
                break;
            case R.id.rlMailList:
                startActivity(new Intent(this, AddContactsFriendActivity.class));
                break;
            // The three social entries share one toast and open no screen.
            case R.id.rlSinaWeiBoFriend:
            case R.id.rlWeiXinFriend:
            case R.id.rlQQFriend:
                Toast mytoast = Toast.makeText(this,
                        "该功能我们的程序猿正在拼命的开发中，请耐心等待……",
                        Toast.LENGTH_SHORT);
                mytoast.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored user token as the USER-TOKEN header. The response arrives through
     * AddFriendsCallback, built with this activity.
     */
    private void loadRecommendStars(){
        OkHttpUtils.post().url(WebInterface.getRecommentStarList())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex","0")
                .addParams("pageSize","10")
                .build()
                .execute(new AddFriendsCallback(this));
    }

    /**
     * On status 200, the activity passes itself as the follow listener so follow results return to
     * onFollowResult.
     */
    void handleRecommendResponse(String response){
        GetRecommendStarListResponse lr = new Gson().fromJson(response, GetRecommendStarListResponse.class);
        if(lr.getStatus().getErrorCode() == 200){
            adapter = new RecommendFriendAdapter(this, lr.body.list, this);
            recommendList.setAdapter(adapter);
        }else{
            if(lr.getStatus().getErrorCode() == 401 || lr.getStatus().getErrorCode() == 401){
                // Request code 10002 is the one onActivityResult checks, so a successful re-login
                // reloads the list.
                loginOverDueOrOtherDevLogin(lr.getStatus().getErrorCode(),10002);
            }else{
                // All other errors show a fixed message instead of the server's text.
                showToast_base("获取推荐明星列表失败，请重试！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecommendStars();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled login leaves the list to the
        // next onResume.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            loadRecommendStars();
        }
    }

    @Override
    public void onFollowResult(int code, Object... objs) {
        // Code 2022 means objs[0] carries an error code. It is parsed as an int, so a non-numeric
        // value throws NumberFormatException and an empty objs array throws on indexing. Request
        // code 10003 does not match the 10002 check, but onResume still reloads the list.
        if(code == 2022 && objs != null){
            super.loginOverDueOrOtherDevLogin(Integer.parseInt(objs[0].toString()),10003);
        }
    }
}
