/*
 * An empty subclass of BaseResponse, so a like reply carries only the inherited fields.
 */
package com.pellevel.youxiclient.bean;

public class LikeBean extends BaseResponse {
}
