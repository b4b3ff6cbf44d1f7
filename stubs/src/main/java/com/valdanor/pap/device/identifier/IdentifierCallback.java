// Stand-in for the PAP attribution SDK's IdentifierCallback (com.valdanor.pap.device.identifier),
// which is not available here: the receiver of a device identifier (OAID) once it is read.
package com.valdanor.pap.device.identifier;

public interface IdentifierCallback {
    void onIdentifierReady(String oaid);
}
