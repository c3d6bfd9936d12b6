/*
 * A response bean that adds a comment-list body to the BaseToResponse fields.
 */
package com.pellevel.youxiclient.bean;

public class OpearCommentResponse extends BaseToResponse {

	private static final long serialVersionUID = 5079007951087595464L;
	public OpearCommentResponse$Body body;

}
