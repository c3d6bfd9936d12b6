/*
 * Empty marker; when one arrives on the Otto bus, HaveDramaFragment reloads its comments from page
 * 0.
 */
package com.pellevel.youxiclient.event;

public class OnReviewRemoveEvent {
}
