package com.cyvatec.carminevts.models;

/**
 * One payment order, from payment/neworder and payment/orders. amount is in paise and updated_at
 * in epoch seconds.
 */
public class ReviewOrder {
    private int id;
    private String payment_order_id;
    private String receipt;
    private String currency;
    private long amount;
    private String status;
    private long updated_at;

    public int getId() {
        return id;
    }

    public String getPayment_order_id() {
        return payment_order_id;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdated_at() {
        return updated_at;
    }
}
