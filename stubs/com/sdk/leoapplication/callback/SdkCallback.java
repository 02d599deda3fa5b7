// Stand-in for the host game SDK, which loads this plug-in: the callback of its server calls.
package com.sdk.leoapplication.callback;

import org.json.JSONObject;

public interface SdkCallback {

    void onSuccess(JSONObject jsonRet);

    void onSuccess();

    void onFail(JSONObject jsonRet);

    void onFail();
}
