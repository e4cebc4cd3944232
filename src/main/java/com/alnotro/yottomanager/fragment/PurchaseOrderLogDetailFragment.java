/*
 * Shows one purchase order log entry, passed in the fragment arguments, as a header in the host
 * activity plus a list of its products, and lets the user save it as a PDF or print it as a slip.
 * onCreate copies the arguments into fields, onCreateView builds the list and header through
 * initView, and onViewCreated attaches the item click listener to the adapter that initView
 * created. The activity-owned floating buttons route their clicks to onClick: the main button
 * toggles the two sub-buttons through animateFAB, one sub-button starts the PDF task, and the
 * other picks a printing path from the printer setup stored for this store.
 */
package com.alnotro.yottomanager.fragment;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ManagePOProductMetaAdapter;
import com.alnotro.yottomanager.adapter.PurchaseOrderLogDetailAdapter;
import com.alnotro.yottomanager.asynctask.PrintThermalPrinterData;
import com.alnotro.yottomanager.asynctask.SavePOLogPdfData;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;
import com.alnotro.yottomanager.interfaces.SetUpPrinterInfo;
import com.alnotro.yottomanager.model.PrinterSetupInfo;
import com.alnotro.yottomanager.model.PurchaseOrderLogData;
import com.alnotro.yottomanager.model.PurchaseOrderLogProduct;
import com.alnotro.yottomanager.printersutility.PrinterJBInterface;
import com.alnotro.yottomanager.printslip.GeneratePurchaseOrderLogPrintSlip;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import hdx.HdxUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment hosted by DashboardActivity; it reaches into the activity's shared app bar, tabs and
 * floating buttons rather than owning them.
 */
