// Stand-in for the host game SDK, which loads this plug-in: the calls that the SDK makes on a channel plug-in.
package com.sdk.leoapplication.proxy.plugin;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sdk.leoapplication.model.bean.PayParam;
import com.sdk.leoapplication.model.bean.RoleParam;

public abstract class PluginProxy {

    public abstract void initChannelSDK();

    public abstract void login();

    public abstract void attachBaseContext(Application context);

    public abstract void pay(PayParam payParam);

    public abstract void applicationOnCreate(Application application);

    public abstract void enterGame(RoleParam roleParam);

    public abstract void createRole(RoleParam roleParam);

    public abstract void roleUpLevel(RoleParam roleParam);

    public abstract void logout();

    public abstract boolean onBackPressed();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
