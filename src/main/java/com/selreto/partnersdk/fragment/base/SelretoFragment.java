/*
 * Abstract support-library Fragment that creates one SelretoFragmentDelegate with the instance. It
 * passes view creation, destroy and detach to the delegate, each after the superclass callback has
 * run. Subclasses reach the Selreto instance, the refresh flag and the empty/loading view only
 * through that delegate.
 */
package com.selreto.partnersdk.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.util.EmptyLoadingView;

/**
 * Base for SDK fragments. Lifecycle calls go to a shared delegate so this class and
 * SelretoListFragment behave the same.
 */
public abstract class SelretoFragment extends Fragment {
    /**
     * Built with the fragment, so the refresh methods work before any view exists; getSelreto
     * still resolves through the fragment's current Context.
     */
    private final SelretoFragmentDelegate selretoFragmentDelegate = new SelretoFragmentDelegate(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selretoFragmentDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selretoFragmentDelegate.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        selretoFragmentDelegate.onDetach();
    }

    public Selreto getSelreto() {
        return selretoFragmentDelegate.getSelreto();
    }

    protected boolean isRefreshing() {
        return selretoFragmentDelegate.isRefreshing();
    }

    /**
     * The flag is kept even while there is no view; the delegate applies it to the empty/loading
     * view once onViewCreated finds one.
     */
    protected void setRefreshing(boolean isRefreshing) {
        selretoFragmentDelegate.setRefreshing(isRefreshing);
    }

    protected EmptyLoadingView getEmptyLoadingView() {
        return selretoFragmentDelegate.getEmptyLoadingView();
    }
}
