/*
 * ListFragment counterpart of SelretoFragment. It inflates the SDK list layout and forwards
 * lifecycle calls to its own SelretoFragmentDelegate. It then installs the delegate's
 * empty/loading view as the ListView's empty view, so that view shows while the adapter has no
 * rows and reflects the refresh flag.
 */
package com.selreto.partnersdk.fragment.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.EmptyLoadingView;

public abstract class SelretoListFragment extends ListFragment {
    private final SelretoFragmentDelegate selretoFragmentDelegate = new SelretoFragmentDelegate(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the layout must hold a ListView with id android.R.id.list, or ListFragment's
        // getListView throws.
        return inflater.inflate(R.layout.selreto_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the empty view is read below, since the delegate is what finds the
        // EmptyLoadingView; before this call the getter returns null.
        selretoFragmentDelegate.onViewCreated(view, savedInstanceState);

        ListView lv = getListView();
        lv.setEmptyView(selretoFragmentDelegate.getEmptyLoadingView());
        // Passes the list to AdapterItem.setRecyclerLister; row classes such as OfferItem override
        // onViewMovedToScrapHeap to drop their images.
        AdapterItem.setRecyclerLister(lv);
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

    /**
     * Protected here, while SelretoFragment exposes the same call as public.
     */
    protected Selreto getSelreto() {
        return selretoFragmentDelegate.getSelreto();
    }

    protected boolean isRefreshing() {
        return selretoFragmentDelegate.isRefreshing();
    }

    protected void setRefreshing(boolean isRefreshing) {
        selretoFragmentDelegate.setRefreshing(isRefreshing);
    }

    protected EmptyLoadingView getEmptyLoadingView() {
        return selretoFragmentDelegate.getEmptyLoadingView();
    }
}
