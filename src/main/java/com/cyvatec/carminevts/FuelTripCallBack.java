/*
 * Callback contract that reports a status code and an error message.
 */
package com.cyvatec.carminevts;

public interface FuelTripCallBack {
    void done(int status, String errorMessage);
}
