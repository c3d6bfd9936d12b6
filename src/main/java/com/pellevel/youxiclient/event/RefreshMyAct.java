package com.pellevel.youxiclient.event;

/**
 * 更新我的活动
 * */
public class RefreshMyAct {

}
