// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.supplier), which is not available
// here: the receiver of the device identifiers MdidSdkHelper.InitSdk reads.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
