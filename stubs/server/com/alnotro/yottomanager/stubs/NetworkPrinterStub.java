/*
 * Stand-in for a network thermal printer (raw printing on TCP, port 9100 on a real printer), which
 * cannot be had here: a small TCP listener on 127.0.0.1 that appends every byte it receives to a
 * file. Point the app at it with printer IP 127.0.0.1 and system property
 * yottomanager.network_printer_port = getPort().
 */
package com.alnotro.yottomanager.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class NetworkPrinterStub {

    private final int requestedPort;
    private final File outputFile;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private final Object fileLock = new Object();

    /**
     * port 0 takes a free port; outputFile receives the bytes (appended).
     */
    public NetworkPrinterStub(int port, String outputFile) {
        this.requestedPort = port;
        this.outputFile = new File(outputFile);
    }

    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket server = serverSocket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        Socket client = server.accept();
                        try {
                            receive(client);
                        } finally {
                            client.close();
                        }
                    } catch (IOException e) {
                        if (!server.isClosed()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, "network-printer-stub");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * The port it listens on (the free port chosen when 0 was given).
     */
    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
        if (acceptThread != null) {
            try {
                acceptThread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * One print job: everything until the client closes the connection.
     */
    private void receive(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            synchronized (fileLock) {
                OutputStream out = new FileOutputStream(outputFile, true);
                try {
                    out.write(buffer, 0, n);
                } finally {
                    out.close();
                }
            }
        }
    }
}
