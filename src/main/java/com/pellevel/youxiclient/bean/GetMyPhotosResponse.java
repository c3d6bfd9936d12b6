/*
 * Response body listing photo records. Every field is a string, including totalCount, so it must
 * be parsed before use as a number. Photo is Serializable on its own.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMyPhotosResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Body body;			
	public class Body{
		public ArrayList<Photo> list;
		public String totalCount;
	}
	public class Photo implements Serializable{
		public String photoType;
		public String photoId;
		public String activityId;
		public String userId;
		public String photoTime;
		public String photoUrl;
	}
}
