/*
 * Carries a list of grade records, each linking a user to a subject, with an integer type and
 * grade and a creation time.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGradeDetailResponse extends BaseToResponse implements Serializable {
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;
	
	public class Body{
		public ArrayList<GradeDetail> list;
	}
	
	public class GradeDetail{
		public String userId;
		public String subjectId;
		public String subjectType;
		public int type;
		public int grade;
		public String createTime;
	}
}