public class PurchaseOrderLogDetailFragment extends Fragment implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    /**
     * The same list instance is handed to the adapter, so item positions from the adapter index
     * straight into it; replacing the list object would break that link.
     */
    private List<PurchaseOrderLogProduct> purchaseOrderProductList = new ArrayList<>();
    private PurchaseOrderLogDetailAdapter mAdapter;
    private FloatingActionButton fab, downloadPOFab, printPOFab;
    /**
     * Starts false, so the first tap on the main button opens the sub-buttons.
     */
    private boolean isFabOpen;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private SharedPreferenceController mPreference;
    /**
     * Filled in onActivityCreated, so it is null before that point, which is why every use checks
     * it first.
     */
    private SetUpPrinterInfo mActivityData;
    private PurchaseOrderLogData purchaseOrderDetail;

    /**
     * Key into the stored printer map; stays 0 when the "store_id" argument is absent.
     */
    private int storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The cast ties this fragment to DashboardActivity; it also lets the same object act as
        // SetUpPrinterInfo later.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle != null && bundle.containsKey("PURCHASE_ORDERLOGDETAIL")) {
            purchaseOrderDetail = bundle.getParcelable("PURCHASE_ORDERLOGDETAIL");
            if (purchaseOrderDetail != null) {
                // Clearing before addAll keeps the list equal to the parceled product list rather
                // than appending to whatever it already holds.
                purchaseOrderProductList.clear();
                Log.i(TAG, "onCreate purchaseOrderProductListsize: " + purchaseOrderDetail.getPurchaseOrderLogProducts().size()   );
                Log.i(TAG, "onCreate purchaseOrderDetail: " + purchaseOrderDetail);
                purchaseOrderProductList.addAll(purchaseOrderDetail.getPurchaseOrderLogProducts());
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView dereferences purchaseOrderDetail, so the "PURCHASE_ORDERLOGDETAIL" argument
        // must have been supplied for the view to be built.
        mView = inflater.inflate(R.layout.fragment_purchaseorder_logdetail, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter is created in initView, which runs in onCreateView, so this listener is
        // attached only after the adapter exists.
        if (mAdapter != null) {
            mAdapter.setmListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View v, int position) {
                    // Only the meta detail button reacts; the button carries its row's nested
                    // RecyclerView in the tag_recycler tag, and a fresh meta adapter is built from
                    // the clicked product's descriptions and basic unit on every click.
                    if(v.getId()== R.id.poLogMetaDetailButton){
                        PurchaseOrderLogProduct purchaseOrderProduct = purchaseOrderProductList.get(position);
                        RecyclerView recyclerView = (RecyclerView) v.getTag(R.id.tag_recycler);
                        ManagePOProductMetaAdapter managePOProductMetaAdapter = new ManagePOProductMetaAdapter(purchaseOrderProduct.getProductMetaDescriptions(), purchaseOrderProduct.getProductBasicUnit());
                        recyclerView.setAdapter(managePOProductMetaAdapter);
                    }

                }
            });
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigning the activity here compiles because DashboardActivity implements
        // SetUpPrinterInfo; the printer branches use this to open the setup dialog.
        mActivityData = mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The buttons belong to the activity and outlive this fragment, so any running open, close
        // or rotate animation is stopped on them here.
        fab.clearAnimation();
        downloadPOFab.clearAnimation();
        printPOFab.clearAnimation();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the activity's menu contains action_Refresh; findItem would return null
        // otherwise.
        MenuItem refresh = menu.findItem(R.id.action_Refresh);
        refresh.setVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // With no products the sub-buttons never open, so saving and printing cannot be
                // reached from an empty log.
                if(!purchaseOrderProductList.isEmpty()) {
                    animateFAB();
                    downloadPOFab.setImageResource(R.drawable.ic_download);
                    printPOFab.setImageResource(R.drawable.ic_print);
                }
                else
                    Toast.makeText(mActivity, "products are not available for print or save", Toast.LENGTH_SHORT).show();
                break;

            // Hands the whole log detail to SavePOLogPdfData; the success result string is ignored
            // and a fixed toast is shown, while errors show the task's own message.
            case R.id.subFab1:

                new SavePOLogPdfData(mActivity, purchaseOrderDetail, new ResponseCallbackListener() {
                    @Override
                    public void onResponseReceived(String result) {
                        Toast.makeText(mActivity, "Purchase Order Pdf saved successfully in Document Folder", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(int statusCode, String errorMeesage) {
                        Toast.makeText(mActivity, errorMeesage, Toast.LENGTH_SHORT).show();
                    }
                }).execute();

                break;
            case R.id.subFab2:
                // The "printer_info" preference holds a JSON map from store id to printer setup;
                // the TypeToken keeps the generic HashMap type that erasure would otherwise lose,
                // so Gson turns a key such as "3" into Integer 3 and storeId 3 finds it.
                String existingPrinterInfo = mPreference.getString("printer_info");
                HashMap<Integer, PrinterSetupInfo> existingPrinterData = null;
                Type type = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {
                }.getType();
                if (existingPrinterInfo != null) {

                    existingPrinterData = new Gson().fromJson(existingPrinterInfo, type);
                    if (existingPrinterData != null && !existingPrinterData.isEmpty()) {
                        // No setup for this store, a blank printer type, a blank printer IP, or no
                        // stored string at all each end in the printer setup dialog instead of
                        // printing.
                        if (existingPrinterData.containsKey(storeId)) {
                            Log.i(TAG, "onClick store has printer setup: ");
                            PrinterSetupInfo printerInfo = existingPrinterData.get(storeId);
                            Log.i(TAG, "onClick printer fab printer details: " + printerInfo);
                            String printerType = printerInfo.getPrinterType();
                            if (printerType != null && !printerType.isEmpty()) {
                                // This branch drives a built-in printer through PrinterJBInterface
                                // and HdxUtil on a background thread; the other type sends data to
                                // a network printer by IP.
                                if (printerType.equalsIgnoreCase("printer_type_eazee")) {
                                    Log.i(TAG, "onClick printing option PRINTER_TYPE_EAZEE : " + printerType);
                                    // using printerJBInterface

                                    if (purchaseOrderProductList.size() != 0 && purchaseOrderDetail != null) {
                                        // Printing pauses between steps, so it runs off the main
                                        // thread, one slip after another; its messages are shown
                                        // back on the main thread.
                                        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                                            // Toasts from this worker thread go through
                                            // runOnUiThread because a Toast has to be shown from
                                            // the main thread.
                                            try {
                                                // Open the printer power
                                                PrinterJBInterface.initPrinter();
                                                HdxUtil.SetPrinterPower(1);

                                                // Give the printer a second before sending data
                                                try {
                                                    // An interrupted wait is only logged; the code still
                                                    // goes on to check the printer state and print.
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "onClick eazee printing InterruptedException: ", e);
                                                }
                                                Log.i(TAG, "" + PrinterJBInterface.getState());
                                                // A false state is reported to the user as the
                                                // printer being out of paper, and nothing is sent.
                                                if (!PrinterJBInterface.getState()) {
                                                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "The printer is out of paper", Toast.LENGTH_SHORT).show());
                                                } else {
                                                    GeneratePurchaseOrderLogPrintSlip mGenerateSaleReportDataPrintSlip = new GeneratePurchaseOrderLogPrintSlip();
                                                    List<String> printData = mGenerateSaleReportDataPrintSlip.generateEAZEEPOLogDataPrint(purchaseOrderDetail, purchaseOrderProductList);
                                                    Log.i(TAG, "onClick printing data for eazee pos: " + printData);
                                                    // Each generated line is sent on its own with a 100
                                                    // ms pause after it; an interruption of that pause
                                                    // falls to the general Exception handler below and
                                                    // ends the loop.
                                                    for (String data : printData) {
                                                        Log.i(TAG, "eazee print Data" + data);
                                                        boolean result = PrinterJBInterface.printString(data);
                                                        Log.i(TAG, "Print result " + result);
                                                        Thread.sleep(100);
                                                    }
                                                }
                                            } catch (UnsatisfiedLinkError e) {
                                                Log.e(TAG, "onClick eazee printing initPrinter unsatisfiedLinkError error :: ", e);
                                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "printer not found", Toast.LENGTH_SHORT).show());
                                            } catch (NoClassDefFoundError e) {
                                                Log.e(TAG, "onClick eazee printing initPrinter noClassDefFoundError error :: ", e);
                                                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "printer not found", Toast.LENGTH_SHORT).show());
                                            } catch (Exception e) {
                                                Log.e(TAG, "onClick eazee printing initPrinter error : ", e);
                                            }
                                        });
                                    } else {
                                        Toast.makeText(mActivity, "No data available to print", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (printerType.equalsIgnoreCase("printer_type_other")) {
                                    Log.i(TAG, "onClick printing option PRINTER_TYPE_OTHER : " + printerType);
                                    // using thermal printer apis

                                    if (purchaseOrderProductList.size() != 0 && purchaseOrderDetail != null) {
                                        //get data here
                                        String printerIp = printerInfo.getPrinterIp();
                                        // The IP is required because PrintThermalPrinterData
                                        // receives it as the target; the slip lines are generated
                                        // on the main thread before the task starts.
                                        if (printerIp != null && !printerIp.isEmpty()) {
                                            List<String> dataToPrint;
                                            GeneratePurchaseOrderLogPrintSlip mGenerateSaleReportDataPrintSlip = new GeneratePurchaseOrderLogPrintSlip();
                                            dataToPrint = mGenerateSaleReportDataPrintSlip.generatePOLogDataOther(purchaseOrderDetail, purchaseOrderProductList);

                                            // Callbacks only show toasts: a fixed success message
                                            // or the message passed to onError.
                                            new PrintThermalPrinterData(dataToPrint, mActivity, printerIp, "Printing Purchase Order Log slip ", new ResponseCallbackListener() {
                                                @Override
                                                public void onResponseReceived(String result) {
                                                    Toast.makeText(mActivity, "Purchase Order Log slip printed successfully", Toast.LENGTH_SHORT).show();

                                                }

                                                @Override
                                                public void onError(int statusCode, String errorMeesage) {
                                                    Toast.makeText(mActivity, errorMeesage, Toast.LENGTH_SHORT).show();
                                                }

                                            }).execute();

                                        } else {
                                            if (mActivityData != null) mActivityData.showPrinterSetUpDialog();
                                        }
                                    } else {
                                        Toast.makeText(mActivity, "No data available to print", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            } else {
                                if (mActivityData != null) mActivityData.showPrinterSetUpDialog();
                            }
                        } else {
                            if (mActivityData != null) mActivityData.showPrinterSetUpDialog();
                        }
                    }
                } else {
                    Log.i(TAG, "onClick printer setup info not found: ");
                    if (mActivityData != null) mActivityData.showPrinterSetUpDialog();
                }

                // Logs every stored store-to-printer entry after any branch above, as long as the
                // map was read and is not empty.
                if (existingPrinterData != null && !existingPrinterData.isEmpty()) {
                    for (int key : existingPrinterData.keySet()) {
                        Log.i(TAG, "onClick existingPrinterData key(storeid): " + key);
                        Log.i(TAG, "onClick existingPrinterData : " + existingPrinterData.get(key));

                    }
                }


        }
    }

    /**
     * Most views here are looked up on the activity, not on mView, because the header, tabs and
     * floating buttons sit in the activity layout and are reused by other screens; only the
     * product RecyclerView comes from this fragment's own layout.
     */
    private void initView() {

        CoordinatorLayout appBarExtendedView = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout purchaseOrderLogDetailHeader = mActivity.findViewById(R.id.purchaseOrderLogDetailHeader);

        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout purchaseOrderLogHeaderLayout = mActivity.findViewById(R.id.purchaseOrderLogHeaderLayout);

        TextView POLogDetailItemNameTextView = purchaseOrderLogDetailHeader.findViewById(R.id.POLogDetailItemNameTextView);
        TextView POLogDetailStatusTextView = purchaseOrderLogDetailHeader.findViewById(R.id.POLogDetailStatusTextView);
        TextView POLogDetailReceiverTextView = purchaseOrderLogDetailHeader.findViewById(R.id.POLogDetailReceiverTextView);
        TextView POLogDetailIdTextView = purchaseOrderLogDetailHeader.findViewById(R.id.POLogDetailIdTextView);
        RecyclerView purchaseOrderLogDetailRecyclerView = mView.findViewById(R.id.recyclerView);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        TextView POIdStaticTextView = mActivity.findViewById(R.id.POIdStaticTextView);

        fab = mActivity.findViewById(R.id.fab);
        downloadPOFab = mActivity.findViewById(R.id.subFab1);
        printPOFab = mActivity.findViewById(R.id.subFab2);

        // The adapter also receives the log's receive status, so rows can reflect whether the
        // order was received.
        mAdapter = new PurchaseOrderLogDetailAdapter(mActivity,purchaseOrderProductList,purchaseOrderDetail.getPurchaseReceiveStatus());
        fab_open = AnimationUtils.loadAnimation(mActivity, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(mActivity, R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_backward);

        // Shows the extended app bar with this screen's detail header and hides the tab bar and
        // the other screens' headers that share the same space.
        appBarExtendedView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        purchaseOrderLogHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.VISIBLE);

        fab.show();
        // All three buttons report to this fragment's onClick, which tells them apart by view id.
        fab.setOnClickListener(this);
        downloadPOFab.setOnClickListener(this);
        printPOFab.setOnClickListener(this);

        fab.setImageResource(R.drawable.ic_move_to_inbox);

        POIdStaticTextView.setText("Transaction Id :");

        // Each value gets a leading space through the format; a null value prints as " null"
        // because String.format writes null as text.
        POLogDetailItemNameTextView.setText(String.format(" %s", purchaseOrderDetail.getPurchaseOrderName()));
        POLogDetailReceiverTextView.setText(String.format(" %s", purchaseOrderDetail.getSourceVendorName()));
        POLogDetailIdTextView.setText(String.format(" %s", String.valueOf(purchaseOrderDetail.getTransactionId())));

        // A status of "Pending" in any letter case is shown as " Sent"; any other value, such as
        // "Received", is shown as " Received".
        if(purchaseOrderDetail.getPoStatus()!=null && !purchaseOrderDetail.getPoStatus().isEmpty() && purchaseOrderDetail.getPoStatus().equalsIgnoreCase("Pending"))
            POLogDetailStatusTextView.setText(" Sent");
        else
            POLogDetailStatusTextView.setText(String.format(" %s", purchaseOrderDetail.getPoStatus()));

        // Fixed size lets the RecyclerView skip relayout of itself when item content changes,
        // since its size does not depend on the items.
        purchaseOrderLogDetailRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        purchaseOrderLogDetailRecyclerView.setLayoutManager(mLayoutManager);

        purchaseOrderLogDetailRecyclerView.setAdapter(mAdapter);
        purchaseOrderLogDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Log.i(TAG,"initView productlist: "+ purchaseOrderProductList.size());
    }

    /**
     * Toggles between the two button states and flips isFabOpen, so each tap on the main button
     * undoes the previous one.
     */
    private void animateFAB() {

        if (isFabOpen) {

            // Closing restores the main button's inbox icon and accent tint, then animates the
            // sub-buttons out, hides them and turns off their clicks so hidden buttons cannot
            // fire.
            fab.startAnimation(rotate_backward);
            fab.setImageResource(R.drawable.ic_move_to_inbox);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorAccent)));
            downloadPOFab.startAnimation(fab_close);
            printPOFab.startAnimation(fab_close);
            downloadPOFab.hide();
            printPOFab.hide();
            downloadPOFab.setClickable(false);
            printPOFab.setClickable(false);
            isFabOpen = false;
            Log.i(TAG, "animateFAB close: ");

        } else {

            // Opening rotates the main button, switches it to the add icon with a red tint, and
            // shows the sub-buttons with clicks turned on.
            fab.startAnimation(rotate_forward);
            fab.setImageResource(R.drawable.ic_add);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.red)));
            downloadPOFab.startAnimation(fab_open);
            printPOFab.startAnimation(fab_open);
            downloadPOFab.show();
            printPOFab.show();
            downloadPOFab.setClickable(true);
            printPOFab.setClickable(true);
            isFabOpen = true;
            Log.i(TAG, "animateFAB open: ");
        }
    }
}
