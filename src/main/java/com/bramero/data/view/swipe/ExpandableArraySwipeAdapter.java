/*
 * Shows several groups of data as one flat swiping list. notifyDatasetChanged turns each group
 * into rows: a header if its descriptor asks for one, then either its data rows followed by an
 * optional end row, or an optional empty row when it has no data. getView looks up the row for a
 * position, picks a view type, inflates or reuses a view holding its own ViewHolder, binds
 * swiping, and passes the row to one of four bind callbacks. Call setGroupData and then
 * notifyDatasetChanged, since getView only sees rows built by the last rebuild.
 */
package com.bramero.data.view.swipe;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableArraySwipeAdapter extends ArraySwipeAdapter {
    /**
     * One instance exists per inflated view and is kept in that view's tag. onViewCreated and the
     * swipe check run once for each inflated view.
     */
    public abstract class ViewHolder {
        /**
         * Set once this holder is tied to a view; getView then asks for a new holder for the next
         * view of the same type.
         */
        private boolean mInitialized = false;
        private boolean mSwipeable = false;
        /**
         * Recorded at inflation so getView can tell whether a recycled view fits the type it
         * needs.
         */
        private int mViewType;
        private int mLayoutId;

        public ViewHolder(int viewLayoutId) {
            mLayoutId = viewLayoutId;
        }

        public abstract void onViewCreated(View view);

        public int getLayoutId() { return mLayoutId; }

        /**
         * A view counts as swipeable when its layout contains the view with the id from
         * getSwipeLayoutResourceId.
         */
        private void init(View view) {
            onViewCreated(view);

            if (view.findViewById(getSwipeLayoutResourceId()) != null) {
                mSwipeable = true;
            }
        }
    }

    private LayoutInflater mLayoutInflater;

    private List<ItemDescriptor> mListItemDescriptors;
    /**
     * One cached holder per view type: the first view of a type uses it, and later inflations get
     * fresh holders.
     */
    private SparseArray<ViewHolder> mViewHolders;
    /**
     * A null entry means the group has had no data set, which is handled the same as an empty
     * list.
     */
    private SparseArray<List<Object>> mGroupData;
    /**
     * Filled once in the constructor, so later changes to what getGroupDescriptor returns are not
     * picked up.
     */
    private GroupDescriptor[] mGroupDescriptors;

    /**
     * The constructor calls getGroupCount and getGroupDescriptor, so their implementations cannot
     * depend on the subclass's own fields, which are not yet set at that point.
     */
    public ExpandableArraySwipeAdapter(Context context) {
        super(context, -1);
        mLayoutInflater = LayoutInflater.from(context);
        mListItemDescriptors = new ArrayList<ItemDescriptor>();
        mViewHolders = new SparseArray<ViewHolder>();
        mGroupData = new SparseArray<List<Object>>();
        mGroupDescriptors = new GroupDescriptor[getGroupCount()];

        for (int groupPosition = 0; groupPosition < getGroupCount() ; groupPosition++) {
            mGroupData.put(groupPosition, null);
            mGroupDescriptors[groupPosition] = getGroupDescriptor(groupPosition);
        }
    }

    public void setMultipleSwipesEnabled(boolean multipleSwipesEnabled) {
        if (multipleSwipesEnabled) {
            setMode(Attributes.Mode.Multiple);
        } else {
            setMode(Attributes.Mode.Single);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Position indexes the rows built by the last notifyDatasetChanged, not the raw group
        // data.
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);
        int groupPosition = itemDescriptor.groupPosition;
        int positionInList = position;
        boolean isHeaderView = itemDescriptor.isHeaderView;
        boolean isEmptyView = itemDescriptor.isEmptyView;
        boolean isEndView = itemDescriptor.isEndView;

        int viewType = getViewType(groupPosition, isHeaderView, isEmptyView, isEndView);

        ViewHolder viewHolder;

        if (mViewHolders.get(viewType) == null) {
            viewHolder = getViewHolder(viewType);
            mViewHolders.put(viewType, viewHolder);
        } else {
            viewHolder = mViewHolders.get(viewType);
        }

        // The tag holds the view's ViewHolder and is set below on every view inflated here.
        // A recycled view is reused only when its type matches.
        if (convertView == null || ((ViewHolder)convertView.getTag()).mViewType != viewType) {
            convertView = mLayoutInflater.inflate(viewHolder.getLayoutId(), null);

            // An initialized holder is already the tag of another view; reusing it would make two
            // views share one holder.
            if (viewHolder.mInitialized) {
                viewHolder = getViewHolder(viewType);
            }
            viewHolder.init(convertView);
            viewHolder.mInitialized = true;
            viewHolder.mViewType = viewType;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.mSwipeable) {
            // Swipe binding happens on every call, using the current position.
            mItemManager.bind(convertView, positionInList);
        }

        // Exactly one callback runs for each row, chosen by the flags set when the rows were
        // built.
        if (isHeaderView) {
            onBindViewHeader(viewHolder, groupPosition);
        } else if (isEmptyView) {
            onBindViewEmpty(viewHolder, groupPosition);
        } else if (isEndView) {
            onBindViewEnd(viewHolder, groupPosition);
        } else {
            int positionInGroupData = itemDescriptor.positionInGroupData;
            // positionInGroupData indexes the group's copied list, so it stays valid until
            // setGroupData replaces that list.
            Object data = mGroupData.get(groupPosition).get(positionInGroupData);
            onBindViewItem(viewHolder, groupPosition, positionInList, data);
        }

        return convertView;
    }

    public abstract int getViewType(int groupPosition, boolean headerPosition, boolean isEmptyView, boolean isEndView);

    public abstract int getGroupCount();

    public abstract GroupDescriptor getGroupDescriptor(int groupPosition);

    public abstract ViewHolder getViewHolder(int viewType);

    public abstract void onBindViewHeader(ViewHolder viewHolder, int groupPosition);

    public abstract void onBindViewItem(ViewHolder viewHolder, int groupPosition, int positionInList, Object data);

    public abstract void onBindViewEmpty(ViewHolder viewHolder, int groupPosition);

    public abstract void onBindViewEnd(ViewHolder viewHolder, int groupPosition);

    public abstract int getSwipeLayoutResourceId();

    /**
     * The list is copied, so later changes to listData are not shown; a null listData throws
     * NullPointerException. The rows change only after notifyDatasetChanged.
     */
    public <T> void setGroupData(int groupPosition, List<T> listData) {
        mGroupData.put(groupPosition, new ArrayList<Object>(listData));
    }

    @Override
    public void notifyDatasetChanged() {
        // Rebuilds all rows. A group with a header, two items and an end row gives four rows
        // (header, item 0, item 1, end), and an empty group with a header and an empty row gives
        // two, for six positions in all.
        mListItemDescriptors.clear();

        for (int groupPosition = 0; groupPosition < getGroupCount() ; groupPosition++) {

            List<Object> listGroupData = mGroupData.get(groupPosition);

            // getGroupCount must return the value it returned at construction, since this array
            // was sized then.
            if (mGroupDescriptors[groupPosition].isHeaderView()) {
                mListItemDescriptors.add(new ItemDescriptor(true, false, false, groupPosition));
            }

            // An end row is only added after data, so an empty group shows at most its header and
            // its empty row.
            if (listGroupData == null || listGroupData.size() == 0) {

                // The group corresponding to groupPosition has no data.

                if (mGroupDescriptors[groupPosition].isEmptyView()) {
                    mListItemDescriptors.add(new ItemDescriptor(false, true, false, groupPosition));
                }

            } else {

                // The group corresponding to groupPosition has data.

                for (int i = 0 ; i < listGroupData.size() ; i++) {
                    mListItemDescriptors.add(new ItemDescriptor(false, false, false, groupPosition, i));
                }

                if (mGroupDescriptors[groupPosition].isEndView()) {
                    mListItemDescriptors.add(new ItemDescriptor(false, false, true, groupPosition));
                }
            }
        }

        // The rows are rebuilt before the parent is notified, so getCount already returns the new
        // size when the list refreshes.
        super.notifyDatasetChanged();
    }

    @Override
    public int getCount() {
        return mListItemDescriptors.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return getSwipeLayoutResourceId();
    }
}
