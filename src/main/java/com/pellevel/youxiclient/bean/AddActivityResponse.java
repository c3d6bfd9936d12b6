/*
 * Response body wrapping a single activity record. Ids, content, type and time are strings, while
 * the comment and like counts are longs that start at 0.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class AddActivityResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Body body;			
	public class Body {
		public Item item;
	}
	public class Item{
		public String activityId;
		public String content;
		public String type;
		public String userId;
		public String activityTime;
		public long activityCommentNum;
		public long activityLikeNum;
	}
}
