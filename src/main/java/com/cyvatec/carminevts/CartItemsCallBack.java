/*
 * Single-method callback handing back a list of cart items.
 */
package com.cyvatec.carminevts;

import com.cyvatec.carminevts.models.CartItem;

import java.util.ArrayList;

public interface CartItemsCallBack {
    void done (ArrayList<CartItem> cartItemsList);
}
