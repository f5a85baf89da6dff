/*
 * Callback that receives a list of RefillData items when finished.
 */
package com.cyvatec.carminevts;

import com.cyvatec.carminevts.models.RefillData;

import java.util.List;

public interface FuelDataPointsCallBack {
	public void done(List<RefillData> result);
}
