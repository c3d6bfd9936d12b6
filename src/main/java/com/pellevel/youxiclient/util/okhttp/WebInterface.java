/*
 * Holds the addresses the client talks to: gateway endpoint URLs (as constants and as no-argument
 * static methods that return them), web page URLs, image host prefixes, and numeric result codes.
 * Gateway paths are appended to WEBURL_IPtest and web pages to webUrl_pre, so those two values
 * decide where almost every request goes; getSearchResult, LOGIMG and the two image prefixes are
 * written out in full and follow neither. Nothing here sends a request or keeps per-call state;
 * callers take a string and add their own parameters. Several members return the very same path,
 * so editing one leaves the others unchanged.
 */
package com.pellevel.youxiclient.util.okhttp;

/**
 * 网络接口
 */
public class WebInterface {
    /**
     * Because this is a final String set from a literal, it and every final field built from it
     * are compile-time constants that javac copies into each class reading them, so changing the
     * value also requires recompiling those classes.
     */
    public final static String WEBURL_IPtest = "https://gateway.example/YouXiGateServ/";

    public final static String ADD_OR_UPDATE_RECEIVER_ADDRESS = WEBURL_IPtest + "user/updateReceiveAddress.json";
    public final static String DELETE_RECEIVER_ADDRESS = WEBURL_IPtest + "user/removeReceiveAddress.json";
    public final static String SHOP_GET_RECEIVER_ADDRESS = WEBURL_IPtest + "user/getReceiveAddressList.json";

    /**
     * CANCEL_LIKED, COMMUNITY_LIKED_ACTIVITY and COMMUNITY_CHECKED_LIKED_ACTIVITY hold the same
     * URLs that cancleLike(), addLike() and getUserLikeStatistics() return, but they are separate
     * declarations.
     */
    public final static String CANCEL_LIKED = WEBURL_IPtest + "like/cancleLike.json";
    public final static String COMMUNITY_ALL_ACTIVITY = WEBURL_IPtest + "activity/getActivityList.json";
    public final static String COMMUNITY_CHECKED_LIKED_ACTIVITY = WEBURL_IPtest + "like/getUserLikeStatistics.json";
    /**
     * Comments posted here go to comment/postComment.json, a different path from addComment(),
     * which uses discussion/post.json.
     */
    public final static String COMMUNITY_DETAIL_ADD_COMMENT_ACTIVITY = WEBURL_IPtest + "comment/postComment.json";
    public final static String COMMUNITY_DETAIL_COMMENT_ACTIVITY = WEBURL_IPtest + "comment/getCommentList.json";
    public final static String COMMUNITY_FOLLOWED_ACTIVITY = WEBURL_IPtest + "activity/getFollowedActivityList.json";
    public final static String COMMUNITY_LIKED_ACTIVITY = WEBURL_IPtest + "like/addLike.json";
    public final static String COMMUNITY_STAR_USER_FOLLOW = WEBURL_IPtest + "community/addFollow.json";
    public final static String COMMUNITY_STAR_USER_LIST = WEBURL_IPtest + "community/getStarUserList.json";
    public final static String COMMUNITY_STAR_USER_UNFULLOW = WEBURL_IPtest + "community/cancleFollow.json";

    /**
     * Not derived from WEBURL_IPtest, and not final, so any code may reassign it at run time.
     */
    public static String LOGIMG = "https://gateway-staging.example/YouXiGateServ/images/app_icon.jpg";

    public final static int SUCCESS_CODE = 200;
    /**
     * ONlOGIN_CODE and LOGIN_OVERDUE_CODE are both 401, so a comparison cannot tell them apart and
     * they cannot both be case labels in one switch.
     */
    public final static int ONlOGIN_CODE = 401;
    /**
     * This and the codes below (1200, 1100, 11001, 12001, 1213145) lie outside the three-digit
     * range of HTTP statuses, so they cannot match a status line.
     */
    public final static int falure_CODE = 1200;
    public final static int RIGISTED = 1100;
    public final static int UNRIGISTED = 11001;
    public final static int LOGIN_OVERDUE_CODE = 401;
    public final static int VERCODE_ERROR = 12001;
    public final static int OTHER_DEVICE_LOGIN_CODE = 1213145;// 其它设备登录

