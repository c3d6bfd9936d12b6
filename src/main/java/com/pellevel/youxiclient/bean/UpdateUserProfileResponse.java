/*
 * Response body wrapping one user profile item. Every field is a string except the two flags
 * isLogin and isStar, which default to false.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class UpdateUserProfileResponse extends BaseToResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	public Body body;
	public class Body{
		public Item item;
	}
	public class Item{
		public String userName;//昵称
		public String avatarPictureUrl;//头像
		public String phone;//手机
		public String recommendation;//推荐码
		public String createTime;
		public String userId;//用户ID;
		public String email;
		public String wechat;
		public String voice;
		public String description;
		public boolean isLogin;
		public boolean isStar;
	}
}
