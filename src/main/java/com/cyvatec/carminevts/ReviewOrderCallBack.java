/*
 * Callback whose single method receives a list of ReviewOrder results.
 */
package com.cyvatec.carminevts;

import com.cyvatec.carminevts.models.ReviewOrder;

import java.util.ArrayList;

public interface ReviewOrderCallBack {
    void done(ArrayList<ReviewOrder> returnedResult);
}
