/*
 * Holds one page of comments as a list, together with a total count.
 */
package com.pellevel.youxiclient.bean;

import java.util.ArrayList;

public class OpearCommentResponse$Body{
		public long totalCount;
		public ArrayList<OpearCommentResponse$Comment> list;
	}
