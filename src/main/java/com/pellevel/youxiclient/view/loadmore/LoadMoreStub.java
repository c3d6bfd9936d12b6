package com.pellevel.youxiclient.view.loadmore;

/**
 * Empty placeholder class.
 */
class LoadMoreStub {}
