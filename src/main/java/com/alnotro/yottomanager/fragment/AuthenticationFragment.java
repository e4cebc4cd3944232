/*
 * Takes a licence key and POSTs it, with a device id, to the licence address. On a verified reply
 * it saves the domain url, device id, domain name, subdomain id and the authenticated flag, then
 * swaps in LoginFragment. The click handler checks that the trimmed key is not empty, clears the
 * error, hides the keyboard and calls verifyDevice. verifyDevice shows a progress dialog and
 * queues a Volley request; Volley runs both listeners on the main thread, and each hides the
 * dialog. deviceId is cached in the fragment, so repeated taps send the same id.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.UserCredentialActivity;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.constant.ApiConstant;
import com.alnotro.yottomanager.constant.ApplicationConstant;
import com.alnotro.yottomanager.model.DomainDeviceModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Verifies this device at the licence server before the first login. The user gives the licence
 * key; the server answers with the tenant domain. Only a verified answer stores "url",
 * "device_id" and ISAUTHENTICATE and moves on to LoginFragment. A refusal or an error is shown on
 * the key field and stores nothing.
 */
public class AuthenticationFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private TextInputLayout licenceKeyInputLayout;
    private EditText licenceKeyEditText;
    private UserCredentialActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    /**
     * Held only in memory until the server verifies it; it is stored with the other prefs on
     * success.
     */
    private String deviceId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        // The host must be a UserCredentialActivity; the cast fails otherwise.
        mActivity = (UserCredentialActivity) getActivity();
        // The application object must be an AppController, which owns the request queue used in
        // verifyDevice.
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        licenceKeyInputLayout = view.findViewById(R.id.licenceKeyInputLayout);
        licenceKeyEditText = view.findViewById(R.id.licenceKeyEditText);
        Button verifyButton = view.findViewById(R.id.verifyLicenceButton);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is trimmed, so a key of only spaces counts as empty and is rejected
                // without a request.
                String licenceKey = licenceKeyEditText.getText().toString().trim();
                if (licenceKey.isEmpty()) {
                    licenceKeyInputLayout.setError(getString(R.string.err_requiredmsg_licencekey));
                    return;
                }
                // The old error is cleared before the request so it does not stay on screen while
                // the reply is awaited.
                licenceKeyInputLayout.setError(null);
                mActivity.hideSoftKeyboard();
                verifyDevice(licenceKey);
            }
        });
        return view;
    }

    /**
     * Returns the Android ID when the system gives a non-empty one, otherwise a random UUID. The
     * value is cached in the field, so a new fragment instance with no Android ID sends a
     * different UUID.
     */
    private String getDeviceId() {
        if (deviceId == null) {
            String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = androidId != null && !androidId.isEmpty() ? androidId : UUID.randomUUID().toString();
        }
        return deviceId;
    }

    private void verifyDevice(final String licenceKey) {
        // The licence address is a setting whose default is the code's production address.
        String url = System.getProperty("yottomanager.licence_url", ApiConstant.DEVICE_AUTHEN_URL_PRODUCTION);
        // Captured as a final local so that the request parameters and the value saved on success
        // are the same id.
        final String finalDeviceId = getDeviceId();
        Log.i(TAG, "verifyDevice URL: " + url);
        // Shown before the request is queued. Both the success and the error listener hide it, so
        // each path closes it exactly once.
        mActivity.showProgressDialog();
        VolleyRequestController<DomainDeviceModel> volleyRequestController = new VolleyRequestController<DomainDeviceModel>(
                Request.Method.POST,
                url,
                DomainDeviceModel.class,
                new Response.Listener<DomainDeviceModel>() {
                    @Override
                    public void onResponse(DomainDeviceModel response) {
                        mActivity.hideProgressDialog();
                        Log.i(TAG, "verifyDevice onResponse: " + response);
                        // Verified means no error and a domain with its url; anything else is a
                        // refusal and nothing is stored.
                        boolean verified = response != null
                                && (response.getError() == null || response.getError().trim().isEmpty())
                                && response.getDomain() != null
                                && response.getDomain().getUrl() != null
                                && !response.getDomain().getUrl().trim().isEmpty();
                        // Each branch of the check is required. For example, an error of "" with a
                        // domain url "  " fails the non-blank url test and falls through to
                        // "Device verification failed".
                        if (verified) {
                            String domainUrl = response.getDomain().getUrl().trim();
                            // Every path is joined to "url" by plain concatenation.
                            if (!domainUrl.endsWith("/")) {
                                domainUrl = domainUrl + "/";
                            }
                            mPreference.addOrUpdateString(ApplicationConstant.PREF_URL, domainUrl);
                            mPreference.addOrUpdateString(ApplicationConstant.PREF_DEVICE_ID, finalDeviceId);
                            mPreference.addOrUpdateString(ApplicationConstant.PREF_DOMAIN_NAME, response.getDomain().getName());
                            // The subdomain id is written only when a device object comes back.
                            // Otherwise that key is not written in this call.
                            if (response.getDevice() != null) {
                                mPreference.addOrUpdateInt(ApplicationConstant.PREF_SUBDOMAIN_ID, response.getDevice().getSubdomain_id());
                            }
                            // The flag is written after the url and device id it depends on.
                            mPreference.addOrUpdateBoolean(ApplicationConstant.IS_AUTHENTICATE, true);
                            mActivity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.userCredentialViewHolder, new LoginFragment())
                                    .commitAllowingStateLoss();
                        } else if (response != null && response.getError() != null && !response.getError().trim().isEmpty()) {
                            // The server's error text is shown unchanged on the key field.
                            licenceKeyInputLayout.setError(response.getError());
                        } else {
                            licenceKeyInputLayout.setError("Device verification failed");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        Log.i(TAG, "verifyDevice onErrorResponse: " + error);
                        // VolleyErrorHelper turns the network error into display text; no
                        // preferences are touched on this path.
                        licenceKeyInputLayout.setError(VolleyErrorHelper.getMessage(error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put(ApplicationConstant.PARAM_LICENCE_KEY, licenceKey);
                param.put(ApplicationConstant.PARAM_SECRET_KEY, ApplicationConstant.VALUE_SECRET_KEY);
                param.put(ApplicationConstant.PARAM_DEVICEID, finalDeviceId);
                return param;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE puts this request ahead of lower-priority requests waiting in the
                // queue.
                return Priority.IMMEDIATE;
            }
        };
        // No cached reply is used, so every tap reaches the server. The policy below also sets a
        // 10 000 ms timeout.
        volleyRequestController.setShouldCache(false);
        // One attempt only: a verification POST is not repeated behind the user's back.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(volleyRequestController, "device_authentication_request");
    }
}
