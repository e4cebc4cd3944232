/*
 * Hosts the signed-in dashboard: a navigation drawer, a toolbar and one fragment container whose
 * home screen is chosen from the "user_role" stored in SharedPreferenceController. Back stack
 * changes drive the toolbar, which shows an up arrow when entries exist and the drawer toggle when
 * the stack is empty; owners are sent back to the owner dashboard whenever the stack empties. The
 * field storeId is pushed in through getStoreId and keys both the stock query and the per-store
 * printer settings saved as a Gson map. onCreate must set mPreference and appController before any
 * network helper runs. The version check in onResume fills currentVersion for the App Info dialog.
 */
package com.alnotro.yottomanager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.asynctask.AppForceUpdateAsync;
import com.alnotro.yottomanager.fragment.BillManagementFragment;
import com.alnotro.yottomanager.fragment.DashboardHomeBaseFragment;
import com.alnotro.yottomanager.fragment.HelpFragment;
import com.alnotro.yottomanager.fragment.InventoryBaseFragment;
import com.alnotro.yottomanager.fragment.OwnerDashBoardFragment;
import com.alnotro.yottomanager.fragment.ReportFragment;
import com.alnotro.yottomanager.interfaces.GetStoreId;
import com.alnotro.yottomanager.interfaces.ResponseListener;
import com.alnotro.yottomanager.interfaces.SetUpPrinterInfo;
import com.alnotro.yottomanager.interfaces.StockResponseListener;
import com.alnotro.yottomanager.model.AppUpdateModel;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.LogOutModel;
import com.alnotro.yottomanager.model.MetaAttribute;
import com.alnotro.yottomanager.model.POVendorListModel;
import com.alnotro.yottomanager.model.PrinterSetupInfo;
import com.alnotro.yottomanager.model.StockFetchAttribute;
import com.alnotro.yottomanager.model.StockModel;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.model.VendorListData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.HideKeyboard;
import com.alnotro.yottomanager.view.CustomOverflowButton;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that listens for back stack changes and drawer item taps, receives the current store id
 * through GetStoreId, and opens the printer dialog through SetUpPrinterInfo; it also exposes
 * public helpers for requests, dialogs, placeholder list items and dates.
 */
public class DashboardActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, NavigationView.OnNavigationItemSelectedListener, GetStoreId, SetUpPrinterInfo {

    // Tag
    private final String TAG = getClass().getSimpleName();

    // navigation drawer
    private DrawerLayout drawer;

    // drawer toggle currently registered on the drawer
    private ActionBarDrawerToggle toggle;

    // toolbar
    private Toolbar mTopToolBar;

    /**
     * Cached in onPrepareOptionsMenu so the delayed runnable posted there can still reach the
     * items after the method has returned.
     */
    private MenuItem logoutMenuItem, printersetupMenuItem;

    /**
     * Stays 0 until getStoreId is called; it is sent as store_id in stock requests and used as the
     * map key for saved printer settings.
     */
    private int storeId;

    /**
     * Wall-clock time in milliseconds of the last back press on the root screen; a second press
     * within 1000 ms of it exits.
     */
    private long back_pressed;

    /**
     * Reassigned each time the printer dialog is built, so validatePrinterIp only works after
     * showPrinterSetupDialog has run at least once.
     */
    private TextInputLayout printerIpTextInputLayout;

    private EditText printerIpEditText;

    /**
     * SystemClock.elapsedRealtime value of the last click that checkRapidClicking recorded; 0 at
     * start, so the first call always records.
     */
    private long lastButtonClickTime;

    /**
     * Source of role, base url, device id, user id, auth token and saved printer settings for
     * every method here.
     */
    SharedPreferenceController mPreference;

    /**
     * Application object whose request queue receives every Volley request built in this activity.
     */
    AppController appController;

    /**
     * At most one progress dialog is tracked; showProgressDialog dismisses the previous one before
     * replacing this reference.
     */
    private Dialog progressDialog;

    /**
     * Holds whichever of the App Info or force update dialog was created last; onPause dismisses
     * only that one.
     */
    private AlertDialog dialog;

    /**
     * Starts true and is replaced in onCreate by getSoftKeyStatus; onBackPressed pops fragments
     * only while it is true.
     */
    private boolean hasSoftKeys = true;

    /**
     * Null until checkUpdate has run in onResume; the App Info dialog and getCurrentVersion show
     * whatever value it holds.
     */
    private String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // From API 23 (M) the activity follows the sensor and user setting; on older releases it
        // is held in portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Both must be ready before actiondrawertoggle and the role checks below, which read the
        // role from mPreference.
        mPreference = SharedPreferenceController.getInstance(this);
        appController = (AppController) getApplication();


        mTopToolBar = findViewById(R.id.toolbar);


