/*
 * Shared, mutable static settings giving the serial device path and baud rate for a 58mm printer,
 * an 80mm printer and an LED, plus a shared tools slot that starts null.
 */
package com.alnotro.yottomanager.printersutility;

public class C
{
    public static String printPort_58mm = "/dev/ttyS1";
    /**
     * The 80mm printer and the LED use the same device path and the same 9600 baud rate.
     */
    public static String printPort_80mm = "/dev/ttyS6";
    public static String ledPort = "/dev/ttyS6";

    public static int printBaudrate_58mm = 115200;
    public static int printBaudrate_80mm = 9600;
    public static int ledBaudrate = 9600;

    public static PrinterSerialPortTools printSerialPortTools = null;
}
