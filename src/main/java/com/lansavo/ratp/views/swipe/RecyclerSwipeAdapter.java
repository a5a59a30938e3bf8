/*
 * Ties rows holding a SwipeLayout to list positions. bind, given a row's view and its position,
 * records the row's layout in a SparseArray keyed by position, and the adapter's open, close and
 * query methods all look layouts up there. Opening does nothing while swiping is off or when no
 * layout is recorded for the position. In Single mode it closes every other recorded layout first.
 * The mode is stored in the item manager and set through setMode or setMultipleSwipesEnabled.
 */
package com.lansavo.ratp.views.swipe;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows may hold a SwipeLayout (under getSwipeLayoutResourceId): its item manager
 * remembers the layout bound at each position, opens and closes rows by position, and in Single mode keeps at most
 * one row open.
 */
public abstract class RecyclerSwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeItemManagerInterface, SwipeAdapterInterface {

    /**
     * Every delegating method below shares this manager. Its map holds only the rows bound so far,
     * and a recycled row's entry moves to its new position when it is rebound.
     */
    protected final ItemManager mItemManager = new ItemManager();

    private boolean mSwipeEnabled = true;

    protected class ItemManager {

        /**
         * Single by default, so opening a row closes the others until the mode is changed.
         */
        private Attributes.Mode mMode = Attributes.Mode.Single;
        /**
         * Maps each position to the layout last bound there. A layout appears under at most one
         * key, because bind removes its old entry first.
         */
        private final SparseArray<SwipeLayout> mLayouts = new SparseArray<>();

        /** Remembers the row's swipe layout at position (closed, as the row shows new data) and returns position. */
        public int bind(View view, int position) {
            // Rows without a view of that id, or whose view is not a SwipeLayout, are left
            // unrecorded, and the position is returned anyway.
            View found = view.findViewById(getSwipeLayoutResourceId());
            if (found instanceof SwipeLayout) {
                SwipeLayout layout = (SwipeLayout) found;
                // A recycled layout is still recorded under its previous position. Dropping that
                // entry stops the old position from opening, or reporting on, a row that now shows
                // other data. For example, a layout bound at 3 and then rebound at 12 ends up
                // under 12 only.
                int old = mLayouts.indexOfValue(layout);
                if (old >= 0) {
                    mLayouts.removeAt(old);
                }
                // Closing on every bind means a rebound row always comes back closed.
                layout.close();
                // put replaces any layout already recorded at this position, so that layout is no
                // longer tracked.
                mLayouts.put(position, layout);
            }
            return position;
        }

        public void openItemLeft(int position) {
            open(position, true);
        }

        public void openItemRight(int position) {
            open(position, false);
        }

        private void open(int position, boolean left) {
            SwipeLayout layout = mLayouts.get(position);
            // Positions that were never bound, or whose layout has been recycled to another
            // position, cannot be opened. No row can be opened while swiping is disabled.
            if (layout == null || !mSwipeEnabled) {
                return;
            }
            if (mMode == Attributes.Mode.Single) {
                // Closing the others before opening keeps at most one row open in Single mode. In
                // Multiple mode the other rows stay as they are.
                closeAllExcept(layout);
            }
            if (left) {
                layout.openLeft();
            } else {
                layout.openRight();
            }
        }

        /**
         * Unlike opening, closing ignores the swipe-enabled flag.
         */
        public void closeItem(int position) {
            SwipeLayout layout = mLayouts.get(position);
            if (layout != null) {
                layout.close();
            }
        }

        public void closeAllExcept(SwipeLayout except) {
            for (int i = 0; i < mLayouts.size(); i++) {
                // Layouts are compared by identity. A null argument closes every recorded layout,
                // which closeAllItems relies on.
                if (mLayouts.valueAt(i) != except) {
                    mLayouts.valueAt(i).close();
                }
            }
        }

        public void closeAllItems() {
            closeAllExcept(null);
        }

        public List<Integer> getOpenItems() {
            List<Integer> open = new ArrayList<>();
            for (int i = 0; i < mLayouts.size(); i++) {
                // Any status other than Close counts, so rows open to either side are reported, in
                // ascending position order.
                if (mLayouts.valueAt(i).getOpenStatus() != SwipeLayout.Status.Close) {
                    open.add(mLayouts.keyAt(i));
                }
            }
            return open;
        }

        public List<SwipeLayout> getOpenLayouts() {
            List<SwipeLayout> open = new ArrayList<>();
            for (int i = 0; i < mLayouts.size(); i++) {
                if (mLayouts.valueAt(i).getOpenStatus() != SwipeLayout.Status.Close) {
                    open.add(mLayouts.valueAt(i));
                }
            }
            return open;
        }

        /**
         * Forgets the layout so later opens and queries skip it; the layout itself is not closed.
         */
        public void removeShownLayouts(SwipeLayout layout) {
            int index = mLayouts.indexOfValue(layout);
            if (index >= 0) {
                mLayouts.removeAt(index);
            }
        }

        /**
         * A position with no recorded layout reads as closed.
         */
        public boolean isOpen(int position) {
            SwipeLayout layout = mLayouts.get(position);
            return layout != null && layout.getOpenStatus() != SwipeLayout.Status.Close;
        }
    }

    @Override
    public void notifyDatasetChanged() {
        // Forwards the interface's differently cased name to RecyclerView's notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public void setSwipeEnable(boolean swipeEnabled) {
        // Only gates opening through the item manager; rows that are already open stay open.
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isSwipeEnable() {
        return mSwipeEnabled;
    }

    /** Multiple open rows when enabled, one at a time otherwise. */
    public void setMultipleSwipesEnabled(boolean enabled) {
        setMode(enabled ? Attributes.Mode.Multiple : Attributes.Mode.Single);
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        // Takes effect at the next open; rows already open stay open when switching to Single.
        mItemManager.mMode = mode;
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManager.mMode;
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManager.isOpen(position);
    }

    @Override
    public void openItemLeft(int position) {
        mItemManager.openItemLeft(position);
    }

    @Override
    public void openItemRight(int position) {
        mItemManager.openItemRight(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManager.closeItem(position);
    }
}
