/*
 * Carries an id string and a name string, both set by the constructor and public.
 */
package com.pellevel.youxiclient.event;

public class OnNewsDiscussEvent {
	public String pId;
	public String pName;
	public OnNewsDiscussEvent(String pId, String pName) {
		this.pId = pId;
		this.pName = pName;
	}
}
