/*
 * Lists a store's requisitions page by page from the server, lets each row be viewed, sent or
 * printed, and switches the host activity's header to show the unit and store. onCreate reads the
 * store id and name from the arguments, onCreateView builds the list and header through initView,
 * and onViewCreated wires the row clicks and a scroll listener that asks for the next page.
 * fetchRequisition, setUserVisibleHint and the refresh menu item share currentPage,
 * requisitionList and the loading flags, so a reload resets the list, the page number and
 * isInitialDataLoading together before fetching. Printing looks up the store's saved printer in
 * preferences and uses either an on-device printer or a network printer reached by IP.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.RequisitionAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.asynctask.PrintThermalPrinterData;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.ResponseCallbackListener;
import com.alnotro.yottomanager.interfaces.SetUpPrinterInfo;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.CreatedRequisitionResponse;
import com.alnotro.yottomanager.model.PrinterSetupInfo;
import com.alnotro.yottomanager.model.RequisitionManageModel;
import com.alnotro.yottomanager.model.SendRequisitionResponseModel;
import com.alnotro.yottomanager.printersutility.PrinterJBInterface;
import com.alnotro.yottomanager.printslip.GenerateManageRequisitionPrintSlip;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import hdx.HdxUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the paging state and the list shown by the adapter, and talks to the host activity both as
 * a DashboardActivity and as a SetUpPrinterInfo.
 */
