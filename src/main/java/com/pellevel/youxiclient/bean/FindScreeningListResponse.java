/*
 * Carries a list of screenings, each with an opera id, screening id, provider, show time and
 * deleted flag, all held as strings.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindScreeningListResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;
	
	public class Body{
		public ArrayList<FindScreening> list;
	}
	
	public class FindScreening{
		public String operaId;
		public String screeningId;
		public String providerId;
		public String providerName;
		public String showTime;
		/**
		 * The deleted flag is kept as a String, not a boolean.
		 */
		public String deleted;
	}
}
