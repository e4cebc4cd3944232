/*
 * Builds a current-stock slip as a list of string chunks in print order, in a 30-column and a
 * 40-column layout. Each layout prints a centred title; then, for a non-null product list, it adds
 * the device's current date and time, an optional store line, a name and quantity table, and a
 * signature line. Product names wrap the same way as on the received slip, and the quantity is
 * padded from the last line of the name. checkStringSize is asked after each section, and a true
 * answer moves the running text into the list.
 */
package com.alnotro.yottomanager.printslip;

import android.annotation.SuppressLint;

import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.printersutility.PrinterUtils;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GenerateStockPrintSlip {

    /**
     * Narrow layout. A null stockDataList yields just the title chunk. Each row needs a non-null
     * name, because its length is read.
     */
    public List<String> generateEAZEEStockSlip(List<StockData> stockDataList, String storeId) {
        List<String> contentList = new ArrayList<>();
        String content = "";

        content += PrinterUtils.paddingCenter("In Stock Detail", 30);
        content = content + "\n";
        content = content + "\n";

        boolean status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (stockDataList != null) {

            // Today's date is formatted and parsed back only so the shared getCustomDateString can
            // print it. The date and the time come from one reading of the device's local time.
            Date now = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String time = new SimpleDateFormat("HH:mm:ss").format(now);

            Calendar calendar = stringToCalendar(date);
            // stringToCalendar gets text formatted with its own pattern here, so it returns a
            // usable calendar.
            String customDate = getCustomDateString(calendar.getTime());

            content += PrinterUtils.putSpace(2) + " Date :" + customDate + " T " + time;
            content += "\n";

            // The store id is printed as given. The whole store block is left out when it is null.
            if (storeId != null) {
                content += PrinterUtils.putSpace(2) + "Store :";

                content += "\n";
                content += PrinterUtils.putSpace(2) + storeId;
                content += "\n";
            }

            content += "\n";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            // The rule, caption and second rule are appended with no newlines between them.
            content += PrinterUtils.paddingCenter("All Products", 30);
            content += "\n";
            content += "--------------------------------";
            content += "  " + "ITEM                     " +
                    "QTY  ";
            content += "--------------------------------";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            for (StockData stockData : stockDataList) {
                String itemName = stockData.getName();

                String stockQuantity = stockData.getStockQuantity();

                String dummyItemName = null;
                // Names shorter than 8 characters print as given. "BasmatiRice" becomes
                // "BasmatiR\nice" through rebuildLargeItemName.
                if (itemName.length() < 8) {
                    content += String.format("%s", itemName);
                } else {
                    dummyItemName = rebuildLargeItemName(itemName, 8);
                    content += dummyItemName;
                }

                // pad up to column 27 before the quantity

                if (dummyItemName != null && !dummyItemName.isEmpty()) {

                    int length = calculateItemNameExtendedLength(dummyItemName);
                    // The quantity starts at column 27 of the name's last line. "Rice" gets 23
                    // spaces, and the wrapped "ice" gets 24.
                    int space = 27 - length;
                    content += PrinterUtils.putSpace(space);
                    content += stockQuantity;

                } else {
                    int space = 27 - itemName.length();
                    content += PrinterUtils.putSpace(space);
                    content += stockQuantity;
                }

                content += "\n";

                status = checkStringSize(content);
                if (status) {
                    contentList.add(content);
                    content = "";
                }
            }

            content += "";
            // A 32-dash rule, then two newlines, then a second rule that carries the signature
            // caption on its line.
            for (int i = 0; i < 8; i++) {
                content += "----";
            }

            content = content + "\n";
            content = content + "\n";
            for (int i = 0; i < 8; i++) {
                content += "----";
            }

            content += PrinterUtils.putSpace(19);
            content += "(Signature)";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            content = content + "\n";
            content = content + "\n";
            content = content + "\n";

            // The previous check flushes, so this last chunk holds only the three closing
            // newlines.
            contentList.add(content);

            return contentList;
        }

        return contentList;
    }


    /**
     * Wide counterpart of generateEAZEEStockSlip, with the same null rules. Names wrap at 10
     * characters, the quantity starts at column 35, rules are 40 dashes, and the header is
     * separated by newlines.
     */
    public List<String> generateRequisitionSlipOther(List<StockData> stockDataList, String storeId) {
        List<String> contentList = new ArrayList<>();
        String content = "";

        content += PrinterUtils.paddingCenter("In Stock Detail", 40);
        content = content + "\n";
        content = content + "\n";

        boolean status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (stockDataList != null) {

            // The date and time are taken from one reading of the clock, as in the narrow layout.
            Date now = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
            String time = new SimpleDateFormat("HH:mm:ss").format(now);

            Calendar calendar = stringToCalendar(date);
            String customDate = getCustomDateString(calendar.getTime());

            content += PrinterUtils.putSpace(2) + " Date :" + customDate + " T " + time;
            content += "\n";

            if (storeId != null) {
                content += PrinterUtils.putSpace(2) + "Store :";

                content += "\n";
                content += PrinterUtils.putSpace(2) + storeId;
                content += "\n";
            }

            content += "\n";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            content += PrinterUtils.paddingCenter("All Products", 40);
            content += "\n";
            content += "----------------------------------------";
            content += "\n";
            content += "  " + "ITEM                             " +
                    "QTY  ";
            content += "\n";
            content += "----------------------------------------";
            content += "\n";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            for (StockData stockData : stockDataList) {
                String itemName = stockData.getName();

                String stockQuantity = stockData.getStockQuantity();

                String dummyItemName = null;
                // With the 10-character wrap, "BasmatiRiceLong" becomes "BasmatiRic\neLong".
                if (itemName.length() < 10) {
                    content += String.format("%s", itemName);
                } else {
                    dummyItemName = rebuildLargeItemName(itemName, 10);
                    content += dummyItemName;
                }

                // pad up to column 35 before the quantity

                if (dummyItemName != null && !dummyItemName.isEmpty()) {

                    int length = calculateItemNameExtendedLength(dummyItemName);
                    // For last line "eLong" (5) the padding is 30 spaces, and for "Rice" it is 31,
                    // so the quantity starts at column 35.
                    int space = 35 - length;
                    content += PrinterUtils.putSpace(space);
                    content += stockQuantity;

                } else {
                    int space = 35 - itemName.length();
                    content += PrinterUtils.putSpace(space);
                    content += stockQuantity;
                }

                content += "\n";

                status = checkStringSize(content);
                if (status) {
                    contentList.add(content);
                    content = "";
                }
            }

            content += "";
            for (int i = 0; i < 10; i++) {
                content += "----";
            }

            // An extra flush here, not present in the narrow layout, gives the bottom rule its own
            // chunk.
            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            content = content + "\n";
            content = content + "\n";
            for (int i = 0; i < 10; i++) {
                content += "----";
            }

            content += PrinterUtils.putSpace(29);
            content += "(Signature)";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            content = content + "\n";
            content = content + "\n";
            content = content + "\n";

            contentList.add(content);

            return contentList;
        }

        return contentList;
    }

    // always reports that the current chunk should be flushed
    private boolean checkStringSize(String content) {
        content.getBytes(Charset.defaultCharset());

        return true;
    }

    /**
     * Inserts a newline before each index that is a positive multiple of incrementalValue, so each
     * piece is at most that long. incrementalValue must not be zero.
     */
    private String rebuildLargeItemName(String bigItemName, int incrementalValue) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bigItemName.length(); i++) {
            if (i > 0 && i % incrementalValue == 0) {
                stringBuilder.append("\n");
            }

            stringBuilder.append(bigItemName.charAt(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the length of the last line of a wrapped name, or the full length when there is no
     * newline.
     */
    private int calculateItemNameExtendedLength(String itemName) {
        String[] split = itemName.split("\\n");
        return split[split.length - 1].length();
    }

    /**
     * Month from the default locale, first letter upper-cased. Days 11 to 13 take "th", and other
     * days take the suffix for their last digit. A comma and the year follow.
     */
    private String getCustomDateString(Date dateTimeDateObject) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d");
        String date_text = simpleDateFormat.format(dateTimeDateObject);
        date_text = date_text.substring(0, 1).toUpperCase() + date_text.substring(1);

        if (dateTimeDateObject.getDate() > 10 && dateTimeDateObject.getDate() < 14) {
            date_text += "th, ";
        } else {
            if (date_text.endsWith("1")) {
                date_text += "st, ";
            } else if (date_text.endsWith("2")) {
                date_text += "nd, ";
            } else if (date_text.endsWith("3")) {
                date_text += "rd, ";
            } else {
                date_text += "th, ";
            }
        }
        date_text += new SimpleDateFormat("yyyy").format(dateTimeDateObject);

        return date_text;
    }

    /**
     * Both callers pass text just formatted with yyyy-MM-dd, so the parse succeeds for them.
     * Unlike the received-slip version, this one has no null return path.
     */
    private Calendar stringToCalendar(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private String getTime() {
        Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
        return dateformat.format(c.getTime());
    }

    private String getDate() {
        Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        return dateformat.format(c.getTime());
    }
}
