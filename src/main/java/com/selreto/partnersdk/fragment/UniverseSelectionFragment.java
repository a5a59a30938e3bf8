/*
 * Lists the universes near the current location in a single section. When the view is created it
 * requests `universes` with the latitude and longitude, and each successful response replaces the
 * whole list. Rows are `UniverseItem` views recycled through `AdapterItem`, each showing the
 * universe's name and its first picture. Tapping a row opens `UniverseOffersActivity` for that
 * universe.
 */
package com.selreto.partnersdk.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.UniverseOffersActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Universe;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.AsyncImageView;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UniverseSelectionFragment extends SelretoListFragment {

    /**
     * Holds the last successful response in server order, and row indexes map straight into it.
     */
    private List<Universe> universes;

    private UniverseSelectionAdapter adapter;

    public static UniverseSelectionFragment newInstance() {
        return new UniverseSelectionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        universes = new ArrayList<>();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listViewUniverses = getListView();

        // Adapter
        adapter = new UniverseSelectionAdapter();
        setListAdapter(adapter);

        listViewUniverses.setOnItemClickListener(adapter);

        AdapterItem.setRecyclerLister(listViewUniverses);

        refresh();
    }

    private void refresh() {
        // This request is not paged, so no offset is sent and the response replaces the whole
        // list.
        setRefreshing(true);

        // URL
        Location location = Selreto.get(getContext()).getLocationManager().getLocation();
        Api.Call.Builder callBuilder = Selreto.get(getContext()).getApi().newCallBuilder();
        callBuilder.url()
                .addPathSegment("universes")
                .setQueryParameter("lat", Double.toString(location.getLatitude()))
                .setQueryParameter("lon", Double.toString(location.getLongitude()));

        // Build
        Api.Call call = callBuilder
                .tag(this)
                .expectedStatusCode(200)
                .build();

        // Execute
        call.execute(new Api.Callback<Universe.ListResult>() {
            @Override
            protected void onResult(Api.Result<Universe.ListResult> result) {
                // The flag is cleared before handling so it is also reset when the result is an
                // error.
                setRefreshing(false);
                onApiResult(result);
            }
        });
    }

    private void onApiResult(Api.Result<Universe.ListResult> result) {
        // Error?
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        universes.clear();
        universes.addAll(result.data.universes);
        adapter.notifyDataSetChanged();
    }

    /**
     * With a single section, the row index within the section is also the index into `universes`.
     */
    private void onUniverseClick(int position) {
        startActivity(UniverseOffersActivity.createIntent(getContext(), universes.get(position)));
    }


    private class UniverseSelectionAdapter extends SectionListAdapter {

        private static final int SECTION_UNIVERSES = 0;

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getRowCount(int section) {
            switch (section) {
                case SECTION_UNIVERSES:
                    return universes.size();
                default:
                    return 0;
            }
        }

        @Override
        public View getView(int section, int row, View convertView, ViewGroup parent) {
            switch (section) {
                case SECTION_UNIVERSES:
                    return getViewUniverse(row, convertView, parent);
                default:
                    return null;
            }
        }

        private View getViewUniverse(int row, View convertView, ViewGroup parent) {
            UniverseItem universeItem;

            // A new row builds a `UniverseItem` and its view; a recycled view returns its attached
            // item through `AdapterItem.getItem`, so the layout is inflated only once per row.
            if (convertView == null) {
                universeItem = new UniverseItem(getContext(), parent);
                convertView = universeItem.getView();
            } else {
                universeItem = (UniverseItem) AdapterItem.getItem(convertView);
            }

            Universe universe = universes.get(row);
            universeItem.update(universe);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
            switch (section) {
                case SECTION_UNIVERSES:
                    onUniverseClick(row);
                    break;
                default:
                    super.onItemClick(parent, view, section, row, id);
                    break;
            }
        }

    }


    /**
     * Looks up its title and image views once in the constructor and reuses them on each `update`.
     */
    private static class UniverseItem extends AdapterItem {

        private final TextView title;
        private final AsyncImageView image;

        public UniverseItem(Context context, ViewGroup listView) {
            super(context, R.layout.selreto_item_universe, listView);

            title = (TextView)findViewById(R.id.title);
            image = (AsyncImageView)findViewById(R.id.image);
        }

        public void update(Universe universe) {
            // Image
            String imageUrl = null;
            // Uses the `sizeDouble` URL of the first picture; when the list is null or empty, null
            // is passed to the image view instead.
            if (universe.imagePictures != null && !universe.imagePictures.isEmpty()) {
                imageUrl = universe.imagePictures.get(0).sizeDouble.url.toString();
            }
            image.setImageAsync(imageUrl);

            // Title
            title.setText(universe.name);
        }

        @Override
        public void onViewMovedToScrapHeap() {
            super.onViewMovedToScrapHeap();

            // A scrapped row gets the same null that `update` passes for a universe with no
            // pictures, before it is bound to another universe.
            image.setImageAsync(null);
        }

    }

}
