/*
 * Carries one int position, set by the constructor and exposed as a public field.
 */
package com.pellevel.youxiclient.event;

public class OnMsgDotHideEvent {
    public int position = 0;
    public OnMsgDotHideEvent(int position) {
        this.position = position;
    }
}
