/*
 * Flattens several groups of data into one row list for an adapter-backed list whose rows can be
 * swiped. The subclass supplies the group count, each group's header, empty and end flags, the
 * view types and the bind callbacks. After data is set with setGroupData, notifyDatasetChanged
 * must be called to rebuild the row descriptors that getCount and getView read. getView maps a
 * position to its descriptor, reuses or inflates a view that carries its own holder, binds the
 * swipe state and then calls the bind callback for that row kind.
 */
package com.lansavo.ratp.views.swipe;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableArraySwipeAdapter extends ArraySwipeAdapter {

    /**
     * Filled once in the constructor from getGroupDescriptor, one entry per group.
     */
    private GroupDescriptor[] mGroupDescriptors;

    private LayoutInflater mLayoutInflater;

    /**
     * One entry per row, rebuilt only by notifyDatasetChanged; it is empty until the first call,
     * so getCount returns 0 before then.
     */
    private List<ItemDescriptor> mListItemDescriptors;

    /**
     * Keyed by view type; holds the first holder created for that type, which supplies the layout
     * id for every later inflation of it.
     */
    private SparseArray<ViewHolder> mViewHolders;

    /**
     * Group index to that group's row data; each group starts as null until setGroupData stores a
     * copy.
     */
    private SparseArray<List<Object>> mGroupData;

    public ExpandableArraySwipeAdapter(Context context) {
        super(context, -1);
        mLayoutInflater = LayoutInflater.from(context);
        mListItemDescriptors = new ArrayList<>();
        mViewHolders = new SparseArray<>();

        mGroupData = new SparseArray<>();
        mGroupDescriptors = new GroupDescriptor[getGroupCount()];

        for(int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {
            mGroupData.put(groupPosition, null);
            mGroupDescriptors[groupPosition] = getGroupDescriptor(groupPosition);
        }
    }

    /**
     * true maps to Attributes.Mode.Multiple and false to Attributes.Mode.Single.
     */
    public void setMultipleSwipesEnabled(boolean enabled) {
        if (enabled) {
            setMode(Attributes.Mode.Multiple);
        } else {
            setMode(Attributes.Mode.Single);
        }
    }

    public abstract GroupDescriptor getGroupDescriptor(int groupPosition);

    public abstract int getGroupCount();

    public abstract void onBindViewHeader(ViewHolder holder, int groupPosition);

    public abstract void onBindViewEmpty(ViewHolder holder, int groupPosition);

    public abstract void onBindViewEnd(ViewHolder holder, int groupPosition);

    public abstract void onBindViewItem(ViewHolder holder, int groupPosition, int position, Object item);

    public abstract int getViewType(int groupPosition, boolean isHeaderView, boolean isEmptyView, boolean isEndView);

    public abstract ViewHolder getViewHolder(int viewType);

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);
        ViewHolder holder;

        int viewType = getViewType(itemDescriptor.groupPosition, itemDescriptor.isHeaderView, itemDescriptor.isEmptyView, itemDescriptor.isEndView);
        // getViewHolder is called here only once per view type; later calls reuse the cached
        // holder.
        if(mViewHolders.get(viewType) == null) {
            holder = getViewHolder(viewType);
            mViewHolders.put(viewType, holder);
        } else {
            holder = mViewHolders.get(viewType);
        }

        // The tag holds the view's own holder. A recycled view of another type is inflated again.
        if (view == null || ((ViewHolder)view.getTag()).mViewType != viewType) {
            view = mLayoutInflater.inflate(holder.getLayoutId(), null);
            // The cached holder is already attached to an earlier view, so a new one is made and
            // no two views share a holder.
            if(holder.mInitialized) {
                holder = getViewHolder(viewType);
            }
            holder.init(view);
            holder.mInitialized = true;
            // Stored so the recycle check above can tell whether this view's layout fits the type
            // now requested.
            holder.mViewType = viewType;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Swipe binding happens on every call, using the current position.
        if(holder.mSwipeable) {
            // mSwipeable was set in init from the inflated layout, so only layouts containing the
            // swipe layout id are bound.
            mItemManager.bind(view, position);
        }

        if(itemDescriptor.isHeaderView) {
            onBindViewHeader(holder, itemDescriptor.groupPosition);
        } else if(itemDescriptor.isEmptyView) {
            onBindViewEmpty(holder, itemDescriptor.groupPosition);
        } else if(itemDescriptor.isEndView) {
            onBindViewEnd(holder, itemDescriptor.groupPosition);
        } else {
            // positionInGroupData comes from the last rebuild, so the group's data must not shrink
            // between setGroupData and notifyDatasetChanged.
            onBindViewItem(holder, itemDescriptor.groupPosition, position, mGroupData.get(itemDescriptor.groupPosition).get(itemDescriptor.positionInGroupData));
        }
        return view;
    }

    public abstract class ViewHolder {
        private int mLayoutId;
        private boolean mInitialized = false;
        private boolean mSwipeable = false;
        private int mViewType;
        public ViewHolder(int layoutId) {
            mLayoutId = layoutId;
        }

        public int getLayoutId() {
            return mLayoutId;
        }

        public abstract void onViewCreated(View view);

        private void init(View view) {
            onViewCreated(view);
            // A row counts as swipeable only when its layout contains the view whose id
            // getSwipeLayoutResourceId returns.
            if(view.findViewById(getSwipeLayoutResourceId()) != null) {
                mSwipeable = true;
            }
        }
    }

    public <T> void setGroupData(int groupPosition, List<T> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        mGroupData.put(groupPosition, new ArrayList<>(data));
    }

    @Override
    public void notifyDatasetChanged() {
        // Example: group 0 with header and end flags and 2 items, then group 1 with header and
        // empty flags and no data, gives header 0, item 0/0, item 0/1, end 0, header 1, empty 1,
        // so getCount returns 6.
        mListItemDescriptors.clear();
        for(int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {
            List<Object> listGroupData = mGroupData.get(groupPosition);

            // The header is added before the data check, so a group with a header flag shows its
            // header even when it has no data and no empty row.
            if(mGroupDescriptors[groupPosition].isHeaderView()) {
                mListItemDescriptors.add(new ItemDescriptor(true, false, false, groupPosition));
            }

            if(listGroupData != null && listGroupData.size() != 0) {
                for (int i = 0; i < listGroupData.size(); i++) {
                    mListItemDescriptors.add(new ItemDescriptor(false, false, false, groupPosition, i));
                }

                if(mGroupDescriptors[groupPosition].isEndView()) {
                    mListItemDescriptors.add(new ItemDescriptor(false, false, true, groupPosition));
                }
            } else if(mGroupDescriptors[groupPosition].isEmptyView()) {
                mListItemDescriptors.add(new ItemDescriptor(false, true, false, groupPosition));
            }
        }
        // Runs after the rebuild so the list reads the new descriptors.
        super.notifyDatasetChanged();
    }

    @Override
    public int getCount() {
        return mListItemDescriptors.size();
    }
}
