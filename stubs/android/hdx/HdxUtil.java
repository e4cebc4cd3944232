/*
 * Stand-in for the built-in printer's vendor SDK (hdx.HdxUtil), which cannot be had here: only the
 * member the app calls. SetPrinterPower switches the stand-in printer on or off. While it is on,
 * the stand-in serial port (android_serialport_api.SerialPort) writes what is printed to the file
 * named by system property yottomanager.printer_file and answers status queries; while it is off,
 * the port takes bytes without printing them and stays silent, as an unpowered printer would.
 */
package hdx;

public class HdxUtil {

    private static volatile boolean printerPower = false;

    /**
     * 1 switches the printer on, 0 switches it off.
     */
    public static void SetPrinterPower(int on) {
        printerPower = on != 0;
    }

    /**
     * Stand-in only: read by the stand-in SerialPort.
     */
    public static boolean isPrinterPowered() {
        return printerPower;
    }
}
