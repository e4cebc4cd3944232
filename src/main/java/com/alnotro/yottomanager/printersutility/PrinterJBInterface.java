package com.alnotro.yottomanager.printersutility;

/**
 * The built-in (Eazee) 58 mm printer, on serial port C.printPort_58mm at C.printBaudrate_58mm.
 * Its power is switched with hdx.HdxUtil.SetPrinterPower. The port is opened once and kept in
 * C.printSerialPortTools.
 */
public class PrinterJBInterface {

    /**
     * Opens the printer's serial port unless it is already open.
     */
    public static void initPrinter() {
        if (C.printSerialPortTools == null || !C.printSerialPortTools.allowToWrite()) {
            C.printSerialPortTools = new PrinterSerialPortTools(C.printPort_58mm, C.printBaudrate_58mm);
        }
    }

    /**
     * Asks the printer for its status (ESC v). True when it answers with neither the no-paper nor
     * the overheat bit set; false when the port is not open or no answer comes within about 5 s.
     */
    public static boolean getState() {
        PrinterSerialPortTools tools = C.printSerialPortTools;
        return tools != null && tools.allowToWrite() && tools.printerIsNormal();
    }

    /**
     * Sends one part of a slip. False when the port is not open or the write fails.
     */
    public static boolean printString(String text) {
        PrinterSerialPortTools tools = C.printSerialPortTools;
        return tools != null && tools.writeText(text);
    }
}
