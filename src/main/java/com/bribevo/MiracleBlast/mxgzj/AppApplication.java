/*
 * Application entry point that runs the parent game application's setup first, then hands itself
 * to the resource and device helpers.
 */
package com.bribevo.MiracleBlast.mxgzj;

import com.bribevo.protocol.ResUtils;
import com.lztechxiaomi.GameApplication;
import com.unity.intergration.DeviceUtil;

public class AppApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ResUtils.setApplication(this);
        DeviceUtil.initApplication(this);
    }
}
