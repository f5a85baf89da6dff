/*
 * Three states, MOVING, IDLE and STOPPED, with ordinals 0, 1 and 2.
 */
package com.cyvatec.carminevts.models;

public enum EventStatus {
    MOVING, IDLE, STOPPED
}
