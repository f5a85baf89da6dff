package com.cyvatec.carminevts.models;

/**
 * One payment/cart row. payment_type_id is PaymentTypes' ordinal()+1, and price is in paise.
 */
public class CartItem {
    private int id;
    private String imei;
    private int payment_type_id;
    private long price;
    private String title;

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public int getPayment_type_id() {
        return payment_type_id;
    }

    public long getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
