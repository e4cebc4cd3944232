package com.alnotro.yottomanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.fragment.InventoryFragment;
import com.google.android.material.navigation.NavigationView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Drives the inventory screens of one store (drawer → store list → store menu) for the transfer and receiving tests. */
public abstract class InventoryScreens extends AppTestSupport {

    private TimeZone zone;

    /** The device keeps the outlet's time (+05:30), so "today" is the same day for the app and the server. */
    @Before
    public void outletTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void deviceTime() {
        TimeZone.setDefault(zone);
    }

    /** Logs the user in, opens Inventory from the drawer and the named store's menu. */
    protected void openStore(String email, String store) {
        loggedInAs(email);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().findItem(R.id.navInventory));
        waitUntil("the store list", () -> current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.storeListRecyclerView)).getAdapter() != null);
        settle();
        clickRow(current().getView().findViewById(R.id.storeListRecyclerView), R.id.storeNameTextView, store);
        waitUntil("the store menu", () -> current() instanceof InventoryFragment && current().getView() != null
                && current().getView().findViewById(R.id.inventoryContentHolderLayout).getVisibility() == View.VISIBLE);
    }

    /** Lets the main looper run frames, delayed posts and the clock (the screens ignore taps within 1 s). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The row whose view textId shows the text (trimmed), scrolled into view. */
    protected static View row(RecyclerView rows, int textId, String text) {
        int position = rowTexts(rows, textId).indexOf(text);
        if (position < 0) throw new AssertionError(text + " is not in " + rowTexts(rows, textId));
        rows.scrollToPosition(position);
        settle();
        return rows.getLayoutManager().findViewByPosition(position);
    }

    protected static void clickRow(RecyclerView rows, int textId, String text) {
        row(rows, textId, text).performClick();
    }

    /** AppTestSupport.rowTexts, each text trimmed. */
    protected static List<String> rowTexts(RecyclerView rows, int textId) {
        List<String> out = new ArrayList<>();
        for (String text : AppTestSupport.rowTexts(rows, textId)) out.add(text.trim());
        return out;
    }

    /** The text of one view inside a row (trimmed). */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /** A store's stock of a product, as the server holds it. */
    protected BigDecimal stock(int storeId, int productId) {
        return server.stockOf(storeId, productId);
    }

    protected void assertStock(BigDecimal expected, int storeId, int productId) {
        BigDecimal held = stock(storeId, productId);
        if (expected.compareTo(held) != 0) throw new AssertionError("stock of " + productId + " in store " + storeId + ": expected " + expected + " but was " + held);
    }

    /** Picks the spinner entry that shows the name. */
    protected static void select(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (screenText(spinner.getAdapter().getView(i, null, spinner)).trim().equals(name)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** A finger tap at (x, y) inside the view. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Turns the calendar to the day's month and taps the day. */
    protected static void tapDay(MaterialCalendarView calendar, CalendarDay day) {
        calendar.setCurrentDate(day);
        settle();
        tap(dayCell(calendar, day), 4, 4);
    }

    private static View dayCell(View view, CalendarDay day) {
        if (view.getClass().getSimpleName().equals("DayView")) {
            try {
                java.lang.reflect.Method date = view.getClass().getMethod("getDate");
                date.setAccessible(true);
                return view.getVisibility() == View.VISIBLE && day.equals(date.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View cell = dayCell(((ViewGroup) view).getChildAt(i), day);
            if (cell != null) return cell;
        }
        return null;
    }

    /** A tap on the right-hand drawable of a text view. */
    protected static void tapRightDrawable(TextView view) {
        tap(view, view.getWidth() - view.getPaddingRight() - 2, view.getHeight() / 2f);
    }
}
