package com.pellevel.youxiclient.event;

/**
 * 刷新点评列表
 * */
public class OnRefreshEvent {

}
