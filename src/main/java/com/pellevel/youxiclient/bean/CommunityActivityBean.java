/*
 * Holds a page of community activities: a body with a total count and a list of entries. Each
 * entry carries its author, counts, text, time and photo addresses behind plain getters and
 * setters. All state is private here, and ids and counts are ints.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityActivityBean extends BaseResponse{

	/**
	 * Stays null until setBody is called.
	 */
	private BodyEntity body;

	public void setBody(BodyEntity body) {
		this.body = body;
	}

	public BodyEntity getBody() {
		return body;
	}

	public static class BodyEntity {

		/**
		 * Stays 0 until set, and it is stored apart from the list, so it need not equal the list's
		 * size.
		 */
		private int totalCount;

		/**
		 * setList stores the given list itself and getList returns that same reference, so a
		 * change made through either side is seen by both. It is null until set.
		 */
		private ArrayList<ListEntity> list;

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public void setList(ArrayList<ListEntity> list) {
			this.list = list;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public ArrayList<ListEntity> getList() {
			return list;
		}

		/**
		 * Only this nested class is Serializable; BodyEntity is not, so only single entries can go
		 * where Serializable is required.
		 */
		public static class ListEntity implements Serializable {
			private int activityId;
			private int activityCommentNum;
			private int activityLikeNum;
			private String type;
			private String userName;
			private String userAvatarUrl;
			private int userId;
			private String activityTime;
			/**
			 * May hold any number of photo address strings, including none, and is null until
			 * setPhotos is called.
			 */
			private ArrayList<String> photos;
			private String content;

			public String getUserAvatarUrl() {
				return userAvatarUrl;
			}

			public void setUserAvatarUrl(String userAvatarUrl) {
				this.userAvatarUrl = userAvatarUrl;
			}

			public String getUserName() {
				return userName;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public void setActivityId(int activityId) {
				this.activityId = activityId;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setActivityTime(String activityTime) {
				this.activityTime = activityTime;
			}

			public void setActivityCommentNum(int activityCommentNum) {
				this.activityCommentNum = activityCommentNum;
			}

			public void setActivityLikeNum(int activityLikeNum) {
				this.activityLikeNum = activityLikeNum;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public void setPhotos(ArrayList<String> photos) {
				this.photos = photos;
			}

			public int getActivityId() {
				return activityId;
			}

			public String getContent() {
				return content;
			}

			public String getType() {
				return type;
			}

			public String getActivityTime() {
				return activityTime;
			}

			public int getActivityCommentNum() {
				return activityCommentNum;
			}

			public int getActivityLikeNum() {
				return activityLikeNum;
			}

			public int getUserId() {
				return userId;
			}

			public ArrayList<String> getPhotos() {
				return photos;
			}
		}
	}
}
