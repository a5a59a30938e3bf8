package com.lansavo.ratp.abstracts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;

/**
 * The helpers require an attached fragment whose host is a RatpActivity. When detached,
 * getActivity() is null and they throw.
 */
public abstract class RatpFragment extends Fragment
{
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return ((RatpActivity) getActivity()).getDrawerToggle();
    }

    public DrawerLayout getDrawerLayout() {
        return ((RatpActivity) getActivity()).getDrawerLayout();
    }

    public ActionBar getSupportActionBar() {
        return ((RatpActivity) getActivity()).getSupportActionBar();
    }
}
