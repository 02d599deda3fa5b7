// Stand-in for Xiaomi's sign-in and billing SDK, which is not rebuilt: what a payment asks for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

    private String cpOrderId;
    private String cpUserInfo;
    private int amount;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MiBuyInfo{cpOrderId='" + cpOrderId + "', cpUserInfo='" + cpUserInfo + "', amount=" + amount + "}";
    }
}
