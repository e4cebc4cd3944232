/*
 * Tests the session lifecycle by driving real activities under Robolectric against the inherited
 * `server` fake and the stored preferences from `prefs()`. Each test first sets the device or
 * login state through inherited helpers, then acts through views, menus and dialogs. It checks the
 * result on both sides: sessions and tables on the server, and keys in the preferences. Several
 * tests advance the main looper by 500 ms before reading the toolbar overflow, so item visibility
 * is only checked after that delay. The private helpers at the end locate the drawer, header,
 * menus and dialogs of `DashboardActivity`.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.activity.UserCredentialActivity;
import com.alnotro.yottomanager.fragment.DashboardHomeBaseFragment;
import com.alnotro.yottomanager.fragment.HelpFragment;
import com.alnotro.yottomanager.fragment.InventoryBaseFragment;
import com.alnotro.yottomanager.fragment.LoginFragment;
import com.alnotro.yottomanager.fragment.OwnerDashBoardFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;

/** Login, the role's home, logout, App Info, the forced-update check, Help and printer setup. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTestSupport {

    @Test
    public void loginOpensTheDashboardAndKeepsTheSession() {
        // `StartTest` builds the same activity without this call and lands on the licence screen,
        // so this call is what lets the login form appear.
        verifiedDevice();
        UserCredentialActivity activity = Robolectric.buildActivity(UserCredentialActivity.class).setup().get();
        logIn(activity, "manager@outlet.test", "manager123");
        // Login runs asynchronously and ends by finishing the credential activity. Asserting
        // before `isFinishing()` turns true would race the request.
        waitUntil("the dashboard", activity::isFinishing);

        // `getNextStartedActivity` pops the recorded intent, so a second call here would return
        // the next intent or null.
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Resolving the stored token on the server proves that the saved token is the one issued
        // for this user, not just any non-null value.
        assertEquals("manager@outlet.test", server.sessions.userForToken(prefs().getString("auth_token")).get("email").getAsString());
        assertEquals("manager", prefs().getString("user_role"));
        assertEquals("manager@outlet.test", prefs().getString("USERID"));
        assertEquals("Main Street Outlet", prefs().getString("unit_name"));
        assertTrue(prefs().getBoolean("ISLOGGEDIN"));
        assertTrue(prefs().getStringSet("PURCHASEORDER_CAPABILITYKEY").contains("can :create_purchase_order"));
    }

    @Test
    public void wrongPasswordIsShownOnTheEmailAndBadInputSendsNothing() {
        verifiedDevice();
        UserCredentialActivity activity = Robolectric.buildActivity(UserCredentialActivity.class).setup().get();
        TextInputLayout email = activity.findViewById(R.id.userNameInputLayout);
        TextInputLayout password = activity.findViewById(R.id.userPasswordInputLayout);

        // `manager@outlet` has no domain suffix, so it fails the format check rather than the
        // required check. Both field errors appear after one click, so validation does not stop at
        // the first bad field.
        logIn(activity, "manager@outlet", "");
        assertEquals(activity.getString(R.string.err_msg_email), String.valueOf(email.getError()));
        assertEquals(activity.getString(R.string.err_requiredmsg_password), String.valueOf(password.getError()));
        // An empty email gets the "required" message, which is separate from the format message
        // above.
        logIn(activity, "", "manager123");
        assertEquals(activity.getString(R.string.err_requiredmsg_email), String.valueOf(email.getError()));
        // No dialog has appeared so far in this test. The progress dialog comes with a request, so
        // its absence means neither refused attempt reached the server.
        assertNull("no request (no progress dialog) for refused input", ShadowDialog.getLatestDialog());

        logIn(activity, "manager@outlet.test", "wrong");
        // A server refusal is reported on the email layout, not the password layout.
        waitUntil("the server's refusal", () -> email.getError() != null);
        assertEquals(activity.getString(R.string.err_msg_login), email.getError().toString());
        assertFalse(activity.isFinishing());
        // A failed login leaves no session row and does not set the logged-in flag.
        assertEquals(0, server.table("sessions").size());
        assertFalse(prefs().getBoolean("ISLOGGEDIN"));
    }

    @Test
    public void eachRoleGetsItsHome() {
        // Roles are switched three times in one test, and a fresh dashboard is built after each
        // `loggedInAs`.
        loggedInAs("owner@outlet.test");
        assertTrue(current(dashboard().get()) instanceof OwnerDashBoardFragment);

        loggedInAs("manager@outlet.test");
        DashboardActivity manager = dashboard().get();
        assertTrue(current(manager) instanceof DashboardHomeBaseFragment);
        assertEquals("manager@outlet.test", header(manager));
        // The manager keeps an unlocked drawer and no overflow logout item; logging out goes
        // through the drawer, as the logout test shows.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer(manager).getDrawerLockMode(GravityCompat.START));
        // The overflow checks are made only after 500 ms of main-looper time, because item
        // visibility is read after that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(overflow(manager).findItem(R.id.menu_action_logout).isVisible());

        loggedInAs("stock@outlet.test");
        DashboardActivity stock = dashboard().get();
        assertTrue(current(stock) instanceof InventoryBaseFragment);
        assertEquals("stock@outlet.test", header(stock));
        // For the stock role the drawer is locked closed, so logout and printer setup are offered
        // in the toolbar overflow instead.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(stock).getDrawerLockMode(GravityCompat.START));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(overflow(stock).findItem(R.id.menu_action_logout).isVisible());
        assertTrue(overflow(stock).findItem(R.id.menu_action_printersetup).isVisible());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndShowsLogin() {
        // The returned token is kept so the server side can be checked once the activity has gone.
        String token = loggedInAs("manager@outlet.test");
        // The capability set is seeded so that `assertLoggedOutLocally` can prove logout removes
        // it.
        prefs().addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY", Collections.singleton("can :create_purchase_order"));
        DashboardActivity activity = dashboard().get();
        // `performIdentifierAction` with flags 0 triggers the item as if the user picked it.
        drawerMenu(activity).performIdentifierAction(R.id.navLogout, 0);
        waitUntil("the logout", activity::isFinishing);

        assertNull(server.sessions.userForToken(token));
        assertLoggedOutLocally(activity);
    }

    @Test
    public void logoutOfAnEndedSessionGets401AndLogsOutLocally() {
        loggedInAs("stock@outlet.test");
        // Removing the session row ends the session on the server while the token stays stored
        // locally, so the logout request meets an ended session.
        server.table("sessions").remove(0);
        DashboardActivity activity = dashboard().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        overflow(activity).performIdentifierAction(R.id.menu_action_logout, 0);
        waitUntil("the logout", activity::isFinishing);

        assertLoggedOutLocally(activity);
    }

    @Test
    public void appInfoShowsVersionAndDeviceId() {
        loggedInAs("manager@outlet.test");
        DashboardActivity activity = dashboard().get();
        drawerMenu(activity).performIdentifierAction(R.id.appInfo, 0);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        String text = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        // The text itself is the failure message, so a mismatch shows what the dialog actually
        // said.
        assertTrue(text, text.contains("App Version : 1.0") && text.contains("Device id : test-device-1"));
    }

    @Test
    public void aNewerVersionInTheStoreBlocksTheAppOnResume() {
        // With this executor, `AsyncTask` work runs inline on the caller, so the store-version
        // check finishes within the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loggedInAs("manager@outlet.test");
        ActivityController<DashboardActivity> controller = dashboard();
        shadowOf(Looper.getMainLooper()).idle();
        // The store entry matches the installed version shown as 1.0 in App Info, so the first
        // resume raises no alert.
        assertNull("same version: no dialog", alertShowing());

        server.data.getAsJsonObject("app_store").addProperty("com.alnotro.yottomanager", "1.1");
        // Raising the store version and then pausing and resuming re-runs the check, which happens
        // on resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog update = alertShowing();
        String text = ((TextView) update.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("1.1"));
        // Accepting opens the market page for the package and finishes the dashboard, so the app
        // cannot be used without updating.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.alnotro.yottomanager", store.getDataString());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void helpFromTheOwnerDashboardHidesTheOwnersItems() {
        loggedInAs("owner@outlet.test");
        DashboardActivity activity = dashboard().get();
        Menu menu = drawerMenu(activity);
        menu.performIdentifierAction(R.id.navHelp, 0);
        // Idling lets the pending fragment transaction commit before the current fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof HelpFragment);
        for (int id : new int[]{R.id.navDashboard, R.id.navBillManagement, R.id.navInventory, R.id.navReport, R.id.navPrintSetUp}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        assertTrue(menu.findItem(R.id.navLogout).isVisible());
    }

    @Test
    public void printerSetupStoresTheChoicePerStoreAndRefusesBadAddresses() {
        loggedInAs("stock@outlet.test");
        DashboardActivity activity = dashboard().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        AlertDialog dialog = openPrinterSetup(activity);
        TextInputLayout ipLayout = dialog.findViewById(R.id.printerIpTextInputLayout);
        // Choosing the "other" printer type makes the IP field mandatory, so an empty field gets
        // the required error.
        dialog.findViewById(R.id.otherPrinterRadioButton).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.err_requiredmsg_printerip), String.valueOf(ipLayout.getError()));
        ((TextView) dialog.findViewById(R.id.printerIpEditText)).setText("192.168.1");
        // A three-part address fails the format check. The dialog stays open and nothing is
        // written to `printer_info`.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.err_msg_printerip), String.valueOf(ipLayout.getError()));
        assertTrue(dialog.isShowing());
        assertNull(prefs().getString("printer_info"));

        ((TextView) dialog.findViewById(R.id.printerIpEditText)).setText("192.168.1.50");
        // A valid address closes the dialog and saves the choice under store id 0, as the final
        // JSON shows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // Called for its effect: after it, the next saved choice is keyed "3" in the final JSON.
        activity.getStoreId(3);
        dialog = openPrinterSetup(activity);
        // The eazee type saves without an IP, so store 3's entry has no `printerIp` field.
        dialog.findViewById(R.id.eazeePrinterRadioButton).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Both stores appear in one JSON object keyed by store id, so saving for store 3 keeps
        // store 0's earlier choice.
        assertEquals("{\"0\":{\"storeId\":0,\"printerType\":\"printer_type_other\",\"printerIp\":\"192.168.1.50\"},"
                + "\"3\":{\"storeId\":3,\"printerType\":\"printer_type_eazee\"}}", prefs().getString("printer_info"));
    }

    /**
     * Fills both fields and clicks login without waiting. Callers wait for the outcome themselves.
     */
    private void logIn(UserCredentialActivity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.userNameEditText)).setText(email);
        ((TextView) activity.findViewById(R.id.userPasswordEditText)).setText(password);
        activity.findViewById(R.id.userLoginButton).performClick();
    }

    /**
     * Shared by both logout paths. The token, flag and capability set must all be gone, and the
     * next activity must be the credential screen.
     */
    private void assertLoggedOutLocally(DashboardActivity activity) {
        assertNull(prefs().getString("auth_token"));
        assertFalse(prefs().getBoolean("ISLOGGEDIN"));
        assertNull(prefs().getStringSet("PURCHASEORDER_CAPABILITYKEY"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCredentialActivity.class.getName(), next.getComponent().getClassName());
        // Launching the credential screen from the captured intent shows the login form, not the
        // licence verification.
        UserCredentialActivity login = Robolectric.buildActivity(UserCredentialActivity.class, next).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.userCredentialViewHolder) instanceof LoginFragment);
    }

    private AlertDialog openPrinterSetup(DashboardActivity activity) {
        // The menu action is expected to show its `AlertDialog` synchronously, because the latest
        // dialog is read straight after.
        overflow(activity).performIdentifierAction(R.id.menu_action_printersetup, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Scans every shown dialog and returns the first `AlertDialog` still showing, or null if none
     * is. This way a later dialog of another type or a dismissed alert cannot mask the check.
     */
    private static AlertDialog alertShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    private static ActivityController<DashboardActivity> dashboard() {
        // `setup()` drives the activity through create, start, resume and visible, so its views
        // and menus exist on return.
        return Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    private static String header(DashboardActivity activity) {
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        // Reads the user id from the first header view of the navigation drawer.
        return ((TextView) navigation.getHeaderView(0).findViewById(R.id.userIdTextView)).getText().toString();
    }

    private static DrawerLayout drawer(DashboardActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    private static Menu drawerMenu(DashboardActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
    }

    private static Menu overflow(DashboardActivity activity) {
        // The toolbar's menu holds the overflow items whose visibility the role tests compare.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }
}
