/*
 * Stand-in for the Sunmi built-in printer service interface (com.sunmi.peripheral.printer,
 * served by no registry): only the calls SunmiPrintHelper makes.
 */
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface SunmiPrinterService {
    int STATE_NORMAL = 1;

    void printerInit() throws RemoteException;

    /** 1 when the printer is ready. */
    int updatePrinterState() throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    void lineWrap(int n) throws RemoteException;

    void openDrawer() throws RemoteException;

    void cutPaper() throws RemoteException;

    /** Starts a buffered print transaction; clean drops what an earlier one left. */
    void enterPrinterBuffer(boolean clean) throws RemoteException;
}
