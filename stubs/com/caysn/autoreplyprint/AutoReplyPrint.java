/*
 * Stand-in for the AutoReplyPrint printer SDK (com.caysn.autoreplyprint.AutoReplyPrint), a JNA
 * interface over a native library that no registry serves. Written on the real JNA; only the
 * members the app calls. INSTANCE is a Java implementation, since there is no native library
 * here: it enumerates the USB devices this machine has (from sysfs), can open none of them (the
 * open fails and the open-failed callbacks hear of it), and keeps what it was sent in sent().
 */
package com.caysn.autoreplyprint;

import android.graphics.Bitmap;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface AutoReplyPrint extends Library {

    AutoReplyPrint INSTANCE = new NoNativeLibrary();

    interface CP_OnPortOpenedEvent_Callback extends Callback {
        void CP_OnPortOpenedEvent(Pointer handle, String name, Pointer private_data);
    }

    interface CP_OnPortOpenFailedEvent_Callback extends Callback {
        void CP_OnPortOpenFailedEvent(Pointer handle, String name, Pointer private_data);
    }

    interface CP_OnPortClosedEvent_Callback extends Callback {
        void CP_OnPortClosedEvent(Pointer handle, Pointer private_data);
    }

    interface CP_OnPrinterStatusEvent_Callback extends Callback {
        void CP_OnPrinterStatusEvent(Pointer handle, long printer_error_status, long printer_info_status, Pointer private_data);
    }

    /** Writes the USB port names, each ended by a 0 byte, into pBuf; the size needed goes to pcbNeeded[0]. */
    int CP_Port_EnumUsb(byte[] pBuf, int cbBuf, int[] pcbNeeded);

    Pointer CP_Port_OpenUsb(String name, int autoreplymode);

    boolean CP_Port_Close(Pointer handle);

    boolean CP_Port_AddOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback event, Pointer private_data);

    boolean CP_Port_RemoveOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback event);

    boolean CP_Port_AddOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback event, Pointer private_data);

    boolean CP_Port_RemoveOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback event);

    boolean CP_Port_AddOnPortClosedEvent(CP_OnPortClosedEvent_Callback event, Pointer private_data);

    boolean CP_Port_RemoveOnPortClosedEvent(CP_OnPortClosedEvent_Callback event);

    boolean CP_Printer_AddOnPrinterStatusEvent(CP_OnPrinterStatusEvent_Callback event, Pointer private_data);

    boolean CP_Printer_RemoveOnPrinterStatusEvent(CP_OnPrinterStatusEvent_Callback event);

    boolean CP_Pos_ResetPrinter(Pointer handle);

    boolean CP_Pos_SetPrintSpeed(Pointer handle, int nSpeed);

    boolean CP_Pos_FeedLine(Pointer handle, int numLines);

    boolean CP_Pos_HalfCutPaper(Pointer handle);

    boolean CP_Pos_KickOutDrawer(Pointer handle, int nDrawerIndex, int nHighLevelTime, int nLowLevelTime);

    boolean CP_Pos_PrintRasterImageFromData(Pointer handle, int dstw, int dsth, byte[] data, int data_size, int binaryzation_method, int compression_method);

    class CP_Port_EnumUsb_Helper {
        /** The USB port names, e.g. "VID:0x4B43,PID:0x3830", or null when there are none. */
        public static String[] EnumUsb() {
            int[] needed = new int[1];
            INSTANCE.CP_Port_EnumUsb(null, 0, needed);
            if (needed[0] == 0) return null;
            byte[] buf = new byte[needed[0]];
            INSTANCE.CP_Port_EnumUsb(buf, buf.length, needed);
            List<String> names = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < buf.length; i++) {
                if (buf[i] == 0) {
                    if (i > start) names.add(new String(buf, start, i - start, StandardCharsets.UTF_8));
                    start = i + 1;
                }
            }
            return names.isEmpty() ? null : names.toArray(new String[0]);
        }
    }

    class CP_Pos_PrintRasterImageFromData_Helper {
        /** Sends the bitmap as PNG data, to be scaled to dstw x dsth and binarized by the printer. */
        public static boolean PrintRasterImageFromBitmap(Pointer handle, int dstw, int dsth, Bitmap bitmap, int binaryzation_method, int compression_method) {
            if (handle == null || bitmap == null) return false;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] data = out.toByteArray();
            return INSTANCE.CP_Pos_PrintRasterImageFromData(handle, dstw, dsth, data, data.length, binaryzation_method, compression_method);
        }
    }

    /** Printer status as reported to CP_OnPrinterStatusEvent: one bit per error. */
    class CP_PrinterStatus {
        private final long errorStatus;
        private final long infoStatus;

        public CP_PrinterStatus(long errorStatus, long infoStatus) {
            this.errorStatus = errorStatus;
            this.infoStatus = infoStatus;
        }

        public boolean ERROR_OCCURED() { return (errorStatus & 0xFFFF) != 0; }
        public boolean ERROR_CUTTER() { return (errorStatus & 0x01) != 0; }
        public boolean ERROR_FLASH() { return (errorStatus & 0x02) != 0; }
        public boolean ERROR_NOPAPER() { return (errorStatus & 0x04) != 0; }
        public boolean ERROR_VOLTAGE() { return (errorStatus & 0x08) != 0; }
        public boolean ERROR_MARKER() { return (errorStatus & 0x10) != 0; }
        public boolean ERROR_ENGINE() { return (errorStatus & 0x20) != 0; }
        public boolean ERROR_OVERHEAT() { return (errorStatus & 0x40) != 0; }
        public boolean ERROR_COVERUP() { return (errorStatus & 0x80) != 0; }
        public boolean ERROR_MOTOR() { return (errorStatus & 0x100) != 0; }
    }

    /** The implementation used here, where the native library does not exist. */
    final class NoNativeLibrary implements AutoReplyPrint {
        private final List<String> sent = Collections.synchronizedList(new ArrayList<>());
        private final Map<CP_OnPortOpenFailedEvent_Callback, Pointer> openFailed =
                Collections.synchronizedMap(new LinkedHashMap<>());

        /** What the app sent, one entry per call, in order. */
        public List<String> sent() {
            synchronized (sent) {
                return new ArrayList<>(sent);
            }
        }

        @Override
        public int CP_Port_EnumUsb(byte[] pBuf, int cbBuf, int[] pcbNeeded) {
            ByteArrayOutputStream names = new ByteArrayOutputStream();
            File[] devices = new File("/sys/bus/usb/devices").listFiles();
            if (devices != null) {
                for (File device : devices) {
                    try {
                        String vid = new String(Files.readAllBytes(new File(device, "idVendor").toPath())).trim();
                        String pid = new String(Files.readAllBytes(new File(device, "idProduct").toPath())).trim();
                        byte[] name = String.format("VID:0x%04X,PID:0x%04X",
                                Integer.parseInt(vid, 16), Integer.parseInt(pid, 16)).getBytes(StandardCharsets.UTF_8);
                        names.write(name, 0, name.length);
                        names.write(0);
                    } catch (Exception notADevice) {
                        // hubs' interfaces and ports have no idVendor
                    }
                }
            }
            byte[] all = names.toByteArray();
            if (pcbNeeded != null) pcbNeeded[0] = all.length;
            if (pBuf == null || cbBuf < all.length) return 0;
            System.arraycopy(all, 0, pBuf, 0, all.length);
            return all.length;
        }

        @Override
        public Pointer CP_Port_OpenUsb(String name, int autoreplymode) {
            sent.add("CP_Port_OpenUsb " + name);
            // No native library to drive the port: the open fails.
            synchronized (openFailed) {
                for (Map.Entry<CP_OnPortOpenFailedEvent_Callback, Pointer> e : openFailed.entrySet()) {
                    e.getKey().CP_OnPortOpenFailedEvent(null, name, e.getValue());
                }
            }
            return null;
        }

        /**
         * In this stub a printer command is only recorded as text, and it reports success exactly
         * when the handle is non-null. CP_Port_OpenUsb here always returns null, so every command
         * after it returns false. The SDK instead sends each command to the opened printer port.
         */
        private boolean command(Pointer handle, String what) {
            sent.add(what);
            return handle != null;
        }

        @Override public boolean CP_Port_Close(Pointer handle) { return command(handle, "CP_Port_Close"); }
        /**
         * Registering or removing an opened, closed or status callback only returns true in this
         * stub. The callback is not kept, so it is never called, unlike the SDK, which calls
         * registered callbacks when those events happen.
         */
        @Override public boolean CP_Port_AddOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback event, Pointer private_data) { return true; }
        @Override public boolean CP_Port_RemoveOnPortOpenedEvent(CP_OnPortOpenedEvent_Callback event) { return true; }
        @Override public boolean CP_Port_AddOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback event, Pointer private_data) {
            openFailed.put(event, private_data);
            return true;
        }
        @Override public boolean CP_Port_RemoveOnPortOpenFailedEvent(CP_OnPortOpenFailedEvent_Callback event) {
            // Unlike the other Remove methods in this stub, this one returns false when the
            // callback was not registered.
            return openFailed.remove(event) != null;
        }
        @Override public boolean CP_Port_AddOnPortClosedEvent(CP_OnPortClosedEvent_Callback event, Pointer private_data) { return true; }
        @Override public boolean CP_Port_RemoveOnPortClosedEvent(CP_OnPortClosedEvent_Callback event) { return true; }
        @Override public boolean CP_Printer_AddOnPrinterStatusEvent(CP_OnPrinterStatusEvent_Callback event, Pointer private_data) { return true; }
        @Override public boolean CP_Printer_RemoveOnPrinterStatusEvent(CP_OnPrinterStatusEvent_Callback event) { return true; }
        @Override public boolean CP_Pos_ResetPrinter(Pointer handle) { return command(handle, "CP_Pos_ResetPrinter"); }
        @Override public boolean CP_Pos_SetPrintSpeed(Pointer handle, int nSpeed) { return command(handle, "CP_Pos_SetPrintSpeed " + nSpeed); }
        @Override public boolean CP_Pos_FeedLine(Pointer handle, int numLines) { return command(handle, "CP_Pos_FeedLine " + numLines); }
        @Override public boolean CP_Pos_HalfCutPaper(Pointer handle) { return command(handle, "CP_Pos_HalfCutPaper"); }
        @Override public boolean CP_Pos_KickOutDrawer(Pointer handle, int nDrawerIndex, int nHighLevelTime, int nLowLevelTime) {
            return command(handle, "CP_Pos_KickOutDrawer " + nDrawerIndex + " " + nHighLevelTime + " " + nLowLevelTime);
        }
        @Override public boolean CP_Pos_PrintRasterImageFromData(Pointer handle, int dstw, int dsth, byte[] data, int data_size, int binaryzation_method, int compression_method) {
            return command(handle, "CP_Pos_PrintRasterImageFromData " + dstw + "x" + dsth + " " + data_size + " bytes");
        }
    }
}
