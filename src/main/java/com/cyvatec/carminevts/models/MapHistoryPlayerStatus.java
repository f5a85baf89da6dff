package com.cyvatec.carminevts.models;

/**
 * MapHistoryPlayerStatus, only supports two player actions.
 * One is playing route and another is stopping it.
 */
public enum MapHistoryPlayerStatus {
    /**
     * Only two states exist, so anything other than PLAYING counts as STOPPED.
     */
    PLAYING, STOPPED
}
