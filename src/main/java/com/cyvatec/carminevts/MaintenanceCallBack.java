/*
 * Callback that reports a request's numeric hit status together with a message.
 */
package com.cyvatec.carminevts;

public interface MaintenanceCallBack {
    public void done(int hitStatus, String message);
}
