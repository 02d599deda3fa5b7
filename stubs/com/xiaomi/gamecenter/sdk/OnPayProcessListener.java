// Stand-in for Xiaomi's sign-in and billing SDK, which is not rebuilt: the answer to a payment.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int code);
}
