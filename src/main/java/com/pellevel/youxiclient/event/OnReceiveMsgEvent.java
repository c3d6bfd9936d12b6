/*
 * Carries one int message count, set by the constructor and exposed publicly.
 */
package com.pellevel.youxiclient.event;

public class OnReceiveMsgEvent {

    public int msgnum;

    public OnReceiveMsgEvent(int msgnum) {
        this.msgnum = msgnum;
    }
}
