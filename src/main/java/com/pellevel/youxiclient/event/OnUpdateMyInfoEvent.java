/*
 * Empty class with no fields or behaviour; only its type carries meaning.
 */
package com.pellevel.youxiclient.event;

public class OnUpdateMyInfoEvent {

}
