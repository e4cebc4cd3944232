/*
 * Stand-in for android_serialport_api.SerialPort (the native serial-port library of the built-in
 * printer's vendor SDK), which cannot be had here. No device is opened. While the printer is powered
 * (hdx.HdxUtil.SetPrinterPower(1)) the output stream appends every byte it is given to the file named
 * by system property yottomanager.printer_file (default: yottomanager-builtin-printer.txt in
 * java.io.tmpdir), and the input stream answers each status query ESC v (1B 76) with one status byte:
 * the value of system property yottomanager.printer_status (default 0 = paper present and ready;
 * bit 0x01 = no paper, 0x10 = overheated, as the app reads it).
 */
package android_serialport_api;

import hdx.HdxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {

    private static final int EOF = -1;

    private final PrinterOutputStream mFileOutputStream = new PrinterOutputStream();
    private final StatusInputStream mFileInputStream = new StatusInputStream();

    /**
     * The port path, baud rate and flags are not used. Throws IOException when the printer file
     * cannot be opened for writing.
     */
    public SerialPort(boolean root, String suPath, File device, int baudrate, int flags) throws SecurityException, IOException {
        new FileOutputStream(printerFile(), true).close();
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    /**
     * Ends the input stream: a blocked read returns -1.
     */
    public void close() {
        mFileInputStream.replies.offer(EOF);
    }

    private static File printerFile() {
        return new File(System.getProperty("yottomanager.printer_file",
                new File(System.getProperty("java.io.tmpdir"), "yottomanager-builtin-printer.txt").getPath()));
    }

    private class PrinterOutputStream extends OutputStream {
        private int lastByte = 0;

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            if (!HdxUtil.isPrinterPowered()) {
                return;
            }
            FileOutputStream out = new FileOutputStream(printerFile(), true);
            try {
                out.write(b, off, len);
            } finally {
                out.close();
            }
            for (int i = off; i < off + len; i++) {
                int current = b[i] & 0xff;
                if (lastByte == 0x1B && current == 'v') {
                    mFileInputStream.replies.offer(Integer.decode(System.getProperty("yottomanager.printer_status", "0")) & 0xff);
                }
                lastByte = current;
            }
        }
    }

    private static class StatusInputStream extends InputStream {
        final LinkedBlockingQueue<Integer> replies = new LinkedBlockingQueue<>();
        private boolean ended = false;

        /**
         * Blocks until a reply byte is there or the port is closed.
         */
        @Override
        public int read() throws IOException {
            if (ended) {
                return EOF;
            }
            try {
                int b = replies.take();
                if (b == EOF) {
                    ended = true;
                }
                return b;
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }

        /**
         * Blocks for the first byte only, then takes what is already there.
         */
        @Override
        public int read(byte[] buffer, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            int b = read();
            if (b == EOF) {
                return EOF;
            }
            buffer[off] = (byte) b;
            int count = 1;
            Integer next;
            while (count < len && (next = replies.peek()) != null && next != EOF) {
                buffer[off + count++] = (byte) (int) replies.poll();
            }
            return count;
        }

        @Override
        public int available() {
            return replies.size();
        }
    }
}