        // Registered before the first fragment commit, so every later back stack change updates
        // the toolbar, FABs and drawer checks.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (mTopToolBar != null) {
            // The toolbar becomes the support action bar so shouldDisplayHomeUp can switch its up
            // indicator; the title text is hidden.
            setSupportActionBar(mTopToolBar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // drawer must be assigned before actiondrawertoggle, which registers the toggle on it
        // without a null check.
        drawer = findViewById(R.id.drawer_layout);


        // actionbardrawertoggle
        actiondrawertoggle();


        NavigationView navigationView = findViewById(R.id.navigationView);

        // The user id label lives in the first header view of the navigation drawer.
        View navigationViewHeader = navigationView.getHeaderView(0);
        TextView userIdTextView = navigationViewHeader.findViewById(R.id.userIdTextView);


        // listen for navigation events
        navigationView.setNavigationItemSelectedListener(this);


        if (mPreference != null && userIdTextView != null) {
            String userId = mPreference.getString("USERID");

            Log.i(TAG, "onCreate bundle string value: " + userId);

            userIdTextView.setText(userId);
        }


        // Role comparisons ignore case. inventory_manager gets the drawer locked closed and the
        // inventory screen, and owner gets the owner dashboard. Any other non-null role gets the
        // home dashboard. A null role loads nothing, and drawer navigation then stays inert
        // because the container has no fragment. After recreation the fragment manager restores
        // the fragments and back stack that were showing, so no home screen is loaded again.
        if (mPreference != null && mPreference.getString("user_role") != null) {
            // The inventory manager gets no drawer: it is locked closed here and
            // actiondrawertoggle hides the hamburger icon.
            if (mPreference.getString("user_role").equalsIgnoreCase("inventory_manager")) {
                // load Inventory Base Fragment as homeScreen
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (savedInstanceState == null)
                    pushFragments(new InventoryBaseFragment(), false, false, "INVENTORY_BASE_FRAGMENT");
            } else if (mPreference.getString("user_role").equalsIgnoreCase("owner")) {
                // load Owner DashBoard Fragment as homeScreen
                if (savedInstanceState == null)
                    getSupportFragmentManager().beginTransaction().replace(R.id.dashboardMainContainer, new OwnerDashBoardFragment()).commit();

            } else {
                // load Dashboard Base Fragment as homeScreen
                if (savedInstanceState == null)
                    pushFragments(new DashboardHomeBaseFragment(), false, false, "DASHBOARDHOMEBASE_FRAGMENT");

            }

        }


        // change menu overflow icon color
        CustomOverflowButton.setOverflowButtonColor(this, ContextCompat.getColor(this, R.color.white));

        // detect soft key

        hasSoftKeys = getSoftKeyStatus();
        Log.i("HASHTAG", "onCreate: " + hasSoftKeys);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the update check repeats and currentVersion
        // is refreshed each time.
        checkUpdate();

    }

    @Override
    protected void onPause() {

        // The dialog is dismissed before the window goes to the background; if an update is still
        // required, the check in the next onResume can show the update dialog again.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        super.onPause();

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Every fragment attach re-evaluates whether the toolbar shows the up arrow or the drawer
        // toggle.
        shouldDisplayHomeUp();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        Log.i(TAG, "backstck entry onBackPressed: " + fm.getBackStackEntryCount());


        // Entries are popped here only on devices with a software navigation bar; with hardware
        // keys and a non-empty stack, back only closes the drawer.
        if (fm.getBackStackEntryCount() > 0) {

            if (hasSoftKeys){
                fm.popBackStack();
            }

        }

        DrawerLayout drawerlayout = findViewById(R.id.drawer_layout);

        if (drawerlayout != null && drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }


        // popBackStack is asynchronous, so after popping the last entry the count read here is
        // still 1 and no exit toast appears. With an empty stack, the first press at time t shows
        // the toast; a second press before t+1000 ms calls super and exits; a later press shows
        // the toast again and restarts the window.
        if (fm.getBackStackEntryCount() == 0 && !drawerlayout.isDrawerOpen(GravityCompat.START)) {

            if (back_pressed + 1000 > System.currentTimeMillis())
                super.onBackPressed();
            else
                Toast.makeText(this, "Press again to exit",
                        Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();

        }


    }

    @Override
    public void onBackStackChanged() {
        // Logs the name of the calling method taken from index 2 of the current thread's stack
        // trace.
        Log.i(TAG, "onBackStackChanged: " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // The three FABs are looked up on every change and used without null checks, so the
        // activity layout must contain them all.
        FloatingActionButton normalTransferFab = findViewById(R.id.subFab1);
        FloatingActionButton quickTransferFab = findViewById(R.id.subFab2);
        FloatingActionButton mainFab = findViewById(R.id.fab);

        // reset main FloatingActionButton tint

        mainFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));

        Log.i(TAG, "onBackStackChanged normalTransferFab: " + normalTransferFab);
        Log.i(TAG, "onBackStackChanged quickTransferFab: " + quickTransferFab);

        // Sub FABs are hidden and the main FAB tint is reset, so an expanded FAB menu from the
        // previous screen never carries over.
        normalTransferFab.hide();
        quickTransferFab.hide();

        shouldDisplayHomeUp();

        HideKeyboard.hideKeyboard(this);

        // handle OwnerDashboard fragment loading cases only for owner

        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && mPreference.getString("user_role") != null) {

            if (mPreference.getString("user_role").equalsIgnoreCase("owner")) {
                // load Owner DashBoard Fragment as homeScreen

                if (!(getSupportFragmentManager().findFragmentById(R.id.dashboardMainContainer) instanceof OwnerDashBoardFragment)) {
                    // With the count already at 0 here, removeBackstack issues its inclusive pop
                    // before the replace is committed.
                    removeBackstack();
                    getSupportFragmentManager().beginTransaction().replace(R.id.dashboardMainContainer, new OwnerDashBoardFragment()).commit();
                }
            }

        }

        // uncheck all navigation items after backstack change

        NavigationView navigationView = findViewById(R.id.navigationView);

