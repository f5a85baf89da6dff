/*
 * Four payment kinds whose toString returns display text, such as "Sim Card" for SIM_CARD, while
 * name() keeps the constant.
 */
package com.cyvatec.carminevts.models;

public enum PaymentTypes {
    SUBSCRIPTION("Subscription"),
    LICENSE("License"),
    DEVICE("Device"),
    SIM_CARD("Sim Card");
    private final String stringValue;
    private PaymentTypes(final String s) { stringValue = s; }
    public String toString() { return stringValue; }
}
