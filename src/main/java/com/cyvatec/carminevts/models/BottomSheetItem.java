package com.cyvatec.carminevts.models;

/**
 * One choice in a bottom sheet list: a shown name and its code. Also parsed from the
 * maintenance_states and maintenance_insurance_companies lists (keys name and code).
 */
public class BottomSheetItem {
    private String name;
    private String code;

    public BottomSheetItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
