/*
 * Holds the state that SelretoFragment and SelretoListFragment share: a refresh flag and the
 * EmptyLoadingView found in the fragment's view. onViewCreated locates that view and applies the
 * stored flag, and setRefreshing keeps flag and view in step afterwards. onDestroy and onDetach
 * both ask the Selreto API to cancel requests keyed by the owning fragment.
 */
package com.selreto.partnersdk.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.util.EmptyLoadingView;

public class SelretoFragmentDelegate {
    private final Fragment fragment;
    private boolean isRefreshing = false;
    private EmptyLoadingView emptyLoadingView;

    public SelretoFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        initEmptyLoadingView(view);
    }

    public void onDestroy() {
        getSelreto().getApi().cancel(fragment);
    }

    public void onDetach() {
        getSelreto().getApi().cancel(fragment);
    }

    protected Context getContext() {
        return fragment.getContext();
    }

    public Selreto getSelreto() {
        return Selreto.get(getContext());
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * The field is set first, so a value given before the view exists is applied later by
     * initEmptyLoadingView.
     */
    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;

        if (emptyLoadingView != null) {
            emptyLoadingView.setLoading(isRefreshing);
        }
    }

    private void initEmptyLoadingView(View view) {
        // Null when the layout has no EmptyLoadingView; the uses in this class check for it, and
        // getEmptyLoadingView passes the null on.
        emptyLoadingView = EmptyLoadingView.find(view);
        if (emptyLoadingView != null) {
            emptyLoadingView.setLoading(isRefreshing);
        }
    }

    public EmptyLoadingView getEmptyLoadingView() {
        return emptyLoadingView;
    }
}
