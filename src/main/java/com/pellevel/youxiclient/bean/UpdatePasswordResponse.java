/*
 * Adds no fields to BaseToResponse, so the reply is read only through inherited members.
 */
package com.pellevel.youxiclient.bean;

public class UpdatePasswordResponse extends BaseToResponse {
}
