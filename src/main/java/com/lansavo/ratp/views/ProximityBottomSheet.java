/*
 * Bottom sheet that shows nearby items in three adapter groups (favorites, non-favorites and
 * marker-click results) and holds back updates while the sheet is in state 1 or 2. setData
 * replaces the groups' contents, and refreshData redraws items already in the adapter. Both store
 * their bundle when the state is 1 or 2, and the sheet callback replays it once the sheet reaches
 * any other state. After each applied update, updateAddToFavoritesButton runs a background
 * database check whose result sets the favorite group's descriptor. setProximityAdapter must be
 * called before any data arrives.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lansavo.ratp.adapters.ProximityAdapter;
import com.lansavo.ratp.bo.cache.Cache;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.views.swipe.GroupDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProximityBottomSheet extends BottomSheet {
    /**
     * Sum of the three list sizes from the last applied setData; it is reset to 0 as soon as
     * setData is called, even when the update is deferred.
     */
    public int proximityCount = 0;
    private RecyclerView mRecyclerView;
    private ProximityAdapter mProximityAdapter;

    /**
     * Deferred-update flags and bundles; only the latest bundle of each kind is kept, because a
     * newer call overwrites the older one.
     */
    private boolean mHasDataToAdd = false;
    private boolean mHasDataToRefresh = false;
    private Bundle mDataToAdd = null;
    private Bundle mDataToRefresh = null;

    private ArrayList<ProximityItem> mListFavorites = new ArrayList<>();
    private ArrayList<ProximityItem> mListNoFav = new ArrayList<>();
    private ArrayList<ProximityItem> mListMarkerClick = new ArrayList<>();

    private boolean mFavoriteProximity = false;

    public ProximityBottomSheet(Context context) {
        super(context);
    }

    public ProximityBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProximityAdapter getProximityAdapter() {
        return mProximityAdapter;
    }

    public void setProximityAdapter(ProximityAdapter proximityAdapter) {
        this.mProximityAdapter = proximityAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public ArrayList<ProximityItem> getListNoFav() {
        return mListNoFav;
    }

    public ArrayList<ProximityItem> getListMarkerClick() {
        return mListMarkerClick;
    }

    public ArrayList<ProximityItem> getListFavorites() {
        return mListFavorites;
    }

    public boolean isFavoriteProximity() {
        return mFavoriteProximity;
    }

    public void setFavoriteProximity(boolean favoriteProximity) {
        this.mFavoriteProximity = favoriteProximity;
    }

    public boolean isMarkerClicked() {
        return mListMarkerClick.size() > 0;
    }

    public void setData(Bundle bundle) {
        // The lists are replaced before the state check, so the getters already return the new
        // lists while the update waits. All three keys must be present, because their sizes are
        // read without null checks.
        mListFavorites = bundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES");
        mListNoFav = bundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV");
        mListMarkerClick = bundle.getParcelableArrayList("EXTRA_OUT_LIST_MARKER_CLICK");

        proximityCount = 0;

        // While the sheet is in state 2 or 1 the data is kept and applied on the next state change
        if (getState() == 2 || getState() == 1) {
            Log.d("bottomSheetTest", " class BottomSheet setData delayed");
            mHasDataToAdd = true;
            mDataToAdd = bundle;
            return;
        } else {
            Log.d("bottomSheetTest", " class BottomSheet setData");
        }

        // For example, 2 favorites, 3 other items and 0 marker results give a count of 5.
        proximityCount += mListFavorites.size();
        proximityCount += mListNoFav.size();
        proximityCount += mListMarkerClick.size();

        Log.d("anomalie_autolib", "results : " + mListFavorites + " " + mListNoFav + " " + mListMarkerClick);

        mProximityAdapter.setGroupData(ProximityAdapter.GROUP.PROXIMITY_NO_FAV.ordinal(), mListNoFav);

        mProximityAdapter.setGroupData(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), mListFavorites);

        mProximityAdapter.setGroupData(ProximityAdapter.GROUP.MARKER_CLICK.ordinal(), mListMarkerClick);

        collapseNestedScrollView();

        updateAddToFavoritesButton();

        getProximityAdapter().notifyDatasetChanged();

        // Clearing the flags here also covers the replay path, so a deferred bundle is applied
        // once.
        mHasDataToAdd = false;
        mDataToAdd = null;
    }

    public void showDataLoading() {
        mProximityAdapter.setDataLoading(true);
    }

    /**
     * Unlike setData, it leaves proximityCount alone and does not pass the new lists to the
     * adapter; it only redraws matching items.
     */
    public void refreshData(Bundle bundle) {
        mListFavorites = bundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES");
        mListNoFav = bundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV");
        mListMarkerClick = bundle.getParcelableArrayList("EXTRA_OUT_LIST_MARKER_CLICK");

        if (getState() == 2 || getState() == 1) {
            Log.d("bottomSheetTest", " class BottomSheet refreshData delayed");
            mHasDataToRefresh = true;
            mDataToRefresh = bundle;
            return;
        } else  {
            Log.d("bottomSheetTest", " class BottomSheet refreshData ");
        }

        // Turns off the loading state that showDataLoading switched on.
        getProximityAdapter().setDataLoading(false);

        updateItems(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), mListFavorites);

        updateItems(ProximityAdapter.GROUP.PROXIMITY_NO_FAV.ordinal(), mListNoFav);

        updateItems(ProximityAdapter.GROUP.MARKER_CLICK.ordinal(), mListMarkerClick);

        collapseNestedScrollView();

        updateAddToFavoritesButton();

        getProximityAdapter().notifyDatasetChanged();

        mHasDataToRefresh = false;
        mDataToRefresh = null;
    }

    /**
     * For each item, looks up its position in the group by unique id and refreshes that row only
     * when the adapter returns an object there. A null or empty list does nothing, and every item
     * must be a Cache or the cast fails.
     */
    private void updateItems(int groupIndex, ArrayList<ProximityItem> proximityItems) {
        if (proximityItems != null && !proximityItems.isEmpty()) {
            for (ProximityItem proximityItem : proximityItems) {
                Cache newCache = (Cache) proximityItem;

                int index = getProximityAdapter().getItem(groupIndex, newCache.getUniqueId());
                Object object = getProximityAdapter().getItem(index);
                if (object != null) {
                    getProximityAdapter().refreshItem(index);
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        // Replaces the behavior's callback; both callbacks first forward to the listener inherited
        // from BottomSheet when one is set.
        getBehavior().setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d("bottomSheetTest", " class BottomSheet onStateChanged");

                if (mListener != null) {
                    mListener.onStateChanged(newState);
                }

                // Apply any data that was delayed while the sheet was in state 2 or 1
                if (newState != 2 && newState != 1) {
                    // A pending setData runs before a pending refreshData, so the refresh is
                    // applied on top of the newly set groups.
                    if (mHasDataToAdd) {
                        setData(mDataToAdd);
                    }
                    if (mHasDataToRefresh) {
                        refreshData(mDataToRefresh);
                    }
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("bottomSheetTest", " class BottomSheet onSlide");
                if (mListener != null) {
                    mListener.onSlide(slideOffset);
                }
            }
        });
    }

    /**
     * Starts a new task on each call; the adapter change happens later on the main thread, not
     * before this method returns.
     */
    public void updateAddToFavoritesButton() {
        new UpdateAddToFavoritesButtonAsync(getContext(), this).execute();
    }

    /**
     * Static with weak references, so a pending task keeps neither the view nor its context from
     * being released. If the context is gone, the check yields false; if the sheet is gone, the
     * result is dropped.
     */
    private static class UpdateAddToFavoritesButtonAsync extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<Context> mContextRef;
        private WeakReference<ProximityBottomSheet> mProximityBottomSheetRef;

        public UpdateAddToFavoritesButtonAsync(Context context, ProximityBottomSheet proximityBottomSheet) {
            mContextRef = new WeakReference<>(context);
            mProximityBottomSheetRef = new WeakReference<>(proximityBottomSheet);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isFavorite = false;

            Context context = mContextRef.get();
            if (context != null) {
                // Runs off the main thread because it queries the database.
                isFavorite = DatabaseManager.getInstance(context).isScheduleBookmarkActive();
            }
            return isFavorite;
        }

        @Override
        protected void onPostExecute(Boolean isFavorite) {
            super.onPostExecute(isFavorite);

            // onPostExecute runs on the main thread, so the view and adapter can be touched here.
            ProximityBottomSheet proximityBottomSheet = mProximityBottomSheetRef.get();
            if (proximityBottomSheet != null) {
                proximityBottomSheet.setFavoriteProximity(isFavorite);
                Log.d("isFavorite", "isFavorite" + isFavorite);

                ProximityAdapter proximityAdapter = proximityBottomSheet.getProximityAdapter();
                if (proximityAdapter != null) {
                    // The second flag is the inverse of the database result, so it is true only
                    // when no schedule bookmark is active.
                    proximityAdapter.setGroupDescriptor(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(),
                            new GroupDescriptor(true, !isFavorite, false));
                }
            }
        }
    }
}
