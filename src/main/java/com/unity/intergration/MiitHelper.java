package com.unity.intergration;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        try {
            MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (Exception e) {
            _listener.OnIdsFailed();
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null) {
            _listener.OnIdsAvalid(supplier.getOAID());
        } else {
            _listener.OnIdsFailed();
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsFailed();
    }
}
