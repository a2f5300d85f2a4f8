/*
 * Stand-in for the payment terminal SDK's com.valvivex.ecr.sdk.api.ECRImpl (device SDK, served by
 * no registry). Only the members the app calls, doing real I/O:
 * - doTCPIPConnection opens a TCP connection to the terminal (ip, port); doBluetoothConnection an
 *   RFCOMM (serial port profile) connection to the bonded device. Both answer 0 when connected,
 *   -1 when not. The connection is kept for the transactions that follow.
 * - a transaction sends one request line, "<type as two digits>;<hash>;<data>\n", over that
 *   connection (opening it first when there is none to that terminal) and returns the terminal's
 *   reply line without its line end, or null when the terminal cannot be reached or closes
 *   without answering.
 * - computeSha256Hash gives the SHA-256 of the text's UTF-8 bytes in lower-case hex.
 */
package com.valvivex.ecr.sdk.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.valvivex.ecr.sdk.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class ECRImpl {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    /** The terminal answers a payment once the card holder is done. */
    private static final int REPLY_TIMEOUT_MS = 180_000;

    private static ECRImpl instance;

    private final Logger logger = Logger.getLogger("ECR");

    private Socket tcpSocket;
    private String tcpTarget;
    private BluetoothSocket bluetoothSocket;
    private BluetoothDevice bluetoothTarget;

    public static synchronized ECRImpl getConnectInstance() {
        if (instance == null) {
            instance = new ECRImpl();
        }
        return instance;
    }

    public synchronized int doTCPIPConnection(String ip, int port) {
        closeQuietly(tcpSocket);
        tcpSocket = null;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(REPLY_TIMEOUT_MS);
            tcpSocket = socket;
            tcpTarget = ip + ":" + port;
            logger.d("connected to " + tcpTarget);
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            logger.e("TCP connection to " + ip + ":" + port + " failed: " + e);
            return -1;
        }
    }

    public synchronized int doBluetoothConnection(BluetoothDevice device) {
        closeQuietly(bluetoothSocket);
        bluetoothSocket = null;
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            bluetoothSocket = socket;
            bluetoothTarget = device;
            logger.d("connected to " + device.getAddress());
            return 0;
        } catch (IOException | RuntimeException e) {
            logger.e("Bluetooth connection failed: " + e);
            return -1;
        }
    }

    public synchronized String doTCPIPTransaction(String ip, int port, String data, int type, String hash) {
        if (tcpSocket == null || tcpSocket.isClosed() || !(ip + ":" + port).equals(tcpTarget)) {
            if (doTCPIPConnection(ip, port) != 0) return null;
        }
        try {
            return exchange(tcpSocket.getInputStream(), tcpSocket.getOutputStream(), data, type, hash);
        } catch (IOException e) {
            logger.e("TCP transaction failed: " + e);
            closeQuietly(tcpSocket);
            tcpSocket = null;
            return null;
        }
    }

    public synchronized String doBluetoothTransaction(BluetoothDevice device, String data, int type, String hash) {
        if (bluetoothSocket == null || !bluetoothSocket.isConnected() || !device.equals(bluetoothTarget)) {
            if (doBluetoothConnection(device) != 0) return null;
        }
        try {
            return exchange(bluetoothSocket.getInputStream(), bluetoothSocket.getOutputStream(), data, type, hash);
        } catch (IOException e) {
            logger.e("Bluetooth transaction failed: " + e);
            closeQuietly(bluetoothSocket);
            bluetoothSocket = null;
            return null;
        }
    }

    public String computeSha256Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.ROOT, "%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String exchange(InputStream in, OutputStream out, String data, int type, String hash) throws IOException {
        String request = String.format(Locale.ROOT, "%02d;%s;%s\n", type, hash, data);
        logger.d("request: " + request.trim());
        out.write(request.getBytes(StandardCharsets.UTF_8));
        out.flush();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) {
            logger.e("terminal closed the connection without a reply");
            return null;
        }
        String reply = line.toString("UTF-8");
        logger.d("reply: " + reply);
        return reply;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            // already gone
        }
    }
}
