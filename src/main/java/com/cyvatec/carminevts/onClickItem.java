package com.cyvatec.carminevts;

/**
 * Receives a list row's switch change: the row position and the switch's new checked state.
 */
public interface onClickItem {
    void getOnclickItem(int pos, boolean isChecked);
}
