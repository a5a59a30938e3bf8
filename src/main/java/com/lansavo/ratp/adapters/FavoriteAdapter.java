/*
 * Shows bookmark groups in an expandable list. Each group is keyed by a string resource id that is
 * also displayed as its title, and its children are Bookmark or SearchBookmark objects. Data
 * passed to the constructor or to setData is sorted in place so that named bookmarks come first,
 * and a fresh checked-state map is built for each group from the same keys. Child rows send clicks
 * on their add-to-favorite button, configure button and checkbox to one OnChildClickListener,
 * passing the clicked view so the listener can tell them apart. setEditable switches edit mode,
 * which shows the checkboxes and hides both buttons. getItemsChecked exposes the checked states,
 * and resetCheckedItems clears them.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FavoriteAdapter extends BaseExpandableListAdapter
{
	private final Context mContext;
	/**
	 * Keys are string resource ids. SparseArray keeps them in ascending key order, which is the
	 * order the groups appear in, and every groupPosition is an index into that order through
	 * keyAt.
	 */
	private SparseArray<List<Object>> items = new SparseArray<>();
	private final ExpandableListView.OnChildClickListener mListener;
	private boolean mIsEditable = false;

	// Correspond au contenu du bookmark coché ou décoché.
	// A chaque groupe correspond un SparseBooleanArray
	private SparseArray<SparseBooleanArray> mItemsChecked;

	public FavoriteAdapter(Context context, SparseArray<List<Object>> data, ExpandableListView.OnChildClickListener listener)
	{
		this.mContext = context;
		this.mListener = listener;

		// With null data, the empty SparseArray from the field initializer is kept and
		// mItemsChecked stays null.
		if (data != null) {
			// tri des bookmarks d'un groupe avant affichage, pour que les bookmarks nommés apparaissent en premier.
			this.sortBookmarks(data);

			this.items = data;

			// The inner maps are keyed by the child id from getChildId, not by child position, so
			// a checked state stays with its bookmark even when the row order changes.
			mItemsChecked = new SparseArray<SparseBooleanArray>(data.size());

			// construction de la liste de tous les éléments cochés de chaque groupe.
			for (int i = 0; i < data.size(); i++)
				mItemsChecked.put(items.keyAt(i), new SparseBooleanArray());
		}
	}

	/**
	 * Replaces each group's checked map with an empty one and keeps the group keys. It does not
	 * call notifyDataSetChanged, so visible checkboxes keep their look until their rows are
	 * rebound.
	 */
	public void resetCheckedItems() {
		if (this.items != null) {
			this.mItemsChecked = new SparseArray<SparseBooleanArray>(this.items.size());

			// construction de la liste de tous les éléments cochés de chaque groupe.
			for (int i = 0; i < this.items.size(); i++)
				this.mItemsChecked.put(this.items.keyAt(i), new SparseBooleanArray());
		}
	}

	public boolean isEditable()
	{
		return this.mIsEditable;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns null only when the whole item list is null. A child position past the group's
		// size throws from List.get.
		return this.getGroup(groupPosition) == null ? null : this.items.get(this.items.keyAt(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Whatever the group count or group position, the id is the child's SearchBookmark or
		// Bookmark id. Any other object gets -1.
		long id = -1l;

		Object item = this.items.get(this.items.keyAt(groupPosition)).get(childPosition);
		if (this.getGroupCount() > 1)
		{
			if (groupPosition == 0)
			{
				if (item instanceof SearchBookmark)
				{
					id = ((SearchBookmark) item).id;
				}
				else
				{
					if (item instanceof Bookmark)
						id = ((Bookmark) item).id;
				}
			}
			else
			{
				if (item instanceof SearchBookmark)
				{
					id = ((SearchBookmark) item).id;
				}
				else
				{
					if (item instanceof Bookmark)
						id = ((Bookmark) item).id;
				}
			}
		}
		else
		{
			if (item instanceof SearchBookmark)
			{
				id = ((SearchBookmark) item).id;
			}
			else
			{
				if (item instanceof Bookmark)
					id = ((Bookmark) item).id;
			}
		}

		return id;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent)
	{
		ViewHolder holder = null;
		// Only a freshly inflated row gets a new ViewHolder. A recycled row supplies its own
		// through the tag below.
		if (convertView == null)
		{
			final LayoutInflater mInflater = LayoutInflater.from(this.mContext);
			convertView = mInflater.inflate(R.layout.item_bookmark, null);

			holder = new ViewHolder();
			holder.addToFav = convertView.findViewById(R.id.add_to_favorite);
			holder.configure = convertView.findViewById(R.id.ic_configure);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.bookmarkName = (TextView) convertView.findViewById(R.id.bookmark_name);
			holder.bookmarkAddress = (TextView) convertView.findViewById(R.id.bookmark_address);
			holder.iconType = (ImageView) convertView.findViewById(R.id.icon_type);

			convertView.setTag(holder);
		}
		
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		final View addToFavView = holder.addToFav;
		final View configureView = holder.configure;
		final CheckBox checkBox = holder.checkbox;

		// Listeners are set again on every bind because the positions they capture are final.
		// Without this, a recycled row would report the group and child it showed before.
		holder.addToFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FavoriteAdapter.this.mListener != null) {
					FavoriteAdapter.this.mListener.onChildClick((ExpandableListView) parent, addToFavView, groupPosition, childPosition, getChildId(groupPosition, childPosition));
				}
			}
		});

		holder.configure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (FavoriteAdapter.this.mListener != null) {
					FavoriteAdapter.this.mListener.onChildClick((ExpandableListView) parent, configureView, groupPosition, childPosition, getChildId(groupPosition, childPosition));
				}
			}
		});
		
		// The previous listener is removed before setChecked. Otherwise restoring the stored state
		// would fire it, report a click and write the state under another child's id.
		checkBox.setOnCheckedChangeListener(null);

		boolean checked = false;
		// Any lookup failure leaves the box unchecked instead of breaking the bind. Examples are a
		// null mItemsChecked after null data, or a group key with no map.
		try {
			checked = this.mItemsChecked.get(this.items.keyAt(groupPosition)).get((int)this.getChildId(groupPosition, childPosition));
		} catch (Exception e) {
		}
		checkBox.setChecked(checked);

		//Programmation du listener de la checkbox
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener is told first, and then the new state is stored under the child id
				// in this group's map.
				if (FavoriteAdapter.this.mListener != null) {
					FavoriteAdapter.this.mListener.onChildClick((ExpandableListView) parent, checkBox, groupPosition, childPosition, getChildId(groupPosition, childPosition));
				}

				//Mise à jour du status de l'élément dans la structure
				FavoriteAdapter.this.mItemsChecked.get(items.keyAt(groupPosition)).put((int)getChildId(groupPosition, childPosition), isChecked);
			}
		});

		if (this.mIsEditable) {
			checkBox.setVisibility(View.VISIBLE);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		// The address line is hidden by default and shown only when a Bookmark has a non-empty
		// address that differs from its name. This way a recycled row never keeps the previous
		// child's address.
		holder.bookmarkAddress.setVisibility(View.GONE);

		Object item = this.getGroup(groupPosition).get(childPosition);
		if (item instanceof Bookmark) {
			Bookmark bookmark = (Bookmark) item;

			holder.bookmarkName.setText(bookmark.name);
			holder.bookmarkName.setSingleLine();

			//Mise en place de l'icône
			String name = bookmark.name;
			// Stays empty for CONTACT and for a PLACE without a complement, which keeps the
			// address line hidden.
			String address = "";
			switch (bookmark.type) {
				case ADDRESS:
					holder.iconType.setImageResource(R.drawable.picto_ville);
					address = bookmark.value;
					break;
				case STATION:
					// If the complement cannot be cast or its icon lookup fails, the row falls
					// back to the generic station icon, the same as when the complement is
					// missing.
					try {
						Object complement = bookmark.complement;
						if (complement != null) {
							final StopPlace stopPlace = (StopPlace) bookmark.complement;
							address = stopPlace.getName();

							// The drawable is looked up by a name built from the stop's most
							// important group. For group 2, that name is ic_group_2_32.
							final int iconId = mContext.getResources().getIdentifier("ic_group_" + stopPlace.getMostImportantGroup() + "_32", "drawable", mContext.getPackageName());
							holder.iconType.setImageResource(iconId);
						} else {
							holder.iconType.setImageResource(R.drawable.picto_station);
						}
					} catch (final Exception e) {
						holder.iconType.setImageResource(R.drawable.picto_station);
					}
					break;
				case PLACE:
					holder.iconType.setImageResource(R.drawable.picto_velib);

					Object complement = bookmark.complement;
					if (complement != null) {
						address = ((Poi)complement).getName();
					}
					break;
				case CONTACT:
					holder.iconType.setImageResource(R.drawable.picto_contact);
					break;
			}

			// Example: a station bookmark named Work at a stop named Central shows Central on a
			// second line. A bookmark named Central shows only its name.
			if (!TextUtils.isEmpty(address) && (!name.equals(address))) {
				holder.bookmarkAddress.setVisibility(View.VISIBLE);
				holder.bookmarkAddress.setText(address);
			}

		} else if (item instanceof SearchBookmark) {
			SearchBookmark searchBookmark = (SearchBookmark) item;

			// Search bookmarks never show an address line. Only the name and icon depend on the
			// item.
			holder.bookmarkName.setText(searchBookmark.name);
			holder.bookmarkName.setSingleLine();

			//Mise en place de l'icône
			switch (searchBookmark.type) {
				case ADDRESS:
					holder.iconType.setImageResource(R.drawable.picto_ville);
					break;
				case STATION:
					try {
						if (searchBookmark.complement != null) {
							final StopPlace stopPlace = (StopPlace) searchBookmark.complement;
							final int iconId = mContext.getResources().getIdentifier("ic_group_" + stopPlace.getMostImportantGroup() + "_32", "drawable", mContext.getPackageName());
							holder.iconType.setImageResource(iconId);

						} else {
							holder.iconType.setImageResource(R.drawable.picto_station);
						}
					} catch (final Exception e) {
						holder.iconType.setImageResource(R.drawable.picto_station);
					}
					break;
				case PLACE:
					holder.iconType.setImageResource(R.drawable.picto_velib);
					break;
				case CONTACT:
					holder.iconType.setImageResource(R.drawable.picto_contact);
					break;
			}
		}

		// In edit mode both buttons are hidden in every group. Otherwise the group key decides
		// which button is shown.
		if (this.mIsEditable) {
			addToFavView.setVisibility(View.GONE);
			configureView.setVisibility(View.GONE);
		} else {
			switch(this.items.keyAt(groupPosition)) {
				case R.string.favorite_title_historic:
					// This branch runs only when the adapter is not editable, so history rows show
					// the add-to-favorite button and hide the configure button.
					addToFavView.setVisibility(this.mIsEditable ? View.GONE : View.VISIBLE);
					configureView.setVisibility(this.mIsEditable ? View.VISIBLE : View.GONE);
					break;
				// Favorites, and any other group key, show only the configure button.
				case R.string.favorite_title_fav:
					addToFavView.setVisibility(View.GONE);
					configureView.setVisibility(View.VISIBLE);
					break;
				default:
					addToFavView.setVisibility(View.GONE);
					configureView.setVisibility(View.VISIBLE);
					break;
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A group key mapped to a null list reports zero children.
		return this.getGroup(groupPosition) == null ? 0 : this.getGroup(groupPosition).size();
	}

	@Override
	public List<Object> getGroup(int groupPosition)
	{
		return this.items == null ? null : this.items.get(this.items.keyAt(groupPosition));
	}

	@Override
	public int getGroupCount()
	{
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Positions serve as group ids, and hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		final LayoutInflater mInflater = LayoutInflater.from(this.mContext);

		if (convertView == null)
			convertView = mInflater.inflate(R.layout.right_menu_titre, null);
		final TextView groupName = (TextView) convertView.findViewById(R.id.right_menu_title);
		// The group key is passed to setText(int), so every key must be a valid string resource
		// id.
		groupName.setText(this.items.keyAt(groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	private class ViewHolder
	{
		View addToFav;

		View configure;

		TextView bookmarkName;

		TextView bookmarkAddress;

		ImageView iconType;

		CheckBox checkbox;
	}

	/**
	 * A bookmark counts as named when its name differs from its address value, or from the name of
	 * its stop or place complement. A CONTACT bookmark, a null value or a null complement counts
	 * as unnamed.
	 */
	private static boolean isBookmarkNamed(Bookmark bookmark)
	{
		switch (bookmark.type)
		{
			case ADDRESS:
				if (bookmark.value != null)
					return !bookmark.value.equals(bookmark.name);
				break;

			case STATION:
				if (bookmark.complement != null)
					return !((StopPlace) bookmark.complement).getName().equals(bookmark.name);
				break;

			case PLACE:
				if (bookmark.complement != null)
					return !((Poi) bookmark.complement).getName().equals(bookmark.name);
				break;
		}
		return false;
	}

	/**
	 * Orders Bookmarks with named ones first, then by ordre from highest to lowest. Example: for
	 * two unnamed bookmarks where b1 has ordre 2 and b2 has ordre 5, compare returns 1, so ordre 5
	 * sorts first. Any pair that includes a non-Bookmark compares as equal.
	 */
	final Comparator<Object> bookmarkComparator = new Comparator<Object>()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			if (o1 instanceof Bookmark && o2 instanceof Bookmark)
			{
				Bookmark b1 = (Bookmark) o1;
				Bookmark b2 = (Bookmark) o2;

				boolean bn1 = isBookmarkNamed(b1);
				boolean bn2 = isBookmarkNamed(b2);

				return !bn1 && bn2 ? 1 : bn1 && !bn2 ? -1 : b2.ordre >= b1.ordre ? b2.ordre == b1.ordre ? 0 : 1 : -1;
			}

			return 0;
		}
	};

	/**
	 * Tri des bookmarks d'un groupe avant affichage, pour que les bookmarks
	 * nommés apparaissent en premier.
	 */
	private void sortBookmarks(SparseArray<List<Object>> data)
	{
		if (data != null)
		{
			final int size = data.size();
			List<Object> bookmarks;
			for (int i = 0; i < size; i++)
			{
				final int key = data.keyAt(i);
				bookmarks = data.get(key);

				// A group is sorted only when its first element is a Bookmark; other groups keep
				// their order. Sorting reorders the caller's lists in place.
				if (bookmarks != null && bookmarks.size() > 0 && bookmarks.get(0) instanceof Bookmark)
					Collections.sort(bookmarks, bookmarkComparator);
			}
		}
	}

	/**
	 * @param data
	 * <br/>
	 *            Données tri des bookmarks d'un groupe avant affichage, pour que
	 *            les bookmarks nommés apparaissent en premier.
	 */
	public void setData(SparseArray<List<Object>> data)
	{
		// Sorting happens before the lists are swapped in, and the checked states are rebuilt
		// empty, so earlier checks are dropped. With null data, the old checked map is kept while
		// the group count becomes zero.
		this.sortBookmarks(data);
		this.items = data;
		
		if (data != null) {
			mItemsChecked = new SparseArray<SparseBooleanArray>(this.items.size());

			// construction de la liste de tous les éléments cochés de chaque groupe.
			for (int i = 0; i < this.items.size(); i++)
				mItemsChecked.put(this.items.keyAt(i), new SparseBooleanArray());
		}
		
		this.notifyDataSetChanged();
	}

	/**
	 * @param isEditable
	 *            Si la vue de ce favoris est éditable (suppression d'un
	 *            favoris...) ou non.
	 */
	public void setEditable(boolean isEditable)
	{
		this.mIsEditable = isEditable;
		// Refreshing rebinds the rows so the checkboxes and buttons switch visibility. Checked
		// states are left as they are.
		this.notifyDataSetChanged();
	}

	/**
	 * @return La liste de tout les éléments cochés de chaque groupe.
	 */
	public SparseArray<SparseBooleanArray> getItemsChecked()
	{
		// Returns the map itself, not a copy. setData and resetCheckedItems replace it with a new
		// map, so a reference held from earlier no longer sees later toggles.
		return this.mItemsChecked;
	}
}
