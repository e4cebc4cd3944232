/*
 * Shows the static help screen and resets the host activity's shared app bar, headers and drawer
 * menu for it. onCreate stores the preference controller and the "user_role" argument;
 * onCreateView inflates the layout and calls initView, which touches only views owned by the
 * activity. The drawer's main items are hidden for an owner account and shown otherwise, and
 * onPrepareOptionsMenu hides the refresh action.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

public class HelpFragment extends Fragment{

    private SharedPreferenceController mPreference;

    /**
     * Role from the "user_role" argument; null when the argument is absent, which sends initView
     * to the branch that shows the menu items.
     */
    private String bundleValue;

    private final String TAG = this.getClass().getSimpleName();

    public HelpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables options-menu callbacks so onPrepareOptionsMenu runs and can hide refresh.
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);

        // Read by initView, so it has to be set before onCreateView runs.
        mPreference = SharedPreferenceController.getInstance(getActivity());

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("user_role")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            bundleValue = bundle.getString("user_role");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // initView looks up views in the activity, not in the view just inflated, so it can run
        // before that view is returned.
        initView();

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Refresh has no action on this screen; the item must exist in the activity's menu, or
        // findItem returns null and this call throws.
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }

    /**
     * Each lookup goes through the activity, so its layout must contain every id used here; a
     * missing view makes the later call on it throw NullPointerException. The inventory screen
     * shows some of these headers, so each one is hidden here explicitly.
     */
    private void initView(){
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.appBarExtendedView);
        LinearLayout repotInfoLayout = coordinatorLayout.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillParentView = getActivity().findViewById(R.id.editBillInfoLayout);

        ImageView headerImageView = coordinatorLayout.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);

        LinearLayout inventoryHeaderLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        LinearLayout receivingHeaderLayout = getActivity().findViewById(R.id.receivingHeaderLayout);
        LinearLayout requisitionHeaderLayout = getActivity().findViewById(R.id.requisitionHeaderLayout);
        LinearLayout requisitionReceiveHeaderLayout = getActivity().findViewById(R.id.requisitionReceiveHeaderLayout);
        LinearLayout purchaseOrderHeaderLayout = getActivity().findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout dashBoardHeaderLayout = getActivity().findViewById(R.id.dashBoardHeaderLayout);
        LinearLayout auditReportHeader = getActivity().findViewById(R.id.auditDetailHeaderLayout);

        NavigationView mNavigationView = getActivity().findViewById(R.id.navigationView);
        LinearLayout purchaseOrderHeader = getActivity().findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = getActivity().findViewById(R.id.purchaseOrderLogDetailHeader);

        LinearLayout debitOperationHeader = getActivity().findViewById(R.id.debitTransactionHeaderLayout);
        debitOperationHeader.setVisibility(View.GONE);


        purchaseOrderHeader.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);

        Menu mNavMenu = mNavigationView.getMenu();
        MenuItem dashBoardMenuItem = mNavMenu.findItem(R.id.navDashboard);
        MenuItem billMangementMenuItem = mNavMenu.findItem(R.id.navBillManagement);
        MenuItem inventoryMenuItem = mNavMenu.findItem(R.id.navInventory);
        MenuItem reportMenuItem = mNavMenu.findItem(R.id.navReport);
        MenuItem printSettingMenuItem = mNavMenu.findItem(R.id.navPrintSetUp);

        //--For owner user
        if (mPreference.getString("user_role") != null && mPreference.getString("user_role").equalsIgnoreCase("owner") && bundleValue != null && bundleValue.equalsIgnoreCase("owner")) {
            // Reached only when both the stored preference and the argument equal "owner",
            // ignoring case; a missing value on either side falls to the else branch, which shows
            // these four items.
            dashBoardMenuItem.setVisible(false);
            billMangementMenuItem.setVisible(false);
            inventoryMenuItem.setVisible(false);
            reportMenuItem.setVisible(false);
        } else {
            dashBoardMenuItem.setVisible(true);
            billMangementMenuItem.setVisible(true);
            inventoryMenuItem.setVisible(true);
            reportMenuItem.setVisible(true);
        }

        // Print setup stays hidden whatever the role.
        printSettingMenuItem.setVisible(false);

        requisitionReceiveHeaderLayout.setVisibility(View.GONE);
        auditReportHeader.setVisibility(View.GONE);
        dashBoardHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        fab.hide();
        repotInfoLayout.setVisibility(View.GONE);
        // The app bar container is shown while the tab strip, floating button and info layouts are
        // hidden, leaving the help header image.
        coordinatorLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        editBillParentView.setVisibility(View.GONE);
        headerImageView.setImageResource(R.drawable.header);
    }
}
