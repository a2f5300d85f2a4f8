/*
 * Stand-in for the iMin printer SDK class com.imin.printerlib.IminPrintUtils (device SDK, served
 * by no registry). Only the members the app calls. It reports what this machine has: no iMin
 * printer (no SPI printer, status "not connected"), and keeps what it was sent in sent().
 */
package com.imin.printerlib;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IminPrintUtils {

    public enum PrintConnectType { USB, SPI, Bluetooth }

    /** Status the SDK reports when no printer answers. */
    public static final int PRINTER_NOT_CONNECTED = -1;

    private static IminPrintUtils instance;

    private final List<Object> sent = Collections.synchronizedList(new ArrayList<>());

    private IminPrintUtils(Context context) {
    }

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IminPrintUtils(context);
        }
        return instance;
    }

    /** SPI printers are built into iMin devices; this machine has none. */
    public boolean isSPIPrint() {
        return false;
    }

    public void initPrinter(PrintConnectType type) {
        sent.add("init " + type);
    }

    /** No printer on this machine, whatever the connection type. */
    public int getPrinterStatus(PrintConnectType type) {
        return PRINTER_NOT_CONNECTED;
    }

    public void printSingleBitmap(Bitmap bitmap) {
        sent.add(bitmap);
    }

    public void printAndFeedPaper(int dots) {
        sent.add("feed " + dots);
    }

    public void printAndLineFeed() {
        sent.add("line feed");
    }

    public void partialCut() {
        sent.add("partial cut");
    }

    /** What the app sent, in order: bitmaps and command names. */
    public List<Object> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
