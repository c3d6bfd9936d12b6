/*
 * Response body holding a list of activity records and a total count. The records are inner-class
 * instances tied to the response object.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetActivityResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Body body;

    /**
     * MActivity is a non-static inner class, so outside code needs an enclosing response to create
     * one. This returns a fresh, empty record bound to this instance.
     */
    public MActivity getMActivity(){
        return new MActivity();
    }
	public class Body {
        public ArrayList<MActivity> list;
		public long totalCount;
	}
    public class MActivity implements Serializable{

        public String activityId;
        public String content;
        public String type;
        public long activityCommentNum;//评论数量
        public long activityLikeNum;//点赞数量
        public String userId;//发布人用户Id
        public String activityTime;
        public String userName;//活动发布人昵称
        public String userAvatarUrl;//头像url
        public ArrayList<String> photos;
    }


}
