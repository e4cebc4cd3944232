/*
 * Shows the stock audits started for one store, fetched from the server, in a RecyclerView, and
 * opens a detail screen for a chosen audit. The list and the message model are created once and
 * handed to the adapter. Each fetch clears and refills that same list or sets the message, then
 * reattaches the adapter so it redraws. isViewCreated records whether the last fetch produced a
 * shown list, and together with the IS_AUDIT_INITIATED preference it lets setUserVisibleHint reuse
 * that list instead of calling the server again. A visibility change that arrives before the view
 * exists is held in pendingVisibleFetch and replayed in onViewCreated.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ManageAuditAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ManageAuditModel;
import com.alnotro.yottomanager.model.ManageInitiatedAuditData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Collections;

public class StockAuditManageFragment extends Fragment {
    private final String TAG=getClass().getSimpleName();
    private DashboardActivity mActivity;
    private View mView;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private int storeId;
    private RecyclerView mRecyclerView;
    private ManageAuditAdapter mAdapter;
    /**
     * Filled by fetchInitiatedAuditData and read by position in the click listener, so it must
     * stay the same list object the adapter was built with.
     */
    private ArrayList<ManageInitiatedAuditData> auditDataList = new ArrayList<>();
    /**
     * Holds the text given to the adapter. It is null after an empty successful load, the server's
     * message on a non-ok status, and a generic or network message on failure.
     */
    private ApiMessage errorMessageModel=new ApiMessage();
    /**
     * True only after a successful load. Every failure path, opening the detail screen, and
     * onDestroy set it false, so the next visibility change fetches again.
     */
    private boolean isViewCreated;
    private boolean pendingVisibleFetch;

    public StockAuditManageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Cast to DashboardActivity, whose progress dialog and fragment manager are used later; a
        // different host activity throws here.
        mActivity=((DashboardActivity)getActivity());

        // Without a store_id argument storeId stays 0, and 0 is still sent in the request.
        if (bundle!=null && bundle.containsKey("store_id")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            storeId = bundle.getInt("store_id");
        }
        mPreference=SharedPreferenceController.getInstance(mActivity);
        mAppController=(AppController)mActivity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        mView = inflater.inflate(R.layout.fragment_stockauditmanage, container, false);
        initView();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRecyclerView is set in initView, so null here means onCreateView has not run yet.
        if (mRecyclerView==null) {
            // The view is not created yet; onViewCreated fetches the list if still visible.
            pendingVisibleFetch=isVisibleToUser;
            return;
        }
        if (isVisibleToUser){
            // A loaded list is reattached without a network call unless the IS_AUDIT_INITIATED
            // preference is true, which forces a fresh fetch; after a failed load the flag is
            // false, so this also fetches.
            if (isViewCreated && !mPreference.getBoolean("IS_AUDIT_INITIATED"))
            {
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            else
              fetchInitiatedAuditData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the loaded flag so the list is not reused without refetching.
        isViewCreated=false;
    }

    private void initView()
    {
        // These header views and the tab layout are looked up in the activity, not in this
        // fragment's view, so the activity layout must contain them.
        LinearLayout headerLayout=mActivity.findViewById(R.id.auditDetailHeaderLayout);
        LinearLayout inventoryHeaderLayout=mActivity.findViewById(R.id.inventoryHeaderLayout);

        mRecyclerView=mView.findViewById(R.id.recyclerView);
        // The adapter is created here, before onViewCreated registers its click listener on it.
        mAdapter=new ManageAuditAdapter(auditDataList,errorMessageModel,mActivity);

        TabLayout tabLayout=mActivity.findViewById(R.id.tabLayout);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs inside onCreateView before this, so the adapter is normally set by now.
        if (mAdapter!=null )
        mAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                switch (view.getId()) {
                    case R.id.manageAuditDetailButton:
                        // position indexes auditDataList directly, so it must match the list the
                        // adapter currently shows.
                        ManageInitiatedAuditData auditData = auditDataList.get(position);
                        StockAuditManageDetailFragment stockAuditManageDetailFragment = new StockAuditManageDetailFragment();
                        Bundle bundle = new Bundle();
                        // The detail fragment receives the audit as a Parcelable under this exact
                        // key.
                        bundle.putParcelable("CALLING_FRAGMMENT_DATA", auditData);
                        stockAuditManageDetailFragment.setArguments(bundle);

                        FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                        fragmentTransaction.replace(R.id.dashboardMainContainer, stockAuditManageDetailFragment);
                        fragmentTransaction.addToBackStack("MANAGEAUDIT_FRAGMENT");
                        fragmentTransaction.commit();
                        // Clearing the flag makes the next visibility change refetch instead of
                        // reusing the list.
                        isViewCreated=false;
                        break;

                        // A retryButton click from any row refetches the whole list.
                        case R.id.retryButton:
                            StockAuditManageFragment.this.fetchInitiatedAuditData();
                            break;


                }
            }
        });
        // Replays a visibility change that arrived before the view existed; clearing the flag
        // first makes it run only once.
        if (pendingVisibleFetch) {
            pendingVisibleFetch=false;
            fetchInitiatedAuditData();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item=menu.findItem(R.id.action_Refresh);
        // findItem returns null if the menu has no action_Refresh item, so the menu in use must
        // include it.
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh refetches but still defers to super, so the returned value comes from the base
        // implementation.
        if (item.getItemId()==R.id.action_Refresh)
            fetchInitiatedAuditData();

        return super.onOptionsItemSelected(item);
    }

    private void fetchInitiatedAuditData()
    {
        // Device id, base url and user id are read from preferences on every call, so the request
        // follows their current values.
        String deviceId=mPreference.getString("device_id");

            String baseRequestUrl=mPreference.getString("url");
            // The path is joined to the stored url by plain concatenation, so the stored value
            // must end with a slash for the path to form a separate segment.
            Uri.Builder uriBuilder=Uri.parse(baseRequestUrl+ "api/v2/stock_audits").buildUpon();
            uriBuilder.appendQueryParameter("device_id",deviceId);
            uriBuilder.appendQueryParameter("store_id",String.valueOf(storeId));
            uriBuilder.appendQueryParameter("user_id",String.valueOf(mPreference.getInt("user_id")));
            String requestUrl=uriBuilder.build().toString();
            Log.i(TAG,"request url@@@@@@@: "+requestUrl);

            // Old rows are cleared and the adapter detached before sending, so stale entries are
            // not shown while loading; the progress dialog is hidden in both callbacks.
            auditDataList.clear();
            mRecyclerView.setAdapter(null);
            mActivity.showProgressDialog();

             VolleyRequestController<ManageAuditModel> volleyRequestController = new VolleyRequestController<ManageAuditModel>(requestUrl, ManageAuditModel.class,

                     new Response.Listener<ManageAuditModel>() {
                         @Override
                         public void onResponse(ManageAuditModel manageAuditModel) {
                             mActivity.hideProgressDialog();
                             try
                             {
                                 Log.i(TAG,"onResponse audit update response: "+manageAuditModel);
                                 String status=manageAuditModel.getStatus();

                                 // Any status other than "ok" passes the server's message to
                                 // the adapter.
                                 if (status.equals("ok")) {
                                    // A null data object or audit list throws here and ends in the
                                    // catch below with the generic message.
                                    ArrayList<ManageInitiatedAuditData>ManageInitiatedAuditDataList = manageAuditModel.getData().getAuditData();
                                     auditDataList.addAll(ManageInitiatedAuditDataList);

                                     // Collections.sort uses the items' natural ordering, so
                                     // ManageInitiatedAuditData must be Comparable. An empty
                                     // result clears the message instead.
                                     if (!auditDataList.isEmpty())
                                         Collections.sort(auditDataList);
                                      else
                                         errorMessageModel.setSimple_message(null);

                                     mRecyclerView.setAdapter(mAdapter);
                                     mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                     isViewCreated=true;
                                     // Resets the preference so later visibility changes can reuse
                                     // this list.
                                     mPreference.addOrUpdateBoolean("IS_AUDIT_INITIATED",false);

                                 } else
                                 {
                                     errorMessageModel.setSimple_message(manageAuditModel.getMessages().getSimple_message());
                                     mRecyclerView.setAdapter(mAdapter);
                                     isViewCreated=false;

                                 }
                             }
                             catch (Exception e)
                             {
                                // Any exception while handling the response, including a null
                                // status, shows a generic message instead of crashing.
                                Log.e(StockAuditManageFragment.this.TAG,"onException: ",e);
                                errorMessageModel.setSimple_message("internal error occur");
                                 mRecyclerView.setAdapter(mAdapter);
                                 isViewCreated=false;

                             }



                         }

                     }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mActivity.hideProgressDialog();
                    // VolleyErrorHelper turns the network error into the text passed to the
                    // adapter.
                    String errorMessage=VolleyErrorHelper.getMessage(volleyError);
                    Log.e(StockAuditManageFragment.this.TAG,"request onErrorResponse: "+errorMessage);
                    isViewCreated=false;
                    errorMessageModel.setSimple_message(errorMessage);
                    mRecyclerView.setAdapter(mAdapter);
                }
            })
                     {
                         @Override
                         public Request.Priority getPriority() {
                             // Asks Volley to run this request ahead of lower-priority requests in
                             // the queue.
                             return Request.Priority.IMMEDIATE;
                         }
                     };

            // Caching is off so each refresh reaches the server. The default retry policy keeps
            // Volley's standard timeout, retry count and backoff.
            volleyRequestController.setShouldCache(false);
            volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Volley delivers both callbacks on the main thread, where they update the
            // RecyclerView directly.
            mAppController.addToRequestQueue(volleyRequestController,"submitconfirmaudit");

    }
}
