/*
 * Stand-in type of the Umeng update SDK: told the outcome of UmengUpdateAgent.update as one of
 * the agent's STATUS_ values.
 */
package com.umeng.update;

public interface UpdateResultListener {
    void onUpdateReturned(int status);
}
