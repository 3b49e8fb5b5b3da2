// Stand-in: MSA OAID SDK.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