    /**
     * 上传图片大小上限
     */
    public final static int UPLOAD_FILE_SIZE_MAX = 2097152;

    public final static String IMG_HEAD_1 = "http://cdn.example/r/";

    public final static String IMG_HEAD_2 = "http://cdn.example/";

    /**
     * Not final, and homeURL through register_protocol are computed from it once, when the class
     * is initialized; reassigning it later changes getOperaShareLink(), which reads it on each
     * call, but not those fields.
     */
    public static String webUrl_pre = "https://gateway.example/YouXiWeb/V_1_2/";

    public static String homeURL = webUrl_pre + "index.html";

    /**
     * The caller appends the raw title, e.g. "abc" gives ".../search_result.html?title=abc";
     * nothing here encodes it, so a title containing "&" would begin a new parameter.
     */
    public static String searchURL = webUrl_pre + "search_result.html" + "?title=";

    /**
     * Ends in "?", so the caller appends "key=value" pairs directly, with no separator of its own.
     */
    public static String rechargeUrl = webUrl_pre + "account.html?";

    public static String couponUrl = webUrl_pre + "coupons.html";

    public static String integralRule = webUrl_pre + "score_rule.html";

    public static String aboutUs = webUrl_pre + "us.html";

    public static String register_protocol = webUrl_pre + "protocol.html";

    /**
     * Like every method below that appends a literal to WEBURL_IPtest, this is a constant
     * expression, so each call returns the same string; the trailing "?" expects the caller's
     * query text.
     */
    public static String getHotList(){
        return WEBURL_IPtest + "opera/getHotList.json?";
    }

    public static String register(){
        return WEBURL_IPtest + "auth/register.json";
    }

    public static String login(){
        return WEBURL_IPtest + "auth/login.json";
    }

    public static String getVercode(){
        return WEBURL_IPtest + "auth/requestVerificationCode.json";
    }

    public static String updatePassword(){
        return WEBURL_IPtest + "auth/updatePassword.json";
    }

    public static String resetPassword(){
        return WEBURL_IPtest + "auth/resetPassword.json";
    }

    public static String getUserDetail(){
        return WEBURL_IPtest + "user/getUserDetail.json";
    }


    public static String updateUserAudio(){
        return WEBURL_IPtest + "user/updateUserAudio.json";
    }


    public static String deleteUserAudio(){
        return WEBURL_IPtest + "user/deleteUserAudio.json";
    }

    public static String updateAvatarPicture(){
        return WEBURL_IPtest + "user/updateAvatarPicture.json";
    }

    public static String addActivity(){
        return WEBURL_IPtest + "activity/addActivity.json";
    }

    public static String addActivityPhotos(){
        return WEBURL_IPtest + "activity/addActivityPhotos.json";
    }

    public static String addPhotosContentActivity(){
        return WEBURL_IPtest + "activity/addPhotosContentActivity.json";
    }

    public static String getActivity(){
        return WEBURL_IPtest + "activity/getActivity.json";
    }

    public static String delActivity(){
        return WEBURL_IPtest + "activity/delete.json";
    }

    /**
     * updateUserNickName() and updateUserBirth() return this same path.
     */
    public  static String updateUserProfile(){
        return WEBURL_IPtest+ "user/updateUserProfile.json";
    }

    /**
     * Uses community/getMyPhotos.json, while getUserPhotos() uses photos/getMyPhotos.json; the two
     * are not interchangeable.
     */
    public static String getMyPhotos(){
        return WEBURL_IPtest + "community/getMyPhotos.json";
    }

    /**
     * getOtherCommentList() returns the same URL as getReviewByUserId().
     */
    public static String getUserByUserId(){
        return WEBURL_IPtest + "user/getUserByUserId.json";
    }


