/*
 * Stand-in for the Sunmi printer service connection callback (com.sunmi.peripheral.printer,
 * served by no registry).
 */
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);
}
