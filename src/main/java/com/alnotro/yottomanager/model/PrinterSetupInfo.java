package com.alnotro.yottomanager.model;

/**
 * Printer chosen for one store, kept as JSON in the "printer_info" preference: printerType is
 * "printer_type_eazee" (built-in printer) or "printer_type_other" (network printer at printerIp).
 */
public class PrinterSetupInfo {

    private int storeId;
    private String printerType;
    private String printerIp;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPrinterType() {
        return printerType;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public String getPrinterIp() {
        return printerIp;
    }

    public void setPrinterIp(String printerIp) {
        this.printerIp = printerIp;
    }
}
