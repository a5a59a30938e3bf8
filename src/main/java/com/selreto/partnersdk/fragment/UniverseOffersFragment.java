/*
 * Shows the offers of one universe as a paged list. The universe arrives as a JSON argument, and
 * its name becomes the activity title. The adapter has an offers section and a loading section
 * with one row, shown while fewer offers are loaded than the server's total. Binding that row
 * calls `loadMoreOffers`, which requests the next page using the current list size as the offset.
 * A response at offset 0 replaces the list, later pages are appended, and the total is updated
 * each time. The base class's refreshing flag keeps page requests from overlapping, and tapping an
 * offer opens `OfferActivity`.
 */
package com.selreto.partnersdk.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.OfferActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.api.model.Universe;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.item.LoadingItem;
import com.selreto.partnersdk.item.OfferItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UniverseOffersFragment extends SelretoListFragment {

    private static final String ARGUMENT_UNIVERSE = "universe";
    private Universe universe;
    /**
     * `offers` holds what has been loaded so far, in server order. `offersCount` is the server's
     * total; it starts at 0, so the loading row stays hidden until the first response arrives.
     */
    private List<Offer> offers;
    private long offersCount;

    private UniverseOffersAdapter adapter;

    /**
     * Serializes the universe to JSON with the shared Moshi instance so it fits in a Bundle;
     * `onCreate` decodes it with the same adapter.
     */
    public static Bundle createArguments(Context context, Universe universe) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_UNIVERSE, Selreto.get(context).getMoshi().adapter(Universe.class).toJson(universe));
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offers = new ArrayList<>();
        offersCount = 0;

        // Universe
        String universeJson = getArguments().getString(ARGUMENT_UNIVERSE);
        if (universeJson != null) {
            try {
                universe = Selreto.get(getContext()).getMoshi().adapter(Universe.class).fromJson(universeJson);
            } catch (IOException e) {
                // A malformed JSON argument is rethrown unchecked, so it fails at creation rather
                // than later.
                throw new RuntimeException(e);
            }
        }
        getActivity().setTitle(universe.name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources resources = getResources();
        ListView listViewOffers = getListView();

        // Adapter
        adapter = new UniverseOffersAdapter();
        setListAdapter(adapter);

        listViewOffers.setOnItemClickListener(adapter);

        AdapterItem.setRecyclerLister(listViewOffers);

        // Separator
        Drawable separator = new ColorDrawable(0);
        listViewOffers.setDivider(separator);
        listViewOffers.setDividerHeight(resources.getDimensionPixelSize(R.dimen.selreto_margin));

        // Padding
        int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
        listViewOffers.setPadding(padding, padding, padding, padding);
        // Turning clipping off lets rows scroll through the padding instead of being cut at its
        // edge.
        listViewOffers.setClipToPadding(false);

        // Other properties
        listViewOffers.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listViewOffers.setDrawSelectorOnTop(true);

        refresh();
    }

    private void refresh() {
        loadOffers(0);
    }
    private void loadMoreOffers() {
        // Binding the loading row can happen many times while a page is in flight; this check
        // stops each bind from sending a duplicate request.
        if (isRefreshing()) {
            return;
        }
        loadOffers(offers.size());
    }

    /**
     * For example, offset 20 requests `universes/{id}/offers?lat=…&lon=…&offset=20`. Offset 0
     * leaves out the offset parameter and asks for the first page.
     */
    private void loadOffers(final long offset) {
        setRefreshing(true);

        // URL
        Location location = Selreto.get(getContext()).getLocationManager().getLocation();
        Api.Call.Builder callBuilder = Selreto.get(getContext()).getApi().newCallBuilder();
        callBuilder.url()
                .addPathSegment("universes")
                .addPathSegment(universe.id)
                .addPathSegment("offers")
                .addQueryParameter("lat", Double.toString(location.getLatitude()))
                .addQueryParameter("lon", Double.toString(location.getLongitude()));
        if (offset != 0) {
            callBuilder.url().addQueryParameter("offset", Long.toString(offset));
        }

        // Build
        Api.Call call = callBuilder
                .tag(this)
                .expectedStatusCode(200)
                .build();

        // Execute
        call.execute(new Api.Callback<Offer.ListResult>() {
            @Override
            protected void onResult(Api.Result<Offer.ListResult> result) {
                // The flag is cleared before handling so that the error path also releases the
                // guard in `loadMoreOffers`.
                setRefreshing(false);
                onApiResultOffersUniverse(result, offset);
            }
        });
    }

    private void onApiResultOffersUniverse(Api.Result<Offer.ListResult> result, long offset) {
        // Error?
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        // Example with a total of 45 and pages of 20: after 20 rows the loading row shows and
        // requests offset 20, then offset 40. That returns the last 5, and since 45 < 45 is false,
        // the loading row disappears.
        if (offset == 0) {
            offers.clear();
        }
        offers.addAll(result.data.offers);
        offersCount = result.data.totalCount;
        adapter.notifyDataSetChanged();
    }

    private void onOfferClick(Offer offer) {
        startActivity(OfferActivity.createIntent(getContext(), offer));
    }


    private class UniverseOffersAdapter extends SectionListAdapter {

        private static final int SECTION_OFFERS = 0;
        private static final int SECTION_OFFERS_LOADING = 1;

        private static final int TYPE_OFFER = 0;
        private static final int TYPE_LOADING = 1;
        @Override
        public int getSectionCount() {
            return 2;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getRowCount(int section) {
            switch (section) {
                case SECTION_OFFERS:
                    return offers.size();
                case SECTION_OFFERS_LOADING:
                    // At most one loading row, shown only while the server reports more offers
                    // than are held.
                    return offers.size() < offersCount ? 1 : 0;
                default:
                    return 0;
            }
        }

        @Override
        public int getItemViewType(int section, int row) {
            int type;
            switch (section) {
                case SECTION_OFFERS:
                    type = TYPE_OFFER;
                    break;
                case SECTION_OFFERS_LOADING:
                    type = TYPE_LOADING;
                    break;
                default:
                    // -1 is never returned for the two sections `getSectionCount` reports.
                    type = -1;
                    break;
            }
            return type;
        }

        @Override
        public View getView(int section, int row, View convertView, ViewGroup parent) {
            switch (section) {
                case SECTION_OFFERS:
                    return getViewOffer(row, convertView, parent);
                case SECTION_OFFERS_LOADING:
                    return getViewLoadingOffers(convertView, parent);
                default:
                    return null;
            }
        }

        private View getViewOffer(int row, View itemView, ViewGroup parent) {
            Offer offer = offers.get(row);
            return getViewOffer(offer, itemView, parent);
        }

        private View getViewOffer(Offer offer, View itemView, ViewGroup parent) {
            OfferItem offerItem;
            if (itemView == null) {
                offerItem = new OfferItem(getContext(), parent);
                itemView = offerItem.getView();
            } else {
                offerItem = (OfferItem) AdapterItem.getItem(itemView);
            }

            offerItem.update(offer);

            return itemView;
        }

        private View getViewLoadingOffers(View convertView, ViewGroup parent) {
            // When the loading row is bound and no request is pending, a request is made with the
            // current list size as offset.
            loadMoreOffers();

            return getViewLoading(convertView, parent);
        }

        private View getViewLoading(View convertView, ViewGroup parent) {
            // The loading row carries no data, so a recycled view is returned as it is.
            return convertView == null ? new LoadingItem(getContext(), parent).getView() : convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
            switch (section) {
                case SECTION_OFFERS:
                    onOfferClick(offers.get(row));
                    break;
                default:
                    super.onItemClick(parent, view, section, row, id);
                    break;
            }
        }

        @Override
        public boolean isEnabled(int section, int row) {
            // The loading row cannot be selected or clicked; only offer rows react to taps.
            switch (getItemViewType(section, row)) {
                case TYPE_LOADING:
                    return false;
                default:
                    return true;
            }
        }

    }

}
