/*
 * Single-method callback that hands an int result to its caller.
 */
package com.cyvatec.carminevts;

public interface ApiCallBack {
    void done(int returnedUserIndex);
}
