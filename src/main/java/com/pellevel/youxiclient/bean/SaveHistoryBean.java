/*
 * Three public string fields, title, time and cost, with no behavior.
 */
package com.pellevel.youxiclient.bean;

public class SaveHistoryBean {

	public String title;
	public String time;
	public String cost;
	
}
