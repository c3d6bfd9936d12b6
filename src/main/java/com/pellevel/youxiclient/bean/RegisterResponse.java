package com.pellevel.youxiclient.bean;

/**
 * Registering answers like a login: the new user's access token.
 */
public class RegisterResponse extends GetLoginResponse {
}
