/*
 * Adds no fields, so a verify reply is read only through what BaseResponse holds.
 */
package com.pellevel.youxiclient.bean;

public class VerifyBean extends BaseResponse {
}
