/*
 * Shows one debit stock transfer received through the fragment arguments: it fills the activity's
 * shared header with the transfer id, destination store, date, time, summed tax and summed price,
 * and lists the transfer's products in a RecyclerView. The activity's floating button becomes a
 * print button wired to onClick. onClick reads per-store printer settings from a JSON map in
 * preferences keyed by store id. It then prints the slip on a built-in printer on a serial
 * background executor, sends it to a network printer by IP, or asks the activity to show its
 * printer setup dialog. onCreate must fill the data before onCreateView, because initView reads
 * it.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.TransferDebitDetailAdapter;
import com.alnotro.yottomanager.asynctask.PrintThermalPrinterData;
import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;
import com.alnotro.yottomanager.interfaces.SetUpPrinterInfo;
import com.alnotro.yottomanager.model.PrinterSetupInfo;
import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;
import com.alnotro.yottomanager.printersutility.PrinterJBInterface;
import com.alnotro.yottomanager.printslip.GenerateDebitTransactionPrintingSlip;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import hdx.HdxUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferDebitDetailFragment extends Fragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private View mView;
    /**
     * Starts as an empty instance and is replaced by the parcel only when the arguments hold
     * "debitProductList"; the header and print paths read it.
     */
    private ReceiveStockData debitStockDetail = new ReceiveStockData();
    /**
     * Holds the transfer's products; the adapter in initView and both print paths receive this
     * same list.
     */
    private ArrayList<ReceiveStockProductDetail> debitTransactionDetailList = new ArrayList<>();

    private SharedPreferenceController mPreference;
    /**
     * Stays 0 when no "store_id" argument is given; it is the key looked up in the stored printer
     * map.
     */
    private int storeId;
    /**
     * Set in onActivityCreated and null-checked before each use, so a missing value only skips the
     * setup dialog.
     */
    private SetUpPrinterInfo mActivityData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called and can hide the refresh action.
        setHasOptionsMenu(true);
        mPreference = SharedPreferenceController.getInstance(getActivity());
        Bundle mArgs = getArguments();
        if (mArgs != null && mArgs.containsKey("debitProductList")) {
            debitStockDetail = mArgs.getParcelable("debitProductList");
            // Clearing first makes the list hold exactly the parcel's products.
            debitTransactionDetailList.clear();
            debitTransactionDetailList.addAll(debitStockDetail.getProducts());

        }

        if(mArgs != null && mArgs.containsKey("store_id")){
            storeId = mArgs.getInt("store_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_transferdebit, container, false);
        // initView must run after inflation because it finds the RecyclerView inside mView.
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A plain cast, so an activity that does not implement SetUpPrinterInfo throws
        // ClassCastException here.
        mActivityData = (SetUpPrinterInfo) getActivity();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Refresh is hidden because this screen shows data from its arguments and never fetches.
        MenuItem menuItem = menu.findItem(R.id.action_Refresh);
        menuItem.setVisible(false);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.fab) {
            // The "printer_info" preference holds a JSON object mapping store ids to printer
            // settings; a null value goes to the setup dialog below.
            String storedPrinterInfo = mPreference.getString("printer_info");


            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap
            // with Integer keys rather than string keys.
            Type type = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {
            }.getType();

            HashMap<Integer, PrinterSetupInfo> existingPrinterData = null;
            if (storedPrinterInfo != null) {
                Gson gson = new Gson();
                existingPrinterData = gson.fromJson(storedPrinterInfo, type);

                // If the JSON parses to null or an empty map, the setup dialog opens instead of
                // printing.
                if (existingPrinterData != null && !existingPrinterData.isEmpty()) {

                    // storeId is autoboxed to Integer, matching Gson's keys; a stored key "12"
                    // matches storeId 12.
                    if (existingPrinterData.containsKey(storeId)) {

                        Log.i(TAG, "onClick store has printer setup: ");

                        PrinterSetupInfo printerSetupInfo = existingPrinterData.get(storeId);
                        Log.i(TAG, "onClick printer fab printer details: " + printerSetupInfo);
                        // The type picks the path: "printer_type_eazee" prints on the built-in
                        // printer, "printer_type_other" prints over the network, both compared
                        // case-insensitively; any other non-empty value does nothing, and null or
                        // empty opens the setup dialog.
                        String printerType = printerSetupInfo.getPrinterType();
                        if (printerType != null && !printerType.isEmpty()) {

                            if (printerType.equalsIgnoreCase("printer_type_eazee")) {
                                Log.i(TAG, "onClick printing option PRINTER_TYPE_EAZEE : " + printerType);

                                // An empty product list gives a toast instead of printing.
                                if (debitTransactionDetailList.size() != 0 && debitStockDetail != null) {
                                    // Printing pauses between steps, so it runs off the main
                                    // thread, one slip after another; its messages are shown back
                                    // on the main thread.
                                    final Activity activity = getActivity();
                                    AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                                        try {
                                            // Power is switched on and then given a second before
                                            // the state is read.
                                            PrinterJBInterface.initPrinter();
                                            HdxUtil.SetPrinterPower(1);

                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException ex) {
                                                ex.printStackTrace();
                                                Log.e(TAG, "onClick eazee printing InterruptedException: ", ex);
                                            }

                                            Log.i(TAG, "" + PrinterJBInterface.getState());
                                            // A false state is reported as out of paper, and
                                            // nothing is printed.
                                            if (!PrinterJBInterface.getState()) {
                                                activity.runOnUiThread(() -> Toast.makeText(activity, "The printer is out of paper", Toast.LENGTH_SHORT).show());
                                            } else {

                                                // The slip is a list of strings, and each string is
                                                // sent to the printer separately.
                                                List<String> printItems = new GenerateDebitTransactionPrintingSlip().generateEAZEEDebitTransactionPrint(debitStockDetail, debitTransactionDetailList);
                                                Log.i(TAG, "onClick printing data for eazee pos: " + printItems);


                                                for (String msg : printItems) {
                                                    Log.i(TAG, "eazee print Data" + msg);
                                                    // A false result is only logged; the remaining lines
                                                    // are still printed.
                                                    boolean printResult = PrinterJBInterface.printString(msg);

                                                    Log.i(TAG, "Print result " + printResult);
                                                    // An interrupt during this pause is not caught by
                                                    // the inner handler, so it lands in the generic
                                                    // Exception catch and reports "Printing failed".
                                                    Thread.sleep(100);
                                                }


                                            }
                                        } catch (UnsatisfiedLinkError err) {
                                            // UnsatisfiedLinkError and NoClassDefFoundError are
                                            // Errors, not Exceptions, so they need their own
                                            // catches; they occur when the printer's native
                                            // library or classes cannot be loaded, which is
                                            // reported as no printer.
                                            Log.e(TAG, "onClick eazee printing initPrinter unsatisfiedLinkError error :: ", err);
                                            activity.runOnUiThread(() -> Toast.makeText(activity, "printer not found", Toast.LENGTH_SHORT).show());

                                        } catch (NoClassDefFoundError err) {
                                            Log.e(TAG, "onClick eazee printing initPrinter noClassDefFoundError error :: ", err);
                                            activity.runOnUiThread(() -> Toast.makeText(activity, "printer not found", Toast.LENGTH_SHORT).show());

                                        } catch (Exception error) {
                                            // Any other failure after the printer is opened ends
                                            // the job with one "Printing failed" toast; lines
                                            // already sent stay printed.
                                            Log.e(TAG, "onClick eazee printing initPrinter error : ", error);
                                            activity.runOnUiThread(() -> Toast.makeText(activity, "Printing failed", Toast.LENGTH_SHORT).show());
                                        }
                                    });
                                } else {
                                    // Raised on the main thread, because this branch never leaves
                                    // onClick.
                                    Toast.makeText(getActivity(), "No data available to print", Toast.LENGTH_SHORT).show();
                                }

                            } else if (printerType.equalsIgnoreCase("printer_type_other")) {
                                Log.i(TAG, "onClick printing option PRINTER_TYPE_OTHER : " + printerType);


                                if (debitTransactionDetailList.size() != 0 && debitStockDetail != null) {
                                    // A network printer needs an IP; without one the setup dialog
                                    // opens instead.
                                    String printerIp = printerSetupInfo.getPrinterIp();

                                    if (printerIp != null && !printerIp.isEmpty()) {

                                        // The network printer gets a slip built by a different
                                        // generator than the built-in printer.
                                        List<String> mData = new GenerateDebitTransactionPrintingSlip().generateDebitTransactionOther(debitStockDetail, debitTransactionDetailList);


                                        // Printing to the network printer runs asynchronously. The
                                        // callbacks skip the toast if the fragment has been
                                        // detached by the time the result arrives.
                                        new PrintThermalPrinterData(mData, getActivity(), printerIp, "Printing Debit Transaction slip ", new ResponseCallbackListener() {
                                            @Override
                                            public void onResponseReceived(String result) {
                                                if (getActivity() != null) {
                                                    Toast.makeText(getActivity(), "Debit Transaction slip printed successfully", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onError(int status, String errorMessgae) {
                                                if (getActivity() != null) {
                                                    Toast.makeText(getActivity(), errorMessgae, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }).execute();

                                    } else {
                                        // Reached when the store's settings name a network printer
                                        // but have no IP.
                                        if (mActivityData != null) {
                                            mActivityData.showPrinterSetUpDialog();
                                        }
                                    }

                                }else{
                                    Toast.makeText(getActivity(), "No data available to print", Toast.LENGTH_SHORT).show();
                                }



                            }
                        } else {
                            // Reached when the store's settings have no printer type.
                            if (mActivityData != null) {
                                mActivityData.showPrinterSetUpDialog();
                            }
                        }
                    } else {

                        // Reached when printer settings exist, but none for this store.
                        if (mActivityData != null) {
                            mActivityData.showPrinterSetUpDialog();
                        }
                    }

                } else if (mActivityData != null) {
                    // Reached when the stored JSON parses to null or an empty map.
                    mActivityData.showPrinterSetUpDialog();
                }
            } else {
                // Reached when no printer settings were ever stored.
                Log.i(TAG, "onClick printer setup info not found: ");

                if (mActivityData != null) {
                    mActivityData.showPrinterSetUpDialog();
                }
            }


            // Runs after any of the paths above and only logs each stored store id with its
            // settings; it changes nothing.
            if (existingPrinterData != null && !existingPrinterData.isEmpty()) {
                for (int keySet : existingPrinterData.keySet()) {
                    int mPrinterkey = keySet;
                    Log.i(TAG, "onClick existingPrinterData key(storeid): " + mPrinterkey);
                    PrinterSetupInfo mPrinterSetupInfo = existingPrinterData.get(mPrinterkey);
                    Log.i(TAG, "onClick existingPrinterData : " + mPrinterSetupInfo);
                }
            }


        }
    }

    /**
     * Looks up the header, tabs and button in the activity's layout, so the hosting activity must
     * contain these ids; it is called from onCreateView while the fragment is attached.
     */
    private void initView() {
        // Show the debit transaction header and hide the inventory header
        LinearLayout debitTransactionHeaderLayout = getActivity().findViewById(R.id.debitTransactionHeaderLayout);
        LinearLayout mInventoryHeaderLyt = getActivity().findViewById(R.id.inventoryHeaderLayout);

        // Hide the tab layout and show the print button
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        TabLayout mTabLayout = getActivity().findViewById(R.id.tabLayout);
        fab.setImageResource(R.drawable.ic_print);
        mTabLayout.setVisibility(View.GONE);
        fab.show();

        fab.setOnClickListener(this);
        mInventoryHeaderLyt.setVisibility(View.GONE);
        debitTransactionHeaderLayout.setVisibility(View.VISIBLE);

        TextView tansferTransactionHeaderIdTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderIdTextView);
        TextView tansferTransactionHeaderDestinationStoreNameTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderDestinationStoreNameTextView);
        TextView tansferTransactionHeaderDateTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderDateTextView);
        TextView tansferTransactionHeaderTimeTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderTimeTextView);
        TextView tansferTransactionHeaderTotalTaxTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderTotalTaxTextView);
        TextView tansferTransactionHeaderTotalPriceTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderTotalPriceTextView);
        TextView tansferTransactionHeaderTaxUnitTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderTaxUnitTextView);
        TextView tansferTransactionHeaderPriceUnitTextView = debitTransactionHeaderLayout.findViewById(R.id.debitTransactionHeaderPriceUnitTextView);


        // Both helpers cut fixed character offsets from the same timestamp string; see their
        // preconditions below.
        String mDate = extractDate(debitStockDetail.getDate());
        String mTime = extractTime(debitStockDetail.getDate());
        // Totals start at zero, and blank tax or price strings are skipped; for products with tax
        // "1.5" and "", and prices "10" and "20.25", the totals are 1.5 and 30.25.
        Double totlaTax = 0.0;
        String currency = null;
        Double totalPrice = 0.0;
        for (ReceiveStockProductDetail mDetail : debitTransactionDetailList) {

            if (mDetail.getTax_amount() != null && !mDetail.getTax_amount().isEmpty()) {

                double mCurrentTax = Double.parseDouble(mDetail.getTax_amount());
                totlaTax = totlaTax + mCurrentTax;
            }
            if (mDetail.getPrice_with_tax() != null && !mDetail.getPrice_with_tax().isEmpty()) {

                totalPrice = totalPrice + Double.parseDouble(mDetail.getPrice_with_tax());
            }
            // The currency of the last product wins; with no products it stays null, and the unit
            // labels keep their layout text.
            currency = mDetail.getCurrency();
        }


        tansferTransactionHeaderIdTextView.setText(String.format(" #%s", String.valueOf(debitStockDetail.getTransaction_id())));
        tansferTransactionHeaderDestinationStoreNameTextView.setText(String.format(" %s", debitStockDetail.getTo_store_name()));
        tansferTransactionHeaderDateTextView.setText(String.format(" %s", mDate));
        tansferTransactionHeaderTimeTextView.setText(String.format(" %s", mTime));
        // The double is formatted by string concatenation, so a total of 1.5 shows " 1.5" with no
        // fixed decimal places.
        tansferTransactionHeaderTotalTaxTextView.setText(String.valueOf(" " + totlaTax));

        if (currency != null && !currency.isEmpty()) {
            tansferTransactionHeaderTaxUnitTextView.setText(String.valueOf(" " + currency));
            tansferTransactionHeaderPriceUnitTextView.setText(String.valueOf(" " + currency));
        }
        // A zero price total, which includes an empty list or all-blank prices, shows "not
        // available"; the tax total still shows 0.0.
        if (totalPrice != 0) {

            tansferTransactionHeaderTotalPriceTextView.setText(String.valueOf(" " + totalPrice));
        } else {
            tansferTransactionHeaderTotalPriceTextView.setText("not available");
        }


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the same list instance that the print paths use.
        TransferDebitDetailAdapter adapter = new TransferDebitDetailAdapter(debitTransactionDetailList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the characters from index 11 up to six before the end; a 25-character string yields
     * indexes 11 to 18, eight characters. Null or empty input is returned unchanged, and a
     * non-empty string shorter than 17 characters makes substring throw.
     */
    private String extractTime(String date) {

        if (date != null && date.length() > 0) {
            return date.substring(11, date.length() - 6);
        }
        return date;
    }

    /**
     * Returns everything except the last 15 characters; a 25-character string yields its first 10.
     * Null or empty input is returned unchanged, and a non-empty string shorter than 15 characters
     * makes substring throw.
     */
    private String extractDate(String date) {

        if (date != null && date.length() > 0) {
            return date.substring(0, date.length() - 15);
        }
        return date;
    }
}
