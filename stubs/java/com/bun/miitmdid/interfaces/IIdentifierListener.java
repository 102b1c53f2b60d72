// Stand-in for com.bun.miitmdid.interfaces.IIdentifierListener (MSA device-id SDK, not served): receives the device's identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
