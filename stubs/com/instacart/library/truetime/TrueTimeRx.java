/*
 * Stand-in for the TrueTime library's com.instacart.library.truetime.TrueTimeRx (the Android
 * library is not on Maven Central): only the members the app calls. initializeRx makes a real
 * SNTP request (RFC 4330) to the host it is given; now() is this device's clock corrected by the
 * offset the server gave, and throws until one request has succeeded.
 */
package com.instacart.library.truetime;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MS = 30_000;
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2_208_988_800L;

    private static volatile boolean initialized;
    private static volatile long ntpTimeAtSync;
    private static volatile long nanoTimeAtSync;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /** Emits the server's time once the request has succeeded. */
    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> {
            requestTime(ntpHost);
            return now();
        });
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(ntpTimeAtSync + (System.nanoTime() - nanoTimeAtSync) / 1_000_000L);
    }

    private static void requestTime(String host) throws Exception {
        byte[] buffer = new byte[48];
        // LI 0, version 3, mode 3 (client)
        buffer[0] = 0x1B;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            long requestNanos = System.nanoTime();
            writeTimeStamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseNanos = System.nanoTime();
            long responseTime = requestTime + (responseNanos - requestNanos) / 1_000_000L;
            byte[] data = response.getData();
            int mode = data[0] & 0x7;
            int stratum = data[1] & 0xff;
            if (response.getLength() < 48 || (mode != 4 && mode != 5) || stratum == 0 || stratum > 15) {
                throw new IllegalStateException("Bad NTP response from " + host);
            }
            for (int i = 0; i < 8; i++) {
                if (data[24 + i] != buffer[40 + i]) {
                    throw new IllegalStateException("NTP response from " + host + " answers another request");
                }
            }
            long receiveTime = readTimeStamp(data, 32);
            long transmitTime = readTimeStamp(data, 40);
            long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            ntpTimeAtSync = responseTime + clockOffset;
            nanoTimeAtSync = responseNanos;
            initialized = true;
        }
    }

    /** Milliseconds since 1970 from the 64-bit NTP time stamp at offset. */
    private static long readTimeStamp(byte[] b, int offset) {
        long seconds = read32(b, offset);
        long fraction = read32(b, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    private static long read32(byte[] b, int offset) {
        return ((long) (b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
                | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    private static void writeTimeStamp(byte[] b, int offset, long millis) {
        long seconds = millis / 1000L + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            b[offset + i] = (byte) (seconds & 0xff);
            seconds >>= 8;
            b[offset + 4 + i] = (byte) (fraction & 0xff);
            fraction >>= 8;
        }
    }
}
