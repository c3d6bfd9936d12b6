/*
 * Adds no fields, so a feedback reply is read through BaseResponse alone.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

public class FeedBackBean extends BaseResponse {
}
