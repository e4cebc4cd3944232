/*
 * Checks the text of the slips that four inventory screens print. Each test sets a printer for
 * store 1, or leaves it unset, and opens a screen through openStore. It then picks a transaction,
 * presses print, waits until the printer's file holds the slip's closing line, and checks the
 * lines in order with assertPrinted. The @Before method creates two empty temp files and starts a
 * NetworkPrinterStub. It passes the file path and the stub's port to the app through system
 * properties, and @After undoes all of this. The tests share those fields, so they depend on
 * printers() running before each one.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnotro.yottomanager.adapter.PurchaseOrderLogAdapter;
import com.alnotro.yottomanager.adapter.ReceiveStockListAdapter;
import com.alnotro.yottomanager.adapter.RequisitionAdapter;
import com.alnotro.yottomanager.adapter.TransferDebitAdapter;
import com.alnotro.yottomanager.fragment.PurchaseOrderLogFragment;
import com.alnotro.yottomanager.fragment.ReceivedStockFragment;
import com.alnotro.yottomanager.fragment.RequisitionManageFragment;
import com.alnotro.yottomanager.fragment.TransferDebitFragment;
import com.alnotro.yottomanager.fragment.TransferStockBaseFragment;
import com.alnotro.yottomanager.stubs.NetworkPrinterStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/** The slips the inventory screens print, on the built-in printer and on a network printer (both stand-ins write to files). */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest extends InventoryScreens {

    /**
     * builtIn receives what the built-in printer writes, through the path in
     * yottomanager.printer_file; network receives what the stub gets over its socket.
     */
    private File builtIn, network;
    private NetworkPrinterStub networkPrinter;

    @Before
    public void printers() throws IOException {
        builtIn = File.createTempFile("builtin-printer", ".txt");
        network = File.createTempFile("network-printer", ".txt");
        System.setProperty("yottomanager.printer_file", builtIn.getPath());
        // The stub is asked for port 0, and the port it reports after start() is the one
        // published. So getPort must be read only after start.
        networkPrinter = new NetworkPrinterStub(0, network.getPath());
        networkPrinter.start();
        System.setProperty("yottomanager.network_printer_port", String.valueOf(networkPrinter.getPort()));
    }

    @After
    public void stopPrinters() throws IOException {
        // System properties are JVM-wide, so they are cleared here; otherwise the next test would
        // still point at a file that is deleted just below.
        networkPrinter.stop();
        System.clearProperty("yottomanager.printer_file");
        System.clearProperty("yottomanager.network_printer_port");
        builtIn.delete();
        network.delete();
    }

    @Test
    public void debitSlipPrintsOnTheBuiltInPrinter() {
        openStore("owner@outlet.test", "Main Store");
        // The printer_info entry is keyed by store id "1" and chooses the built-in printer type.
        // It is written after openStore and before the transfer screen reads it.
        prefs().addOrUpdateString("printer_info", "{\"1\":{\"storeId\":1,\"printerType\":\"printer_type_eazee\"}}");
        current().getView().findViewById(R.id.transferImageView).performClick();
        settle();
        ((ViewPager) current().getView().findViewById(R.id.transferStockViewpager)).setCurrentItem(1);
        settle();
        // child looks up the TransferDebitFragment among the base fragment's children; page 1 of
        // the pager hosts it.
        RecyclerView debits = child((TransferStockBaseFragment) current(), TransferDebitFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the debit list", () -> debits.getAdapter() instanceof TransferDebitAdapter);
        clickRow(debits, R.id.stockDebitTransactionIdTextView, "#5");
        settle();
        // the click returns at once; the slip follows while the screen goes on
        activity.findViewById(R.id.fab).performClick();
        // Right after the click the file is still empty, so the printing finishes after
        // performClick returns. waitUntil then polls until the last asserted line appears.
        assertEquals("", read(builtIn));
        waitUntil("the slip", () -> read(builtIn).contains("GrandTotal"));
        // Product names are cut at the name column's width and the rest moves to the next line, as
        // in "Black Te" / "a". Totals: 25.00 + 65.00 = 90.0, then 90.0 + 7.75 tax = 97.75.
        assertPrinted(builtIn, "  Transaction Id : # 5", "  Transaction Date :June 12th, 2025 T 11:20:00", "  TO :", "  Harbour Store",
                "Black Te", "a           10          25.00", "Plain Fl", "our         10          65.00",
                "--------------------------------  Total:                  90.0",
                "  Total Tax:              7.75",
                "--------------------------------  GrandTotal:            97.75");
    }

    @Test
    public void requisitionSlipReachesTheNetworkPrinterAndAnUnreachableOneIsReported() throws IOException {
        openStore("owner@outlet.test", "Main Store");
        prefs().addOrUpdateString("printer_info", "{\"1\":{\"storeId\":1,\"printerType\":\"printer_type_other\",\"printerIp\":\"127.0.0.1\"}}");
        current().getView().findViewById(R.id.requisitionImageView).performClick();
        settle();
        ((ViewPager) current().getView().findViewById(R.id.requisitionViewpager)).setCurrentItem(1);
        settle();
        RecyclerView own = child(current(), RequisitionManageFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the requisitions", () -> own.getAdapter() instanceof RequisitionAdapter);
        settle();

        // nothing listens on the port: the screen says so
        String port = System.getProperty("yottomanager.network_printer_port");
        // A ServerSocket on port 0 gets a free port and is closed at once, leaving a port with no
        // listener. The stub's real port is kept in port so it can be restored afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("yottomanager.network_printer_port", String.valueOf(closed.getLocalPort()));
        }
        row(own, R.id.requisitionIdTextView, "# 1").findViewById(R.id.printRequisitionButton).performClick();
        // The error toast comes asynchronously, so it is polled for. The network file must still
        // be empty, because nothing reached the stub.
        waitUntil("the error", () -> "Printer not reachable at 127.0.0.1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", read(network));

        // With the stub's port back in place, the same row's print button is pressed again, and it
        // now succeeds.
        System.setProperty("yottomanager.network_printer_port", port);
        row(own, R.id.requisitionIdTextView, "# 1").findViewById(R.id.printRequisitionButton).performClick();
        waitUntil("the print", () -> "Requisition slip printed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // "(Signature)" is awaited because it comes after the item lines asserted below.
        waitUntil("the slip", () -> read(network).contains("(Signature)"));
        assertPrinted(network, "  Requisition Code : REQ0001", "  TO :", "  Harbour Store", "  From :", "  Main Store",
                "Green Tea                          10", "Cola Can                           6");
    }

    @Test
    public void receivedSlipAsksForAPrinterFirstThenPrintsOnTheOneSetUp() {
        // Main Kitchen's transfer arrived this morning
        server.find("stock_transfers", 2).addProperty("status", "100");
        // Transfer 2 is set to status "100" and received at 09:00 today at +05:30. The pattern's
        // xxx writes the offset as +05:30, matching the zone InventoryScreens sets.
        server.find("stock_transfers", 2).addProperty("received_at", OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).withHour(9)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        openStore("owner@outlet.test", "Main Store");
        current().getView().findViewById(R.id.receivingImageView).performClick();
        settle();
        ((ViewPager) current().getView().findViewById(R.id.transferStockViewpager)).setCurrentItem(1);
        settle();
        RecyclerView received = child(current(), ReceivedStockFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the received list", () -> received.getAdapter() instanceof ReceiveStockListAdapter);
        clickRow(received, R.id.stockTransactionIdTextView, "# 2");
        settle();

        // no printer set for the store: the setup dialog opens; the network printer chosen there prints the slip
        activity.findViewById(R.id.fab).performClick();
        // No printer_info was stored for this store, so the fab opens the setup dialog instead of
        // printing, and neither file has been written yet.
        AlertDialog setup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(setup.isShowing());
        assertEquals("", read(network) + read(builtIn));
        // The dialog's other-printer choice plus an IP, confirmed with the positive button, sets
        // the printer; the second fab click then prints to the stub.
        setup.findViewById(R.id.otherPrinterRadioButton).performClick();
        ((TextView) setup.findViewById(R.id.printerIpEditText)).setText("127.0.0.1");
        setup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.fab).performClick();
        waitUntil("the print", () -> "Received Product slip printed successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the slip", () -> read(network).contains("(Signature)"));
        // This slip uses a 40-dash rule where the debit slip above uses 32. The name is cut after
        // "Jasmine Ri", and 60.00 plus 3.0 tax gives 63.0.
        assertPrinted(network, "  Transaction Id : # 2", "  From :", "  Main Kitchen", "Jasmine Ri", "ce              3/3           60.00",
                "----------------------------------------  Total:                            60.0",
                "  Total Tax:                         3.0",
                "----------------------------------------  GrandTotal:                       63.0");
    }

    @Test
    public void purchaseOrderLogSlipReachesTheNetworkPrinter() {
        // Purchase 1 is dated 09:00 today at +05:30 before the screens load it.
        server.find("stock_purchases", 1).addProperty("created_at", OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).withHour(9)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        openStore("owner@outlet.test", "Main Store");
        prefs().addOrUpdateString("printer_info", "{\"1\":{\"storeId\":1,\"printerType\":\"printer_type_other\",\"printerIp\":\"127.0.0.1\"}}");
        current().getView().findViewById(R.id.purchaseorderImageView).performClick();
        settle();
        ((ViewPager) current().getView().findViewById(R.id.purchaseOrderViewpager)).setCurrentItem(3);
        settle();
        RecyclerView log = child(current(), PurchaseOrderLogFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the log", () -> log.getAdapter() instanceof PurchaseOrderLogAdapter);
        // The detail button opens the log detail. The fab shows sub-buttons, and subFab2 is the
        // print one (subFab1 saves a PDF in PurchaseOrderTest).
        row(log, R.id.poLogProductNameTextView, "Rice restock").findViewById(R.id.poLogDetailButton).performClick();
        settle();
        activity.findViewById(R.id.fab).performClick();
        settle();
        activity.findViewById(R.id.subFab2).performClick();
        waitUntil("the print", () -> "Purchase Order Log slip printed successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the slip", () -> read(network).contains("(Signature)"));
        // Line totals: 20 × 10.50 = 210 and 10 × 15.00 = 150, so the grand total is 360.0.
        assertPrinted(network, "  Transaction Id : # 1", "  Vendor Name :Fresh Fields Wholesale",
                "Basmati Ri", "ce               20               10.50", "Red Lentil", "s                10               15.00",
                "----------------------------------------  GrandTotal:                      360.0");
    }

    /** The printed text holds these lines in this order (others may come between). */
    private static void assertPrinted(File printer, String... lines) {
        // The slip is split on "\n", and each expected line must equal a whole printed line,
        // leading spaces included.
        String slip = read(printer);
        List<String> printed = Arrays.asList(slip.split("\n"));
        int at = 0;
        for (String line : lines) {
            // Each search starts just past the previous match, so order is enforced and extra
            // lines may sit between. Example: for ["a","c"] in ["a","b","c"], "a" is found at 0
            // and at becomes 1; "c" is found at sublist index 1 and at becomes 3. An expected line
            // listed twice must be printed twice.
            int found = printed.subList(at, printed.size()).indexOf(line);
            assertTrue("no \"" + line + "\" in\n" + slip, found >= 0);
            at += found + 1;
        }
    }

    /**
     * The whole file is read as UTF-8. IOException is rethrown as AssertionError so read can be
     * called inside waitUntil lambdas, which cannot throw checked exceptions.
     */
    private static String read(File printer) {
        try {
            return new String(Files.readAllBytes(printer.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
