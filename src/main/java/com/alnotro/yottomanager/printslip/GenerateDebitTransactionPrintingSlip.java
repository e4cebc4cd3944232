/*
 * Builds the text of a debit transaction slip as a list of string chunks for a line printer, in a
 * 30-character layout and a 40-character layout. Each builder appends a centred title, the
 * transaction id and date, the sending and receiving store details, a product table, price and tax
 * totals, a grand total and a signature line. After each section it calls checkStringSize to
 * decide whether to close the current chunk. Long item names are split by rebuildLargeItemName,
 * and calculateItemNameExtendedLength measures the last piece so the quantity can follow it. The
 * date helpers cut the raw timestamp into date and time parts and rewrite the date as a month
 * name, ordinal day and year.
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

public class GenerateDebitTransactionPrintingSlip {

    /**
     * Class simple name, used as the tag for every log line written here.
     */
    private final String TAG = this.getClass().getSimpleName();
    private int length = 0;


    /**
     * Builds the 30-column slip; productDetailList must be non-null and each product name
     * non-null, since the loop iterates the list and calls length() on every name.
     */
    public List<String> generateEAZEEDebitTransactionPrint(ReceiveStockData stockData, List<ReceiveStockProductDetail> productDetailList) {

        List<String> prints = new ArrayList<>();
        // Slip width in characters; the title, the totals and the signature are all aligned
        // against this value.
        Integer limForSize = 30;

        String card = new String();
        card += PrinterUtils.paddingCenter("Debit Transaction", limForSize);
        card += "\n" ;
        card += "\n" ;

        // checkStringSize returns true for every input, so each of these checks adds the text
        // built so far as one chunk and restarts with an empty string.
        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        // When stockData is null the whole header block is skipped and only the newline below is
        // written.
        if(stockData!=null){
            card += PrinterUtils.putSpace(2) + "Transaction Id : # " + stockData.getTransaction_id() + "\n" ;
            // The raw date is split first; only the date part is parsed, and the time part is
            // printed unchanged after " T ".
            String dateFormatted = extractDate(stockData.getDate());
            String timeTime = extractTime(stockData.getDate());
            Calendar cal = stringToCalendar(dateFormatted);
            // If the date part is not in "yyyy-MM-dd" form, stringToCalendar returns null and the
            // cut text is printed as is.
            dateFormatted = cal != null ? getCustomDateString(cal.getTime()) : dateFormatted;
            card += PrinterUtils.putSpace(2) + "Transaction Date :" + dateFormatted+" T "+timeTime + "\n";
            card += PrinterUtils.putSpace(2) + "From :" ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getFrom_store_name() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getFrom_store_address() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "PinCode : " + stockData.getFrom_store_pincode() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TEL : " + stockData.getFrom_store_contact_number() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TO :" ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getTo_store_name() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getTo_store_address() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "PinCode : " + stockData.getTo_store_pincode() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TEL : " + stockData.getTo_store_contact_number() ;
        }
        card += "\n" ;

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        card += PrinterUtils.paddingCenter("All Products", limForSize);
        card += "\n" ;
        card += "--------------------------------" ;
        card += "  ITEM      QTY      ITEM PRICE " ;
        card += "--------------------------------" ;
        card += "\n" ;

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        // Running sums start at zero, so an empty product list prints 0 for both totals and for
        // the grand total.
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totaltax = BigDecimal.ZERO;

        for (ReceiveStockProductDetail items : productDetailList) {
            // A null price is printed as an empty string and adds nothing to the total; the
            // quantity has no such guard.
            String unitPriceVal = items.getPrice_without_tax() != null ? items.getPrice_without_tax() : "";
            String quantityVal = items.getQuantity_transfered();
            String itemNameValStr = items.getProduct_name();
            String itemNameValStrExtended = null;

            //Wrap item names that do not fit the column.
            if (itemNameValStr.length() < 8) {
                card += String.format("%s", itemNameValStr);
            } else {
                // Names of 8 or more characters are split into 8-character lines; a name of
                // exactly 8 characters gains no line break and prints unchanged.
                itemNameValStrExtended = rebuildLargeItemName(itemNameValStr, 8);
                card += itemNameValStrExtended;
            }

            //Code to check Extended Value not Null or Empty.
            if (itemNameValStrExtended != null && !itemNameValStrExtended.isEmpty()) {
                // Length of the last wrapped line, e.g. "ABCDEFGHIJ" wraps to "ABCDEFGH\nIJ" and
                // gives 2; padding to 12 - 2 = 10 spaces puts the quantity at column 12, and the
                // row ends at column 27 plus the quantity length.
                int extendedLength = calculateItemNameExtendedLength(itemNameValStrExtended);
                Log.i(TAG, "generateEAZEEDebitTransactionPrint length: " + extendedLength);
                //Code for getting correct position for item Price.
                card += PrinterUtils.putSpace(12 - extendedLength)
                        + rebuildLargeItemName(quantityVal, 4)
                        + PrinterUtils.putSpace(30 - ((unitPriceVal.length()+15)))
                        + unitPriceVal;
            } else {
                //Code for getting correct position for item Price.
                card += PrinterUtils.putSpace(12 - itemNameValStr.length())
                        + quantityVal
                        + PrinterUtils.putSpace(30 - ((unitPriceVal.length()+15)))
                        + unitPriceVal;
            }
            card += "\n" ;

            if (checkStringSize(card)) {
                prints.add(card);
                card = "";
            }

            // Empty or null price and tax strings are skipped; the others are parsed as double and
            // converted with BigDecimal.valueOf before being summed.
            if(items.getPrice_without_tax()!=null && !items.getPrice_without_tax().isEmpty())
                total = total.add(BigDecimal.valueOf(Double.parseDouble(items.getPrice_without_tax())));
            if(items.getTax_amount()!=null && !items.getTax_amount().isEmpty())
                totaltax = totaltax.add(BigDecimal.valueOf(Double.parseDouble(items.getTax_amount())));
        }


        // Eight groups of four dashes draw a 32-character rule.
        for (int i = 0; i < 8; i++) {
            card += "----" ;
        }


        Log.i(TAG, "generateEAZEEDebitTransactionPrint total: "+total);
        Log.i(TAG, "generateEAZEEDebitTransactionPrint totaltax: "+totaltax);

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        BigDecimal grandTotal = BigDecimal.ZERO;

        // Both sums start at zero and are only ever replaced by add results, so grandTotal is
        // their sum.
        if(total!=null&&totaltax!=null)
            grandTotal = total.add(totaltax);

        // Puts the value's last character at column 30: 2 + 6 + (30 - (len + 8)) + len.
        // Amounts are written in plain notation, never in an exponent form.
        card += PrinterUtils.putSpace(2) + "Total:" + PrinterUtils.putSpace(30-(total.toPlainString().length()+6+2)) + total.toPlainString();
        card += "\n" ;
        card += PrinterUtils.putSpace(2) + "Total Tax:" + PrinterUtils.putSpace(30-(totaltax.toPlainString().length()+10+2)) + totaltax.toPlainString();
        card += "\n" ;


        for (int i = 0; i < 8; i++) {
            card += "----" ;
        }

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }
        // Same alignment as the totals above: 2 + 11 + (30 - (len + 13)) + len puts the last digit
        // at column 30.
        card += PrinterUtils.putSpace(2) + "GrandTotal:" + PrinterUtils.putSpace(30-(grandTotal.toPlainString().length()+11+2)) + grandTotal.toPlainString();
        card += "\n" ;

        card += "\n" ;
        card += "\n" ;

        for (int i = 0; i < 8; i++) {
            card += "----" ;
        }

        // 19 spaces plus the 11 characters of "(Signature)" make a 30-character line.
        card += PrinterUtils.putSpace(19) + "(Signature)";
        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        // The last chunk, ending in blank lines, is always added, so the list is never empty.
        prints.add(card);
        return prints;
    }

    /**
     * Same slip as the 30-column builder, laid out for 40 columns with a 10-character name column,
     * quantity at column 17 and 40-character rules.
     */
    public List<String> generateDebitTransactionOther(ReceiveStockData stockData, List<ReceiveStockProductDetail> productDetailList) {

        List<String> prints = new ArrayList<>();
        // Width of this layout; the title, the totals and the signature align to 40.
        Integer limForSize = 40;

        String card = new String();
        card += PrinterUtils.paddingCenter("Debit Transaction", limForSize);
        card += "\n" ;
        card += "\n" ;

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        if(stockData!=null){
            card += PrinterUtils.putSpace(2) + "Transaction Id : # " + stockData.getTransaction_id() + "\n" ;
            String dateFormatted = extractDate(stockData.getDate());
            String timeTime = extractTime(stockData.getDate());
            Calendar cal = stringToCalendar(dateFormatted);
            dateFormatted = cal != null ? getCustomDateString(cal.getTime()) : dateFormatted;
            card += PrinterUtils.putSpace(2) + "Transaction Date :" + dateFormatted+" T "+timeTime + "\n";
            card += PrinterUtils.putSpace(2) + "From :" ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getFrom_store_name() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getFrom_store_address() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "PinCode : " + stockData.getFrom_store_pincode() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TEL : " + stockData.getFrom_store_contact_number() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TO :" ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getTo_store_name() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + stockData.getTo_store_address() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "PinCode : " + stockData.getTo_store_pincode() ;
            card += "\n";
            card += PrinterUtils.putSpace(2) + "TEL : " + stockData.getTo_store_contact_number() ;
        }
        card += "\n" ;
        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        card += PrinterUtils.paddingCenter("All Products", limForSize);
        card += "\n" ;
        card += "----------------------------------------\n" ;
        card += "  ITEM           QTY         ITEM PRICE " ;
        card +=   "\n";
        card += "----------------------------------------\n" ;
        card += "\n" ;

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totaltax = BigDecimal.ZERO;

        for (ReceiveStockProductDetail items : productDetailList) {
            String unitPriceVal = items.getPrice_without_tax() != null ? items.getPrice_without_tax() : "";
            String quantityVal = items.getQuantity_transfered();
            String itemNameValStr = items.getProduct_name();
            String itemNameValStrExtended = null;

            //Wrap item names that do not fit the column.
            if (itemNameValStr.length() < 10) {
                card += String.format("%s", itemNameValStr);
            } else {
                // Names of 10 or more characters are broken into 10-character lines.
                itemNameValStrExtended = rebuildLargeItemName(itemNameValStr, 10);
                card += itemNameValStrExtended;
            }

            //Code to check Extended Value not Null or Empty.
            if (itemNameValStrExtended != null && !itemNameValStrExtended.isEmpty()) {
                // As in the narrow layout, e.g. a 13-character name leaves a last line of 3, so 17
                // - 3 = 14 spaces precede the quantity; the row then ends at column 37 plus the
                // quantity length.
                int extendedLength = calculateItemNameExtendedLength(itemNameValStrExtended);
                Log.i(TAG, "generateEAZEEDebitTransactionPrint length: " + extendedLength);
                //Code for getting correct position for item Price.
                card += PrinterUtils.putSpace(17 - extendedLength)
                        + rebuildLargeItemName(quantityVal, 4)
                        + PrinterUtils.putSpace(40 - ((unitPriceVal.length()+20)))
                        + unitPriceVal;
            } else {
                //Code for getting correct position for item Price.
                card += PrinterUtils.putSpace(17 - itemNameValStr.length())
                        + quantityVal
                        + PrinterUtils.putSpace(40 - ((unitPriceVal.length()+20)))
                        + unitPriceVal;
            }
            card += "\n" ;

            if (checkStringSize(card)) {
                prints.add(card);
                card = "";
            }

            if(items.getPrice_without_tax()!=null && !items.getPrice_without_tax().isEmpty())
                total = total.add(BigDecimal.valueOf(Double.parseDouble(items.getPrice_without_tax())));
            if(items.getTax_amount()!=null && !items.getTax_amount().isEmpty())
                totaltax = totaltax.add(BigDecimal.valueOf(Double.parseDouble(items.getTax_amount())));
        }


        for (int i = 0; i < 10; i++) {
            card += "----" ;
        }


        Log.i(TAG, "generateEAZEEDebitTransactionPrint total: "+total);
        Log.i(TAG, "generateEAZEEDebitTransactionPrint totaltax: "+totaltax);

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }

        BigDecimal grandTotal = BigDecimal.ZERO;

        if(total!=null&&totaltax!=null)
            grandTotal = total.add(totaltax);

        // 2 + 6 + (40 - (len + 8)) + len places the amount's last character at column 40, and
        // toPlainString keeps it out of exponent form.
        card += PrinterUtils.putSpace(2) + "Total:" + PrinterUtils.putSpace(40-(total.toPlainString().length()+6+2)) + total.toPlainString();
        card += "\n" ;
        card += PrinterUtils.putSpace(2) + "Total Tax:" + PrinterUtils.putSpace(40-(totaltax.toPlainString().length()+10+2)) + totaltax.toPlainString();
        card += "\n" ;

        for (int i = 0; i < 10; i++) {
            card += "----" ;
        }

        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }
        // 2 + 11 + (40 - (len + 13)) + len ends the grand total at column 40.
        card += PrinterUtils.putSpace(2) + "GrandTotal:" + PrinterUtils.putSpace(40-(grandTotal.toPlainString().length()+11+2)) + grandTotal.toPlainString();
        card += "\n" ;

        card += "\n" ;
        card += "\n" ;

        for (int i = 0; i < 10; i++) {
            card += "----" ;
        }

        // 29 spaces plus "(Signature)" fill exactly 40 characters.
        card += PrinterUtils.putSpace(29) + "(Signature)";
        if (checkStringSize(card)) {
            prints.add(card);
            card = "";
        }
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        card += "\n" ;
        prints.add(card);
        return prints;
    }


    /**
     * Method for getting if string size should be added to prints or not.
     */
    private boolean checkStringSize(String card) {
        // The encoded bytes are computed but the result does not depend on them: the method
        // returns true for every input.
        byte[] cardBytes = card.getBytes(Charset.defaultCharset());
        return true;
    }

    /**
     * Method for rebuilding large item name
     */
    private String rebuildLargeItemName(String itemVal, int tockenCount) {
        // Inserts a newline before every character whose index is a positive multiple of
        // tockenCount, e.g. a count of 4 turns "123456" into "1234\n56"; a string no longer than
        // the count is returned unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < itemVal.length(); i++) {
            if (i > 0) {
                if (i % tockenCount == 0) {
                    stringBuilder.append("\n");
                }
            }
            stringBuilder.append(itemVal.charAt(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the length of the text after the last newline, or the whole length when there is
     * none.
     */
    private int calculateItemNameExtendedLength(String itemNameExtendedVal) {
        String[] values = itemNameExtendedVal.split("\\n");
        String lastSubString = values[values.length - 1];
        return lastSubString.length();
    }


    /**
     * return custom date format for the date
     */
    private String getCustomDateString(Date dateString) {
        String dateValue = new String();
        // "MMMM d" gives the month name in the default locale followed by the day number; the
        // first letter is then upper-cased.
        String monthName = new SimpleDateFormat("MMMM d").format(dateString);
        monthName = monthName.substring(0, 1).toUpperCase() + monthName.substring(1);

        int date = dateString.getDate();
        String suffix = "";
        // Days 11 to 13 take "th"; otherwise the last digit of the formatted text picks the
        // suffix, e.g. day 22 gives "nd" and day 21 gives "st".
        if (date > 10 && date < 14)
            suffix = "th, ";
        else if (monthName.endsWith("1"))
            suffix = "st, ";
        else if (monthName.endsWith("2"))
            suffix = "nd, ";
        else if (monthName.endsWith("3"))
            suffix = "rd, ";
        else
            suffix = "th, ";

        // Result has the form "<Month> <day><suffix>, <year>", e.g. a day of 3 reads "3rd, "
        // before the four-digit year.
        dateValue = monthName + suffix + new SimpleDateFormat("yyyy").format(dateString);
        return dateValue;
    }

    /**
     * Method for extracting calendar object
     */
    private Calendar stringToCalendar(String star_date) {
        //Code for converting string to Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A ParseException is logged and turned into null, which the callers treat as "keep the
        // text as given".
        Date date = null;
        try {
            date = sdf.parse(star_date);
        } catch (ParseException e) {
            e.printStackTrace();
            // not a "yyyy-MM-dd" date: the slip prints the text as given
            return null;
        }
        //Code for converting from date to calendar
        Calendar cal = Calendar.getInstance();
        // The calendar is created with the default time zone and locale and set to the parsed
        // instant.
        cal.setTime(date);
        return cal;
    }

    /**
     * Method for extracting data from field by removing useless detail from data.
     */
    private String extractTime(String from) {
        if (from != null && from.length() > 0) {
            // Keeps the characters from index 11 up to the last 6; for a 25-character value that
            // is indices 11 to 18, 8 characters, and null or empty input is returned as is.
            return from.substring(11, from.length() - 6);
        }
        return from;
    }

    /**
     * Method for extracting data from field by removing useless detail from data.
     */
    private String extractDate(String from) {
        if (from != null && from.length() > 0) {
            // Drops the last 15 characters; for a 25-character value that leaves the first 10, the
            // length of a "yyyy-MM-dd" date, while null or empty input is returned unchanged.
            return from.substring(0, from.length() - 15);
        }
        return from;
    }


}
