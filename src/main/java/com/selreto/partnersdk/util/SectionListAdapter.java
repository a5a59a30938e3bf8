/*
 * Presents sectioned data to an AdapterView by mapping each flat position to a section and row and
 * back. Subclasses supply the section count, row counts and views. The final position-based
 * overrides translate the position and call the section/row overloads, which have defaults to
 * override. Registering the adapter as the view's click and long-click listener routes those
 * events the same way.
 */
package com.selreto.partnersdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class SectionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Sums the row counts of earlier sections and adds the row: with sections of 3, 2 and 4 rows,
	 * (2, 1) gives 3 + 2 + 1 = 6. The row is not range-checked.
	 */
	public int getPosition(int section, int row) {
		int position = 0;
		for (int i = 0; i < section; ++i) {
			position += getRowCount(i);
		}
		return position + row;
	}

	/**
	 * Inverse of getPosition: position 6 over rows 3, 2, 4 leaves 3, then 1, which is below 4,
	 * giving {2, 1}. Positions at or past getCount() throw.
	 */
	private int[] getSectionRow(int position) {
		int remaining = position;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; ++i) {
			int sectionRowCount = getRowCount(i);
			if (remaining < sectionRowCount) {
				return new int[] {i, remaining};
			}
			remaining -= sectionRowCount;
		}
		throw new IllegalStateException("Can't find position " + position);
	}

	@Override
	public final int getCount() {
		int count = 0;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; ++i) {
			count += getRowCount(i);
		}
		return count;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs at least one view type even with no sections; the default getItemViewType
		// returns section indices, which all fall below this count.
		return Math.max(1, getSectionCount());
	}

	@Override
	public final Object getItem(int position) {
		int[] sectionRow = getSectionRow(position);
		return getItem(sectionRow[0], sectionRow[1]);
	}

	public Object getItem(int section, int row) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		int[] sectionRow = getSectionRow(position);
		return getItemId(sectionRow[0], sectionRow[1]);
	}

	public long getItemId(int section, int row) {
		return 0;
	}

	@Override
	public final int getItemViewType(int position) {
		int[] sectionRow = getSectionRow(position);
		return getItemViewType(sectionRow[0], sectionRow[1]);
	}

	public int getItemViewType(int section, int row) {
		return (section >= 0 && section < getSectionCount()) ? section : -1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int[] sectionRow = getSectionRow(position);
		return getView(sectionRow[0], sectionRow[1], convertView, parent);
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		int[] sectionRow = getSectionRow(position);
		return getDropDownView(sectionRow[0], sectionRow[1], convertView, parent);
	}

	public View getDropDownView(int section, int row, View convertView, ViewGroup parent) {
		// Returns convertView, which is null when nothing is recycled, so by default no new view
		// is supplied.
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] sectionRow = getSectionRow(position);
		onItemClick(parent, view, sectionRow[0], sectionRow[1], id);
	}

	public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int[] sectionRow = getSectionRow(position);
		return onItemLongClick(parent, view, sectionRow[0], sectionRow[1], id);
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int section, int row, long id) {
		return false;
	}

	@Override
	public final boolean isEnabled(int position) {
		int[] sectionRow = getSectionRow(position);
		return isEnabled(sectionRow[0], sectionRow[1]);
	}

	public boolean isEnabled(int section, int row) {
		return true;
	}

	public abstract int getSectionCount();

	public abstract int getRowCount(int section);

	public abstract View getView(int section, int row, View convertView, ViewGroup parent);
}
