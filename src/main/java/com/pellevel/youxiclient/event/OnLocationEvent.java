/*
 * Carries one city name string, set by the constructor and exposed as a public field.
 */
package com.pellevel.youxiclient.event;

public class OnLocationEvent {

	public String cityName;

	public OnLocationEvent(String cityName) {
		this.cityName = cityName;
	}
}