public class RequisitionManageFragment extends Fragment {
    private String storeName;
    /**
     * Read from the "store_id" argument; it is sent with every fetch and is the key for the saved
     * printer lookup, so it stays 0 when the argument is missing.
     */
    private int storeId ;
    private RecyclerView mRecyclerView;
    private DashboardActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private SetUpPrinterInfo mActivityData;
    private RequisitionAdapter mAdapter;
    /**
     * One-based page number sent as "page"; it only moves forward after an "ok" response that
     * reports more data beyond the pages loaded so far.
     */
    private int currentPage = 1;
    /**
     * Sent as "per", and also used to work out whether more pages remain.
     */
    private final int PAGE_DATA_COUNT = 20;
    /**
     * True while the server reports more rows than currentPage times PAGE_DATA_COUNT; the scroll
     * listener only fetches while it is true.
     */
    private boolean isLoading = true;// isLoading for list pagination.
    private LinearLayoutManager linearLayoutManager;
    /**
     * True until the first "ok" response puts mAdapter on the RecyclerView in place of the
     * full-screen progress adapter; while true, scroll events are ignored.
     */
    private boolean isInitialDataLoading = true;
    /**
     * Set just before a fetch is queued and cleared in both callbacks, so fast scrolling cannot
     * queue the same page twice.
     */
    private boolean isRequestPending;
    /**
     * Tells setUserVisibleHint whether the tab has already loaded; it is cleared when the tab is
     * hidden and when the detail screen opens, so the next visible call reloads from page 1.
     */
    private boolean isViewCreated;
    /**
     * The same instance is given to the adapter, so setting its message here and notifying the
     * adapter changes what the adapter has to show.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * Handed to the adapter in initView; the response and error handlers change this list and then
     * rebind or notify the adapter.
     */
    private List<RequisitionManageModel> requisitionList = new ArrayList<>();
    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    public RequisitionManageFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Log.i(TAG, "onCreate view status of for system: "+isViewCreated);
        // Both casts and the preference lookup happen here because initView and every request
        // later use mActivity, mPreference and mAppController; a host that is not a
        // DashboardActivity fails with ClassCastException.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle arguments = getArguments();
        // Each argument is read only when present, so a missing store name stays null and initView
        // then shows an empty header name.
        if( arguments != null && arguments.containsKey("store_id")){
            storeId = arguments.getInt("store_id");
        }
        if(arguments != null &&  arguments.containsKey("store_name")){
            storeName = arguments.getString("store_name");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_requisition, container, false);
        initView();
        return mView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A first visible call hides the activity's floating button and loads page 1 from an empty
        // list. Every other call, including a hidden tab or a repeated visible call, clears
        // isViewCreated, so the next visible call reloads again.
        if(isVisibleToUser && !isViewCreated){
            if(getActivity() != null)
                ((FloatingActionButton)getActivity().findViewById(R.id.fab)).hide();
            isViewCreated = true;
            isInitialDataLoading = true;
            requisitionList.clear();
            currentPage =1;
            fetchRequisition();
        }else{
            isViewCreated = false;
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement SetUpPrinterInfo; mActivityData is what
        // printRequisitionData uses to open the printer setup dialog when no usable printer is
        // saved.
        mActivityData = (SetUpPrinterInfo)getActivity();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already run initView, so the adapter and RecyclerView exist here; the
        // null checks only skip wiring if they do not.
        if(mAdapter !=null){
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()){
                        // Both retry buttons simply repeat the fetch with the current page,
                        // because currentPage is only advanced after a successful response.
                        case R.id.retryButton:
                            fetchRequisition();
                            break;
                        case R.id.paginationDataRetryButton:
                            fetchRequisition();
                            break;
                        case R.id.viewRequisitionButton:
                            // The position is used as an index into requisitionList, so it has to
                            // match the adapter's data rows for the right requisition to open.
                            RequisitionManageModel model = requisitionList.get(position);
                            Bundle data = new Bundle();
                            data.putParcelable("requisitiondetail",model);
                            RequisitionDetailFragment fragment = new RequisitionDetailFragment();
                            fragment.setArguments(data);
                            // Replaces the dashboard container with the detail screen and adds it
                            // to the back stack, so Back returns here; clearing isViewCreated
                            // makes the next visible hint load a fresh list.
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            ft.replace(R.id.dashboardMainContainer,fragment);
                            ft.addToBackStack("REQUISITION_DETAIL_FRAGMENT");
                            ft.commit();
                            isViewCreated = false;
                            break;
                        case R.id.printRequisitionButton:
                            RequisitionManageModel requisitionPrintData = requisitionList.get(position);
                            printRequisitionData(requisitionPrintData);
                            break;
                        case R.id.sendRequisitionButton:
                            // The server takes the requisition id as a query string, so the
                            // numeric id is turned into text here.
                            String requisitionId = String.valueOf(requisitionList.get(position).getId());
                            sendRequisition(requisitionId);
                            break;
                    }
                }
            });
        }
        if(mRecyclerView != null){
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if(isInitialDataLoading) return;
                    // the pagination loader row sits right after the last data row
                    if(linearLayoutManager.findLastCompletelyVisibleItemPosition() >= requisitionList.size() && isLoading && !isRequestPending){
                        fetchRequisition();
                    }
                }
            });
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The manual refresh resets the same state as the first visible load and marks the tab as
        // loaded, so the list is rebuilt from page 1; other menu items fall through to the default
        // handling.
        if(item.getItemId() == R.id.action_Refresh){
            isViewCreated = true;
            isInitialDataLoading = true;
            requisitionList.clear();
            currentPage =1;
            fetchRequisition();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs from onCreateView and depends on mPreference and storeName set in onCreate; it reaches
     * into the host activity's layout, so those views must exist there.
     */
    private void initView(){
        CoordinatorLayout extendedAppBarLayout = getActivity().findViewById(R.id.appBarExtendedView);
        LinearLayout requisitionHeaderGroup = getActivity().findViewById(R.id.requisitionHeaderLayout);
        LinearLayout storeInventoryHeaderGroup = getActivity().findViewById(R.id.inventoryHeaderLayout);
        TextView headerUnitName = storeInventoryHeaderGroup.findViewById(R.id.headerOutletNameTextView);
        TextView headerStoreName = storeInventoryHeaderGroup.findViewById(R.id.headerstoreNameTextView);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        // The adapter gets the shared list and error model now but is only attached once the first
        // response arrives; until then fetchRequisition shows a progress adapter.
        mAdapter = new RequisitionAdapter(requisitionList,errorMessageModel);
        // show extended appbar part with tabs
        tabLayout.setVisibility(View.VISIBLE);
        extendedAppBarLayout.setVisibility(View.VISIBLE);
        storeInventoryHeaderGroup.setVisibility(View.VISIBLE);
        headerStoreName.setVisibility(View.VISIBLE);
        requisitionHeaderGroup.setVisibility(View.GONE);

        // The layout manager kept in the field is the one the scroll listener asks for the last
        // fully visible row.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A leading space is added before each name, and a null store name is shown as an empty
        // string.
        headerUnitName.setText(String.format(" %s", mPreference.getString("unit_name")));
        headerStoreName.setText(String.format(" %s", storeName != null ? storeName : ""));
    }
    private void fetchRequisition() {
        // The base URL, device id and user email all come from preferences; the full query holds
        // store, device, page, page size and email.
        String deviceId = mPreference.getString("device_id");
        String storeID = String.valueOf(storeId);
        String url = mPreference.getString("url")+ "api/v2/store_requisitions";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("store_id", storeID);
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("page", String.valueOf(currentPage));
        builder.appendQueryParameter("per", String.valueOf(PAGE_DATA_COUNT));
        builder.appendQueryParameter("email",mPreference.getString("USERID") );

        final String finalUrl = builder.build().toString();

        // initially show loader after form build
        if(mRecyclerView != null){
            // The full-screen progress adapter is only used when nothing has been loaded yet or no
            // more pages are expected; while paging, the adapter keeps its own loader row at the
            // end of the list.
            if(requisitionList.size() ==0 || !isLoading){
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }
        Log.i(TAG, "fetchRequisition url: "+ finalUrl);
        VolleyRequestController<CreatedRequisitionResponse> volleyRequestController = new VolleyRequestController<CreatedRequisitionResponse>(finalUrl, CreatedRequisitionResponse.class, new Response.Listener<CreatedRequisitionResponse>() {
            @Override
            public void onResponse(CreatedRequisitionResponse apiResponse) {
                isRequestPending = false;
                try{
                    Log.i(TAG, "onResponse requisition fetch response: "+ apiResponse);
                    if(apiResponse.getStatus().equals("ok")) {
                        // Decides whether another page exists: with 45 records, page 1 gives 20 <
                        // 45 and page 2 gives 40 < 45, so both keep loading and advance the page;
                        // page 3 gives 60, which is not below 45, so paging stops and currentPage
                        // stays at 3.
                        int currentVisibleCount = (currentPage * PAGE_DATA_COUNT);
                        if(currentVisibleCount < apiResponse.getData().getCount()){
                            isLoading = true;
                            mAdapter.setLoading(isLoading);
                        }
                        else {
                            isLoading = false;
                            mAdapter.setLoading(isLoading);
                        }
                        // New rows are appended and the whole list is re-sorted by the model's own
                        // ordering, so rows from a later page can move in among rows already on
                        // screen.
                        requisitionList.addAll(apiResponse.getData().getRequisitionData());
                        if (!requisitionList.isEmpty())
                            Collections.sort(requisitionList);
                        // Clearing the shared message tells the adapter there is no error to show
                        // after a good page.
                        errorMessageModel.setSimple_message(null);
                        // The first good page swaps the progress adapter for mAdapter; later pages
                        // only notify it, which keeps the scroll position.
                        if(isInitialDataLoading){
                            mRecyclerView.setAdapter(mAdapter);
                            isInitialDataLoading = false;
                        }else{
                            mAdapter.notifyDataSetChanged();
                        }
                        if(isLoading) currentPage++;
                    }else{
                        // A status other than "ok" shows the server's message through mAdapter;
                        // isInitialDataLoading stays unchanged, so the next good response attaches
                        // the adapter again.
                        errorMessageModel.setSimple_message(apiResponse.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }catch(Exception e){
                    Log.e(TAG, "onException: ", e);
                    errorMessageModel.setSimple_message("internal error occur");
                    if(!isInitialDataLoading){
                        if(mAdapter == null){
                            mAdapter = new RequisitionAdapter(requisitionList,errorMessageModel);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        else
                            mAdapter.notifyDataSetChanged();
                    }
                    else
                        mRecyclerView.setAdapter(mAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Clearing the pending flag lets a retry button or a later scroll send the request
                // again.
                isRequestPending = false;
                String message = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: "+ message);
                // show customize error  view here
                errorMessageModel.setSimple_message(message);
                // After the first good page the error is shown by refreshing the existing adapter
                // so loaded rows stay; before it, mAdapter replaces the progress adapter so the
                // error can be shown at all.
                if(!isInitialDataLoading){
                    if(mAdapter == null){
                        mAdapter = new RequisitionAdapter(requisitionList,errorMessageModel);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    else
                        mAdapter.notifyDataSetChanged();
                }
                else
                    mRecyclerView.setAdapter(mAdapter);
            }
        }){
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Responses are not cached, so every page and refresh reads current data; the timeout is
        // 5000 ms with Volley's default retry count and backoff.
        volleyRequestController.setShouldCache(false); // to Avoid unnecessary data caching
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The flag is set just before queuing so the scroll listener sees it right away; the tag
        // passed with the request is "fetchrequisition_request".
        isRequestPending = true;
        mAppController.addToRequestQueue(volleyRequestController, "fetchrequisition_request");
    }
    /**
     * Sends one requisition by id with the device id and reports the outcome only as a toast; the
     * list is not reloaded afterwards.
     */
    private void sendRequisition(String requistionId) {
        String deviceId = mPreference.getString("device_id");
        String apiUrl = mPreference.getString("url")+"store_requisitions/send_requisition.json?";
        Uri.Builder builder = Uri.parse(apiUrl).buildUpon();
        builder.appendQueryParameter("id", requistionId);
        builder.appendQueryParameter("device_id", deviceId);
        final String finalUrl = builder.build().toString();
        // The progress dialog shown here is hidden in both the response and the error callback, so
        // every finished request closes it.
        mActivity.showProgressDialog();
        Log.i(TAG, "sendRequisition url: "+ finalUrl);
        VolleyRequestController<SendRequisitionResponseModel> volleyRequestController = new VolleyRequestController<SendRequisitionResponseModel>(finalUrl, SendRequisitionResponseModel.class, new Response.Listener<SendRequisitionResponseModel>() {
            @Override
            public void onResponse(SendRequisitionResponseModel apiResponse) {
                mActivity.hideProgressDialog();
                try{
                    Log.i(TAG, "onResponse send requisition response: "+ apiResponse);
                    // A response with no error field counts as success; any error value, whatever
                    // its content, shows the same generic failure text.
                    if(apiResponse.getError() == null)
                        Toast.makeText(getActivity(),"Requisition Sent Successfully",Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(),"oops!error occured",Toast.LENGTH_SHORT).show();
                }catch(Exception e){
                    Log.e(TAG, "onException: ", e);
                    Toast.makeText(getActivity(),"internal error occur",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mActivity.hideProgressDialog();
                String message = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: "+ message);
                Toast.makeText(getActivity().getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        volleyRequestController.setShouldCache(false); // to Avoid unnecessary data caching
        // Uses Volley's default timeout, retry count and backoff, unlike the list fetch, which
        // uses a 5000 ms timeout.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(volleyRequestController, "sendrequisition_request");
    }

    /**
     * Chooses how to print from the printer saved for this store: a missing saved printer, printer
     * type or IP opens the setup dialog, an empty item list shows a toast, and a type other than
     * the two handled values does nothing.
     */
    private void printRequisitionData(RequisitionManageModel requisitionData) {

        // here check if printer has saved settings available
        String savedPrinterInfo = mPreference.getString("printer_info");
        // The TypeToken keeps the map's generic types, so Gson rebuilds the keys as Integer store
        // ids and the values as PrinterSetupInfo rather than generic maps.
        final Type mapType = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {}.getType();
        if(savedPrinterInfo != null){
            HashMap<Integer,PrinterSetupInfo> printerInfoMap = new Gson().fromJson(savedPrinterInfo,mapType);
            if(printerInfoMap != null && !printerInfoMap.isEmpty()){
                // The int storeId is boxed to Integer for the lookup, so it only matches a printer
                // saved under the same numeric store id.
                if(printerInfoMap.containsKey(storeId)){
                    Log.i(TAG, "onClick store has printer setup: ");
                    PrinterSetupInfo printerInfo = printerInfoMap.get(storeId);
                    Log.i(TAG, "onClick printer fab printer details: "+ printerInfo);
                    // get printing device info.
                    String printerType = printerInfo.getPrinterType();
                    if(printerType != null && !printerType.isEmpty()){
                        // check printer type
                        if(printerType.equalsIgnoreCase("printer_type_eazee")){
                            Log.i(TAG, "onClick printing option PRINTER_TYPE_EAZEE : "+ printerType);
                            // Both paths refuse to print a requisition whose item list is null or
                            // empty.
                            if(requisitionData.getRequisitionItems() != null && requisitionData.getRequisitionItems().size() != 0){
                                // Printing pauses between steps, so it runs off the main thread,
                                // one slip after another; its messages are shown back on the main
                                // thread.
                                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                                    try {
                                        //Initializing the printer
                                        PrinterJBInterface.initPrinter();
                                        // Power must be on before the state check below. The
                                        // one-second pause gives the printer time to start, and the
                                        // 100 ms pause between lines spaces out each printString call.
                                        HdxUtil.SetPrinterPower(1);
                                        // lets wait for some time to completely start the printer after power on
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            Log.e(TAG, "onClick eazee printing InterruptedException: ",e);
                                        }
                                        Log.i(TAG, ""+PrinterJBInterface.getState());
                                        // A false state from the printer is taken as out of paper
                                        // and nothing is printed.
                                        if(!PrinterJBInterface.getState()){
                                            // printer has no paper
                                            Toast.makeText(getActivity(),"The printer is out of paper",Toast.LENGTH_SHORT).show();
                                        } else{
                                            // Each string in the generated slip is sent as one
                                            // printString call, in list order.
                                            List<String> printSlipData = new GenerateManageRequisitionPrintSlip().generateEAZEERequisitionSlip(requisitionData);
                                            Log.i(TAG, "onClick printing data for eazee pos: "+ printSlipData);
                                            for (String data : printSlipData) {
                                                Log.i(TAG, "eazee print Data"+ data);
                                                boolean printResult = PrinterJBInterface.printString(data);
                                                Log.i(TAG, "Print result "+printResult);
                                                Thread.sleep(100);
                                            }
                                        }

                                    }catch(UnsatisfiedLinkError error){
                                        Log.e(TAG, "onClick eazee printing initPrinter unsatisfiedLinkError error :: ",error );
                                        Toast.makeText(getActivity(),"printer not found",Toast.LENGTH_SHORT).show();
                                    }catch (NoClassDefFoundError error){
                                        Log.e(TAG, "onClick eazee printing initPrinter noClassDefFoundError error :: ",error );
                                        Toast.makeText(getActivity(),"printer not found",Toast.LENGTH_SHORT).show();
                                    }catch (Exception e) {
                                        Log.e(TAG, "onClick eazee printing initPrinter error : ",e );
                                        Toast.makeText(getActivity(),"Something went wrong!please try after sometime",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else{
                                Toast.makeText(getActivity(),"No data available to print",Toast.LENGTH_SHORT).show();
                            }
                        }else if(printerType.equalsIgnoreCase("printer_type_other")){
                            Log.i(TAG, "onClick printing option PRINTER_TYPE_OTHER : "+ printerType);
                            if(requisitionData.getRequisitionItems() != null && requisitionData.getRequisitionItems().size() != 0){
                                String printerIpAddress = printerInfo.getPrinterIp();
                                // A network printer needs a saved IP; without one the user is sent
                                // to the setup dialog instead of printing.
                                if(printerIpAddress !=null && !printerIpAddress.isEmpty()){
                                    List<String> printSlipData = new GenerateManageRequisitionPrintSlip().generateRequisitionSlipOther(requisitionData);
                                    ResponseCallbackListener callbackListener = new ResponseCallbackListener() {
                                        @Override
                                        public void onResponseReceived(String response) {
                                            // Both callbacks check getActivity first, because the
                                            // print result can arrive after the fragment has been
                                            // detached.
                                            if(getActivity() != null)
                                                Toast.makeText(getActivity(),"Requisition slip printed successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        @Override
                                        public void onError(int errorCode, String errorMessage) {
                                            if(getActivity() != null)
                                                Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                    new PrintThermalPrinterData(printSlipData,getActivity() , printerIpAddress, "Printing Requisition slip ",callbackListener ).execute();
                                }else{
                                    if(mActivityData != null)
                                        mActivityData.showPrinterSetUpDialog();
                                }
                            }else{
                                Toast.makeText(getActivity(),"No data available to print",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        // printer type is missing
                        if(mActivityData != null)
                            mActivityData.showPrinterSetUpDialog();
                    }
                }else{
                    // printer info not found. show printer setup dialog
                    if(mActivityData != null)
                        mActivityData.showPrinterSetUpDialog();
                }

            }
        }else{
            Log.i(TAG, "onClick printer setup info not found: ");
            if(mActivityData != null)
                mActivityData.showPrinterSetUpDialog();
        }
    }
}
