// Stand-in for the host game SDK, which loads this plug-in: the purchase that the game asks for.
package com.sdk.leoapplication.model.bean;

public class PayParam {

    private String productName;
    private String productDesc;
    private double price;
    private String orderID;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
