/*
 * Builds a purchase order receipt as a list of text chunks for a printer, in a narrow layout
 * (titles centred to 30, rules of 32 dashes) and a wide one (40 columns). Both public methods run
 * the same sequence: a title, the order header (transaction id, name, status, vendor, formatted
 * creation date and time), a product table, a grand total and a signature line. Text is built in
 * local strings and added to the result list at each checkStringSize call. Private helpers wrap
 * long names and quantities into fixed-width pieces, measure the last wrapped piece for column
 * padding, and turn the created_at text into a "Month dth, yyyy" date plus a time. Prices and the
 * total depend on the order's receive status.
 */
package com.alnotro.yottomanager.printslip;

import android.util.Log;

import com.alnotro.yottomanager.model.PurchaseOrderLogData;
import com.alnotro.yottomanager.model.PurchaseOrderLogProduct;
import com.alnotro.yottomanager.printersutility.PrinterUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GeneratePurchaseOrderLogPrintSlip {

    /**
     * Log tag taken from the runtime class's simple name, used by the Log.i calls that report
     * wrapped name lengths and the computed total.
     */
    private final String TAG = getClass().getSimpleName();
    private int length = 0;

    public GeneratePurchaseOrderLogPrintSlip() {

    }

    /**
     * Narrow layout. The product list and every product name must be non-null, or the loop throws
     * NullPointerException. When order data is given, its receive status must be non-null too,
     * because equalsIgnoreCase is called on it. The returned list holds the chunks in print order,
     * ending with trailing blank lines.
     */
    public List<String> generateEAZEEPOLogDataPrint(PurchaseOrderLogData purchaseOrderLogData, List<PurchaseOrderLogProduct> purchaseOrderLogProductList) {

        List<String> data = new ArrayList<>();

        String buf = "";
        String creditSlipInfoLine1 = "";
        creditSlipInfoLine1 += PrinterUtils.paddingCenter("Purchase Order Detail", 30);
        String dataString = creditSlipInfoLine1 + "\n\n";
        // checkStringSize returns true for any string, so the title becomes its own list element
        // and dataString restarts empty.
        boolean exceeded = checkStringSize(dataString);
        if (exceeded){
            data.add(dataString);
            dataString = "";
        }

        // With null order data the header lines are skipped. Every row then prints price "0.0",
        // and the grand total stays 0.0.
        if (purchaseOrderLogData != null) {
            dataString += PrinterUtils.putSpace(2) + "Transaction Id : # " + purchaseOrderLogData.getTransactionId() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Purchase Order Name: :" + purchaseOrderLogData.getPurchaseOrderName() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Purchase Order Status :" + purchaseOrderLogData.getPoStatus() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Vendor Name :" + purchaseOrderLogData.getSourceVendorName() + "\n";
            // created_at is cut at fixed offsets into a date part and a time part. The date part
            // is parsed as yyyy-MM-dd and re-rendered as words, and the time is printed unchanged
            // after " T ".
            String date = extractDate(purchaseOrderLogData.getCreated_at());
            String time = extractTime(purchaseOrderLogData.getCreated_at());
            Calendar calendar = stringToCalendar(date);
            String finalDate = getCustomDateString(calendar.getTime());
            dataString += PrinterUtils.putSpace(2) + "Date :" + finalDate + " T " + time + "\n";

        }

        dataString += "\n";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        dataString += PrinterUtils.paddingCenter("All Products", 30) + "\n";
        // Each of these three strings is 32 characters, matching the 32-dash rules drawn later
        // from eight "----" pieces.
        dataString += "--------------------------------";
        dataString += "  ITEM      QTY      ITEM PRICE ";
        dataString += "--------------------------------";
        dataString += "\n";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        // Running grand total, kept as a double but summed through BigDecimal on each step below.
        Double totalPrice = 0d;
        for (PurchaseOrderLogProduct element : purchaseOrderLogProductList){
            String oldName = element.getProductName();
            String quantity = element.getProductQuantity();
            String price = "N.A.";
            // Receive status "1" shows the vendor price and "2" the unit price; either keeps
            // "N.A." when that price is null or empty. Any other status, or null order data, shows
            // "0.0".
            if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("1")) {
                if (element.getVendorPrice() != null && !element.getVendorPrice().isEmpty()) {
                    price = element.getVendorPrice();
                }
            } else if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("2")) {
                if (element.getUnitPrice() != null && !element.getUnitPrice().isEmpty()) {
                    price = element.getUnitPrice();
                }
            } else {
                price = "0.0";
            }
            String modifiedName = null;

            // Names shorter than 8 characters print as-is. Longer ones are split every 8
            // characters, e.g. "ABCDEFGHIJ" becomes "ABCDEFGH\nIJ", so the quantity follows the
            // last piece.
            if (oldName.length() < 8){
                dataString += String.format("%s", oldName);
            } else {
                modifiedName = rebuildLargeItemName(oldName, 8);
                dataString += modifiedName;
            }

            if (modifiedName != null && !modifiedName.isEmpty()) {

                // Padding is measured from the last wrapped piece. For "ABCDEFGH\nIJ" that is 2,
                // giving 10 spaces so the quantity starts at column 12. Quantities are wrapped
                // every 4 characters.
                int extendedLength = calculateItemNameExtendedLength(modifiedName);
                Log.i(TAG, "generateEAZEEpo detailPrint length: " + extendedLength);
                String wrappedQuantity = rebuildLargeItemName(quantity, 4);

                // The gap before the price depends only on the price length: "12.50" gives 30 - (5
                // + 15) = 10 spaces.
                dataString += PrinterUtils.putSpace(12 - extendedLength) + wrappedQuantity + PrinterUtils.putSpace(30 - (price.length() + 15)) + price;
            } else {
                // An unwrapped name of length 5 gets 12 - 5 = 7 spaces before the quantity.
                dataString += PrinterUtils.putSpace(12 - oldName.length()) + quantity + PrinterUtils.putSpace(30 - (price.length() + 15)) + price;
            }

            dataString += "\n";

            if (checkStringSize(dataString)){
                data.add(dataString);
                dataString = "";
            }

            // Status "1" adds vendor price × quantity. Status "2" adds the row's total price when
            // present, otherwise unit price × quantity. Rows missing the needed fields add
            // nothing. Non-numeric text makes Double.parseDouble throw NumberFormatException.
            if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("1")) {
                if(element.getVendorPrice() != null && !element.getVendorPrice().isEmpty() && element.getProductQuantity() != null && !element.getProductQuantity().isEmpty()){
                    // BigDecimal.valueOf works from each double's shortest decimal string. For
                    // example, 0.1 × 3 accumulates as 0.3 rather than the 0.30000000000000004 of
                    // plain double arithmetic, before being converted back to double.
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getVendorPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(element.getProductQuantity())))).doubleValue();
                }
            } else if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("2")){
                if(element.getTotalPrice() != null && !element.getTotalPrice().isEmpty()){
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getTotalPrice()))).doubleValue();

                } else if(element.getUnitPrice() != null && !element.getUnitPrice().isEmpty() && element.getProductQuantity() != null && !element.getProductQuantity().isEmpty()){
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getUnitPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(element.getProductQuantity())))).doubleValue();
                }
            }

        }

        buf += dataString;

        // Eight four-dash pieces make a 32-character rule above the grand total.
        for(int i = 0; i < 8; ++i)
        {
            buf += "----";
        }
        Log.i(TAG, "generateEAZEEpo detailPrint total: " + totalPrice);

        if (checkStringSize(buf)){
            data.add(buf);
            buf = "";
        }

        // Double's string form is used, e.g. 125.5 gives "125.5". Values of 10^7 or more print in
        // E notation, such as "1.0E7".
        String total = "" + totalPrice;
        creditSlipInfoLine1 = buf;
        int headingPaddingRightLength = 30;

        // This right-aligns the total to column 30: 2 spaces, 11 for "GrandTotal:", padding and
        // the total. For "125.5": 30 - (5 + 13) = 12 spaces, and 2 + 11 + 12 + 5 = 30.
        headingPaddingRightLength = headingPaddingRightLength - (total.length() + 11 + 2);

        creditSlipInfoLine1 += (PrinterUtils.putSpace(2) + "GrandTotal:" + PrinterUtils.putSpace(headingPaddingRightLength) + total + "\n");
        dataString = creditSlipInfoLine1 + "\n";

        dataString += "\n";

        for(int i = 0; i < 8; ++i)
        {
            dataString += "----";
        }

        // 19 spaces plus the 11-character "(Signature)" make 30 columns, placing the label under
        // the right end of the rule.
        dataString += PrinterUtils.putSpace(19) + "(Signature)";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        // dataString was just reset, so this last element carries only the trailing newlines that
        // end the slip.
        data.add(dataString + "\n\n\n\n\n");
        return data;

    }

    /**
     * Wide layout with the same flow and pricing rules as the narrow one. Columns are 40 wide,
     * names wrap every 10 characters, the quantity starts at column 17, and the price sits in the
     * last 20 columns.
     */
    public List<String> generatePOLogDataOther(PurchaseOrderLogData purchaseOrderLogData, List<PurchaseOrderLogProduct> purchaseOrderLogProductList) {

        List<String> data = new ArrayList<>();

        String buf = "";
        String dataString;
        String creditSlipInfoLine1 = "";
        creditSlipInfoLine1 += PrinterUtils.paddingCenter("Purchase Order Detail", 40);
        dataString = creditSlipInfoLine1 + "\n\n";


        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        if (purchaseOrderLogData != null) {
            dataString += PrinterUtils.putSpace(2) + "Transaction Id : # " + purchaseOrderLogData.getTransactionId() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Purchase Order Name: :" + purchaseOrderLogData.getPurchaseOrderName() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Purchase Order Status :" + purchaseOrderLogData.getPoStatus() + "\n";
            dataString += PrinterUtils.putSpace(2) + "Vendor Name :" + purchaseOrderLogData.getSourceVendorName() + "\n";
            String date = extractDate(purchaseOrderLogData.getCreated_at());
            String time = extractTime(purchaseOrderLogData.getCreated_at());
            Calendar calendar = stringToCalendar(date);
            String finalDate = getCustomDateString(calendar.getTime());
            dataString += PrinterUtils.putSpace(2) + "Date :" + finalDate + " T " + time + "\n";
        }

        dataString += "\n";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        dataString += PrinterUtils.paddingCenter("All Products", 40) + "\n";
        // Each header line here is 40 characters plus its own newline.
        dataString += "----------------------------------------\n";
        dataString += "  ITEM           QTY         ITEM PRICE \n";
        dataString += "----------------------------------------\n";
        dataString += "\n";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        // Product rows in this layout accumulate in buf, which starts with whatever dataString
        // still holds.
        buf += dataString;
        Double totalPrice = 0d;
        for (PurchaseOrderLogProduct element : purchaseOrderLogProductList){
            String oldName = element.getProductName();
            String quantity = element.getProductQuantity();
            String price = "N.A.";
            if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("1")) {
                if (element.getVendorPrice() != null && !element.getVendorPrice().isEmpty()) {
                    price = element.getVendorPrice();
                }
            } else if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("2")) {
                if (element.getUnitPrice() != null && !element.getUnitPrice().isEmpty()) {
                    price = element.getUnitPrice();
                }
            } else {
                price = "0.0";
            }
            String modifiedName = null;

            // Names of 10 or more characters wrap every 10. "ABCDEFGHIJKL" becomes
            // "ABCDEFGHIJ\nKL", and the last piece of length 2 gets 17 - 2 = 15 spaces before the
            // quantity.
            if (oldName.length() < 10){
                buf += String.format("%s", oldName);
            } else {
                modifiedName = rebuildLargeItemName(oldName, 10);
                buf += modifiedName;
            }

            if (modifiedName != null && !modifiedName.isEmpty()) {
                int extendedLength = calculateItemNameExtendedLength(modifiedName);
                Log.i(TAG, "generateEAZEEDebitTransactionPrint length: " + extendedLength);
                String wrappedQuantity = rebuildLargeItemName(quantity, 4);

                // The price gap is 40 - (price length + 20), e.g. "12.50" gives 15 spaces.
                buf += PrinterUtils.putSpace(17 - extendedLength) + wrappedQuantity + PrinterUtils.putSpace(40 - (price.length() + 20)) + price;
            } else {
                buf += PrinterUtils.putSpace(17 - oldName.length()) + quantity + PrinterUtils.putSpace(40 - (price.length() + 20)) + price;
            }

            buf += "\n";

            if (checkStringSize(buf)){
                data.add(buf);
                buf = "";
            }

            if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("1")) {
                if(element.getVendorPrice() != null && !element.getVendorPrice().isEmpty() && element.getProductQuantity() != null && !element.getProductQuantity().isEmpty()){
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getVendorPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(element.getProductQuantity())))).doubleValue();
                }
            } else if(purchaseOrderLogData!=null && purchaseOrderLogData.getPurchaseReceiveStatus().equalsIgnoreCase("2")){
                if(element.getTotalPrice() != null && !element.getTotalPrice().isEmpty()){
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getTotalPrice()))).doubleValue();

                } else if(element.getUnitPrice() != null && !element.getUnitPrice().isEmpty() && element.getProductQuantity() != null && !element.getProductQuantity().isEmpty()){
                    totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(Double.parseDouble(element.getUnitPrice())).multiply(BigDecimal.valueOf(Double.parseDouble(element.getProductQuantity())))).doubleValue();
                }
            }

        }
        // Ten four-dash pieces make a 40-character rule.
        for(int i = 0; i < 10; ++i)
        {
            buf += "----";
        }
        Log.i(TAG, "generatePOLogDataOther Print total: " + totalPrice);

        if (checkStringSize(buf)){
            data.add(buf);
            buf = "";
        }

        String total = "" + totalPrice;
        creditSlipInfoLine1 = buf;
        int headingPaddingRightLength = 40;

        // Right-aligns the total to column 40; "125.5" gets 40 - (5 + 13) = 22 spaces.
        headingPaddingRightLength = headingPaddingRightLength - (total.length() + 11 + 2);

        creditSlipInfoLine1 += (PrinterUtils.putSpace(2) + "GrandTotal:" + PrinterUtils.putSpace(headingPaddingRightLength) + total + "\n");
        dataString = creditSlipInfoLine1 + "\n";

        dataString += "\n";

        for(int i = 0; i < 10; ++i)
        {
            dataString += "----";
        }

        // 29 spaces plus "(Signature)" reach exactly 40 columns.
        dataString += PrinterUtils.putSpace(29) + "(Signature)";

        if (checkStringSize(dataString)){
            data.add(dataString);
            dataString = "";
        }

        data.add(dataString + "\n\n\n\n\n");

        return data;
    }

    // Every checked chunk is emitted as its own print part.
    private boolean checkStringSize(String data){
        data.getBytes(Charset.defaultCharset());
        // Because the answer is fixed, the list gets one element per call site reached: the title,
        // the header, the table heading, one per product row, the total block and the signature
        // block.
        return true;
    }

    /**
     * Inserts a newline before every index that is a positive multiple of letterLimit, so there is
     * never a leading or trailing newline. An empty input returns empty. A limit of 0 would throw
     * ArithmeticException at the second character.
     */
    private String rebuildLargeItemName (String oldValueLetters, int letterLimit) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < oldValueLetters.length(); ++i) {
            if (i > 0 && ((i % letterLimit) == 0)) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(oldValueLetters.charAt(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the length of the text after the last newline, e.g. 2 for "ABCDEFGH\nIJ". A string
     * without newlines returns its full length, and an empty string returns 0.
     */
    private int calculateItemNameExtendedLength(String itemName) {
        int extendedLength = 0;

        String[] splitItemName = itemName.split("\\n");
        extendedLength = splitItemName[splitItemName.length - 1].length();

        return extendedLength;
    }

    /**
     * Formats with the default locale's full month name and upper-cases the first letter. The
     * ordinal suffix is chosen from the last digit of the day text: 1, 21 and 31 get "st", 22 gets
     * "nd", 3 gets "rd", while 11 to 13 are forced to "th". The year follows after ", ".
     */
    private String getCustomDateString(Date date){
        String MONTH_NAME_FORMAT = "MMMM d";
        SimpleDateFormat sdf2 = new SimpleDateFormat(MONTH_NAME_FORMAT);
        String monthrDayString = sdf2.format(date);
        monthrDayString = monthrDayString.substring(0, 1).toUpperCase() + monthrDayString.substring(1);
        // Date.getDate returns the day of the month in the default time zone, the same zone
        // SimpleDateFormat uses above.
        int day = date.getDate();
        if (day > 10 && day < 14) {
            monthrDayString += "th, ";
        } else {
            if (monthrDayString.endsWith("1")) {
                monthrDayString += "st, ";
            } else if (monthrDayString.endsWith("2")) {
                monthrDayString += "nd, ";
            } else if (monthrDayString.endsWith("3")) {
                monthrDayString += "rd, ";
            } else {
                monthrDayString += "th, ";
            }
        }
        String YEAR_FORMAT = "yyyy";
        SimpleDateFormat yearFormat = new SimpleDateFormat(YEAR_FORMAT);
        String year = yearFormat.format(date);
        monthrDayString += year;
        return monthrDayString;
    }

    /**
     * Expects yyyy-MM-dd text. On a ParseException the stack trace is printed and date2 stays null
     * when handed to setTime.
     */
    private Calendar stringToCalendar(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        return calendar;
    }

    private String extractTime(String createdAt) {
        if (createdAt != null && createdAt.length() > 0){
            // Takes the characters from index 11 up to six before the end. For a 25-character
            // value that is indices 11 to 18, the eight characters after a 10-character date and
            // one separator.
            return createdAt.substring(11, createdAt.length() - 6 );
        } else {
            // Null or empty input is returned unchanged rather than cut.
            return createdAt;
        }

    }

    private String extractDate(String createdAt) {
        if (createdAt != null && createdAt.length() > 0){
            // Drops the last 15 characters, so a 25-character value keeps its first 10, the
            // yyyy-MM-dd part that stringToCalendar expects.
            return createdAt.substring(0, createdAt.length() - (5 + 10));
        } else {
            return createdAt;
        }

    }

}
