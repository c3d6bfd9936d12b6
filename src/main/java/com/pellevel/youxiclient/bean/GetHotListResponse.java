/*
 * Extends no base response and carries its own status with an error code and text. Its body lists
 * hot entries, each with a title, banner picture address, sort order and the ids hotId and
 * operaId.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotListResponse implements Serializable{
	private static final long serialVersionUID = 5079007951087595464L;
	public Status status;
	public Body body;
	
	public class Status{
		public String errorText;
		public int errorCode;
	}
	public class Body{
		public ArrayList<HotOpear> list;
	}

	public class HotOpear{
		public String sortOrder;
		public String createTime;
		public String title;
		public int hotId;
		public String bannerPictureUrl;
		public int operaId;
	}
}
