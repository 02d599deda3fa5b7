// Stand-in for the host game SDK, which loads this plug-in: the role that the game reports.
package com.sdk.leoapplication.model.bean;

public class RoleParam {
}
