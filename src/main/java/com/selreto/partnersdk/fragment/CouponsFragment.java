/*
 * Loads the user's coupons from the "coupons" endpoint each time the fragment resumes and shows
 * them as a single-section list. A successful response replaces the shared coupons list in place
 * and notifies the adapter, which renders each coupon's offer through an OfferItem. Tapping a row
 * opens the coupon's own screen by passing its id to CouponActivity.
 */
package com.selreto.partnersdk.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.CouponActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Coupon;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.item.OfferItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends SelretoListFragment {
    /**
     * Read directly by the inner adapter; created in onCreate and only cleared and refilled
     * afterwards.
     */
    private List<Coupon> coupons;
    private CouponsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coupons = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources resources = getResources();
        getEmptyLoadingView().setEmptyMessage(R.string.selreto_fragment_coupons_empty_text);

        ListView list = getListView();
        adapter = new CouponsAdapter();
        setListAdapter(adapter);
        list.setOnItemClickListener(adapter);
        AdapterItem.setRecyclerLister(list);
        // A transparent divider with margin height acts as spacing between rows, and turning off
        // clipping lets rows scroll through the padding.
        list.setDivider(new ColorDrawable(0));
        list.setDividerHeight(resources.getDimensionPixelSize(R.dimen.selreto_margin));
        int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
        list.setPadding(padding, padding, padding, padding);
        list.setClipToPadding(false);
        list.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        list.setDrawSelectorOnTop(true);
    }

    /**
     * Fetching on every resume keeps the list current when the user comes back from a coupon's
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    private void refresh() {
        // The indicator is turned off in the callback whatever the outcome of the call.
        setRefreshing(true);

        Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
        builder.url().addPathSegment("coupons");
        builder
                .tag(this)
                .expectedStatusCode(200)
                .build()
                .execute(new Api.Callback<Coupon.ListResult>() {
                    @Override
                    protected void onResult(Api.Result<Coupon.ListResult> result) {
                        setRefreshing(false);
                        onApiResult(result);
                    }
                });
    }

    /**
     * When the error helper returns true the current list stays as it is; otherwise the list is
     * replaced by the response's coupons and the adapter redrawn.
     */
    private void onApiResult(Api.Result<Coupon.ListResult> result) {
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        coupons.clear();
        coupons.addAll(result.data.coupons);

        adapter.notifyDataSetChanged();
    }

    /**
     * Only the coupon id is passed to the activity, not the coupon object.
     */
    private void onCouponClick(Coupon coupon) {
        startActivity(CouponActivity.createIntent(getContext(), coupon.id));
    }

    /**
     * One section with one row per coupon; a row's position is its index in the coupons list.
     */
    private class CouponsAdapter extends SectionListAdapter {
        private static final int SECTION_COUPONS = 0;

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getRowCount(int section) {
            switch (section) {
                case SECTION_COUPONS:
                    return coupons.size();

                default:
                    return 0;
            }
        }

        @Override
        public View getView(int section, int position, View view, ViewGroup parent) {
            switch (section) {
                case SECTION_COUPONS:
                    return getViewCoupon(position, view, parent);

                default:
                    return null;
            }
        }

        /**
         * Reuses the OfferItem bound to a recycled view or creates a new one, then binds the
         * coupon's offer rather than the coupon itself.
         */
        private View getViewCoupon(int position, View view, ViewGroup parent) {
            OfferItem item;

            if (view == null) {
                item = new OfferItem(getContext(), parent);
                view = item.getView();
            }
            else {
                item = (OfferItem) AdapterItem.getItem(view);
            }

            item.update(coupons.get(position).offer);

            return view;
        }

        /**
         * Clicks in the coupons section open the coupon; any other section falls back to the base
         * adapter.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            if (section == SECTION_COUPONS) {
                onCouponClick(coupons.get(position));
            }
            else {
                super.onItemClick(parent, view, section, position, id);
            }
        }

        @Override
        public boolean isEnabled(int section, int position) {
            switch (section) {
                case SECTION_COUPONS:
                    return true;

                default:
                    return false;
            }
        }
    }
}
