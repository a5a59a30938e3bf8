/*
 * Base dialog fragment that forwards fragment-manager, drawer-toggle and action-bar lookups to its
 * host activity. It also keeps an exception raised during activity-created setup from leaving this
 * method.
 */
package com.lansavo.ratp.abstracts;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;

public abstract class RatpDialogFragment extends DialogFragment
{
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Casts the host to RatpActivity, as does getSupportActionBar below, so the dialog must be
     * attached to one or a ClassCastException is thrown.
     */
    public ActionBarDrawerToggle getDrawerToggle() {
        return ((RatpActivity) getActivity()).getDrawerToggle();
    }

    public ActionBar getSupportActionBar() {
        return ((RatpActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any exception from the superclass setup is logged under the tag DialogFragment and
        // swallowed, without the exception itself.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            Log.e("DialogFragment", "onActivityCreated error");
        }
    }
}
