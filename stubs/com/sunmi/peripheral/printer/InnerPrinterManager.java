/*
 * Stand-in for the Sunmi printer service binder (com.sunmi.peripheral.printer.InnerPrinterManager,
 * served by no registry). It binds only where the Sunmi printer service package is installed,
 * which on this machine it is not: bindService then answers false and no service connects. Where
 * the package is installed, the service it connects keeps what it was sent (sent()).
 */
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InnerPrinterManager {
    /** Package of the printer service on Sunmi devices. */
    public static final String SERVICE_PACKAGE = "woyou.aidlservice.jni";

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    private final List<Object> sent = Collections.synchronizedList(new ArrayList<>());

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException noSunmiPrinter) {
            return false;
        }
        callback.onConnected(new SunmiPrinterService() {
            @Override public void printerInit() { sent.add("printerInit"); }
            @Override public int updatePrinterState() { return STATE_NORMAL; }
            @Override public void printBitmap(Bitmap bitmap) { sent.add(bitmap); }
            @Override public void lineWrap(int n) { sent.add("lineWrap " + n); }
            @Override public void openDrawer() { sent.add("openDrawer"); }
            @Override public void cutPaper() { sent.add("cutPaper"); }
            @Override public void enterPrinterBuffer(boolean clean) { sent.add("enterPrinterBuffer " + clean); }
        });
        return true;
    }

    /** What the connected service was sent, in order: bitmaps and command names. */
    public List<Object> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
