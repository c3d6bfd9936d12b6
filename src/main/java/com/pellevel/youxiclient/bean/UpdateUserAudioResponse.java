/*
 * A response bean that adds a body holding one user item to the BaseToResponse fields.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class UpdateUserAudioResponse extends BaseToResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	public UpdateUserAudioResponse$Body body;

}
