/*
 * Holds a list of RefillData in the field points, exposed by accessors named refillDataList; the
 * list is shared, not copied.
 */
package com.cyvatec.carminevts.models;

import java.util.List;

public class RefillGraph {
    private List<RefillData> points;

    public List<RefillData> getRefillDataList() {
        return points;
    }

    public void setRefillDataList(List<RefillData> refillDataList) {
        this.points = refillDataList;
    }
}
