// Stand-in for Xiaomi's sign-in and billing SDK, which is not rebuilt: the answer to the exit dialog.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
