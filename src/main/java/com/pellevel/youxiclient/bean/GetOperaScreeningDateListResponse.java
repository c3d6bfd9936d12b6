/*
 * Carries a list of opera show times, where each entry holds only an opera id and a show-time
 * string.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetOperaScreeningDateListResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;
	
	public class Body{
		public ArrayList<FindScreening> list;
	}
	
	public class FindScreening{
		public String operaId;
		public String showTime;
	}
}
