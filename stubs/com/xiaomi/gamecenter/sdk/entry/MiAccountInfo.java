// Stand-in for Xiaomi's sign-in and billing SDK, which is not rebuilt: the account of a login.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "MiAccountInfo{uid='" + uid + "', sessionId='" + sessionId + "'}";
    }
}