    public static String getList(){
        return WEBURL_IPtest + "opera/getList.json";
    }
    /**
     * Nests the search path under YouXiGateServ/ and has no ".json", unlike getSearchResult(),
     * which places YouXiSolrSearchClient at the host root and adds an "opera/" segment.
     */
    public static String getSearchList(){
        return WEBURL_IPtest+"YouXiSolrSearchClient/search/findByNameContaining";
    }

    public static String markGrade(){
        return WEBURL_IPtest + "grade/markGrade.json";
    }

    /**
     * getOperaDetailNew() targets opera/getDetail.json instead, and getDetail() targets
     * news/getDetail.json; the shared file name does not mean the same service.
     */
    public static String getOperaDetail(){
        return WEBURL_IPtest + "opera/getOperaDetail.json";
    }


    public static String getOperaDetailNew(){
        return WEBURL_IPtest + "opera/getDetail.json";
    }

    public static String getOperaDetailBinner(){
        return WEBURL_IPtest + "photos/getPhotosOfOpera.json";
    }

    public static String getOperaScreeningDateList(){
        return WEBURL_IPtest + "opera/getOperaScreeningDateList.json";
    }

    public static String findScreeningList(){
        return WEBURL_IPtest + "opera/findScreeningList.json";
    }

    /**
     * getTicketListNative() uses ticket/list.json, a separate path from this opera one.
     */
    public static String getTicketList(){
        return WEBURL_IPtest + "opera/getOperaScreeningTicketList.json";
    }

    /**
     * Points at the _v120 variant of the order path, with no unversioned alternative declared
     * here.
     */
    public static String createTicketOrder(){
        return WEBURL_IPtest + "order/createTicketOrder_v120.json";
    }

    public static String getExpressList(){
        return WEBURL_IPtest + "express/getExpressList.json";
    }

    public static String getTicketOrderList(){
        return WEBURL_IPtest + "order/getTicketOrderList.json";
    }

    public static String cancelTicketOrder(){
        return WEBURL_IPtest + "order/cancelTicketOrder.json";
    }

    public static String createPingxxTicketPayOrder(){
        return WEBURL_IPtest + "order/createPingxxTicketPayOrder.json";
    }


    /**
     *增加剧目分享统计数接口
     */
    public static String refreshShareCount(){
        return WEBURL_IPtest + "share/refreshShareCount.json";
    }

    // 评分详情
    public static String getGradeDetail(){
        return WEBURL_IPtest + "grade/getGradeDetail.json";
    }

    // 广告位
    public static String getBannerList(){
        return WEBURL_IPtest + "banner/getBannerList.json";
    }
    // 可以看 分类 title
    public static String getOperaNewsSorts(){
        return WEBURL_IPtest + "news/findGroupList.json";
    }

    // 可以看 分类 图片及内容
    public static String getOperaNewsList(){
        return WEBURL_IPtest + "news/getNewsList.json";
    }

    // 可以看 新闻详情
    public static String getDetail(){
        return WEBURL_IPtest + "news/getDetail.json";
    }

    public static String getHotCitise(){
        return WEBURL_IPtest + "city/findCityList.json";
    }

    /**
     * getVipInfo() returns this same URL.
     */
    public static String getUserVip(){
        return WEBURL_IPtest + "userVip/getUserVip.json";
    }
    public static String getUserVipList(){
        return WEBURL_IPtest + "userVip/getList.json";
    }

    public static String getCreateVipOrder(){
        return WEBURL_IPtest + "order/createVipOrder.json";
    }

    public static String getCreateVipPayOrder(){
        return WEBURL_IPtest + "order/createPingxxUserVipPayOrder.json";
    }

    public static String   checkPayPasswordExist(){
        return WEBURL_IPtest + "auth/checkPayPasswordExist.json";
    }

    public static String   validatePayPassword(){
        return WEBURL_IPtest + "auth/validatePayPassword.json";
    }

