/*
 * Empty class whose type alone is the signal, carrying no data.
 */
package com.pellevel.youxiclient.event;

public class OnOrderStateChangeEvent {
}