        // Clears the highlight on every drawer item, because any navigation, including back,
        // leaves the highlighted item out of date.
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            navigationView.getMenu().getItem(i).setChecked(false);
        }


    }

    /**
     * Home Up logic implement according to backstack differently for root fragment and other child fragments
     */
    private void shouldDisplayHomeUp() {
        //Enable Up button only  if there are entries in the back stack
        ActionBar actionBar = getSupportActionBar();
        // Runs from onAttachFragment and onBackStackChanged; only back stack entries count, so a
        // root fragment committed without the back stack keeps the drawer toggle.
        if (actionBar != null) {
            Log.i(TAG, "onBackStackChanged: ");
            Log.i(TAG, "onBackStackChanged backstack entry count : " + getSupportFragmentManager().getBackStackEntryCount());

            // only child fragment backstack entry contain in fragment manager backstatck entry.
            // need not to manage root fragment with this logic
            // only work with child fragments
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                // custom back button display
                actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_button);

                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);

                // While entries exist, the toolbar's navigation icon pops one entry instead of
                // opening the drawer.
                mTopToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSupportFragmentManager().popBackStack();

                    }
                });
            } else {
                // display actionbardrawertoggle() drawable otherwise
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                // Rebuilding the toggle with the toolbar returns the navigation icon to drawer
                // control and restores the hamburger drawable after the custom back arrow.
                actiondrawertoggle();
            }
        }
    }

    /**
     * this is for  navigation drawer toggle button event
     */
    private void actiondrawertoggle() {
        // this is for  navigation drawer toggle button event
        if (toggle != null)
            drawer.removeDrawerListener(toggle);
        // Any previous toggle is removed first, so repeated calls from shouldDisplayHomeUp never
        // leave two toggles listening to the drawer.
        toggle = new ActionBarDrawerToggle(this, drawer, mTopToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        if (mPreference != null && mPreference.getString("user_role") != null) {
            // Inventory managers never see the drawer icon, which matches the drawer being locked
            // closed in onCreate.
            if (mPreference.getString("user_role").equalsIgnoreCase("inventory_manager"))
                toggle.setDrawerIndicatorEnabled(false);
        }
        // Aligns the icon with the drawer's current open or closed state.
        toggle.syncState();
    }


    /**
     * callback method for navigation item selected
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Each screen branch below skips the push when the container is empty or already shows
        // that fragment type, so tapping the current screen reloads nothing.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.dashboardMainContainer);


        switch (id) {

            case R.id.navLogout:

                logOutRequest();
                break;

            case R.id.navDashboard:

                // Pushed without a back stack entry, so for non-owner roles pushFragments clears
                // the whole stack and this becomes the new root.
                if (!(currentFragment instanceof DashboardHomeBaseFragment) && currentFragment != null) {
                    pushFragments(new DashboardHomeBaseFragment(), true, false, "DASHBOARDHOMEBASE_FRAGMENT");
                }


                break;

            case R.id.navInventory:

                // if current fragment is instance of invenetoryBaseFragment do nothing otherwise show it


                if (!(currentFragment instanceof InventoryBaseFragment) && currentFragment != null) {
                    pushFragments(new InventoryBaseFragment(), true, false, "INVENTORY_BASE_FRAGMENT");
                }


                break;

            case R.id.navPrintSetUp:

                // Same dialog as the overflow menu's printer setup item.
                showPrinterSetupDialog();
                break;


            case R.id.navBillManagement:

                if (currentFragment != null) {
                    if (!(currentFragment instanceof BillManagementFragment)) {
                        pushFragments(new BillManagementFragment(), true, false, "BILLMANAGEMENT_FRAGMENT");
                    }
                }

                break;


            case R.id.navReport:

                if (currentFragment != null) {
                    if (!(currentFragment instanceof ReportFragment)) {
                        pushFragments(new ReportFragment(), true, false, "REPORT_FRAGMENT");
                    }
                }

                break;


            case R.id.navHelp:

                if (currentFragment != null) {
                    if (!(currentFragment instanceof HelpFragment)) {

                        // Help opened from the owner dashboard receives "user_role"="owner" and is
                        // added to the back stack, so back returns to the owner dashboard; from
                        // any other screen it replaces the root.
                        if (currentFragment instanceof OwnerDashBoardFragment) {
                            HelpFragment helpFragment = new HelpFragment();

                            Bundle bundle = new Bundle();
                            bundle.putString("user_role", "owner");
                            helpFragment.setArguments(bundle);

                            pushFragments(helpFragment, true, true, "HELP_FRAGMENT");

                        } else
                            pushFragments(new HelpFragment(), true, false, "HELP_FRAGMENT");


                    }
                }


                break;


            case R.id.appInfo:
                // Shows the version read by the last checkUpdate (null if none has run) and the
                // stored device id.
                String deviceId = mPreference.getString("device_id");

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialog));
                // Setting Dialog Title
                builder.setTitle("App Info");
                // Setting Dialog Message
                builder.setMessage("\n\n\tApp Version : " + currentVersion + "\n\tDevice id : " + deviceId);

                // Setting Positive "Done" Button
                builder.setPositiveButton("Done", null);

                // Kept in the shared dialog field so onPause dismisses it.
                dialog = builder.create();

                if (!isFinishing()) {
                    dialog.show();
                }

                Button close = dialog.getButton(AlertDialog.BUTTON_POSITIVE);


                // The Done button is rebound after show because AlertDialog buttons only exist
                // once the dialog is shown.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

        }
        // The drawer is closed after every selection, including logout and the dialog items.
        DrawerLayout drawerlayout = findViewById(R.id.drawer_layout);
        drawerlayout.closeDrawer(GravityCompat.START);


        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.application_menu, menu);


        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        logoutMenuItem = menu.findItem(R.id.menu_action_logout);

        printersetupMenuItem = menu.findItem(R.id.menu_action_printersetup);

        // Posts a new 500 ms delayed runnable on every prepare; for inventory managers it makes
        // logout and printer setup visible, and for other roles it changes nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (mPreference != null && mPreference.getString("user_role") != null) {
                    if (mPreference.getString("user_role").equalsIgnoreCase("inventory_manager")) {
                        if (logoutMenuItem != null) {
                            logoutMenuItem.setVisible(true);
                        }
                        if (printersetupMenuItem != null)
                            printersetupMenuItem.setVisible(true);
                    }
                }

            }
        }, 500);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Same logout path as the drawer's logout entry.
            case R.id.menu_action_logout:

                this.logOutRequest();

                break;
            case R.id.menu_action_printersetup:

                showPrinterSetupDialog();
                break;


            default:
        }


        // Every item, handled or not, is also passed to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is to  push fragemnt into fragment transaction
     *
     * @param fragment             fragment to show
     * @param shouldAnimate        whether to play the slide animation
     * @param shouldAddToBackStack whether the transaction is added to the backstack
     * @param tag                  fragment tag, also used as backstack name
     */
    private void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAddToBackStack, String tag) {
        // Shows one fragment in dashboardMainContainer, tagged with tag. With shouldAddToBackStack
        // the transaction is added under tag; otherwise the stack is trimmed first: fully for
        // non-owner or null roles, and down to the first entry for owners.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (shouldAnimate) {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        // replace removes whatever fragment the container held, so only one screen is ever
        // attached there.
        ft.replace(R.id.dashboardMainContainer, fragment, tag);
        if (shouldAddToBackStack) {

            ft.addToBackStack(tag);
        } else {

            if (mPreference.getString("user_role") != null) {
                // if user role is owner than maintain backstack whatever.
                if (!mPreference.getString("user_role").equalsIgnoreCase("owner"))
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); // clear the whole backstack
                else {
                    // if backstack entry count greater than one maintain one fragment other historically remove for owner role
                    if (manager.getBackStackEntryCount() > 1) {
                        // Pops are asynchronous, so the count does not drop during the loop. With
                        // entries A, B, C, the pop at i=1 removes B and everything above it; the
                        // pop at i=2 names C, which is already gone by then; only A remains.
                        for (int i = 1; i < manager.getBackStackEntryCount(); i++) {
                            manager.popBackStack(manager.getBackStackEntryAt(i).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }

                    }

                }

            } else
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); // clear the whole backstack

        }
        ft.commit();


    }

    /**
     * this method is to remove all fragments from backstack
     */
    private void removeBackstack() {

        // Issues the inclusive pop of all entries only when the count is already 0.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // remove all previous backstack
        if (fragmentManager.getBackStackEntryCount() == 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * SERVER Call for get Stock Data from OUtlet
     *
     * @param fetchAttribute        request attributes
     * @param stockResponseListener result callback
     */
    public void fetchOutletStock(final StockFetchAttribute fetchAttribute, final StockResponseListener stockResponseListener) {
        // Builds a GET url from the stored base url plus fetchAttribute.getApi() and reports the
        // parsed StockModel through stockResponseListener. It never shows a progress dialog, but
        // it hides one on network failure.
        String deviceId = mPreference.getString("device_id");


        Uri uri = Uri.parse(mPreference.getString("url") + fetchAttribute.getApi());
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        // Uses the storeId field, which is 0 until getStoreId has been called.
        builder.appendQueryParameter("store_id", String.valueOf(storeId));
        builder.appendQueryParameter("email", mPreference.getString("USERID"));

        // A category id of 0 leaves out the filter; addcategory's "All category" item uses 0, so
        // choosing it requests every category.
        if (fetchAttribute.getCategoryId() != 0)
            builder.appendQueryParameter("category_id", String.valueOf(fetchAttribute.getCategoryId()));

        // page and per are always sent; the other optional filters are added only when non-zero or
        // non-empty.
        builder.appendQueryParameter("page", String.valueOf(fetchAttribute.getCurrentPage()));
        builder.appendQueryParameter("per", String.valueOf(fetchAttribute.getDataCount()));

        if (fetchAttribute.getSearchString() != null && !fetchAttribute.getSearchString().isEmpty()) {
            builder.appendQueryParameter("filter_string", fetchAttribute.getSearchString());
        }

        if (fetchAttribute.getStockFilter() != null && !fetchAttribute.getStockFilter().isEmpty()) {
            builder.appendQueryParameter("stock_filter", fetchAttribute.getStockFilter());
        }


        if (fetchAttribute.getBusinessType() != null && !fetchAttribute.getBusinessType().isEmpty()) {
            builder.appendQueryParameter("business_type", fetchAttribute.getBusinessType());
        }


        // A vendor id of 0 means no vendor filter, in the same way as category.
        if (fetchAttribute.getVendorId() != 0) {
            builder.appendQueryParameter("vendor_id", String.valueOf(fetchAttribute.getVendorId()));
        }


        String stockURL = builder.build().toString();
        Log.i(TAG, "stock request url@@@@@@@: " + stockURL);

        VolleyRequestController<StockModel> stockRequestController = new VolleyRequestController<StockModel>(stockURL, StockModel.class, new Response.Listener<StockModel>() {
            @Override
            public void onResponse(StockModel response) {

                try {
                    // Status is compared ignoring case. Any exception, such as a null status or
                    // messages object, becomes onError("internal error occur").
                    if (response.getStatus().equalsIgnoreCase("ok")) {

                        stockResponseListener.onSuccess(response, response.getMessages().getSimple_message());

                    } else {
                        stockResponseListener.onError(response.getMessages().getSimple_message());
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onException get stock: ", exception);
                    stockResponseListener.onError("internal error occur");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the failure path hides the progress dialog; a dialog the caller showed
                // stays up on success until the caller hides it.
                hideProgressDialog();
                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                stockResponseListener.onError(errorMessage);
            }
        }) {
            @Override
            public Priority getPriority() {
                // IMMEDIATE lets this request go ahead of normal-priority requests waiting in the
                // same queue.
                return Priority.IMMEDIATE;
            }
        };
        stockRequestController.setShouldCache(false);
        // A 10-second timeout with Volley's default retry count and backoff; responses are never
        // cached, so each page is fetched fresh.
        stockRequestController.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        appController.addToRequestQueue(stockRequestController, "Stock_Request");
    }


    /**
     * Server request for Vendor List according to searchString
     *
     * @param searchString     vendor filter, may be empty
     * @param responseListener result callback
     */
    public void fetchVendor(String searchString, final ResponseListener<ArrayList<VendorListData>> responseListener) {
        String deviceId = mPreference.getString("device_id");
        String storeId = String.valueOf(mPreference.getInt("unit_id"));
        String emailId = mPreference.getString("USERID");

        // Requests the vendor list from the stored base url; only device_id, email and an optional
        // filter_string are sent.
        Uri uri = Uri.parse(mPreference.getString("url") + "api/v2/vendors");
        Uri.Builder builder = uri.buildUpon();

        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("email", emailId);

        if (searchString != null && !searchString.isEmpty())
            builder.appendQueryParameter("filter_string", searchString);

        String categoryPurchaseOrderURl = builder.build().toString();
        Log.i(TAG, "requested url: " + categoryPurchaseOrderURl);
        VolleyRequestController<POVendorListModel> poRequestController = new VolleyRequestController<POVendorListModel>(categoryPurchaseOrderURl, POVendorListModel.class, new Response.Listener<POVendorListModel>() {
            @Override
            public void onResponse(POVendorListModel response) {
                Log.i(TAG, "onResponse existing purchase order: " + response);

                try {

                    // Unlike the stock request, the status check here is case-sensitive, so "OK"
                    // goes to onError.
                    if (response.getStatus().equals("ok")) {

                        responseListener.onResponseReceived(response.getData());

                    } else {

                        responseListener.onError(response.getMessages().getSimple_message());

                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse exception: ", e);
                    Log.i(TAG, "onResponse exception cause: " + e.getCause());
                    responseListener.onError("internal error occur");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                responseListener.onError(errorMessage);
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        poRequestController.setShouldCache(false);
        // Vendor lookups time out after 5 seconds, half the stock request timeout.
        poRequestController.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        appController.addToRequestQueue(poRequestController, "POVendorRequest");

    }


    private void logOutRequest() {

        // POSTs email and device_id as form fields with the stored token as the raw Authorization
        // header. On any parsed response, ok or not, and on some errors, it clears the local
        // session and opens UserCredentialActivity.
        String logoutURl = mPreference.getString("url") + "api/v2/users/logout";
        final String deviceId = mPreference.getString("device_id");
        final String emailId = mPreference.getString("USERID");
        final String authToken = mPreference.getString("auth_token");

        Log.i(getClass().getSimpleName(), "LogoutRequest URL: " + logoutURl);
        Log.i(getClass().getSimpleName(), "device id................." + deviceId);

        // Both callbacks hide this dialog before doing anything else.
        showProgressDialog();

        VolleyRequestController<LogOutModel> logoutRequestController = new VolleyRequestController<LogOutModel>(Request.Method.POST, logoutURl, LogOutModel.class, new Response.Listener<LogOutModel>() {
            @Override
            public void onResponse(LogOutModel response) {
                hideProgressDialog();


                try {

                    // Both status branches and the exception branch do the same thing: clear
                    // auth_token, ISLOGGEDIN and the purchase order capability set, then start the
                    // credential screen and finish this activity.
                    if (response.getStatus().equals("ok")) {

                        mPreference.addOrUpdateString("auth_token", null);

                        mPreference.addOrUpdateBoolean("ISLOGGEDIN", false);


                        startActivity(new Intent(DashboardActivity.this, UserCredentialActivity.class));
                        // The slide animation is applied to the transition just started, before
                        // finish removes this activity.
                        DashboardActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                        mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", null);
                        DashboardActivity.this.finish();


                    } else {

                        mPreference.addOrUpdateString("auth_token", null);

                        mPreference.addOrUpdateBoolean("ISLOGGEDIN", false);


                        startActivity(new Intent(DashboardActivity.this, UserCredentialActivity.class));
                        DashboardActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                        mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", null);
                        DashboardActivity.this.finish();

                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: exception on logout", e);

                    mPreference.addOrUpdateString("auth_token", null);

                    mPreference.addOrUpdateBoolean("ISLOGGEDIN", false);


                    startActivity(new Intent(DashboardActivity.this, UserCredentialActivity.class));
                    DashboardActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                    mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", null);
                    DashboardActivity.this.finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();

                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.i(TAG, "logoutrequest onErrorResponse: " + error);
                // An error with that exact message, or an error with no message, clears the
                // session like a successful logout. Any other error only shows a toast, and the
                // user stays signed in.
                if (error.getMessage() != null) {
                    if (error.getMessage().equalsIgnoreCase("java.io.IOException: No authentication challenges found")) {

                        mPreference.addOrUpdateString("auth_token", null);

                        mPreference.addOrUpdateBoolean("ISLOGGEDIN", false);
                        mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", null);

                        startActivity(new Intent(DashboardActivity.this, UserCredentialActivity.class));
                        DashboardActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        DashboardActivity.this.finish();

                    } else {
                        Toast.makeText(DashboardActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mPreference.addOrUpdateString("auth_token", null);

                    mPreference.addOrUpdateBoolean("ISLOGGEDIN", false);
                    mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", null);

                    startActivity(new Intent(DashboardActivity.this, UserCredentialActivity.class));
                    DashboardActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    DashboardActivity.this.finish();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", emailId);
                params.put("device_id", deviceId);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", authToken);
                return params;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };

        logoutRequestController.setShouldCache(false);
        // Uses Volley's default timeout, retry count and backoff.
        logoutRequestController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        appController.addToRequestQueue(logoutRequestController, "logout_request");

    }

    /**
     * Printer type selection dialog for printer setUp
     */
    private void showPrinterSetupDialog() {

        // Dialog for choosing the printer type, with an IP address field for other printers. Done
        // saves the choice for the current storeId into the "printer_info" JSON map; Ignore closes
        // without saving.
        Log.i(TAG, "onOptionsItemSelected of Dashboard activity printer setup dialog store id: " + storeId);
        //defining AlertDialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        //convert xml into java object
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_printersetup = layoutInflater.inflate(R.layout.dialog_printersetup, null);

        //set dialog_printersetup.xml to AlertDialog builder
        dialog.setView(dialog_printersetup);


        dialog.setTitle("SET UP PRINTER");


        // positive and negative buttons of the dialog
        dialog.setPositiveButton("Done", null)
                .setNegativeButton("Ignore", null);


        // Both buttons get null listeners here and real ones after show, so a failed check does
        // not close the dialog automatically.
        final AlertDialog printerSetupDialog = dialog.create();


        final RadioGroup printerTypeRadioGroup = dialog_printersetup.findViewById(R.id.printerTypeRadioGroup);
        final RadioButton eazeePrinterRadioButton = dialog_printersetup.findViewById(R.id.eazeePrinterRadioButton);
        final RadioButton otherPrinterRadioButton = dialog_printersetup.findViewById(R.id.otherPrinterRadioButton);

        // ip address textInput layout
        printerIpTextInputLayout = dialog_printersetup.findViewById(R.id.printerIpTextInputLayout);


        // printer ip editText
        printerIpEditText = dialog_printersetup.findViewById(R.id.printerIpEditText);

        // show must come before getButton, which returns the buttons only after the dialog is
        // shown.
        printerSetupDialog.show();

        // Not cancelable, so only a successful Done or Ignore closes it.
        printerSetupDialog.setCancelable(false);


        printerTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The IP field is shown only for the other printer type; the eazee type needs no
                // address.
                switch (checkedId) {
                    case R.id.eazeePrinterRadioButton:

                        // hide printer ip field
                        printerIpTextInputLayout.setVisibility(View.GONE);
                        break;

                    case R.id.otherPrinterRadioButton:

                        // show printer ip field
                        printerIpTextInputLayout.setVisibility(View.VISIBLE);

                        break;
                }

            }
        });

        Button positiveButton = printerSetupDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is decoded from the "printer_info" JSON with a TypeToken, so its keys
                // come back as Integer store ids.
                HashMap<Integer, PrinterSetupInfo> printerInfoMap = null;
                if (eazeePrinterRadioButton.isChecked()) {

                    String key = "printer_info";

                    String retrievedPrinterInfo = mPreference.getString(key);
                    Type typeHashMap = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {
                    }.getType();

                    if (retrievedPrinterInfo != null) {
                        printerInfoMap = new Gson().fromJson(retrievedPrinterInfo, typeHashMap);
                    }

                    // With no saved map, a new map is created with a single entry for the current
                    // store.
                    if (printerInfoMap == null || printerInfoMap.isEmpty()) {
                        // savePrinterInfo
                        PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_eazee", null);
                        printerInfoMap = new HashMap<>();
                        printerInfoMap.put(storeId, printerSetupInfo);

                        // this is to put Map as a json object
                        mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));
                    } else {

                        // iterate over a copy because the map is modified inside the loop
                        for (int storeIdKey : new ArrayList<>(printerInfoMap.keySet())) {

                            // Both branches write the current store's entry and save, so the net
                            // result keeps the other stores and replaces the current one. For
                            // example, saved {3: other, 7: eazee} with storeId 7 ends as {3:
                            // other, 7: new eazee}.
                            if (storeIdKey == storeId) {

                                // to  remove stale data and update with new one
                                printerInfoMap.remove(storeIdKey);
                                PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_eazee", null);
                                printerInfoMap.put(storeId, printerSetupInfo);
                                // to update new data into shared preference
                                mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));

                            } else {
                                PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_eazee", null);
                                printerInfoMap.put(storeId, printerSetupInfo);

                                // this is to put Map as a json object
                                mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));
                            }
                        }

                    }
                    printerSetupDialog.dismiss();

                } else if (otherPrinterRadioButton.isChecked()) {
                    // If the IP is missing or invalid, validatePrinterIp shows the error and the
                    // dialog stays open.
                    boolean validPrinterInput = validatePrinterIp();
                    if (validPrinterInput) {
                        String key = "printer_info";

                        String retrievedPrinterInfo = mPreference.getString(key);

                        Type typeHashMap = new TypeToken<HashMap<Integer, PrinterSetupInfo>>() {
                        }.getType();

                        if (retrievedPrinterInfo != null) {
                            printerInfoMap = new Gson().fromJson(retrievedPrinterInfo, typeHashMap);
                        }

                        if (printerInfoMap == null || printerInfoMap.isEmpty()) {
                            // savePrinterInfo
                            PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_other", printerIpEditText.getText().toString());
                            printerInfoMap = new HashMap<>();
                            printerInfoMap.put(storeId, printerSetupInfo);

                            // this is to put Map as a json object
                            mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));
                        } else {

                            // iterate over a copy because the map is modified inside the loop
                            for (int storeIdKey : new ArrayList<>(printerInfoMap.keySet())) {

                                if (storeIdKey == storeId) {

                                    // to  remove stale data and update with new one
                                    printerInfoMap.remove(storeIdKey);
                                    PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_other", printerIpEditText.getText().toString());
                                    printerInfoMap.put(storeId, printerSetupInfo);
                                    // to update new data into shared preference
                                    mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));

                                } else {
                                    PrinterSetupInfo printerSetupInfo = savePrinterInfo("printer_type_other", printerIpEditText.getText().toString());
                                    printerInfoMap.put(storeId, printerSetupInfo);

                                    // this is to put Map as a json object
                                    mPreference.addOrUpdateString(key, new Gson().toJson(printerInfoMap));
                                }
                            }

                        }
                        printerSetupDialog.dismiss();
                    }

                } else {
                    // Done with no type selected only shows a toast and keeps the dialog open.
                    Toast.makeText(DashboardActivity.this, "Please Select Printer Type", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button negativeButton = printerSetupDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Ignore closes the dialog without saving anything.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                printerSetupDialog.dismiss();
            }
        });

    }


    /**
     * Stamps the current storeId and a normalized type name; the eazee type passes a null IP. A
     * type matching neither name returns an object with no fields set.
     */
    private PrinterSetupInfo savePrinterInfo(String printerType, String printerIp) {

        PrinterSetupInfo printerSetupInfo = new PrinterSetupInfo();
        if (printerType.equalsIgnoreCase("printer_type_eazee")) {
            printerSetupInfo.setStoreId(storeId);
            printerSetupInfo.setPrinterType("printer_type_eazee");
            printerSetupInfo.setPrinterIp(printerIp);
        } else if (printerType.equalsIgnoreCase("printer_type_other")) {

            printerSetupInfo.setStoreId(storeId);
            printerSetupInfo.setPrinterType("printer_type_other");
            printerSetupInfo.setPrinterIp(printerIp);
        }

        return printerSetupInfo;
    }

    private boolean validatePrinterIp() {

        // Whitespace is trimmed before checking, so "  " counts as empty and gets the
        // required-field error.
        String printerIp = printerIpEditText.getText().toString().trim();

        if (printerIpEditText.getText() == null || printerIpEditText.getText().toString().trim().isEmpty()) {
            printerIpTextInputLayout.setError(getString(R.string.err_requiredmsg_printerip));
            return false;
        } else if (!isValidPrinterIP(printerIp)) {

            // Non-empty text that is not an IPv4 address, such as "abc", gets the format error.
            printerIpTextInputLayout.setError(getString(R.string.err_msg_printerip));
            return false;
        } else {
            printerIpTextInputLayout.setError(null);
            printerIpTextInputLayout.setErrorEnabled(false);

            if (printerIpTextInputLayout.getEditText() != null) {
                if (printerIpTextInputLayout.getEditText().isFocused()) {
                    // After a valid entry the underline is tinted colorPrimary while focused and
                    // asbestos otherwise, replacing any error colour.
                    printerIpTextInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                } else {
                    printerIpTextInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(this, R.color.asbestos), PorterDuff.Mode.SRC_IN);
                }
            }
        }
        return true;
    }

    private static boolean isValidPrinterIP(String ip) {

        return !TextUtils.isEmpty(ip) && Patterns.IP_ADDRESS.matcher(ip).matches();
    }

    @Override
    public void getStoreId(int storeId) {
        // Despite its name this is a setter: the caller pushes the selected store id in, and later
        // stock requests and printer saves use it.
        this.storeId = storeId;
    }

    public boolean isHasSoftKeys() {
        return hasSoftKeys;
    }

    @Override
    public void showPrinterSetUpDialog() {

        // Interface entry point that opens the same printer dialog as the menus.
        showPrinterSetupDialog();

    }

    public void hideSoftKeyboard() {
        Log.i(TAG, "hideSoftKeyboard is calling: ");
        // The keyboard is hidden only when some view has focus; otherwise nothing happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public CustomCategoryModel addcategory()
    {
        // Placeholder "All category" item with id 0, which fetchOutletStock treats as no category
        // filter.
        CustomCategoryModel customcategory = new CustomCategoryModel();
        customcategory.setCategoryName("All category");
        customcategory.setCategoryId(0);
        return customcategory;
    }

    public SubCategory addsubcategory()
    {
        // Placeholder "All subcategory" item with id 0.
        SubCategory customsubcategory = new SubCategory();
        customsubcategory.setSubCategoryName("All subcategory");
        customsubcategory.setSubCategoryId(0);
        return customsubcategory;
    }


    public StoreModel addStoreSelectionPrompt(){
        // Prompt item carrying only a name; all other fields keep their defaults.
        StoreModel storeModel = new StoreModel();
        storeModel.setName("select destination");
        return storeModel;
    }


    public BusinessTypeData addBusinessType(){
        // Prompt item carrying only the business type label.
        BusinessTypeData businessTypeData = new BusinessTypeData();
        businessTypeData.setBusiness_type("Select Business Type");
        return businessTypeData;
    }


    public MetaAttribute addProductType(String businessType){
        MetaAttribute metaAttribute = new MetaAttribute();
        // Label follows the business type: "Apparel" gives "Select Apparel"; null or empty gives
        // "Select type".
        if(businessType!=null && !businessType.isEmpty())
                metaAttribute.setAttributeName("Select "+businessType);
        else
            metaAttribute.setAttributeName("Select type");


        return metaAttribute;
    }

    public MetaAttribute addDefaultMeta(){
        MetaAttribute metaAttribute = new MetaAttribute();
        // Default meta item with id 1 and the name "#".
        metaAttribute.setAttributeId(1);
        metaAttribute.setAttributeName("#");
        return metaAttribute;

    }



    public String getDefaultExpiry(){

        // Returns today plus two years as yyyy-MM-dd in the US locale. Calendar clamps a leap day
        // to the 28th of February.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        c.add(Calendar.YEAR, 2);
        date = c.getTime();

        return dateFormat.format(date);
    }



    /**
     * Each call first dismisses the earlier dialog, then creates a new one and overwrites the
     * field. The dialog is not cancelable, so back does nothing until it is hidden.
     */
    public void showProgressDialog() {
        // Each call first dismisses the earlier dialog, then creates a new one and overwrites the
        // field. The dialog is not cancelable, so back does nothing until it is hidden.
        hideProgressDialog();
        progressDialog = new Dialog(this, R.style.ProgressDialogTheme);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progress_dialog_layout = layoutInflater.inflate(R.layout.layout_progressdialog, null);

        progressDialog.setContentView(progress_dialog_layout);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    public void hideProgressDialog() {
        // Safe to call when no dialog was ever shown or when it is already gone.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    public void checkRapidClicking() {

        // Only updates the timestamp and returns nothing. A call at 10,000 ms records 10,000; a
        // call at 12,000 is inside the 4000 ms window and changes nothing; a call at 14,500
        // records 14,500.
        if (SystemClock.elapsedRealtime() - lastButtonClickTime < 4000) {
            return;
        }
        lastButtonClickTime = SystemClock.elapsedRealtime();
    }


    public String getFormattedDate(String dayFormate) {
        String dateStr = "";
        Log.i(TAG, "getFormattedDate inpute date: " + dayFormate);

        // Parses the yyyy/MM/dd input with the default, lenient parser, so out-of-range parts roll
        // over rather than fail.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        try {
            Date date = sdf.parse(dayFormate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int day = cal.get(Calendar.DATE);

            // Every branch formats with the same pattern: the unpadded day, the abbreviated month,
            // a literal comma, the year and a trailing space. On a parse failure or null input the
            // empty string is returned.
            if (day > 10 && day < 19) {

                dateStr = new SimpleDateFormat("dMMM','yyyy ").format(date);

            } else {

                switch (day % 10) {
                    case 1:
                        dateStr = new SimpleDateFormat("dMMM','yyyy ").format(date);
                        Log.i(TAG, "getFormattedDate case1: " + dateStr);
                        break;
                    case 2:
                        dateStr = new SimpleDateFormat("dMMM','yyyy ").format(date);
                        Log.i(TAG, "getFormattedDate case2: " + dateStr);
                        break;
                    case 3:
                        dateStr = new SimpleDateFormat("dMMM','yyyy ").format(date);
                        Log.i(TAG, "getFormattedDate case3: " + dateStr);
                        break;
                    default:
                        dateStr = new SimpleDateFormat("dMMM','yyyy ").format(date);
                        Log.i(TAG, "getFormattedDate default case: " + dateStr);
                        break;
                }
            }

        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * this method detect current device has softKeys or not.
     * so that we can handle back navigation through our custom code or only with software keys.
     *
     * @return true if the device shows a software navigation bar
     */
    private boolean getSoftKeyStatus() {

        // Three strategies by API level. From 30, a non-zero bottom navigation bar inset. From 17,
        // a difference between real and usable display size. Below 17, the absence of both menu
        // and back hardware keys.
        boolean hasSoftBar;
        boolean hasMenuKey;
        boolean hasBackKey;

        // check Android API version
        // getRealMetrics required Api level 17 or higher
        if (Build.VERSION.SDK_INT >= 30) {

            WindowMetrics metrics = ((WindowManager) getApplication().getSystemService(WINDOW_SERVICE)).getCurrentWindowMetrics();

            // Only the bottom inset is read, so a navigation bar placed at the side gives 0 here.
            int softKeysheight = metrics.getWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
            hasSoftBar = softKeysheight > 0 ? true : false;
        } else if (Build.VERSION.SDK_INT >= 17) {

            Display display = getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            // These values are "real" physical pixel dimensions.
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // These values are our usable pixel dimensions.
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Any gap counts: real 1080x1920 against usable 1080x1794 leaves 126 pixels of height,
            // so the result is true.
            hasSoftBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            // For device Api level less than  17
            hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
            hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            // With neither a permanent menu key nor a back key, the device is assumed to draw
            // software keys.
            hasSoftBar = (!hasMenuKey && !hasBackKey);
        }

        Log.i(TAG, "getSoftKeyStatus: " + hasSoftBar);

        return hasSoftBar;
    }


    private void checkUpdate() {
        try {
            // Reads the installed versionName, then asks AppForceUpdateAsync whether an update is
            // required. A missing package only prints the stack trace, and the update check is
            // skipped.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            AppForceUpdateAsync appForceUpdateAsync = new AppForceUpdateAsync(currentVersion, this, new ResponseListener<AppUpdateModel>() {
                @Override
                public void onResponseReceived(AppUpdateModel appUpdateModel) {

                    // The dialog is shown only when the result reports updateStatus and the
                    // activity is not finishing; errors are ignored.
                    if (appUpdateModel != null && appUpdateModel.isUpdateStatus()) {
                        // call force update dialog

                        if (!isFinishing()) {
                            showForceUpdateDialog(appUpdateModel.getLatestVersion());
                        }

                    }

                }

                @Override
                public void onError(String errMsg) {

                }
            });
            appForceUpdateAsync.executeOnExecutor(new String[0]);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void showForceUpdateDialog(final String latestVersion) {
        // Blocking update prompt: not cancelable, and its only button leaves the app for the store
        // listing.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialog));

        builder.setTitle(getString(R.string.updateTitle));

        // The message is built from two string resources with the latest version placed between
        // them.
        builder.setMessage(getString(R.string.updatedMessage) + " " + latestVersion + " " + getString(R.string.updatedMessage1));
        builder.setCancelable(false);

        // Setting Positive "Update" Button
        builder.setPositiveButton(R.string.updateString, null);

        // Stored in the shared field, so onPause dismisses it and the next onResume check can show
        // it again.
        dialog = builder.create();

        if (!isFinishing()) {
            dialog.show();
        }

        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
                DashboardActivity.this.finish();
            }
        });
    }

    public String getCurrentVersion() {
        // Returns null until the first checkUpdate has read the version name.
        return currentVersion;
    }

}
