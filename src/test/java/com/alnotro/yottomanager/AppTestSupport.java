package com.alnotro.yottomanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.stubs.ReplacementServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Starts a fresh replacement server for each test and gives the app fresh preferences. */
public abstract class AppTestSupport {

    protected ReplacementServer server;
    /** The dashboard a test drives, once it has opened one. */
    protected DashboardActivity activity;

    @Before
    public void startServer() throws Exception {
        Field singleton = SharedPreferenceController.class.getDeclaredField("appPreferences");
        singleton.setAccessible(true);
        singleton.set(null, null);
        server = ReplacementServer.start(0);
        System.setProperty("yottomanager.licence_url", server.baseUrl() + "subdomains/verify_device.json");
        System.setProperty("yottomanager.store_url", server.baseUrl() + "store/apps/details");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected SharedPreferenceController prefs() {
        return SharedPreferenceController.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The preferences a device that passed the licence check would hold. */
    protected void verifiedDevice() {
        prefs().addOrUpdateBoolean("ISAUTHENTICATE", true);
        prefs().addOrUpdateString("url", server.baseUrl());
        prefs().addOrUpdateString("device_id", "test-device-1");
    }

    /**
     * The preferences a verified device holds after this user logged in (as LoginFragment writes them);
     * the session is opened on the server. Answers the token.
     */
    protected String loggedInAs(String email) {
        verifiedDevice();
        com.google.gson.JsonObject user = server.sessions.userByEmail(email);
        String token = server.sessions.openSession(user, "test-device-1");
        com.google.gson.JsonObject unit = server.find("units", user.get("unit_id").getAsInt());
        prefs().addOrUpdateInt("unit_id", user.get("unit_id").getAsInt());
        prefs().addOrUpdateString("unit_name", unit.get("unit_name").getAsString());
        prefs().addOrUpdateInt("user_id", user.get("id").getAsInt());
        prefs().addOrUpdateString("auth_token", token);
        prefs().addOrUpdateString("user_role", user.get("user_role").getAsString());
        prefs().addOrUpdateString("USERID", user.get("email").getAsString());
        prefs().addOrUpdateBoolean("ISLOGGEDIN", true);
        return token;
    }

    /** The products of the Beverages category's Soft Drinks subcategory. */
    protected static final List<String> SOFT_DRINKS = Arrays.asList("Apple Juice", "Cola Can", "Ginger Ale", "Iced Tea", "Lemonade",
            "Orange Juice", "Sparkling Water", "Still Water");

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with the phone set to another locale, then puts the default back. */
    protected static void inLocale(Locale locale, Runnable steps) {
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            steps.run();
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The screen shown in the dashboard's main container. */
    protected Fragment current() {
        return current(activity);
    }

    protected static Fragment current(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboardMainContainer);
    }

    /** The text of one view of the dashboard (a header figure). */
    protected String header(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The parent's child fragment of the type. */
    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** A fresh view of the adapter's row at the position, bound as the list shows it when scrolled to. */
    protected static View boundRow(RecyclerView list, RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) binding.executePendingBindings();
        return holder.itemView;
    }

    /** Scrolls a list to its last row and lets the main looper run. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What every row of a list shows when scrolled into view. */
    protected static String listText(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(rowText(list, i));
        return out.toString();
    }

    protected static String rowText(RecyclerView list, int position) {
        return screenText(boundRow(list, list.getAdapter(), position));
    }

    /** The text of one view in every row of the list, as the rows show when scrolled to. */
    protected static List<String> rowTexts(RecyclerView rows, int textId) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView text = boundRow(rows, adapter, i).findViewById(textId);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** The texts a user sees in a view tree, one per line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.append(text.getText()).append('\n');
            else if (text.getHint() != null) out.append('[').append(text.getHint()).append("]\n");
            if (text.getError() != null) out.append("! ").append(text.getError()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
