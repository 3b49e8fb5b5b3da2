/*
 * Asks the OAID SDK for the device's OAID and reports to a single AppIdsUpdater. OnIdsAvalid gets
 * the id when the SDK says it is supported and gives a supplier; OnIdsFailed is called when it is
 * unsupported, when no supplier comes, or when InitSdk throws.
 */
package com.unity.intergration;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        try {
            // The SDK answers through OnSupport on this object.
            MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            listener.OnIdsFailed();
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport && supplier != null) {
            listener.OnIdsAvalid(supplier.getOAID());
        } else {
            listener.OnIdsFailed();
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsFailed();
    }
}
