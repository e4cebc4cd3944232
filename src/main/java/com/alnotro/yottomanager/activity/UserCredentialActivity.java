/*
 * Hosts the sign-in screens in one fragment container, and on first creation chooses which
 * fragment to show from two stored flags. It also hides the soft keyboard for the focused view on
 * request, and offers a non-cancelable progress dialog that showProgressDialog opens and
 * hideProgressDialog closes.
 */
package com.alnotro.yottomanager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.fragment.AuthenticationFragment;
import com.alnotro.yottomanager.fragment.LoginFragment;
import com.alnotro.yottomanager.interfaces.HideKeyboardListener;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

public class UserCredentialActivity extends AppCompatActivity implements HideKeyboardListener {

    /**
     * Holds the most recent dialog from showProgressDialog. A new call replaces the reference, so
     * hideProgressDialog only reaches the latest one.
     */
    private Dialog progressDialog;
    SharedPreferenceController mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_credential);

        // On API 23 and newer the system picks the orientation. Older releases are locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mPreference = SharedPreferenceController.getInstance(getApplicationContext());

        // After recreation the fragment manager restores the fragment that was already showing.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        // Flag cases: ISAUTHENTICATE true shows LoginFragment. Both flags false shows
        // AuthenticationFragment. ISAUTHENTICATE false with ISLOGGEDIN true adds no fragment, so
        // the container stays empty.
        if (mPreference.getBoolean("ISAUTHENTICATE")) {
            fragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.userCredentialViewHolder, fragment)
                    .commit();
        } else if (!mPreference.getBoolean("ISAUTHENTICATE") && !mPreference.getBoolean("ISLOGGEDIN")) {
            fragment = new AuthenticationFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.userCredentialViewHolder, fragment)
                    .commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the whole task is moved to the background.
        super.onBackPressed();
        this.moveTaskToBack(true);
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm;
        // The keyboard is hidden through the focused view's window token. With no focused view
        // nothing is done.
        View view = this.getCurrentFocus();
        if (view != null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showProgressDialog() {
        // Each call builds a new dialog. If the inflater is null the dialog is created but never
        // shown. Once shown, setCancelable(false) keeps back presses and outside touches from
        // closing it.
        progressDialog = new Dialog(this, R.style.ProgressDialogTheme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.layout_progressdialog, null);
            progressDialog.setContentView(layout);
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was ever created or the last one is already closed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
