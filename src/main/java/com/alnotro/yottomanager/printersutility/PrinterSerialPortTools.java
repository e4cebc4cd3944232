package com.alnotro.yottomanager.printersutility;

import android.util.Log;

import com.alnotro.yottomanager.interfaces.DataReceived;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The open serial port of the built-in printer, kept in C.printSerialPortTools. It is
 * EazeePrinterUtils with the reply path filled in: bytes that arrive while a status query is
 * pending are put in Status_Buffer, and get_printer_status() waits for them.
 */
public class PrinterSerialPortTools extends EazeePrinterUtils {

    private static final String TAG = "PrinterSerialPortTools";
    private static final long STATUS_TIMEOUT_MS = 5000;

    private final Object statusLock = new Object();

    public PrinterSerialPortTools(String port, int baudrate) {
        this(port, baudrate, new StatusReceiver());
    }

    private PrinterSerialPortTools(String port, int baudrate, StatusReceiver receiver) {
        super(port, baudrate, receiver);
        receiver.tools = this;
    }

    /**
     * Sends the text as it is, without feed or cut, so a slip can be sent in several parts.
     * Returns false when the port is not open or the write fails.
     */
    public boolean writeText(String text) {
        if (!allowToWrite()) {
            return false;
        }
        try {
            mOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
            mOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "writeText: ", e);
            return false;
        }
        return true;
    }

    /**
     * Sends ESC v and returns the first reply byte, or -1 when none comes within 5 s. Unlike the
     * inherited loop it waits on the reply itself and measures by the wall clock, which stays
     * right where SystemClock.sleep does not really sleep (Robolectric).
     */
    @Override
    byte get_printer_status() {
        synchronized (statusLock) {
            Status_Buffer[0] = 0;
            Status_Buffer[1] = 0;
            setStatus_Buffer_Index(0);
            Status_Start_Falg = true;
            sendCommand(0x1b, 'v');
            long deadline = System.currentTimeMillis() + STATUS_TIMEOUT_MS;
            try {
                while (getStatus_Buffer_Index() == 0) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        Log.e(TAG, "get_printer_status: time is out");
                        return (byte) -1;
                    }
                    statusLock.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return (byte) -1;
            } finally {
                Status_Start_Falg = false;
            }
            return Status_Buffer[0];
        }
    }

    /**
     * Called on the read thread with each block of bytes from the printer.
     */
    private static class StatusReceiver implements DataReceived {
        volatile PrinterSerialPortTools tools;

        @Override
        public void onDataReceived(byte[] buffer, int size, int unused) {
            PrinterSerialPortTools port = tools;
            if (port == null) {
                return;
            }
            synchronized (port.statusLock) {
                if (!port.Status_Start_Falg) {
                    return;
                }
                int index = port.getStatus_Buffer_Index();
                int count = Math.min(size, port.Status_Buffer.length - index);
                System.arraycopy(buffer, 0, port.Status_Buffer, index, count);
                port.setStatus_Buffer_Index(index + count);
                port.statusLock.notifyAll();
            }
        }

        @Override
        public void onDataErrorReceived(String error) {
            Log.e(TAG, "printer: " + error);
        }
    }
}
