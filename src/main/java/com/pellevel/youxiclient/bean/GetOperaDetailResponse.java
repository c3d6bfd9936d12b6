/*
 * Carries a single opera under body.item, using the same field names as the list entry but with
 * counts typed long and grade typed float.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class GetOperaDetailResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public Body body;
	
	public class Body{
		public Opear item;
	}
	
	/**
	 * Opear is an inner class, so creating one needs an enclosing GetOperaDetailResponse.
	 */
	public class Opear{
		public String operaId;
		public String title;
		public String thumbPictureUrl;
		public String coverPictureUrl;
		public long discussionCount;
		public long likeCount;
		public long visitCount;
		public long shareCount;
		public String lastUpdateTime;
		public String lastSyncTime;
		public int status;
		public String director;
		public String actors;
		public String tags;
		public String intro;
		public String price;
		/**
		 * The grade is a float here, while the list entry keeps it as text; an unset value reads
		 * as 0.0.
		 */
		public float grade;
		public String venueName;
		public String venueAddress;
		public String hotline;
		public String venueLatitude;
		public String venueLongitude;
		public String venueCityName;
		public String startDate;
		public String endDate;
	}
}
