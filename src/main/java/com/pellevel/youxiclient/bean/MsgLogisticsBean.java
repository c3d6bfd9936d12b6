package com.pellevel.youxiclient.bean;

import java.io.Serializable;

/**
 * A delivery message; the list of them is kept but nothing fills or reads one yet.
 */
public class MsgLogisticsBean implements Serializable {
}
