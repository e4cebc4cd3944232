/*
 * Collects an email and password, checks them locally, then posts them with a stored device id to
 * a login path appended to a stored base url. When the reply's status is "ok", the user, unit,
 * token, role, push server and purchase-order capability values go into shared preferences, a
 * logged-in flag is set, and the dashboard activity starts while the host activity finishes.
 * Otherwise an error appears under the email field, and a network failure shows a toast. The host
 * must be a UserCredentialActivity, which shows and hides the progress dialog, and is also cast to
 * HideKeyboardListener once its activity is created.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.activity.UserCredentialActivity;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.HideKeyboardListener;
import com.alnotro.yottomanager.model.LoginModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Login screen; all state lives in the views and in SharedPreferenceController, so nothing is kept
 * across view re-creation.
 */
public class LoginFragment extends Fragment {

    private TextInputLayout userNameInputLayout,userPasswordInputLayout;
    private EditText userNameEditText,userPasswordEditText;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Host cast once in onCreateView and used to show and hide the progress dialog around the
     * request.
     */
    private UserCredentialActivity mActivity;
    /**
     * Null until onActivityCreated runs, so the click handler checks it before hiding the
     * keyboard.
     */
    private HideKeyboardListener mHideKeyboardListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login,container,false);
        // Hosting this fragment in any other activity type throws ClassCastException here.
        mActivity  =   (UserCredentialActivity)getActivity();
        mAppController  =   (AppController) getActivity().getApplication();
        mPreference = SharedPreferenceController.getInstance(getActivity());
        userNameEditText    =   view.findViewById(R.id.userNameEditText);
        userPasswordEditText    =   view.findViewById(R.id.userPasswordEditText);
        userNameInputLayout    =   view.findViewById(R.id.userNameInputLayout);
        userPasswordInputLayout =   view.findViewById(R.id.userPasswordInputLayout);
        ImageButton loginButton =   view.findViewById(R.id.userLoginButton);
        userPasswordInputLayout.setErrorEnabled(true);
        userPasswordInputLayout.setErrorEnabled(true);

        // The handler ignores hasFocus, so it swaps the icons on focus loss as well as gain; the
        // same applies to the password listener below.
        userNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userNameEditText.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(getActivity(),R.drawable.ic_user_selected), null, null, null);
                userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(getActivity(),R.drawable.ic_password_deselected), null, null, null);
            }
        });
        userPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userNameEditText.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(getActivity(),R.drawable.ic_user_deselected), null, null, null);
                userPasswordEditText.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(getActivity(),R.drawable.ic_password_selected), null, null, null);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared before validation so a valid field is not focused when checked
                // and gets the neutral asbestos tint rather than the primary colour.
                if(userNameInputLayout.getEditText() != null && userPasswordInputLayout.getEditText() != null){
                    userNameInputLayout.getEditText().clearFocus();
                    userPasswordInputLayout.getEditText().clearFocus();
                }
                // Re-enabled on each click because a successful validation turns error display off
                // for that field.
                userNameInputLayout.setErrorEnabled(true);
                userPasswordInputLayout.setErrorEnabled(true);
                if(checkValidation()){
                    if(mHideKeyboardListener != null){
                        mHideKeyboardListener.hideSoftKeyboard();
                    }
                    // Only reached when both fields pass validation.
                    LoginRequest();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host that does not implement HideKeyboardListener throws ClassCastException here.
        mHideKeyboardListener   =   (HideKeyboardListener)getActivity();
    }

    private void LoginRequest() {

        // Plain concatenation, so the stored base must end with "/"; a base "host/" gives
        // "host/api/v2/users/login", while "host" would give "hostapi/v2/users/login".
        String url = mPreference.getString("url")+ "api/v2/users/login";
        // Values are read now and held in finals because the anonymous getParams below runs later
        // on Volley's side.
        final String finaldeviceid = mPreference.getString("device_id");
        final String finalemail_id  =   userNameEditText.getText().toString();
        final String finalpassword  =   userPasswordEditText.getText().toString();
        Log.i(getClass().getSimpleName(),"LoginRequest URL: "+url);
        Log.i(getClass().getSimpleName(),"device id................."+finaldeviceid);
        // Each of the two callbacks hides this dialog as its first step, so it closes on success,
        // failure and error status alike.
        mActivity.showProgressDialog();
        VolleyRequestController<LoginModel> volleyRequestController = new VolleyRequestController<LoginModel>(
                Request.Method.POST,
                url,
                LoginModel.class,
                new Response.Listener<LoginModel>() {
                    @Override
                    public void onResponse(LoginModel response) {
                        Log.i(TAG,"Loginrequest success onResponse: "+response);
                        mActivity.hideProgressDialog();
                        try {
                            // A null status throws NullPointerException here, which the outer
                            // catch turns into the "Internal error occur" toast.
                            if (response.getStatus().equals("ok")) {
                                System.out.println("success response" + response);
                                // These preference keys are written only on an "ok" status, before
                                // the logged-in flag, so later screens find them set once
                                // ISLOGGEDIN is true.
                                mPreference.addOrUpdateInt("unit_id",response.getData().getUnit_id());
                                mPreference.addOrUpdateString("unit_name", response.getData().getUnit_name());
                                mPreference.addOrUpdateInt("user_id",response.getData().getId());
                                mPreference.addOrUpdateString("auth_token", response.getData().getAuth_token());
                                mPreference.addOrUpdateString("user_role",response.getData().getUser_role());
                                mPreference.addOrUpdateString("push_server_ip",response.getData().getPush_server_ip());
                                // Kept in its own try so missing or malformed capability data is
                                // logged without stopping the login.
                                try {
                                    Log.i(TAG, "onResponse po capability value: "+response.getData().getCapabilities().getPurchaseOrder());
                                    if(response.getData().getCapabilities().getPurchaseOrder() != null && !response.getData().getCapabilities().getPurchaseOrder().isEmpty()){
                                        // The TreeSet gives a sorted, de-duplicated copy of the
                                        // purchase-order capability list before it is stored; an
                                        // empty or null list leaves any earlier stored set as it
                                        // was.
                                        TreeSet<String> statusSet   =   new TreeSet<String>(response.getData().getCapabilities().getPurchaseOrder());
                                        Log.i(TAG, "onResponse store capability set value:: "+statusSet);
                                        mPreference.addOrUpdateStringSet("PURCHASEORDER_CAPABILITYKEY",statusSet);
                                    }
                                    Log.i(TAG, "onResponse get capability set value: "+mPreference.getStringSet("PURCHASEORDER_CAPABILITYKEY"));
                                }catch (Exception e){
                                    Log.e(TAG, "onResponse get capability set value exception:: ", e);
                                }
                                mPreference.addOrUpdateBoolean("ISLOGGEDIN", true);
                                String email = response.getData().getEmail();
                                Log.i(TAG, "onResponse username: "+email);
                                mPreference.addOrUpdateString("USERID", email);
                                // The dashboard is started and this activity finished, so back
                                // navigation from the dashboard does not return to the login form.
                                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(
                                        R.anim.slide_right_in,
                                        R.anim.slide_left_out);
                                getActivity().finish();
                            } else {
                                // A non-"ok" status is treated as bad credentials and shown under
                                // the email field; no preference is written.
                                userNameInputLayout.setError(getString(R.string.err_msg_login));
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Internal error occur", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        // The user sees the helper's readable text, while the log keeps the raw
                        // VolleyError.
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Log.i(TAG, "loginrequest onErrorResponse: "+error);
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();
                param.put("email_id",finalemail_id);
                param.put("password",finalpassword);
                param.put("device_id",finaldeviceid);
                param.put("resources", "capabilities");
                return param;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE is the highest Volley priority, so this request is taken ahead of
                // lower-priority requests waiting in the same queue.
                return Priority.IMMEDIATE;
            }
        };
        // Caching is off so every login attempt reaches the server and never reuses a stored
        // reply.
        volleyRequestController.setShouldCache(false);
        // Volley's default initial timeout, retry count and backoff multiplier.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        mAppController.addToRequestQueue(volleyRequestController,"login_request");

    }

    /**
     * Both checks run before either result is used, so one click can show errors under both
     * fields; true only when both pass.
     */
    private boolean checkValidation(){

        boolean isuserNameValid =   validateUserId();
        boolean isuserPasswordValid =   validatePassword();
        if(!isuserPasswordValid){
            return false;
        }
        return isuserNameValid;
    }



    /**
     * Returns false with a "required" message for blank input, false with a format message for a
     * non-matching email, and otherwise clears the error and tints the field.
     */
    private boolean validateUserId(){
        String name = userNameEditText.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if(userNameEditText.getText() == null || userNameEditText.getText().toString().trim().isEmpty()){
            userNameInputLayout.setError(getString(R.string.err_requiredmsg_email));
            requestFocus(userNameEditText);
            return false;
        }else if(!isValidEmail(name)){
            userNameInputLayout.setError(getString(R.string.err_msg_email));
            requestFocus(userNameEditText);
            return false;
        }else {
            userNameInputLayout.setError(null);
            // Turning error display off removes the error space; the click handler turns it back
            // on before the next check.
            userNameInputLayout.setErrorEnabled(false);

            // The underline is tinted with the primary colour when the field is focused and
            // asbestos otherwise.
            if(userNameInputLayout.getEditText() != null){
                if(userNameInputLayout.getEditText().isFocused()){
                    userNameInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }else{
                    userNameInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.asbestos), PorterDuff.Mode.SRC_IN);
                }
            }
        }
        return true;
    }

    /**
     * Only rejects blank input; there are no length or character rules, and the untrimmed password
     * is what gets sent.
     */
    private boolean validatePassword(){
        if(userPasswordEditText.getText() == null || userPasswordEditText.getText().toString().trim().isEmpty()){
            userPasswordInputLayout.setError(getString(R.string.err_requiredmsg_password));
            requestFocus(userPasswordEditText);
            return false;
        }else {
            userPasswordInputLayout.setError(null);
            userPasswordInputLayout.setErrorEnabled(false);

            if(userPasswordInputLayout.getEditText() != null){
                if(userPasswordInputLayout.getEditText().isFocused()){
                    userPasswordInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }else{
                    userPasswordInputLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.asbestos), PorterDuff.Mode.SRC_IN);
                }
            }
        }
        return true;
    }

    /**
     * Guards against empty input before running the Patterns.EMAIL_ADDRESS matcher.
     */
    private static boolean isValidEmail(String email){
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view){
        if(view.requestFocus()){
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
