// Stand-in for the host game SDK, which loads this plug-in: the logged-in player.
package com.sdk.leoapplication.model.bean;

public class UserInfo {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
