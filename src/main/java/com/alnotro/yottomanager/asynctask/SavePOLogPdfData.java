/*
 * Writes one purchase-order log to a PDF file on a background thread and reports the result to a
 * listener on the main thread. doInBackground picks a folder, opens an iText Document with a page
 * event and lets writeContent add a title, the header lines and a four-column product table that
 * ends in a grand total. onPostExecute then calls onResponseReceived with the file path, or
 * onError with errorMessage when the path is null. errorMessage is the only state passed from the
 * background step to the main-thread step.
 */
package com.alnotro.yottomanager.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;
import com.alnotro.yottomanager.model.PurchaseOrderLogData;
import com.alnotro.yottomanager.model.PurchaseOrderLogProduct;
import com.alnotro.yottomanager.util.PdfHeaderFooterEvent;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Writes one purchase-order log entry as a PDF, PurchaseOrder_<transaction id>.pdf, into the
 * public Documents folder (or the app's own Documents folder where that cannot be made). Prices
 * follow the log status as the detail screen shows them: "1" vendor price times quantity, "2"
 * unit price with the product's total price (else unit price times quantity). The page footer
 * (signature line) comes from PdfHeaderFooterEvent. The listener gets the file's path, or an
 * error message.
 */
public class SavePOLogPdfData extends AsyncTask<Void, Void, String> {

    private static final String TAG = "SavePOLogPdfData";
    /**
     * Error code passed to onError for every failure: a missing folder and a failed write both use
     * it.
     */
    private static final int ERROR_PDF_NOT_SAVED = 1;

    private Context mContext;
    private PurchaseOrderLogData purchaseOrderLogData;
    private ResponseCallbackListener mListener;
    /**
     * Set on the background thread just before doInBackground returns null. onPostExecute runs
     * after doInBackground finishes, so it sees the value.
     */
    private String errorMessage;

    public SavePOLogPdfData(Context context, PurchaseOrderLogData purchaseOrderLogData, ResponseCallbackListener listener) {
        this.mContext = context;
        this.purchaseOrderLogData = purchaseOrderLogData;
        this.mListener = listener;
    }

    /**
     * Returns the path of the written file, or null with errorMessage set.
     */
    @Override
    protected String doInBackground(Void... voids) {
        // The public Documents folder; where it cannot be made, the app's own Documents folder.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // mkdirs is tried only when the public folder is not already a directory. Only when that
        // attempt fails does the code fall back to the app-specific folder.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            folder = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        }
        // Only the fallback can leave this null, because getExternalFilesDir returns null when
        // shared storage is not available.
        if (folder == null) {
            errorMessage = "Document Folder is not available";
            return null;
        }
        // The name comes from the transaction id alone. Saving the same log again overwrites the
        // earlier file, since FileOutputStream truncates an existing file.
        File pdfFile = new File(folder, "PurchaseOrder_" + purchaseOrderLogData.getTransactionId() + ".pdf");

        // The margins are left, right, top and bottom in points. The bottom margin is twice the
        // others.
        Document document = new Document(PageSize.A4, 36, 36, 36, 72);
        try {
            // The page event is registered before open() so that it is called for every page,
            // including the first.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            writer.setPageEvent(new PdfHeaderFooterEvent());
            document.open();
            writeContent(document);
            // The PDF is complete only after close(). A file left by an exception before this
            // point is incomplete.
            document.close();
        } catch (IOException | DocumentException e) {
            Log.e(TAG, "doInBackground: ", e);
            // When getInstance fails, for example because the file cannot be created, the document
            // was never opened and is not closed here.
            if (document.isOpen()) {
                document.close();
            }
            errorMessage = "Purchase Order Pdf could not be saved";
            return null;
        }
        return pdfFile.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            mListener.onResponseReceived(path);
        } else {
            mListener.onError(ERROR_PDF_NOT_SAVED, errorMessage);
        }
    }

    /**
     * Adds the content in page order: centred title, five header lines, then the product table. A
     * DocumentException from any add reaches doInBackground's catch.
     */
    private void writeContent(Document document) throws DocumentException {
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font boldFont = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
        Font normalFont = new Font(Font.FontFamily.HELVETICA, 10);

        Paragraph title = new Paragraph("Purchase Order Detail", titleFont);
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingAfter(12);
        document.add(title);

        // "Pending" is shown as "Sent", as on the detail screen.
        String status = purchaseOrderLogData.getPoStatus();
        // Only a case-insensitive "Pending" is renamed. A null status is printed as "null" by the
        // string concatenation below.
        if (status != null && status.equalsIgnoreCase("Pending")) {
            status = "Sent";
        }
        document.add(new Paragraph("Transaction Id : # " + purchaseOrderLogData.getTransactionId(), normalFont));
        document.add(new Paragraph("Purchase Order Name : " + purchaseOrderLogData.getPurchaseOrderName(), normalFont));
        document.add(new Paragraph("Purchase Order Status : " + status, normalFont));
        document.add(new Paragraph("Vendor Name : " + purchaseOrderLogData.getSourceVendorName(), normalFont));
        Paragraph date = new Paragraph("Date : " + purchaseOrderLogData.getCreated_at(), normalFont);
        date.setSpacingAfter(12);
        document.add(date);

        String receiveStatus = purchaseOrderLogData.getPurchaseReceiveStatus();
        // The literal is compared against the value, so a null receiveStatus makes both flags
        // false. In that case every price and total cell shows "N.A." and the grand total is 0.00.
        boolean vendorPriced = "1".equalsIgnoreCase(receiveStatus);
        boolean received = "2".equalsIgnoreCase(receiveStatus);

        // Relative widths 4:2:2:2 give the product column 40% of the table width.
        PdfPTable table = new PdfPTable(new float[]{4, 2, 2, 2});
        table.setWidthPercentage(100);
        // The first row is marked as a header, so iText repeats it at the top of each page the
        // table spills onto.
        table.setHeaderRows(1);
        addCell(table, "Product", boldFont, Element.ALIGN_LEFT);
        addCell(table, "Quantity", boldFont, Element.ALIGN_RIGHT);
        addCell(table, vendorPriced ? "Vendor Price" : "Unit Price", boldFont, Element.ALIGN_RIGHT);
        addCell(table, "Total Price", boldFont, Element.ALIGN_RIGHT);

        double grandTotal = 0d;
        for (PurchaseOrderLogProduct product : purchaseOrderLogData.getPurchaseOrderLogProducts()) {
            String quantity = product.getProductQuantity();
            // Example with status "1": vendor price "12.5" and quantity "4" give a total of 12.5 ×
            // 4 = 50.0. With status "2" and a total price of "48", the total is 48 whatever the
            // unit price is.
            String price = vendorPriced ? product.getVendorPrice() : received ? product.getUnitPrice() : null;
            Double total = null;
            try {
                if (received && hasText(product.getTotalPrice())) {
                    total = Double.parseDouble(product.getTotalPrice());
                } else if (hasText(price) && hasText(quantity)) {
                    total = Double.parseDouble(price) * Double.parseDouble(quantity);
                }
            } catch (NumberFormatException e) {
                // A number that does not parse leaves total null. The row is still added, with
                // "N.A." in its total cell and nothing added to the grand total.
                Log.e(TAG, "writeContent: price of " + product.getProductName(), e);
            }
            if (total != null) {
                grandTotal += total;
            }

            // String.valueOf turns a null product name into the text "null".
            addCell(table, String.valueOf(product.getProductName()), normalFont, Element.ALIGN_LEFT);
            // Quantity "3" with basic unit "kg" prints "3 kg". A missing quantity with unit "kg"
            // prints "N.A. kg".
            addCell(table, (hasText(quantity) ? quantity : "N.A.") + (hasText(product.getProductBasicUnit()) ? " " + product.getProductBasicUnit() : ""), normalFont, Element.ALIGN_RIGHT);
            addCell(table, hasText(price) ? withCurrency(price, product) : "N.A.", normalFont, Element.ALIGN_RIGHT);
            // Locale.US keeps a dot as the decimal separator on any device locale. For example,
            // 50.0 prints as "50.00", followed by the product's currency when it has one.
            addCell(table, total != null ? withCurrency(String.format(Locale.US, "%.2f", total), product) : "N.A.", normalFont, Element.ALIGN_RIGHT);
        }

        PdfPCell totalLabel = new PdfPCell(new Phrase("Grand Total", boldFont));
        // The label spans the first three columns, so the sum lands under Total Price.
        totalLabel.setColspan(3);
        totalLabel.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(totalLabel);
        // The grand total gets no currency suffix, even though each row's total takes its own
        // product's currency.
        addCell(table, String.format(Locale.US, "%.2f", grandTotal), boldFont, Element.ALIGN_RIGHT);
        document.add(table);
    }

    private void addCell(PdfPTable table, String text, Font font, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setHorizontalAlignment(alignment);
        table.addCell(cell);
    }

    private String withCurrency(String amount, PurchaseOrderLogProduct product) {
        return hasText(product.getCurrency()) ? amount + " " + product.getCurrency() : amount;
    }

    private boolean hasText(String value) {
        // Whitespace counts as text here, so a blank price such as " " reaches Double.parseDouble
        // and ends in the NumberFormatException branch.
        return value != null && !value.isEmpty();
    }
}
