/*
 * Carries one page of operas: a totalCount beside a list of Opear entries holding text details,
 * counts and venue location.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;

	public class Body{
		/**
		 * The total is stored apart from the list, and nothing here ties it to list.size().
		 */
		public long totalCount;
		public ArrayList<Opear> list;
	}
	
	public class Opear{
		public String operaId;
		public String title;
		public String thumbPictureUrl;
		public String coverPictureUrl;
		/**
		 * These counts are Strings, unlike the long counts in the detail response's Opear, so
		 * numeric use needs a parse.
		 */
		public String discussionCount;
		public String likeCount;
		public String visitCount;
		public String shareCount;
		public String lastUpdateTime;
		public String lastSyncTime;
		public int status;
		public String director;
		public String actors;
		public String tags;
		public String intro;
		public String price;
		public String grade;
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
