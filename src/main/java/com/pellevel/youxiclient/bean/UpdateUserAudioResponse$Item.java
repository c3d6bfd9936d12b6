/*
 * Holds one user's id, name, voice, email, phone and creation time as strings.
 */
package com.pellevel.youxiclient.bean;

public class UpdateUserAudioResponse$Item {
		public String userId;
		public String userName;
		public String voice;
		public String email;
		public String phone;
		public String createTime;
	}
