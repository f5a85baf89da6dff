/*
 * Generic single-method callback handing a finished result of type T to its caller.
 */
package com.cyvatec.carminevts;

public interface CallBack <T>{
    void done (T returnedObject);
}
