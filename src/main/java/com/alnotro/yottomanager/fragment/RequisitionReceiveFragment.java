/*
 * Shows the received requisitions for one store as a paged list, loading 20 rows per request over
 * Volley and adding each page to one shared list that the adapter displays. The fragment arguments
 * set the store and the vehicle list, and fetchReceiveRequisition builds the query from them and
 * from stored preferences. The response handlers update currentPage, isLoading and
 * errorMessageModel, then either attach the adapter or refresh it. The scroll listener, the retry
 * buttons and the Refresh menu item all call fetchReceiveRequisition again. Tapping a row opens a
 * detail fragment and sets isViewCreated, so the next onCreateView reuses the loaded list instead
 * of fetching again.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.RequisitionReceiveAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionReceiveData;
import com.alnotro.yottomanager.model.RequisitionReceiveResponse;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequisitionReceiveFragment extends Fragment
{

    private final String TAG = getClass().getSimpleName();

    private SharedPreferenceController mPreference;

    private RequisitionReceiveAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private AppController mAppController;

    private View mView;

    private DashboardActivity mActivity;

    /**
     * Same object that each RequisitionReceiveAdapter gets in its constructor, so setting its
     * simple message here changes what the adapter reads on its next bind.
     */
    private ApiMessage errorMessageModel;

    private int storeId;

    private String storeName;

    /**
     * One-based number of the next page to request; it only advances after a successful response
     * that reports more rows.
     */
    private int currentPage = 1;

    private List<RequisitionReceiveData> requisitionList;

    private final int PAGE_DATA_COUNT = 20;

    /**
     * True while more pages remain on the server; it starts true so that the first fetch leaves
     * the list adapter in place rather than the progress adapter.
     */
    private boolean isLoading = true;

    /**
     * Set just before a request is queued and cleared in both listeners, so scrolling cannot queue
     * a second page request while one is still running.
     */
    private boolean isRequestPending;

    private ArrayList<VehicleData> vehicleDataList;

    /**
     * Only set to true, when a row is opened; once true, recreating the view shows the data
     * already loaded instead of fetching page 1.
     */
    private boolean isViewCreated;

    private int dataPosition;

    /**
     * While true, scroll events are ignored and the first successful response attaches mAdapter in
     * place of the progress adapter.
     */
    private boolean isInitialDataLoading = true;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Builds empty collections up front, so the list, the vehicle list and the message object
     * exist before onCreate or any view does; vehicleDataList stays empty when the arguments lack
     * "vehicleList".
     */
    public RequisitionReceiveFragment()
    {

        requisitionList = new ArrayList<>();

        vehicleDataList = new ArrayList<>();

        errorMessageModel = new ApiMessage();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The cast throws ClassCastException if the host activity is not a DashboardActivity;
        // mActivity is used later for views, the application object and fragment transactions.
        mActivity = (DashboardActivity) getActivity();

        mPreference = SharedPreferenceController.getInstance(mActivity);

        mAppController = (AppController) mActivity.getApplication();

        Bundle args = getArguments();

        // A missing "store_id" leaves storeId at 0, and that value is still sent as the store_id
        // query parameter.
        if(args != null && args.containsKey("store_id"))
        {
            storeId = args.getInt("store_id");

        }

        if(args != null && args.containsKey("store_name"))
        {
            storeName = args.getString("store_name");

        }

        if(args != null && args.containsKey("vehicleList"))
        {
            vehicleDataList = args.getParcelableArrayList("vehicleList");

        }

    }

    /**
     * Hides the shared floating button when this page becomes visible; mActivity is null before
     * onCreate, so an early call is skipped.
     */
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);

        if(visible)
        {

            if(mActivity != null)
            {
                FloatingActionButton mFab = mActivity.findViewById(R.id.fab);

                mFab.hide();

            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        mView = inflater.inflate(R.layout.fragment_receiverequisition, container, false);

        // Creates a new adapter around the same requisitionList every time, so rows loaded earlier
        // survive the view being recreated.
        initView();

        if(isViewCreated)
        {
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setLoading(isLoading);

            // Refreshes only the row that was opened, since its detail screen may have changed it;
            // position 0 is not refreshed by this check.
            if(dataPosition != 0)
            {
                mAdapter.notifyItemChanged(dataPosition);
            }

        }
        else
        {

            // First display: the counters and list are reset so the page-1 response replaces any
            // old content.
            isInitialDataLoading = true;

            currentPage = 1;

            requisitionList.clear();

            fetchReceiveRequisition();

        }

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Wires clicks from the adapter rows: the view button opens details, while either retry
        // button repeats the same page request, because currentPage did not advance on failure.
        if (mAdapter != null)
        {
            mAdapter.setmOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void onItemClicked(View v, int position)
                {
                    switch (v.getId())
                    {
                        case R.id.viewReceiveRequisitionButton:

                            // Marks that the list must be reused when the back stack returns here,
                            // and remembers which row to refresh then.
                            isViewCreated = true;

                            dataPosition = position;

                            RequisitionReceiveData requisitionReceiveData = requisitionList.get(position);

                            Bundle bundle = new Bundle();

                            bundle.putParcelable("requisitiondetail", requisitionReceiveData);

                            bundle.putInt("store_id", storeId);

                            bundle.putParcelableArrayList("vehicleList", vehicleDataList);

                            final RequisitionReceiveDetailFragment requisitionReceiveDetailFragment = new RequisitionReceiveDetailFragment();

                            requisitionReceiveDetailFragment.setArguments(bundle);

                            final FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();

                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

                            // Replaces this fragment in the dashboard container; addToBackStack
                            // lets the back button restore this list, which goes through
                            // onCreateView again.
                            fragmentTransaction.replace(R.id.dashboardMainContainer, requisitionReceiveDetailFragment);

                            fragmentTransaction.addToBackStack("RECEIVEREQ_DETAIL_FRAGMENT");

                            fragmentTransaction.commit();

                            break;

                        case R.id.retryButton:

                            fetchReceiveRequisition();

                            break;

                        case R.id.paginationDataRetryButton:

                            fetchReceiveRequisition();

                            break;

                    }

                }

            });

        }

        if (mRecyclerView != null)
        {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // Until the first page is shown, scrolling must not start a second request.
                    if (isInitialDataLoading)
                        return;

                    // Holds a row position, not a count; with 20 rows loaded, the check below
                    // passes only once the row at position 20 or beyond, past the loaded data, is
                    // fully visible.
                    int totalItemCount = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    if (totalItemCount >= requisitionList.size() && isLoading && !isRequestPending)
                    {
                        fetchReceiveRequisition();
                    }

                }
            });

        }

    }

    /**
     * Refresh restarts the flow from page 1; returning the super result leaves other menu items to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == R.id.action_Refresh)
        {
            // Reloads from page 1 into an empty list.
            currentPage = 1;
            isInitialDataLoading = true;
            requisitionList.clear();
            fetchReceiveRequisition();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the tab bar and the inventory header with the unit name and store name, hides the
     * requisition header, and sets up the recycler view and a new adapter.
     */
    private void initView()
    {

        CoordinatorLayout appBarExtendedView  = mActivity.findViewById(R.id.appBarExtendedView);

        LinearLayout requisitionHeaderLayout = mActivity.findViewById(R.id.requisitionReceiveHeaderLayout);

        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);

        TextView headerOutletName = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);

        TextView headerStoreName = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);

        linearLayoutManager = new LinearLayoutManager(mActivity);

        mRecyclerView = mView.findViewById(R.id.recyclerView);

        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);

        mAdapter = new RequisitionReceiveAdapter(requisitionList, mActivity, errorMessageModel);

        tabLayout.setVisibility(View.VISIBLE);

        appBarExtendedView.setVisibility(View.VISIBLE);

        inventoryHeaderLayout.setVisibility(View.VISIBLE);

        headerStoreName.setVisibility(View.VISIBLE);

        requisitionHeaderLayout.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        headerOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));

        // A missing store name shows as a single space rather than "null".
        headerStoreName.setText(String.format(" %s", storeName != null ? storeName : ""));

    }

    /**
     * Requests page currentPage of received requisitions with store, device, page size and user
     * email as query parameters, and shows a progress adapter when there is nothing to keep on
     * screen.
     */
    private void fetchReceiveRequisition()
    {
        String deviceId = mPreference.getString("device_id");

        String storeId = String.valueOf(this.storeId);

        String url = mPreference.getString("url") + "api/v2/store_requisitions/received_requisition";

        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

        uriBuilder.appendQueryParameter("store_id", storeId);

        uriBuilder.appendQueryParameter("device_id", deviceId);

        uriBuilder.appendQueryParameter("page", String.valueOf(currentPage));

        uriBuilder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));

        uriBuilder.appendQueryParameter("email", mPreference.getString("USERID"));

        String URL = uriBuilder.build().toString();

        // A full-screen progress adapter replaces the list when the list is empty or no more pages
        // are expected; during normal paging (rows loaded and isLoading true) the list stays
        // visible.
        if(mRecyclerView != null && (requisitionList.size() == 0 || !isLoading))
        {

            RecyclerProgressBarAdapter recyclerProgressBarAdapter = new RecyclerProgressBarAdapter();

            mRecyclerView.setAdapter(recyclerProgressBarAdapter);

        }

        Log.i(TAG, "fetchRequisition url: " + url);

        VolleyRequestController<RequisitionReceiveResponse> volleyRequestController =

                new VolleyRequestController<RequisitionReceiveResponse>(URL, RequisitionReceiveResponse.class, new Response.Listener<RequisitionReceiveResponse>()
                {

                    @Override
                    public void onResponse(RequisitionReceiveResponse response)
                    {
                        // Cleared first, so a thrown exception below cannot leave paging blocked.
                        isRequestPending = false;

                        try
                        {

                            Log.i(TAG, "onResponse requisition fetch response: " + response);

                            if(response.getStatus().equals("ok"))
                            {

                                // Compares rows requested so far with the server total; for a
                                // total of 45: page 1 gives 20 < 45, page 2 gives 40 < 45, page 3
                                // gives 60 < 45, false, so paging stops on page 3.
                                isLoading = (currentPage * PAGE_DATA_COUNT) < response.getData().getCount();

                                mAdapter.setLoading(isLoading);

                                requisitionList.addAll(response.getData().getRequisitionReceiveData());

                                if (!requisitionList.isEmpty())
                                {
                                    // Collections.sort needs RequisitionReceiveData to be
                                    // Comparable; the whole list is sorted again after each page,
                                    // so earlier rows can move.
                                    Collections.sort(requisitionList);
                                }
                                else
                                {
                                    // An empty result clears the message, so the adapter does not
                                    // show an older error text.
                                    errorMessageModel.setSimple_message(null);
                                }

                                // The first page swaps the progress adapter out for mAdapter;
                                // later pages only notify, because mAdapter is already attached.
                                if (isInitialDataLoading)
                                {
                                    mRecyclerView.setAdapter(mAdapter);

                                    isInitialDataLoading = false;

                                }
                                else
                                {
                                    mAdapter.notifyDataSetChanged();
                                }

                                // Advances only when more rows remain, so the last page number is
                                // kept for later requests.
                                if(isLoading)
                                {
                                    currentPage++;
                                }


                            }
                            else
                            {
                                // A non-"ok" status keeps the page counter and shows the server
                                // message through the list adapter, where the retry button
                                // restarts the same page.
                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());

                                mRecyclerView.setAdapter(mAdapter);

                            }

                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "onException: ", e);

                            // Any exception in parsing or handling, including a null status or
                            // data, ends here with a generic message.
                            errorMessageModel.setSimple_message("internal error occur");

                            // On the first load the progress adapter is still attached and must be
                            // replaced; later, the attached adapter only needs a refresh to show
                            // the error row.
                            if(!isInitialDataLoading)
                            {
                                if (mAdapter == null)
                                {
                                    mAdapter = new RequisitionReceiveAdapter(requisitionList, mActivity, errorMessageModel);

                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                else
                                {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            else
                            {
                                mRecyclerView.setAdapter(mAdapter);
                            }

                        }
                    }

                }, new Response.ErrorListener()
                {

                    // Handles network and server errors the same way as the exception path, with a
                    // message taken from the VolleyError.
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        isRequestPending = false;

                        String message = VolleyErrorHelper.getMessage(volleyError);

                        Log.e(TAG, "request onErrorResponse: " + message);

                        errorMessageModel.setSimple_message(message);

                        if(!isInitialDataLoading)
                        {
                            if (mAdapter == null)
                            {
                                mAdapter = new RequisitionReceiveAdapter(requisitionList, mActivity, errorMessageModel);

                                mRecyclerView.setAdapter(mAdapter);
                            }
                            else
                            {

                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            mRecyclerView.setAdapter(mAdapter);
                        }

                    }

                })
                {

                    // IMMEDIATE priority places this request ahead of normal-priority requests
                    // waiting in the same Volley queue.
                    @Override
                    public Request.Priority getPriority()
                    {
                        return Request.Priority.IMMEDIATE;
                    }

                };

        // Turns off Volley's response cache so every page is fetched again from the server.
        volleyRequestController.setShouldCache(false);

        // Each attempt times out after 5000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Set before the request is queued, so the scroll listener sees it as pending at once.
        isRequestPending = true;

        mAppController.addToRequestQueue(volleyRequestController, "reveicerequisition_request");

    }

}
