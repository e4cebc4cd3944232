/*
 * Builds the text of a received-stock slip as a list of string chunks in print order, in a
 * 30-column layout and a 40-column layout. Each layout method adds a centred title, an optional
 * transaction and sender block, a product table, price and tax totals, a grand total and a
 * signature line. After each section it asks checkStringSize whether to flush; a true answer moves
 * the running text into the list and restarts it. The helpers below split the timestamp, render
 * the date with an ordinal day, and wrap long product names.
 */
package com.alnotro.yottomanager.printslip;

import android.util.Log;

import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;
import com.alnotro.yottomanager.printersutility.PrinterUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GenerateReceivedProductPrintingSlip {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Narrow layout. A null receiveStockData drops the transaction and sender block.
     * listOfReceivedProducts must not be null, because the for-each loop dereferences it. Each row
     * needs a non-null product name, since its length is taken. A null price prints as blank.
     */
    public List<String> generateEAZEEReceivedProductPrint(ReceiveStockData receiveStockData, List<ReceiveStockProductDetail> listOfReceivedProducts) {
        // The list keeps chunks in print order. content holds the section being built and goes
        // back to empty after every flush.
        List<String> contentList = new ArrayList<>();
        String content = "";

        // 30 is the print width of this layout. The table rules below are 32 dashes wide.
        content += PrinterUtils.paddingCenter("Received Detail", 30);
        content = content + "\n\n";

        boolean status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (receiveStockData != null) {
            // get transaction id
            content += PrinterUtils.putSpace(2) + "Transaction Id : # " + receiveStockData.getTransaction_id();

            content += "\n";
            String dateTime = receiveStockData.getDate();
            // Both cuts count from the ends of the timestamp string. A null or empty date passes
            // through unchanged.
            String dateTimeDateOnly = extractDate(dateTime);
            String dateTimeTimeOnly = extractTime(dateTime);
            Calendar dateTimeDateCalendar = stringToCalendar(dateTimeDateOnly);
            // When the date part does not parse as yyyy-MM-dd, the raw date text is printed
            // instead of the formatted one.
            String customDate = dateTimeDateCalendar != null ? getCustomDateString(dateTimeDateCalendar.getTime()) : dateTimeDateOnly;
            content += PrinterUtils.putSpace(2) + "Receiving Date :" + customDate + " T " + dateTimeTimeOnly;
            content += "\n";

            content += PrinterUtils.putSpace(2) + "From :";

            content += "\n";
            content += PrinterUtils.putSpace(2) + receiveStockData.getFrom_store_name();
            content += "\n";
            content += PrinterUtils.putSpace(2) + receiveStockData.getFrom_store_address();
            content += "\n";
            content += PrinterUtils.putSpace(2) + "PinCode : " + receiveStockData.getFrom_store_pincode();
            content += "\n";
            content += PrinterUtils.putSpace(2) + "TEL : " + receiveStockData.getFrom_store_contact_number();
        }

        content += "\n";

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        // The header text places the ITEM, QTY and ITEM PRICE captions over the columns that the
        // row padding below produces.
        content += PrinterUtils.paddingCenter("All Products", 30);
        content += "\n";
        content += "--------------------------------";
        content += "\n";
        content += "  " + "ITEM" +
                "      " + "QTY      " + "" +
                "ITEM PRICE ";
        content += "\n";
        content += "        " + "(Trans/Rec)             ";
        content += "\n";
        content += "--------------------------------";
        content += "\n";

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        // These start at zero and are only ever reassigned from BigDecimal sums, so they are not
        // null when the totals are printed.
        Double totalAmount = 0.0, totalTax = 0.0, grandTotal = 0.0;
        for (ReceiveStockProductDetail receivedProducts : listOfReceivedProducts) {
            String itemName = receivedProducts.getProduct_name();

            String quantityReceived = receivedProducts.getQuantity_received();
            String quantityTransferred = receivedProducts.getQuantity_transfered();

            // A missing price prints as an empty column, and the gap calculation below then counts
            // it as length 0.
            String itemPrice = receivedProducts.getPrice_without_tax() != null ? receivedProducts.getPrice_without_tax() : "";

            // Joined as transferred/received, for example "10/8". Because this is string
            // concatenation, a null quantity prints as the text null.
            String quantity = quantityTransferred + "/" +quantityReceived;

            String dummyItemName = null;
            // Names shorter than 8 characters print as given. Longer ones are broken into
            // 8-character lines; "ShampooBottle" becomes "ShampooB\nottle". A name of exactly 8
            // characters goes through rebuildLargeString but comes back with no break.
            if (itemName.length() < 8) {
                content += String.format("%s", itemName);
            } else {
                dummyItemName = rebuildLargeString(itemName, 8);
                content += dummyItemName;
            }

            // number of spaces be [itemName.length to 10]

            if (dummyItemName != null && !dummyItemName.isEmpty()) {
                // Only the last line of a wrapped name shares the row with the quantity, so the
                // padding uses that line's length. For "ShampooB\nottle" the length is 5, giving 5
                // spaces.
                int length = calculateItemNameExtendedLength(dummyItemName);

                Log.i(TAG, "generateEAZEEReceivedProductPrint length: " + length);
                // Pads the name out to 10 characters so the quantity starts at column 10.
                content += PrinterUtils.putSpace(10 - length);
                content += quantity;
                // spaces before the item price

                int space = 30 - (itemPrice.length() + 19 + quantity.length());
                // For quantity "5/5" (3) and price "120.0" (5), the gap is 30 - (5 + 19 + 3) = 3.
                // The count goes negative once price and quantity together exceed 11 characters.
                content += PrinterUtils.putSpace(space);
                content += itemPrice;

            } else {
                content += PrinterUtils.putSpace(10 - itemName.length());
                content += quantity;
                int space = 30 - (itemPrice.length() + 19 + quantity.length());
                content += PrinterUtils.putSpace(space);
                content += itemPrice;
            }

            content += "\n";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            // Only non-empty prices are summed. Double.parseDouble throws NumberFormatException
            // for non-numeric text, which ends the whole slip.
            if (receivedProducts.getPrice_without_tax() != null && !receivedProducts.getPrice_without_tax().isEmpty()) {
                // Summing through BigDecimal.valueOf keeps decimal inputs exact at each step. For
                // example, 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
                totalAmount = BigDecimal.valueOf(totalAmount).add(BigDecimal.valueOf(Double.parseDouble(receivedProducts.getPrice_without_tax()))).doubleValue();
            }

            if (receivedProducts.getTax_amount() != null && !receivedProducts.getTax_amount().isEmpty()) {
                totalTax = BigDecimal.valueOf(totalTax).add(BigDecimal.valueOf(Double.parseDouble(receivedProducts.getTax_amount()))).doubleValue();
            }
        }

        content += "";
        // Eight groups of four give the 32-dash rule under the table, with no newline before or
        // after it.
        for (int i = 0; i < 8; i++) {
            content += "----";
        }

        Log.i(TAG, "generateEAZEEReceivedProductPrint total: " + totalAmount);
        Log.i(TAG, "generateEAZEEReceivedProductPrint totaltax: " + totalTax);


        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (totalAmount != null && totalTax != null) {
            // The grand total is the price total plus the tax total, added the same way as the row
            // sums.
            grandTotal = BigDecimal.valueOf(totalAmount).add(BigDecimal.valueOf(totalTax)).doubleValue();
        }

        content += PrinterUtils.putSpace(2) + "Total:";
        // spaces between label and amount
        int gap = 30 - (String.valueOf(totalAmount).length() + "Total:".length() + 2);
        // This right-aligns the amount at column 30. For a total of 245.5, the gap is 30 - (5 + 6
        // + 2) = 17, and the line is 2 + 6 + 17 + 5 = 30 characters.
        content += PrinterUtils.putSpace(gap);
        // The amount prints through Double.toString, so 1250 shows as 1250.0. Values of 10^7 or
        // more switch to E notation and change the gap length.
        content += totalAmount;
        content += "\n";

        content += PrinterUtils.putSpace(2) + "Total Tax:";
        // spaces between label and amount
        int gap1 = 30 - (String.valueOf(totalTax).length() + "Total Tax:".length() + 2);
        content += PrinterUtils.putSpace(gap1);
        content += totalTax;

        content += "\n";
        for (int i = 0; i < 8; i++) {
            content += "----";
        }

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        content += PrinterUtils.putSpace(2) + "GrandTotal:";
        // spaces between label and amount
        int gap2 = 30 - (String.valueOf(grandTotal).length() + "GrandTotal:".length() + 2);
        content += PrinterUtils.putSpace(gap2);
        content += grandTotal;
        content += "\n";

        content += "\n";
        content += "\n";
        for (int i = 0; i < 8; i++) {
            content += "----";
        }

        // The signature caption goes on the same line as the dashes, after 19 spaces.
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

        Log.i(TAG, "generateEAZEEReceivedProductPrint: " + content);


        // The check just above flushes, so this final chunk holds only the three newlines that end
        // the slip.
        contentList.add(content);
        return contentList;


    }

    /**
     * The 40-column counterpart of the method above, with the same null rules and chunking. Names
     * wrap at 10 characters, the quantity starts after padding the name line to 16, the price gap
     * uses 21 as its fixed part, and rules are 40 dashes.
     */
    public List<String> generateReceivedProductOther(ReceiveStockData receiveStockData, List<ReceiveStockProductDetail> listOfReceivedProducts) {
        List<String> contentList = new ArrayList<>();
        String content = "";

        content += PrinterUtils.paddingCenter("Received Detail", 40);
        content = content + "\n\n";

        boolean status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (receiveStockData != null) {

            // get transaction id
            content += PrinterUtils.putSpace(2) + "Transaction Id : # " + receiveStockData.getTransaction_id();

            content += "\n";
            String dateTime = receiveStockData.getDate();
            String dateTimeDateOnly = extractDate(dateTime);
            String dateTimeTimeOnly = extractTime(dateTime);
            Calendar dateTimeDateCalendar = stringToCalendar(dateTimeDateOnly);
            String customDate = dateTimeDateCalendar != null ? getCustomDateString(dateTimeDateCalendar.getTime()) : dateTimeDateOnly;

            content += PrinterUtils.putSpace(2) + "Receiving Date :" + customDate + " T " + dateTimeTimeOnly;
            content += "\n";

            content += PrinterUtils.putSpace(2) + "From :";

            content += "\n";
            content += PrinterUtils.putSpace(2) + receiveStockData.getFrom_store_name();
            content += "\n";
            content += PrinterUtils.putSpace(2) + receiveStockData.getFrom_store_address();
            content += "\n";
            content += PrinterUtils.putSpace(2) + "PinCode : " + receiveStockData.getFrom_store_pincode();
            content += "\n";
            content += PrinterUtils.putSpace(2) + "TEL : " + receiveStockData.getFrom_store_contact_number();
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
        content += "  " + "ITEM" +
                "           " + "QTY         " + "" +
                "ITEM PRICE ";
        content += "\n";
        content += "              " + "(Trans/Rec)               ";
        content += "\n";
        content += "----------------------------------------";
        content += "\n";

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        Double totalAmount = 0.0, totalTax = 0.0, grandTotal = 0.0;
        for (ReceiveStockProductDetail receivedProducts : listOfReceivedProducts) {
            String itemName = receivedProducts.getProduct_name();

            String quantityReceived = receivedProducts.getQuantity_received();
            String quantityTransferred = receivedProducts.getQuantity_transfered();

            String itemPrice = receivedProducts.getPrice_without_tax() != null ? receivedProducts.getPrice_without_tax() : "";

            String quantity = quantityTransferred + "/" +quantityReceived;

            String dummyItemName = null;
            // With the 10-character wrap, "Toothpaste" (length 10) takes the rebuild path and
            // stays on one line. "ToothpasteMint" becomes "Toothpaste\nMint".
            if (itemName.length() < 10) {
                content += String.format("%s", itemName);
            } else {
                dummyItemName = rebuildLargeString(itemName, 10);
                content += dummyItemName;
            }

            // number of spaces be [itemName.length to 16]

            if (dummyItemName != null && !dummyItemName.isEmpty()) {
                int length = calculateItemNameExtendedLength(dummyItemName);

                Log.i(TAG, "generateReceivedProductOther length: " + length);
                content += PrinterUtils.putSpace(16 - length);
                content += quantity;
                // spaces before the item price

                int space = 40 - (itemPrice.length() + 21 + quantity.length());
                // For name "Toothpaste" (padded by 6), quantity "12/12" (5) and price "85.5" (4),
                // the gap is 40 - (4 + 21 + 5) = 10.
                content += PrinterUtils.putSpace(space);
                content += itemPrice;

            } else {
                content += PrinterUtils.putSpace(16 - itemName.length());
                content += quantity;
                int space = 40 - (itemPrice.length() + 21 + quantity.length());
                content += PrinterUtils.putSpace(space);
                content += itemPrice;
            }

            content += "\n";

            status = checkStringSize(content);
            if (status) {
                contentList.add(content);
                content = "";
            }

            if (receivedProducts.getPrice_without_tax() != null && !receivedProducts.getPrice_without_tax().isEmpty()) {
                totalAmount = BigDecimal.valueOf(totalAmount).add(BigDecimal.valueOf(Double.parseDouble(receivedProducts.getPrice_without_tax()))).doubleValue();
            }

            if (receivedProducts.getTax_amount() != null && !receivedProducts.getTax_amount().isEmpty()) {
                totalTax = BigDecimal.valueOf(totalTax).add(BigDecimal.valueOf(Double.parseDouble(receivedProducts.getTax_amount()))).doubleValue();
            }

        }

        content += "";
        for (int i = 0; i < 10; i++) {
            content += "----";
        }

        Log.i(TAG, "generateEAZEEDebitTransactionPrint total: " + totalAmount);
        Log.i(TAG, "generateEAZEEDebitTransactionPrint totaltax: " + totalTax);

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        if (totalAmount != null && totalTax != null) {
            grandTotal = BigDecimal.valueOf(totalAmount).add(BigDecimal.valueOf(totalTax)).doubleValue();
        }

        content += PrinterUtils.putSpace(2) + "Total:";
        // spaces between label and amount
        int gap = 40 - (String.valueOf(totalAmount).length() + "Total:".length() + 2);
        // This right-aligns the amount at column 40. For a total of 245.5, the gap is 40 - (5 + 6
        // + 2) = 27.
        content += PrinterUtils.putSpace(gap);
        content += totalAmount;
        content += "\n";

        content += PrinterUtils.putSpace(2) + "Total Tax:";
        // spaces between label and amount
        int gap1 = 40 - (String.valueOf(totalTax).length() + "Total Tax:".length() + 2);
        content += PrinterUtils.putSpace(gap1);
        content += totalTax;

        content += "\n";
        for (int i = 0; i < 10; i++) {
            content += "----";
        }

        status = checkStringSize(content);
        if (status) {
            contentList.add(content);
            content = "";
        }

        content += PrinterUtils.putSpace(2) + "GrandTotal:";
        // spaces between label and amount
        int gap2 = 40 - (String.valueOf(grandTotal).length() + "GrandTotal:".length() + 2);
        content += PrinterUtils.putSpace(gap2);
        content += grandTotal;
        content += "\n";

        content += "\n";
        content += "\n";
        for (int i = 0; i < 10; i++) {
            content += "----";
        }

        // Puts 29 spaces after the 40-dash rule, on the same line, before the signature caption.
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

        Log.i(TAG, "generateReceivedProductOther: " + contentList);

        return contentList;
    }

    // always reports that the current chunk should be flushed
    private boolean checkStringSize(String content) {
        content.getBytes(Charset.defaultCharset());

        return true;
    }

    /**
     * Inserts a newline before each index that is a positive multiple of incrementalValue. A name
     * of that length or shorter comes back unchanged, and the result never ends with a newline.
     * incrementalValue must not be zero, because i % 0 throws ArithmeticException.
     */
    private String rebuildLargeString(String bigItemName, int incrementalValue) {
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
     * Returns the length of the text after the last newline, or the whole length when there is
     * none.
     */
    private int calculateItemNameExtendedLength(String itemName) {
        String[] split = itemName.split("\\n");
        return split[split.length - 1].length();
    }

    private String getCustomDateString(Date dateTimeDateObject) {
        // The month name comes from the default locale, and the first character is upper-cased for
        // locales that write month names in lower case.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d");
        String date_text = simpleDateFormat.format(dateTimeDateObject);
        date_text = date_text.substring(0, 1).toUpperCase() + date_text.substring(1);

        // Days 11 to 13 always take "th". Otherwise the last digit of the formatted day decides,
        // so 1 gives st, 22 gives nd, 23 gives rd, and 12 falls in the first branch. getDate reads
        // the day of month in the default time zone.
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
        // The year is added after the comma and space left by the suffix.
        date_text += new SimpleDateFormat("yyyy").format(dateTimeDateObject);

        return date_text;
    }

    /**
     * Parses yyyy-MM-dd in the default time zone, giving midnight of that day; null when the text
     * is not such a date, and the slip then prints the text as given.
     */
    private Calendar stringToCalendar(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The cut points fit a 25-character timestamp: yyyy-MM-dd, one separator, HH:mm:ss, then a
     * six-character offset such as +00:00. A non-empty text shorter than 17 characters throws
     * StringIndexOutOfBoundsException.
     */
    private String extractTime(String dateTime) {
        String time;
        if (dateTime != null && dateTime.length() > 0) {
            time = dateTime.substring(11, dateTime.length() - 6);
        } else {
            time = dateTime;
        }
        return time;
    }

    /**
     * Drops the last 15 characters (separator, time and offset), leaving the yyyy-MM-dd part of
     * such a timestamp.
     */
    private String extractDate(String dateTime) {
        String date;
        if (dateTime != null && dateTime.length() > 0) {
            date = dateTime.substring(0, dateTime.length() - 15);
        } else {
            date = dateTime;
        }
        return date;
    }
}
