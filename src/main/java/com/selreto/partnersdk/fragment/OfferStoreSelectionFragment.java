/*
 * Shows the stores where a given offer can be used, in the order the server returns them, and
 * hands the picked store back to the calling activity. load requests offers/<id>/stores with the
 * current location and an optional offset. A result for offset 0 replaces the list, any other
 * result appends to it, and the server's total count decides whether a trailing loading row is
 * shown. Drawing that loading row starts the next page, so scrolling to the end pages through all
 * stores. Picking a store serializes it to JSON, sets it as a RESULT_OK extra and finishes the
 * activity.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Store;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.DistanceHelper;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OfferStoreSelectionFragment extends SelretoListFragment
{
    private static final String ARGUMENT_OFFER_ID = "offer_id";

    private OfferStoreSelectionAdapter adapter;

    private String offerId;
    private List<Store> stores;
    /**
     * Total number of stores reported by the last successful response; it is compared with
     * stores.size() to decide whether more pages remain.
     */
    private int storeTotalCount;

    public static Bundle createArguments(String offerId)
    {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_OFFER_ID, offerId);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments is used without a null check, so the fragment must be created with a bundle
        // from createArguments.
        offerId = getArguments().getString(ARGUMENT_OFFER_ID);

        stores = new ArrayList<>();
        storeTotalCount = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        adapter = new OfferStoreSelectionAdapter();
        setListAdapter(adapter);

        // Message shown by the base class's empty view when the store list has no rows.
        getEmptyLoadingView().setEmptyMessage(R.string.selreto_fragment_offer_store_selection_empty);

        getListView().setOnItemClickListener(adapter);


        refresh();
    }

    private void refresh()
    {
        load(0);
    }

    /**
     * Uses the number of stores already loaded as the offset: with 20 stores held, the next
     * request asks from offset 20.
     */
    private void loadMore()
    {
        load(stores.size());
    }

    private void load(final int offset)
    {
        setRefreshing(true);

        Location location = getSelreto().getLocationManager().getLocation();
        Api.Call.Builder builder = getSelreto().getApi().newCallBuilder();
        builder.url().addPathSegment("offers").addPathSegment(offerId).addPathSegment("stores")
                .setQueryParameter("lat", Double.toString(location.getLatitude()))
                .setQueryParameter("lon", Double.toString(location.getLongitude()));

        // The first page is requested with no offset parameter at all.
        if (offset > 0)
            builder.url().addQueryParameter("offset", Integer.toString(offset));

        builder
                .tag(this)
                .expectedStatusCode(HttpURLConnection.HTTP_OK)
                .build()
                .execute(new Api.Callback<Store.ListResult>()
                {
                    @Override
                    protected void onResult(Api.Result<Store.ListResult> result)
                    {
                        setRefreshing(false);
                        // offset is final so the callback can tell a first page from a later one;
                        // only offset 0 clears the old list.
                        onApiResult(result, offset == 0);
                    }
                });
    }

    private void onApiResult(Api.Result<Store.ListResult> result, boolean clear)
    {
        // On a handled error, the list and the total count are left as they were.
        if (ApiErrorHelper.handle(getContext(), result, null))
            return;

        if (clear)
            stores.clear();

        stores.addAll(result.data.stores);
        storeTotalCount = result.data.totalCount;

        adapter.notifyDataSetChanged();
    }

    private void onStoreClick(Store store)
    {
        Intent result = new Intent();
        // The store goes back as a JSON string under the key store, produced by the Moshi adapter
        // for Store, so the receiving activity has to parse it the same way.
        result.putExtra("store", getSelreto().getMoshi().adapter(Store.class).toJson(store));
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    private static class OfferStoreSelectionItem extends AdapterItem
    {
        private final TextView nameView;
        private final TextView distanceView;
        private final TextView addressView;

        public OfferStoreSelectionItem(Context context, ViewGroup parent)
        {
            super(context, R.layout.selreto_item_offer_store_selection, parent);

            nameView = (TextView) findViewById(R.id.name);
            distanceView = (TextView) findViewById(R.id.distance);
            addressView = (TextView) findViewById(R.id.address);
        }

        public void update(Resources resources, Store store)
        {
            nameView.setText(store.name);
            // Distance is measured from the location manager's current position to the store's
            // coordinates and then formatted by DistanceHelper.
            float distance = Selreto.get(getContext()).getLocationManager().getDistance(store.location.latitude,store.location.longitude);
            String distString = DistanceHelper.convertToString(distance, getContext().getResources());

            distanceView.setText(distString);

            // The address line comes from a format string filled with street, postal code and
            // city, in that order.
            addressView.setText(resources.getString(R.string.selreto_fragment_offer_store_address,
                    store.address.street, store.address.postalCode, store.address.city));
        }
    }

    private class OfferStoreSelectionAdapter extends SectionListAdapter
    {
        private static final int SECTION_STORES = 0;
        private static final int SECTION_LOAD_MORE = 1;

        @Override
        public int getSectionCount()
        {
            return 2;
        }

        @Override
        public int getRowCount(int section)
        {
            int rowCount = 0;

            switch (section)
            {
                case SECTION_STORES:
                {
                    rowCount = stores.size();
                    break;
                }

                case SECTION_LOAD_MORE:
                {
                    // Example: with a total of 45 and 20 stores loaded, the loading row stays;
                    // after pages at offsets 20 and 40 the list holds 45 stores and the row
                    // disappears.
                    if (stores.size() < storeTotalCount)
                        rowCount = 1;
                    break;
                }
            }

            return rowCount;
        }

        @Override
        public View getView(int section, int row, View convertView, ViewGroup parent)
        {
            switch (section)
            {
                case SECTION_STORES:
                    return getViewStore(row, convertView, parent);

                case SECTION_LOAD_MORE:
                    return getViewLoadMore(convertView, parent);
            }

            // An unknown section falls back to the given view unchanged.
            return convertView;
        }

        private View getViewStore(int index, View convertView, ViewGroup parent)
        {
            OfferStoreSelectionItem item;

            if (convertView == null)
            {
                item = new OfferStoreSelectionItem(getContext(), parent);
                convertView = item.getView();
            } else
            {
                item = (OfferStoreSelectionItem) AdapterItem.getItem(convertView);
            }

            item.update(getResources(), stores.get(index));

            return convertView;
        }

        private View getViewLoadMore(View convertView, ViewGroup parent)
        {
            if (convertView == null)
                convertView = getActivity().getLayoutInflater().inflate(R.layout.selreto_view_loading, parent, false);

            // Rendering this row is what requests the next page; the isRefreshing check stops
            // repeated redraws of the row from starting a second request while one is running.
            if (!isRefreshing())
                loadMore();

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id)
        {
            if (section == SECTION_STORES)
                onStoreClick(stores.get(row));
            else
                super.onItemClick(parent, view, section, row, id);
        }
    }
}
