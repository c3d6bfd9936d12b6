/*
 * Adds nothing to BaseToResponse, so a reset reply is read only through inherited members.
 */
package com.pellevel.youxiclient.bean;

public class ResetPasswordResponse extends BaseToResponse {
}
