/*
 * Response body wrapping a single uploaded photo record, with its ids, time and address all kept
 * as strings. Body and Item are inner classes, so each needs an enclosing response instance.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class AddActivityPhotosResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Body body;			
	public class Body {
		public Item item;
	}
	public class Item{
		public String photo_id;
		public String activity_id;
		public String user_id;
		public String photo_time;
		public String photo_url;
		
	}
}
