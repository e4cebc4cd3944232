/*
 * Drives a printer over a serial port. The constructor opens the port through su and starts a
 * ReadThread, which hands every chunk of up to 64 received bytes to the DataReceived callback.
 * writeData wraps text in command bytes that set the font, feed and cut. get_printer_status sends
 * a status query and polls until the status index is raised above zero or five seconds pass;
 * printerIsNormal and waitPrinterReady read the returned byte.
 */
package com.alnotro.yottomanager.printersutility;

import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;

import android_serialport_api.SerialPort;

import com.alnotro.yottomanager.interfaces.DataReceived;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class EazeePrinterUtils
{
    private String TAG = "eazee util";

    public static boolean flow_start_falg = false;
    public static StringBuilder strVer = new StringBuilder("922");
    public static StringBuilder oldVer = new StringBuilder("922");
    public static boolean ver_start_falg = false;

    /**
     * Count of status bytes received for the current query; get_printer_status resets it to 0 and
     * waits until it is set above zero through setStatus_Buffer_Index.
     */
    int Status_Buffer_Index;

    public int getStatus_Buffer_Index()
    {
        return Status_Buffer_Index;
    }

    public void setStatus_Buffer_Index(int i)
    {
        Status_Buffer_Index = i;
    }

    /**
     * The callback is stored before the port opens because ReadThread uses it at once. Any failure
     * is only printed and leaves mOutputStream null, so later writes do nothing or return false.
     */
    public EazeePrinterUtils(String port, int baudrate, DataReceived dataReceived)
    {
        this.dataReceived = dataReceived;
        try
        {
            mSerialPort = getSerialPort(port, baudrate);
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();

            mReadThread = new ReadThread();
            mReadThread.start();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (InvalidParameterException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public boolean allowToWrite()
    {
        return mOutputStream != null;
    }

    /**
     * Returns false only when the port is not open or the text write throws; sendCommand handles
     * its own IOExceptions, so a failed command byte still gives true.
     */
    public boolean writeData(String data)
    {
        try
        {
            if (!this.allowToWrite())
            {
                return false;
            }

            sendCommand(0x1D, 0x21, 0);//字体大小为正常
            sendCommand(0x1B, 0x23, 0x23, 0x73, 0x70, 0x6c, 0x76, 0x05);
            // getBytes() encodes the text with the platform default charset.
            mOutputStream.write(data.getBytes());
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0x1D, 0x56, 0x01);//切纸
            sendCommand(0x1D, 0x21, 0);//字体大小为正常
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
            sendCommand(0xA);//换行
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean warningWhenNotNormal()
    {
        return printerIsNormal();
    }

    /**
     * Polls every 50 ms while the busy bit 0x20 is set and stops on timeout or when the bit is
     * clear. For example, 0x20 sleeps and repeats, and 0x00 stops. Each poll can itself wait about
     * five seconds, and a real status byte of 0xFF counts as a timeout.
     */
    public void waitPrinterReady()
    {
        int ret;
        while (true)
        {
            ret = get_printer_status();
            if (ret == (byte) 0xff) //-1 = 0xff,send cmd time is out
            {
                Log.e(TAG, " time is out");
                break;
            }
            else if ((ret & 0x20) > 0)//打印机忙
            {
                Log.i(TAG, "printer is busy");
                SystemClock.sleep(50);
            }
            else
            {
                Log.i(TAG, " printer is ready");
                break;
            }
        }
        return;
    }

    /**
     * OutputStream.write(int) sends only the low 8 bits of each value. When the port is closed
     * nothing is sent, and an IOException drops the remaining bytes.
     */
    public void sendCommand(int... commands)
    {
        if (!this.allowToWrite())
        {
            return;
        }
        try
        {
            for (int i = 0; i < commands.length; i++)
            {
                mOutputStream.write(commands[i]);
                Log.e(TAG, "command = " + Integer.toHexString(commands[i]));
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    Time time = new Time();
    int TimeSecond;

    /**
     * Records only the seconds field of the current time, which TimeIsOver compares against.
     */
    void Time_Check_Start()
    {
        time.setToNow();
        TimeSecond = time.second;
    }

    /**
     * Adds 60 when the seconds wrapped. For example, start 58 and now 2 gives 62 - 58 = 4. Only
     * the seconds field is kept, so the result is elapsed time modulo one minute, and it needs a
     * difference of at least limit + 1.
     */
    boolean TimeIsOver(int 设置时间s)
    {
        int Second;

        time.setToNow();
        Second = time.second;

        if (Second < TimeSecond)
        {
            Second += 60;
        }
        if ((Second - TimeSecond) > 设置时间s)
        {
            return true;	//时间到
        }
        return false;	//时间未到
    }

    //==============================================================串口======================================================
    protected SerialPort mSerialPort;
    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    DataReceived dataReceived;

    /**
     * Allocates a fresh buffer on each pass, so the callback may keep the array. The thread ends
     * when it is interrupted, when the input stream is null or when a read throws.
     */
    class ReadThread extends Thread
    {
        @Override
        public void run()
        {
            super.run();
            while (!isInterrupted())
            {
                int size;
                try
                {
                    byte[] buffer = new byte[64];
                    if (mInputStream == null) return;
                    size = mInputStream.read(buffer);
                    if (size > 0)
                    {
                        dataReceived.onDataReceived(buffer, size, 0);
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    // 查询远硬件状态

    private final byte HDX_ST_NO_PAPER1 = (byte) 0x01; // 缺纸标志
    private final byte HDX_ST_BUF_FULL = (byte) 0x02;  // 缓冲区满
    private final byte HDX_ST_CUT_ERR = (byte) 0x04;  // 切刀异常
    private final byte HDX_ST_HOT = (byte) 0x10;      // 过热标志
    private final byte HDX_ST_WORK = (byte) 0x20;      // 忙状态

    /**
     * True only between sending the status query and get_printer_status returning.
     */
    public boolean Status_Start_Falg = false;
    public byte Status_Buffer[] = new byte[300];

    public byte flow_buffer[] = new byte[300];
    /**
     * Clears the first two status bytes and the index before sending ESC 'v', so an old reply is
     * not read as the answer. Returns Status_Buffer[0], or -1 after TimeIsOver(5).
     */
    byte get_printer_status()
    {
        byte ret;

        Status_Buffer[0] = 0;
        Status_Buffer[1] = 0;
        Status_Start_Falg = true;
        setStatus_Buffer_Index(0);
        sendCommand(0x1b, 'v');
        Log.i(TAG, "Get_Printer_Status->0x1b,0x76");
        Time_Check_Start();
        while (true)
        {
            if (getStatus_Buffer_Index() > 0)
            {
                Status_Start_Falg = false;
                ret = Status_Buffer[0];
                Log.i(TAG, "Get_Printer_Status :" + ret);
                return ret;
            }
            if (TimeIsOver(5))
            {
                Status_Start_Falg = false;
                Log.e(TAG, "Get_Printer_Status->TIME OVER:" + Status_Buffer[0]);
                return (byte) -1;
            }
            SystemClock.sleep(50);
        }

    }
    /**
     * Checks run in order (timeout, then paper, then heat), and only the first match is reported.
     * For example, 0x11 reports out of paper only. A status with only 0x02 or 0x04 set still
     * returns true.
     */
    public boolean printerIsNormal()
    {
        byte ret;
        ret = get_printer_status();
        if (ret == (byte) 0xff)//-1 = 0xff,send cmd time is out
        {
            Log.i(TAG, "huck time is out");
            dataReceived.onDataErrorReceived("huck unkown err");
            return false;
        }
        else if ((ret & HDX_ST_NO_PAPER1) > 0)
        {
            Log.i(TAG, "huck is not paper");
            dataReceived.onDataErrorReceived("Printer out of paper");
            return false;
        }
        else if ((ret & HDX_ST_HOT) > 0)
        {
            Log.i(TAG, "huck is too hot");
            dataReceived.onDataErrorReceived("Printer is too hot");
            return false;
        }

        Log.i(TAG, " huck is ready");
        return true;
    }

    /**
     * Opens the port only once; later calls return the existing port and ignore their arguments.
     * An empty path or a baud rate of -1 throws InvalidParameterException.
     */
    public SerialPort getSerialPort(String port, int baudrate) throws SecurityException, IOException, InvalidParameterException {

        if (mSerialPort == null) {

            if ((port.length() == 0) || (baudrate == -1)) {            // Check parameters
                throw new InvalidParameterException();
            }

            /* Open the serial port */
            mSerialPort = new SerialPort(true, "/system/bin/su", new File(port), baudrate, 0);

        }
        return mSerialPort;
    }

    /**
     * Interrupts the reader, then closes the port and clears mSerialPort so that getSerialPort
     * opens it again. mOutputStream stays set, so allowToWrite still returns true afterwards.
     */
    public void closeSerialPort() {
        if (mReadThread != null)
            mReadThread.interrupt();
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }
}
