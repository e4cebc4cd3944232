/*
 * Shows one received stock transfer passed in the fragment arguments and prints it as a slip on
 * the printer configured for the store. onCreate copies the transfer and its product rows into
 * fields. initView fills the activity's shared header and the product list from those fields.
 * onClick reads the printer settings, stored as JSON in preferences, and picks one of two print
 * paths: the built-in printer path runs on a background serial executor, and the network printer
 * path hands prepared lines to an async task. When the settings string, the store's entry, its
 * printer type or a network printer's IP is missing, the host activity is asked to show its
 * printer setup dialog.
 */
package com.alnotro.yottomanager.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ReceivedStockDetailAdapter;
import com.alnotro.yottomanager.asynctask.PrintThermalPrinterData;
import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;
import com.alnotro.yottomanager.interfaces.SetUpPrinterInfo;
import com.alnotro.yottomanager.model.PrinterSetupInfo;
import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;
import com.alnotro.yottomanager.printersutility.PrinterJBInterface;
import com.alnotro.yottomanager.printslip.GenerateReceivedProductPrintingSlip;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import hdx.HdxUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for one transfer. It also handles clicks on the activity's floating button, which
 * initView turns into a print button.
 */
public class ReceivedStockDetailFragment extends Fragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    /**
     * Key into the stored printer map. It stays 0 when the arguments carry no store_id.
     */
    private int storeId;
    private SetUpPrinterInfo mActivityData;
    private SharedPreferenceController mPreference;
    /**
     * Replaced by the parcelable from the arguments. The default empty instance stays only when no
     * transfer was passed.
     */
    private ReceiveStockData receiveStockDetail = new ReceiveStockData();
    /**
     * Rows that feed both the adapter and the printed slip. They are filled once in onCreate from
     * the transfer's products.
     */
    private ArrayList<ReceiveStockProductDetail> receivedProductList = new ArrayList<>();

    public ReceivedStockDetailFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("receiveProductList")) {
            receiveStockDetail = mBundle.getParcelable("receiveProductList");
            // Clearing first means the list holds only this transfer's rows.
            receivedProductList.clear();
            for (ReceiveStockProductDetail item : receiveStockDetail.getProducts()) {
                // Each row's confirmed quantity starts equal to its received quantity before the
                // rows are shown or printed.
                item.setConfirmedreceivedStock(item.getQuantity_received());
                receivedProductList.add(item);
            }
        }
        if (mBundle != null && mBundle.containsKey("store_id")) {
            storeId = mBundle.getInt("store_id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receiving, container, false);
        initView();
        return mView;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_Refresh);
        // This detail screen has no refresh action, so the shared menu item is hidden while it is
        // shown.
        item.setVisible(false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must implement SetUpPrinterInfo, or this cast throws ClassCastException. The
        // field is used only to open the printer setup dialog.
        mActivityData = (SetUpPrinterInfo) getActivity();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                String printerString = mPreference.getString("printer_info");
                // The TypeToken keeps the generic types, so Gson turns the JSON object keys into
                // Integer keys that can match storeId.
                Type type = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {
                }.getType();
                if (printerString != null) {
                    HashMap<Integer, PrinterSetupInfo> map = new Gson().fromJson(printerString, type);
                    // A null or empty map ends the click with no toast and no dialog.
                    if (map != null && !map.isEmpty()) {
                        // Only this store's entry is used. Printers saved for other stores are
                        // ignored.
                        if (map.containsKey(storeId)) {
                            Log.i(TAG, "onClick store has printer setup: ");
                            PrinterSetupInfo setupInfo = map.get(storeId);
                            Log.i(TAG, "onClick printer fab printer details: " + setupInfo);
                            String printerType = setupInfo.getPrinterType();
                            if (printerType != null && !printerType.isEmpty()) {
                                // Type names are compared ignoring case. A type that is neither of
                                // the two handled names does nothing.
                                if (printerType.equalsIgnoreCase("printer_type_eazee")) {
                                    Log.i(TAG, "onClick printing option PRINTER_TYPE_EAZEE : " + printerType);
                                    // The row and transfer checks run before any printer work. A
                                    // transfer with no products gets the "No data available" toast
                                    // instead.
                                    if (receivedProductList.size() != 0 && receiveStockDetail != null) {
                                        // Printing pauses between steps, so it runs off the main
                                        // thread, one slip after another; its messages are shown
                                        // back on the main thread.
                                        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                                            try {
                                                // Powers the built-in printer and waits one second
                                                // before reading its state.
                                                PrinterJBInterface.initPrinter();
                                                HdxUtil.SetPrinterPower(1);
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "onClick eazee printing InterruptedException: ", e);
                                                }
                                                Log.i(TAG, "" + PrinterJBInterface.getState());
                                                // A false state is reported as out of paper, and no
                                                // lines are sent in that case.
                                                if (!PrinterJBInterface.getState()) {
                                                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "The printer is out of paper", Toast.LENGTH_SHORT).show());
                                                } else {
                                                    GenerateReceivedProductPrintingSlip generateReceivedProductPrintingSlip = new GenerateReceivedProductPrintingSlip();
                                                    // The slip is built from the same transfer and rows
                                                    // the screen shows, so confirmed quantities print as
                                                    // they are at click time.
                                                    List<String> printLines = generateReceivedProductPrintingSlip.generateEAZEEReceivedProductPrint(receiveStockDetail, receivedProductList);
                                                    Log.i(TAG, "onClick printing data for eazee pos: " + printLines);
                                                    for (String line : printLines) {
                                                        Log.i(TAG, "eazee print Data" + line);
                                                        // Each line is sent on its own, followed by a 100 ms
                                                        // pause. A false result is only logged, and printing
                                                        // carries on with the next line.
                                                        boolean prStatus = PrinterJBInterface.printString(line);
                                                        Log.i(TAG, "Print result " + prStatus);
                                                        Thread.sleep(100);
                                                    }
                                                }
                                            } catch (UnsatisfiedLinkError e) {
                                                // These two errors mean the printer's native library
                                                // or its classes cannot be loaded on this device.
                                                // Both are reported as printer not found.
                                                Log.e(TAG, "onClick eazee printing initPrinter unsatisfiedLinkError error :: ", e);
                                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "printer not found", Toast.LENGTH_SHORT).show());
                                            } catch (NoClassDefFoundError e) {
                                                Log.e(TAG, "onClick eazee printing initPrinter noClassDefFoundError error :: ", e);
                                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "printer not found", Toast.LENGTH_SHORT).show());
                                            } catch (Exception e) {
                                                // Any other exception ends the print job and shows
                                                // the generic message. This includes an interrupt
                                                // during a 100 ms pause, which the inner catch does
                                                // not cover.
                                                Log.e(TAG, "onClick eazee printing initPrinter error : ", e);
                                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "Something went wrong!please try after sometime", Toast.LENGTH_SHORT).show());
                                            }
                                        });


                                    } else {
                                        Toast.makeText(getActivity(), "No data available to print", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (printerType.equalsIgnoreCase("printer_type_other")) {
                                    Log.i(TAG, "onClick printing option PRINTER_TYPE_OTHER : " + printerType);
                                    if (receivedProductList.size() != 0 && receiveStockDetail != null) {
                                        GenerateReceivedProductPrintingSlip generateReceivedProductPrintingSlip = new GenerateReceivedProductPrintingSlip();
                                        // A network printer is reached by its saved IP. Without
                                        // one, nothing is printed and the setup dialog is offered
                                        // instead.
                                        String printIp = setupInfo.getPrinterIp();
                                        if (printIp != null && !printIp.isEmpty()) {
                                            // Lines are built only after the IP check passes, so
                                            // no slip is prepared for a printer that cannot be
                                            // reached.
                                            List<String> printLinesList = generateReceivedProductPrintingSlip.generateReceivedProductOther(receiveStockDetail, receivedProductList);
                                            // Printing runs in the async task. Its callbacks
                                            // report success or the error message as a toast,
                                            // skipped if the fragment has been detached by then.
                                            PrintThermalPrinterData thermalPrinterData = new PrintThermalPrinterData(printLinesList, getActivity(), printIp, "Printing Received product slip ", new ResponseCallbackListener() {
                                                @Override
                                                public void onResponseReceived(String printStatus) {
                                                    if (getActivity() != null) {
                                                        Toast.makeText(getActivity(), "Received Product slip printed successfully", Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                @Override
                                                public void onError(int riCode, String message) {
                                                    if (getActivity() != null) {
                                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                            });
                                            // Runs the print job asynchronously. onClick returns
                                            // at once, and the result arrives through the listener
                                            // above.
                                            thermalPrinterData.execute();
                                        } else {
                                            // A network printer entry with no IP.
                                            if (mActivityData != null) {
                                                mActivityData.showPrinterSetUpDialog();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "No data available to print", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // The store has an entry, but its printer type is null or empty.
                                if (mActivityData != null) {
                                    mActivityData.showPrinterSetUpDialog();
                                }
                            }
                        } else {
                            // Settings exist, but none are saved for this store.
                            if (mActivityData != null) {
                                mActivityData.showPrinterSetUpDialog();
                            }
                        }

                    }

                } else {
                    // No printer settings have been saved at all.
                    Log.i(TAG, "onClick printer setup info not found: ");
                    if (mActivityData != null) {
                        mActivityData.showPrinterSetUpDialog();
                    }
                }
                break;

        }
    }

    private void initView() {
        // The tab bar, the two headers and the floating button belong to the activity layout and
        // are shared with other screens. Each time this view is created, their state is set again:
        // tabs and inventory header hidden, receiving header shown, and the button shown as a
        // print button wired to onClick.
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        LinearLayout receivingHeaderLayout = mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        FloatingActionButton floatingActionButton = mActivity.findViewById(R.id.fab);
        RecyclerView mRecyclerView = mView.findViewById(R.id.recyclerView);
        floatingActionButton.setImageResource(R.drawable.ic_print);
        floatingActionButton.show();
        tabLayout.setVisibility(View.GONE);
        floatingActionButton.setOnClickListener(this);
        inventoryHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.VISIBLE);
        TextView transactionTextView = receivingHeaderLayout.findViewById(R.id.receiveStockTransactionIdTextView);
        TextView sourceNameTextView = receivingHeaderLayout.findViewById(R.id.sourceStoreNameTextView);
        TextView dateNameTextView = receivingHeaderLayout.findViewById(R.id.receiveDetailDateTextView);
        TextView timeTextView = receivingHeaderLayout.findViewById(R.id.receiveDetailTimeTextView);
        // Date and time are cut from one string at fixed positions; see extractDate and
        // extractTime.
        String dateTime = receiveStockDetail.getDate();
        String date = extractDate(dateTime);
        String time = extractTime(dateTime);
        // The transaction id is shown after a leading " #", and the other header values after a
        // leading space.
        transactionTextView.setText(String.format(" #%s", String.valueOf(receiveStockDetail.getTransaction_id())));
        sourceNameTextView.setText(String.format(" %s", receiveStockDetail.getFrom_store_name()));
        dateNameTextView.setText(String.format(" %s", date));
        timeTextView.setText(String.format(" %s", time));

        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter works on the same list instance that onClick prints from.
        ReceivedStockDetailAdapter mAdapter = new ReceivedStockDetailAdapter(receivedProductList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Takes the characters from index 11 up to six before the end. For a 25-character string that
     * is indices 11 to 18, eight characters. Null or empty input is returned unchanged. Any other
     * input must be at least 17 characters long, or substring throws.
     */
    private String extractTime(String dateTimeString) {
        String timeString = "";
        if (dateTimeString != null && dateTimeString.length() > 0) {
            timeString = dateTimeString.substring(11, dateTimeString.length() - 6);
        } else {
            timeString = dateTimeString;
        }
        return timeString;
    }

    /**
     * Drops the last 15 characters. A 25-character string keeps indices 0 to 9, ten characters.
     * Null or empty input is returned unchanged. Any other input must be at least 15 characters
     * long, or substring throws.
     */
    private String extractDate(String dateTimeString) {
        String date = "";
        if (dateTimeString != null && dateTimeString.length() > 0) {
            date = dateTimeString.substring(0, dateTimeString.length() - 15);
        } else {
            date = dateTimeString;
        }
        return date;
    }
}
