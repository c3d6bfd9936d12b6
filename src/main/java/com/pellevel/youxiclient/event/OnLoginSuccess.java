/*
 * Carries one int login state, set by the constructor and exposed publicly.
 */
package com.pellevel.youxiclient.event;

public class OnLoginSuccess {
    public int loginState;
    public OnLoginSuccess(int loginState) {
        this.loginState = loginState;
    }
}
