/*
 * One Robolectric test logs an owner in, checks the dashboard opens on OwnerDashBoardFragment,
 * then selects each drawer item in turn and checks that the fragment now in the dashboard is of
 * the matching class and has a view.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.fragment.BillManagementFragment;
import com.alnotro.yottomanager.fragment.DashboardHomeBaseFragment;
import com.alnotro.yottomanager.fragment.HelpFragment;
import com.alnotro.yottomanager.fragment.InventoryBaseFragment;
import com.alnotro.yottomanager.fragment.OwnerDashBoardFragment;
import com.alnotro.yottomanager.fragment.ReportFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends AppTestSupport {

    @Test
    public void everyDrawerScreenInflatesInsideTheDashboard() {
        loggedInAs("owner@outlet.test");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(current(activity) instanceof OwnerDashBoardFragment);
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        // items and screens are parallel arrays: entry i of screens is the fragment expected after
        // entry i of items, so both must change together.
        int[] items = {R.id.navDashboard, R.id.navBillManagement, R.id.navInventory, R.id.navReport, R.id.navHelp};
        Class<?>[] screens = {DashboardHomeBaseFragment.class, BillManagementFragment.class, InventoryBaseFragment.class,
                ReportFragment.class, HelpFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(menu.findItem(items[i]));
            // An always-true wait gives the fragment transaction its turn before the shown
            // fragment is read.
            waitUntil("the drawer's screen", () -> true);
            Fragment shown = current(activity);
            // The failure message names the fragment class actually shown.
            assertTrue(shown.getClass().getSimpleName(), screens[i].isInstance(shown));
            assertNotNull(shown.getView());
        }
    }
}