    public static String   getUserChargeFlow(){
        return WEBURL_IPtest + "userCharge/getUserChargeFlow.json";
    }

    public static String getUserCharge(){
        return WEBURL_IPtest + "userCharge/getUserCharge.json";
    }

    public static String getUserIntegral(){
        return WEBURL_IPtest + "userIntegral/getUserIntegral.json";
    }

    public static String getUserIntegralFlow(){
        return WEBURL_IPtest + "userIntegral/getUserIntegralFlow.json";
    }


    /**
     * The method below returns the _v120 variant of this path, and createUserChargePayOrder() uses
     * the userCharge/ path instead.
     */
    public static String createPingxxUserChargePayOrder(){
        return WEBURL_IPtest + "order/createPingxxUserChargePayOrder.json";
    }

    public static String createPingxxUserChargePayOrderNew(){
        return WEBURL_IPtest + "order/createPingxxUserChargePayOrder_v120.json";
    }

    public static String createUserChargePayOrder(){
        return WEBURL_IPtest + "userCharge/createUserChargePayOrder.json";
    }

    public static String useChargePay(){
        return WEBURL_IPtest + "userCharge/useChargePay.json";
    }

    public static String validateLoginPassword(){
        return WEBURL_IPtest + "auth/validatePassword.json";
    }

    public static String initOrResetPayPassword(){
        return WEBURL_IPtest + "auth/initOrResetPayPassword.json";
    }

    /**
     * Reads webUrl_pre on each call, and the caller appends the id: 42 gives
     * ".../opera_details.html?operaId=42".
     */
    public static String getOperaShareLink() {
        return webUrl_pre + "opera_details.html?operaId=";
    }



    /**
     * Written out in full, so changing WEBURL_IPtest or webUrl_pre does not move this address.
     */
    public static String getSearchResult() {
        return "https://gateway-staging.example/YouXiSolrSearchClient/search/opera/findByNameContaining";
    }

    /**
     * Same URL as updateUserProfile() and updateUserBirth().
     */
    public static String updateUserNickName() {
        return WEBURL_IPtest + "user/updateUserProfile.json";
    }


    public static String updateUserBirth() {
        return WEBURL_IPtest + "user/updateUserProfile.json";
    }
        public static String sign() {
        return WEBURL_IPtest + "user/sign.json";
    }

    /**
     * Not the same as getMyPhotos(), which uses the community/ path.
     */
    public static String getUserPhotos() {
        return WEBURL_IPtest + "photos/getMyPhotos.json";
    }

    public static String getReviewByUserId() {
        return WEBURL_IPtest + "review/getReviewByUserId.json";
    }
    public static String getUserFollow() {
        return WEBURL_IPtest + "community/getUserFollow.json";
    }

    public static String getUserFans() {
        return WEBURL_IPtest + "community/getUserFans.json";
    }

    public static String getMyDramaCommentList() {
        return WEBURL_IPtest + "review/getLoginUserReview.json";
    }

    public static String getAllCommentList() {
        return WEBURL_IPtest + "review/getReviewList.json";
    }

    /**
     * Returns the same URL as COMMUNITY_STAR_USER_FOLLOW, and cancleFollow() matches
     * COMMUNITY_STAR_USER_UNFULLOW.
     */
    public static String addFollow() {
        return WEBURL_IPtest + "community/addFollow.json";
    }

    public static String cancleFollow() {
        return WEBURL_IPtest + "community/cancleFollow.json";
    }

    public static String getVipRule() {
        return WEBURL_IPtest + "userChargeIntegral/getVipRule.json";
    }

    /**
     * getChargeList() uses chargeRule/list_v120.json, a distinct path from this one.
     */
    public static String getVipRuleList() {
        return WEBURL_IPtest + "chargeRule/list.json";
    }

    public static String createUserChargeOrder() {
        return WEBURL_IPtest + "order/createUserChargeOrder.json";
    }

    /**
     * Posts to review/addReview.json, while addActContent() uses review/add.json.
     */
    public static String addCritical() {
        return WEBURL_IPtest + "review/addReview.json";
    }

