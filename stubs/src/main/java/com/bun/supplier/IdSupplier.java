// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.supplier), which is not available here: the
// device identifiers handed to IIdentifierListener.OnSupport.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
