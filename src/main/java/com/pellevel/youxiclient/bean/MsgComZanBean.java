/*
 * Empty Serializable class with no fields or methods.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class MsgComZanBean implements Serializable{
}
