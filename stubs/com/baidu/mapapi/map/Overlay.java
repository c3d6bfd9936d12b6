/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something the map holds and
 * draws, in the order of its zIndex.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    int zIndex;
}