    /**
     * addPhoto() returns this same URL.
     */
    public static String addPhotos() {
        return WEBURL_IPtest + "photos/add.json";
    }

    public static String getRecommentStarList() {
        return WEBURL_IPtest + "community/getRecommendStarList.json";
    }

    public static String getOtherCommentList() {
        return WEBURL_IPtest + "review/getReviewByUserId.json";
    }

    public static String addLike() {
        return WEBURL_IPtest + "like/addLike.json";
    }

    public static String cancleLike() {
        return WEBURL_IPtest + "like/cancleLike.json";
    }

    /**
     * Uses the discussion/ path, as do getComment() and deteleDiscuss().
     */
    public static String addComment() {
        return WEBURL_IPtest + "discussion/post.json";
    }

    public static String getComment() {
        return WEBURL_IPtest + "discussion/getList.json";
    }

    public static String removeFans() {
        return WEBURL_IPtest + "community/removeFans.json";
    }

    public static String hot() {
        return WEBURL_IPtest + "search/hot.json";
    }

    public static String getReviewLikesById() {
        return WEBURL_IPtest + "review/getReviewLikesById.json";
    }

    public static String opinions() {
        return WEBURL_IPtest + "opinions/add.json";
    }

    public static String addPhoto() {
        return WEBURL_IPtest + "photos/add.json";
    }

    /**
     * Removes through review/delete.json, while delActivity() uses activity/delete.json.
     */
    public static String deteleMyReview() {
        return WEBURL_IPtest + "review/delete.json";
    }

    public static String deteleDiscuss() {
        return WEBURL_IPtest + "discussion/delete.json";
    }

    public static String getUserListByPhones() {
        return WEBURL_IPtest + "community/getUserListByPhones.json";
    }

    public static String exchangeVipByIntegral() {
        return WEBURL_IPtest + "userIntegral/exchangeVipByIntegral.json";
    }

    public static String getUserByNameOrPinyin() {
        return WEBURL_IPtest + "community/getUserByNameOrPinyin.json";
    }

    public static String getReviewById() {
        return WEBURL_IPtest + "review/getReviewById.json";
    }

    public static String getScreeningList() {
        return WEBURL_IPtest + "screening/list.json";
    }

    public static String getTicketListNative() {
        return WEBURL_IPtest + "ticket/list.json";
    }

    public static String getReviewByOperaId() {
        return WEBURL_IPtest + "review/getReviewByOperaId.json";
    }

    public static String getUserLikeStatistics() {
        return WEBURL_IPtest + "like/getUserLikeStatistics.json";
    }

    public static String deleteTicketOrder() {
        return WEBURL_IPtest + "order/deleteTicketOrder.json";
    }

    public static String getVersionInfo() {
        return WEBURL_IPtest + "version/latest.json";
    }

    public static String getVouchers() {
        return WEBURL_IPtest + "userCoupon/all.json";
    }
    /**
     * The _v120 sibling of getVipRuleList().
     */
    public static String getChargeList() {
        return WEBURL_IPtest + "chargeRule/list_v120.json";
    }

    public static String getvipPrivileges() {
        return WEBURL_IPtest + "chargeRule/vipPrivileges.json";
    }

    /**
     * Duplicates getUserVip().
     */
    public static String getVipInfo() {
        return WEBURL_IPtest + "userVip/getUserVip.json";
    }

    public static String getAct() {
        return WEBURL_IPtest + "review/moments.json";
    }

    /**
     * moments_home.json, a distinct path from the moments.json returned by getAct().
     */
    public static String getUserAct() {
        return WEBURL_IPtest + "review/moments_home.json";
    }

    public static String addActContent() {
        return WEBURL_IPtest + "review/add.json";
    }

    /**
     * Uses review/addpic.json, a separate path from addPhotos() and addActivityPhotos().
     */
    public static String addActPic() {
        return WEBURL_IPtest + "review/addpic.json";
    }
}
