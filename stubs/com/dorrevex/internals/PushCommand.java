/*
 * Stand-in for the push SDK's service commands. PushCommandLoop switches on the ordinals, so the
 * order is fixed: NONE first, then the commands in the loop's case order.
 */
package com.dorrevex.internals;

public enum PushCommand {
    NONE, CONNECT, DISCONNECT, SUBSCRIBE, UNSUBSCRIBE, SYNC, RECONNECT, STOP, CLEAR_TOPICS
}
