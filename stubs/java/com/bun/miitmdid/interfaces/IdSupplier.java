// Stand-in for com.bun.miitmdid.interfaces.IdSupplier (MSA device-id SDK, not served): the identifiers a device reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
