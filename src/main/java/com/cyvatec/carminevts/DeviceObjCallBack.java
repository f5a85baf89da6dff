/*
 * Callback that receives a Device once an operation hands one back.
 */
package com.cyvatec.carminevts;

import com.cyvatec.carminevts.models.Device;

public interface DeviceObjCallBack {
    void done(Device returnedDevice);
}
