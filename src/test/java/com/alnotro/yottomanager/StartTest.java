/*
 * Starts the launcher activity without prior device verification and waits for the licence
 * fragment. It then submits a key and expects the stub's refusal. The screen text is printed at
 * both steps for inspection only. After a refusal, the verification flag stays false and the
 * licence screen stays in place.
 */
package com.alnotro.yottomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alnotro.yottomanager.activity.UserCredentialActivity;
import com.alnotro.yottomanager.fragment.AuthenticationFragment;
import com.alnotro.yottomanager.stubs.LicenceServerStub;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the launcher as a user opens the app, behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherShowsVerificationAndTheLicenceServerRefuses() {
        UserCredentialActivity activity = Robolectric.buildActivity(UserCredentialActivity.class).setup().get();
        waitUntil("the first screen", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.userCredentialViewHolder) instanceof AuthenticationFragment);
        // Only prints the visible text; nothing here is asserted.
        System.out.println("== first screen ==\n" + screenText(activity.getWindow().getDecorView()));

        EditText key = activity.findViewById(R.id.licenceKeyEditText);
        key.setText("KEY-1234");
        activity.findViewById(R.id.verifyLicenceButton).performClick();
        TextInputLayout keyLayout = activity.findViewById(R.id.licenceKeyInputLayout);
        // Verification is asynchronous, so an error appearing on the key layout marks the answer's
        // arrival.
        waitUntil("the licence server's answer", () -> keyLayout.getError() != null);
        System.out.println("== after verifying ==\n" + screenText(activity.getWindow().getDecorView()));

        // The shown error must equal the stub's `REFUSAL` text exactly, with no added wording.
        assertEquals(LicenceServerStub.REFUSAL, keyLayout.getError().toString());
        assertFalse(prefs().getBoolean("ISAUTHENTICATE"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.userCredentialViewHolder)
                instanceof AuthenticationFragment);
    }
}
