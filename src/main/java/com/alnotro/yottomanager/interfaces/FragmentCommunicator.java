/*
 * Callback through which a Fragment instance is handed on to the implementer.
 */
package com.alnotro.yottomanager.interfaces;

import androidx.fragment.app.Fragment;

public interface FragmentCommunicator {
    public void getAssociateFragment(Fragment fragment);
}
