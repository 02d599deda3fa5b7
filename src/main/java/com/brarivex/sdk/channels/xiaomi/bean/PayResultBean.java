/*
 * Carries one order id with no setter. toString's form is the text that SDKPluginTest cuts that id
 * out of.
 */
package com.brarivex.sdk.channels.xiaomi.bean;

/**
 * The order that the server places, parsed from the "data" string of its reply.
 */
public class PayResultBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "PayResultBean{orderId='" + orderId + "'}";
    }
}
