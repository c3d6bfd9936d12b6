/*
 * Holds one comment's id, author details, subject, content and publish time, all as strings.
 */
package com.pellevel.youxiclient.bean;

public class OpearCommentResponse$Comment{
		public String commentId;
		public String publishUserId;
		public String publishUserName;
		public String publishUserAvatarUrl;
		public String subjectId;
		public String subjectType;
		public String content;
		public String publishTime;
	}
