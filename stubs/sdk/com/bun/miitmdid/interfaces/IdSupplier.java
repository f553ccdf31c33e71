// Stand-in for the MSA OAID SDK's IdSupplier (oaid_sdk aar, not on Maven Central).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getAAID();
}
