/*
 * Holds one menu entry: an int id, a text label and an int image id, all set by the constructor
 * and changeable later.
 */
package com.cyvatec.carminevts.models;

public class MenuItemModel {
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;
    private String itemLabel;
    private int itemImageId;

    /**
     * Arguments go in order to id, label and image id, unchecked, so a null label is kept.
     */
    public MenuItemModel(int Id, String label, int imgId) {
        this.id = Id;
        this.itemLabel = label;
        this.itemImageId = imgId;
    }
    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String label) {
        this.itemLabel = label;
    }

    public int getItemImageId() {
        return itemImageId;
    }

    public void setItemImageId(int itemImageId) {
        this.itemImageId = itemImageId;
    }
}
