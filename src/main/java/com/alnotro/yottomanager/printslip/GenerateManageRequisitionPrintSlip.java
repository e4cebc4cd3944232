/*
 * Formats a requisition as plain-text receipt segments for a thermal printer, with one layout 32
 * characters wide and one 40 characters wide. Each public generator appends header, transaction
 * date, destination and source store blocks, an item/quantity table and a signature line to a
 * string buffer. Whenever checkStringSize approves the buffer, the buffer is moved into the result
 * list and restarted, so the caller gets printable segments in order. The private helpers wrap
 * long product names, measure the wrapped tail for column alignment and render the current day as
 * an English ordinal date.
 */
package com.alnotro.yottomanager.printslip;

import android.util.Log;

import com.alnotro.yottomanager.model.RequisitionItem;
import com.alnotro.yottomanager.model.RequisitionManageModel;
import com.alnotro.yottomanager.printersutility.PrinterUtils;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GenerateManageRequisitionPrintSlip {

    /**
     * Log tag taken from the runtime class name, used for the padding-length log lines in both
     * generators.
     */
    private final String TAG = getClass().getSimpleName();




    /**
     * Builds the 32-column slip. The returned list holds the segments in print order. When data is
     * null, only the centred title segment is returned.
     */
    public List<String> generateEAZEERequisitionSlip(RequisitionManageModel data) {

        String strMsgForThermalPrinter = "";
        List<String> slipList = new ArrayList<>();


        strMsgForThermalPrinter += PrinterUtils.paddingCenter("Requisition Detail", 30);
        strMsgForThermalPrinter += "\n\n";


        // checkStringSize returns true for every input, so at each checkpoint the buffer is moved
        // into the list and a new segment starts.
        if (checkStringSize(strMsgForThermalPrinter)) {
            slipList.add(strMsgForThermalPrinter);
            strMsgForThermalPrinter = "";
        }

        if (data != null) {

            strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "Requisition Code : " + data.getRequisition_code() + "\n";

            // Date and time come from one Date instance, so both parts describe the same moment.
            Date now = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String time = new SimpleDateFormat("HH:mm:ss").format(now);
            // The date text is parsed back into a Calendar, which yields midnight of the current
            // day in the default time zone; only its day, month and year are used for the ordinal
            // date.
            Calendar calendar = stringToCalendar(date);
            Date dateA = calendar.getTime();
            String date_format = getCustomDateString(dateA);

            strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "Transaction Date :" + date_format + " T " + time + "\n";


            // Each store block is printed only when its detail object exists, so a requisition
            // with neither store goes straight from the date line to the product table.
            if (data.getDestinationStoreDetail() != null) {
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TO :";
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getDestinationStoreDetail().getName();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getDestinationStoreDetail().getAddress();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "PinCode : " + data.getDestinationStoreDetail().getPincode();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TEL : " + data.getDestinationStoreDetail().getContact_number();
                strMsgForThermalPrinter += "\n";
            }

            if (data.getFromStoreDetail() != null) {
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "From :";
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getFromStoreDetail().getName();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getFromStoreDetail().getAddress();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "PinCode : " + data.getFromStoreDetail().getPincode();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TEL : " + data.getFromStoreDetail().getContact_number();
            }

            strMsgForThermalPrinter += "\n";

            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }

            // Product list


            strMsgForThermalPrinter += PrinterUtils.paddingCenter("All Products", 30);
            strMsgForThermalPrinter += "\n";

            strMsgForThermalPrinter += "--------------------------------";

            strMsgForThermalPrinter += "  ITEM                     QTY  ";
            strMsgForThermalPrinter += "--------------------------------";


            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }


            // Each row prints the product name (wrapped every 8 characters when 8 or longer)
            // followed by spaces up to column 27, where the quantity starts.
            for (RequisitionItem detailItem : data.getRequisitionItems()) {

                String item = detailItem.getProduct().getProductName();
                String qty = detailItem.getProductQuantity();

                String SPLITBATCH_NAME = null;
                int length;
                // Names shorter than 8 print unchanged and take the else padding branch. A name of
                // exactly 8 also goes through rebuildLargeItemName, which returns it unchanged
                // because no index reaches 8.
                if (item.length() < 8)
                    strMsgForThermalPrinter += String.format("%s", item);
                else {
                    SPLITBATCH_NAME = rebuildLargeItemName(item, 8);

                    strMsgForThermalPrinter += SPLITBATCH_NAME;
                }

                // For a wrapped name, the quantity sits on the last wrapped line, so padding is
                // measured from that line. Example: "Basmati Rice" becomes "Basmati " and "Rice",
                // the tail length is 4, and 23 spaces follow.
                if (SPLITBATCH_NAME != null && !SPLITBATCH_NAME.isEmpty()) {
                    length = calculateItemNameExtendedLength(SPLITBATCH_NAME);
                    Log.i(TAG, "generateEAZEEDebitTransactionPrint length: " + length);

                    // The tail is at most 8 characters, so the padding is never below 19 spaces.
                    strMsgForThermalPrinter += PrinterUtils.putSpace(27 - length) + String.format("%s", qty);

                } else {
                    // For "Sugar", 27 - 5 gives 22 spaces, so the quantity starts at column 27.
                    strMsgForThermalPrinter += PrinterUtils.putSpace(27 - item.length()) + String.format("%s", qty);
                }

                strMsgForThermalPrinter += "\n";


                if (checkStringSize(strMsgForThermalPrinter)) {
                    slipList.add(strMsgForThermalPrinter);
                    strMsgForThermalPrinter = "";
                }
            }


            // Eight repetitions of the four-dash string make a 32-character rule, matching the
            // slip width.
            for (int i = 0; i < 8; i++) {
                strMsgForThermalPrinter += "----";
            }

            strMsgForThermalPrinter += "\n\n";

            for (int i = 0; i < 8; i++) {
                strMsgForThermalPrinter += "----";
            }

            // 19 spaces plus the 11-character "(Signature)" label right-aligns it within 30
            // columns under the second rule.
            strMsgForThermalPrinter += PrinterUtils.putSpace(19) + "(Signature)";


            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }


            // The trailing blank lines go into a final segment that is always added, whatever the
            // last checkpoint did.
            strMsgForThermalPrinter += "\n\n\n";
            slipList.add(strMsgForThermalPrinter);
        }
        return slipList;
    }


    /**
     * Same structure as the 32-column generator, widened to 40 columns: titles centred on 40,
     * names wrapped every 10 characters and quantities at column 35.
     */
    public List<String> generateRequisitionSlipOther(RequisitionManageModel data) {

        String strMsgForThermalPrinter = "";
        List<String> slipList = new ArrayList<>();


        strMsgForThermalPrinter += PrinterUtils.paddingCenter("Requisition Detail", 40);
        strMsgForThermalPrinter += "\n\n";


        if (checkStringSize(strMsgForThermalPrinter)) {
            slipList.add(strMsgForThermalPrinter);
            strMsgForThermalPrinter = "";
        }

        if (data != null) {

            strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "Requisition Code : " + data.getRequisition_code() + "\n";

            Date now = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String time = new SimpleDateFormat("HH:mm:ss").format(now);
            Calendar calendar = stringToCalendar(date);
            Date dateA = calendar.getTime();
            String date_format = getCustomDateString(dateA);

            strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "Transaction Date :" + date_format + " T " + time + "\n";


            if (data.getDestinationStoreDetail() != null) {
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TO :";
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getDestinationStoreDetail().getName();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getDestinationStoreDetail().getAddress();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "PinCode : " + data.getDestinationStoreDetail().getPincode();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TEL : " + data.getDestinationStoreDetail().getContact_number();
                strMsgForThermalPrinter += "\n";
            }

            if (data.getFromStoreDetail() != null) {
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "From :";
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getFromStoreDetail().getName();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + data.getFromStoreDetail().getAddress();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "PinCode : " + data.getFromStoreDetail().getPincode();
                strMsgForThermalPrinter += "\n";
                strMsgForThermalPrinter += PrinterUtils.putSpace(2) + "TEL : " + data.getFromStoreDetail().getContact_number();
                // Unlike the 32-column layout, the source block ends with its own newline here.
                strMsgForThermalPrinter += "\n";
            }

            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }
            // Product list


            strMsgForThermalPrinter += PrinterUtils.paddingCenter("All Products", 40);
            strMsgForThermalPrinter += "\n";

            // Table rules and the header row each end with a newline, so the first item row starts
            // on its own line.
            strMsgForThermalPrinter += "----------------------------------------\n";

            strMsgForThermalPrinter += "  ITEM                             QTY  \n";
            strMsgForThermalPrinter += "----------------------------------------\n";


            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }


            for (RequisitionItem detailItem : data.getRequisitionItems()) {

                String item = detailItem.getProduct().getProductName();
                String qty = detailItem.getProductQuantity();

                String SPLITBATCH_NAME = null;
                int length;
                if (item.length() < 10)
                    strMsgForThermalPrinter += String.format("%s", item);
                else {
                    SPLITBATCH_NAME = rebuildLargeItemName(item, 10);

                    strMsgForThermalPrinter += SPLITBATCH_NAME;
                }

                if (SPLITBATCH_NAME != null && !SPLITBATCH_NAME.isEmpty()) {
                    length = calculateItemNameExtendedLength(SPLITBATCH_NAME);
                    Log.i(TAG, "generateEAZEEDebitTransactionPrint length: " + length);

                    // The wrapped tail is at most 10 characters, so the padding is at least 25
                    // spaces. Example: "Wheat Flour Premium" wraps to "Wheat Flou", "r Premium",
                    // and the tail of 9 gives 26 spaces.
                    strMsgForThermalPrinter += PrinterUtils.putSpace(35 - length) + String.format("%s", qty);

                } else {
                    strMsgForThermalPrinter += PrinterUtils.putSpace(35 - item.length()) + String.format("%s", qty);
                }

                strMsgForThermalPrinter += "\n";


                if (checkStringSize(strMsgForThermalPrinter)) {
                    slipList.add(strMsgForThermalPrinter);
                    strMsgForThermalPrinter = "";
                }
            }


            // Ten four-dash pieces give a 40-character rule. A checkpoint follows, so the rule and
            // the signature area can land in separate segments.
            for (int i = 0; i < 10; i++) {
                strMsgForThermalPrinter += "----";
            }

            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }

            strMsgForThermalPrinter += "\n\n";

            for (int i = 0; i < 10; i++) {
                strMsgForThermalPrinter += "----";
            }

            // 29 spaces plus the 11-character label put "(Signature)" flush against column 40.
            strMsgForThermalPrinter += PrinterUtils.putSpace(29) + "(Signature)";


            if (checkStringSize(strMsgForThermalPrinter)) {
                slipList.add(strMsgForThermalPrinter);
                strMsgForThermalPrinter = "";
            }


            strMsgForThermalPrinter += "\n\n\n";
            slipList.add(strMsgForThermalPrinter);
        }
        return slipList;
    }



    /**
     * Encodes the string in the platform default charset and discards the bytes. The result is
     * always true, so every call site flushes its buffer.
     */
    private boolean checkStringSize(String string) {
        string.getBytes(Charset.defaultCharset());
        return true;
    }



    // Inserts a line break every LIMIT characters
    private String rebuildLargeItemName(String itemName, int LIMIT) {
        StringBuilder sb = new StringBuilder();
        int c;
        // A newline is inserted before each index that is a positive multiple of LIMIT, so no line
        // is longer than LIMIT. With LIMIT 8, a 17-character name splits 8, 8, 1.
        for (c = 0; c < itemName.length(); c++) {
            if (c > 0) {
                if ((c % LIMIT) == 0) {
                    sb.append("\n");
                }
            }
            sb.append(itemName.charAt(c));
        }
        return sb.toString();
    }

    // Length of the last line of a wrapped item name
    private int calculateItemNameExtendedLength(String itemName) {
        // Splitting on newline and taking the last piece gives the width already used on the line
        // where the quantity goes. An unwrapped name comes back as one piece of its full length.
        String[] arr = itemName.split("\\n");
        return arr[arr.length - 1].length();
    }



    /**
     * Renders a date as the full month name, the day with an English ordinal suffix, a comma and
     * the four-digit year, for example "MMMM 22nd, yyyy".
     */
    private String getCustomDateString(Date date) {
        String dateFormat = new SimpleDateFormat("MMMM d").format(date);
        // The first character is upper-cased so a month name that a locale gives in lower case
        // still starts with a capital.
        dateFormat = dateFormat.substring(0, 1).toUpperCase() + dateFormat.substring(1);
        String appendString = "";
        // Days 11, 12 and 13 are checked first because their last digits would otherwise give
        // "st", "nd" or "rd". Day 12, for example, gets "th".
        if (date.getDate() > 10 && date.getDate() < 14) {
            appendString = "th, ";
        } else if (dateFormat.endsWith("1")) {
            appendString = "st, ";
        } else if (dateFormat.endsWith("2")) {
            appendString = "nd, ";
        } else if (dateFormat.endsWith("3")) {
            appendString = "rd, ";
        } else {
            appendString = "th, ";
        }
        return dateFormat + appendString + new SimpleDateFormat("yyyy").format(date);
    }


    /**
     * Parses a yyyy-MM-dd string into a Calendar set to midnight of that day. A ParseException is
     * only printed, leaving d null when it is passed to setTime.
     */
    private Calendar stringToCalendar(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);

        return c;
    }


    /**
     * Returns the current time of day as HH:mm:ss using the device clock and default time zone.
     */
    private String getTime(){
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar time = Calendar.getInstance();
        return timeFormat.format(time.getTime());
    }

    /**
     * Returns the current date as yyyy-MM-dd, the same pattern that stringToCalendar accepts.
     */
    private String getDate(){

        SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();

        return dateFormat.format(date.getTime());
    }


}
