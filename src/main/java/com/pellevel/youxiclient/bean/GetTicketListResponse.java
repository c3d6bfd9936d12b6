/*
 * Carries a page of tickets: a totalCount plus a list of Ticket entries that combine screening,
 * opera, venue, provider and price data, all as strings.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTicketListResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;

	public class Body{
		public long totalCount;
		public ArrayList<Ticket> list;
	}
	
	/**
	 * Price, times and deleted are all text, so comparisons or arithmetic need parsing first;
	 * rawTicketId is kept as a separate value beside ticketId.
	 */
	public class Ticket implements Serializable{
		public String screeningId;
		public String ticketId;
		public String rawTicketId;
		public String operaId;
		public String operaTitle;
		public String operaIntro;
		public String operaStartTime;
		public String operaEndTime;
		public String venueId;
		public String venueName;
		public String venueCityName;
		public String venueAddress;
		public String venueIntro;
		public String providerId;
		public String providerName;
		public String screeningShowTime;
		public String stopSellingTime;
		public String price;
		public String deleted;
	}
}
