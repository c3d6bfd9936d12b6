/*
 * Adds no members to BaseToResponse, only marking it Serializable.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class MsgSystemBean extends BaseToResponse implements Serializable {
}
