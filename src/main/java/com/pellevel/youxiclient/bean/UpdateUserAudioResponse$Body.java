/*
 * Wraps the single user item carried in the response body.
 */
package com.pellevel.youxiclient.bean;

public class UpdateUserAudioResponse$Body {
		public UpdateUserAudioResponse$Item item;
	}
