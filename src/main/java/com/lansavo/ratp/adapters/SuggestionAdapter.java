/*
 * Builds the rows of a grouped suggestion list with swipeable rows. Its groups are the GROUP
 * constants, and a group's position is its ordinal. The base ExpandableRecyclerSwipeAdapter asks
 * for the group count, descriptors and view types. getViewType turns a group position into a
 * VIEW_TYPE ordinal, getViewHolder inflates the layout for that type, and onBindViewHeader and
 * onBindViewItem cast the holder and data by group and pass them to one bind method each. Every
 * click handler set here calls the SuggestionAdapterListener given at construction, so that
 * listener owns all actions on bookmarks, history, stations, lines, addresses and points of
 * interest.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.listener.SuggestionAdapterListener;
import com.lansavo.ratp.onyourmap.PointOfInterest;
import com.lansavo.ratp.onyourmap.SuggestUtils;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.swipe.ExpandableRecyclerSwipeAdapter;
import com.lansavo.ratp.views.swipe.GroupDescriptor;
import com.lansavo.ratp.views.swipe.SwipeLayout;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.util.List;

public class SuggestionAdapter extends ExpandableRecyclerSwipeAdapter {
	/**
	 * Receives every row click; each bind method captures it in anonymous listeners.
	 */
	private SuggestionAdapterListener mSuggestionAdapterListener;
	/**
	 * Pixel size from getDimensionPixelSize, used in bindStation as the left padding of each
	 * transport-group icon after the first.
	 */
	private int mDipsBetweenGroups;
	/**
	 * Pixel size used as the left padding before every line icon in bindStation.
	 */
	private int mDipsBetweenLines;


	/**
	 * Ordinal order is the group position order: getGroupCount, onBindViewHeader and
	 * onBindViewItem all index GROUP.values() by position, so reordering constants moves whole
	 * sections.
	 */
	public enum GROUP {MY_POSITION, BOOKMARKS, STATIONS, POINT_OF_INTEREST, HISTORY, ADDRESS, LINE};

	/**
	 * HEADER takes ordinal 0, so each item type is its group's ordinal plus one, e.g. STATIONS
	 * group 2 gives view type 3. getViewHolder indexes values() with the int it receives.
	 */
	public enum VIEW_TYPE {HEADER, MY_POSITION, BOOKMARKS, STATIONS, POINT_OF_INTEREST, HISTORY, ADDRESS, LINE};


	public SuggestionAdapter(Context context, SuggestionAdapterListener suggestionAdapterListener) {
		super(context);
		mSuggestionAdapterListener = suggestionAdapterListener;
		// Both dimensions are read once here, so the bind methods do no resource lookups per row.
		mDipsBetweenGroups = context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups);
		mDipsBetweenLines = context.getResources().getDimensionPixelSize(R.dimen.dips_between_lines);
	}

	@Override
	public GroupDescriptor getGroupDescriptor(int groupPosition) {
		// MY_POSITION gets all three descriptor flags false. Every other group passes the values
		// of hasItems and hasEndView below.
		if (groupPosition == GROUP.MY_POSITION.ordinal()) {
			return new GroupDescriptor(false, false, false);
		} else {
			boolean hasItems = true;
			boolean hasEndView = false;
			return new GroupDescriptor(hasItems, hasEndView, false);
		}
	}

	@Override
	public int getViewType(int positionInGlobalList, int groupPosition, boolean isHeaderView, boolean isEmptyView,
	                       boolean isEndView) {
		// Header rows are tested first, so all groups share one HEADER type and one header layout.
		// After that, each group maps to the VIEW_TYPE of the same name.
		return (isHeaderView) ? VIEW_TYPE.HEADER.ordinal()
				: (groupPosition == GROUP.MY_POSITION.ordinal()) ? VIEW_TYPE.MY_POSITION.ordinal()
				: (groupPosition == GROUP.BOOKMARKS.ordinal()) ? VIEW_TYPE.BOOKMARKS.ordinal()
				: (groupPosition == GROUP.STATIONS.ordinal()) ? VIEW_TYPE.STATIONS.ordinal()
				: (groupPosition == GROUP.ADDRESS.ordinal()) ? VIEW_TYPE.ADDRESS.ordinal()
				: (groupPosition == GROUP.LINE.ordinal()) ? VIEW_TYPE.LINE.ordinal()
				: (groupPosition == GROUP.HISTORY.ordinal()) ? VIEW_TYPE.HISTORY.ordinal()
				: (groupPosition == GROUP.POINT_OF_INTEREST.ordinal()) ? VIEW_TYPE.POINT_OF_INTEREST.ordinal()
				: 0;
	}

	@Override
	public int getSwipeLayoutResourceId() {
		// The base adapter uses this id, and so does BookmarkViewHolder when it looks up its
		// SwipeLayout.
		return R.id.swipe;
	}

	@Override
	public int getGroupCount() {
		// Seven groups, always the full GROUP enum. Sections are not added or removed here.
		return GROUP.values().length;
	}

	@Override
	public ViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		// viewType comes from getViewType, so it is always a VIEW_TYPE ordinal between 0 and 7.
		VIEW_TYPE variation = VIEW_TYPE.values()[viewType];
		ViewHolder viewHolder = null;
		switch (variation) {
			case HEADER:
				viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_header, parent, false));
				break;
			case MY_POSITION:
				viewHolder = new MyPositionViewHolder(layoutInflater.inflate(R.layout.item_suggestion_my_position, parent, false));
				break;
			case BOOKMARKS:
				viewHolder = new BookmarkViewHolder(layoutInflater.inflate(R.layout.item_suggestion_bookmark, parent, false));
				break;
			case STATIONS:
				viewHolder = new StationViewHolder(layoutInflater.inflate(R.layout.item_suggestion_station, parent, false));
				break;
			case ADDRESS:
				viewHolder = new AddressViewHolder(layoutInflater.inflate(R.layout.item_suggestion_address, parent, false));
				break;
			case LINE:
				// Line rows use the shared item_ligne layout rather than a suggestion-specific
				// one.
				viewHolder = new LineViewHolder(layoutInflater.inflate(R.layout.item_ligne, parent, false));
				break;
			case HISTORY:
				// History rows reuse BookmarkViewHolder with another layout. That layout must
				// therefore contain the same ids as the bookmark layout, including the
				// button_swipe buttons inside swipe_edit and swipe_delete, or the holder
				// constructor fails.
				viewHolder = new BookmarkViewHolder(layoutInflater.inflate(R.layout.item_suggestion_history, parent, false));
				break;
			case POINT_OF_INTEREST:
				viewHolder = new PointOfInterestViewHolder(layoutInflater.inflate(R.layout.item_suggestion_poi, parent, false));
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHeader(ViewHolder viewHolder, int groupPosition) {

		// The cast holds because header rows always get the HEADER view type, which getViewHolder
		// builds as a HeaderViewHolder.
		HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
		GROUP group = GROUP.values()[groupPosition];

		switch (group) {
			case BOOKMARKS:
				headerViewHolder.textView.setText(R.string.suggestion_title_favoris);
				break;
			case STATIONS:
				headerViewHolder.textView.setText(R.string.suggestion_title_stations);
				break;
			case ADDRESS:
				headerViewHolder.textView.setText(R.string.suggestion_title_address);
				break;
			case LINE:
				headerViewHolder.textView.setText(R.string.left_menu_lines);
				break;
			case HISTORY:
				headerViewHolder.textView.setText(R.string.suggestion_title_historic);
				break;
			case POINT_OF_INTEREST:
				headerViewHolder.textView.setText(R.string.suggestion_title_poi);
				break;
			// No title text is set for MY_POSITION.
			case MY_POSITION:
				break;
		}
	}

	@Override
	public void onBindViewEmpty(ViewHolder viewHolder, int groupPosition) {
		// Nothing to do here
	}

	@Override
	public void onBindViewEnd(ViewHolder viewHolder, int groupPosition) {
		// Nothing to do here
	}

	@Override
	public void onBindViewItem(ViewHolder viewHolder, int groupPosition, int itemPositionInGlobalList, int itemPositionInGroupData, Object data) {
		// Each item holder was created for view type group ordinal plus one, so the cast in each
		// case below matches the group's own holder and data class.
		GROUP group = GROUP.values()[groupPosition];


		switch (group) {
			case BOOKMARKS:
				// Bookmarks get both positions: the global one goes back through the delete and
				// edit callbacks, and the in-group one decides which empty slot is home.
				bindBookmark((BookmarkViewHolder) viewHolder, itemPositionInGlobalList, itemPositionInGroupData, (BookmarkCache) data);
				break;
			case STATIONS:
				bindStation((StationViewHolder) viewHolder, (StopAreaCache) data);
				break;
			case ADDRESS:
				bindAddress((AddressViewHolder) viewHolder, (SuggestCache) data);
				break;
			case LINE:
				bindLine((LineViewHolder) viewHolder, (LineCache) data);
				break;
			case HISTORY:
				bindSearchBookmark((BookmarkViewHolder) viewHolder, itemPositionInGlobalList, (SearchBookmarkCache) data);
				break;
			case POINT_OF_INTEREST:
				bindPointOfInterest((PointOfInterestViewHolder) viewHolder, (SuggestCache) data);
				break;

			case MY_POSITION:
				bindMyPosition((MyPositionViewHolder) viewHolder);
				break;
		}

	}

	private void bindAddress(AddressViewHolder addressViewHolder, final SuggestCache suggestCache) {

		// The picto comes from the cache entry and is set as a background, not as the image
		// source.
		addressViewHolder.imageViewIcon.setBackgroundResource(suggestCache.getPictoId());

		addressViewHolder.textViewName.setText(suggestCache.getData().getText());

		addressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The whole row is the click target; the listener receives the cache entry, not
				// only its text.
				mSuggestionAdapterListener.onClickAddress(suggestCache);

			}
		});
	}

	private void bindMyPosition(MyPositionViewHolder myPositionViewHolder) {
		// The row looks active only when GPS is on and location permission is granted. If either
		// is missing, e.g. permission granted but GPS off, both text and icon switch to grey.
		boolean gpsActive = LocationManager.getInstance().isGpsActive(getContext());
		boolean hasLocationPermission = PermissionManager.getInstance().isLocationAuthorized(getContext());
		// ContextCompat.getColor resolves the color resource with the app theme on every supported
		// API level.
		int couleurTexte = ContextCompat.getColor(getContext(), (gpsActive && hasLocationPermission)
				? R.color.text_blue
				: R.color.position_gris);
		myPositionViewHolder.textView.setTextColor(couleurTexte);

		myPositionViewHolder.imageView.setBackgroundResource((gpsActive && hasLocationPermission)
                ? R.drawable.position
                : R.drawable.position_grey);

	}

	/**
	 * Handles three cases: a loaded ordinary bookmark, a loaded home or work bookmark, and an
	 * unloaded slot drawn as an empty home or work entry. Holders are recycled, so every branch
	 * sets the swipe flag, the edit label and the row click again rather than relying on earlier
	 * state.
	 */
	private void bindBookmark(BookmarkViewHolder bookmarkViewHolder, final int itemPositionInGlobalList, final int itemPositionInGroupData, final BookmarkCache bookmarkCache) {

		String name;
		int pictoId;
		String originalName;

		// Only loaded bookmarks flagged as neither home nor work show their stored name and picto.
		if (bookmarkCache.isDataLoaded() && (!bookmarkCache.getData().isHome && !bookmarkCache.getData().isWork)) {
			//Bookmark normal

			name = bookmarkCache.getData().name;
			originalName = bookmarkCache.getOriginalName();
			pictoId = bookmarkCache.getPicto();
			// Ordinary bookmarks can always be swiped to reveal edit and delete.
			bookmarkViewHolder.swipeLayout.setRightSwipeEnabled(true);
			bookmarkViewHolder.buttonEdit.setText(R.string.right_menu_button_edit);

			bookmarkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSuggestionAdapterListener.onClickBookmark(bookmarkCache);
				}
			});


		} else {

			// Chosen either from the slot position (empty slot) or from the stored flag (loaded
			// bookmark).
			boolean isHome;

			// For an empty slot, the position equal to
			// SuggestionFragment.BOOKMARK_HOME_POS_IN_LIST becomes home, and any other empty
			// position becomes work.
			if (!bookmarkCache.isDataLoaded()) {
				//Pas de bookmark -> Dans certaine conditions, on peux afficher un bouton home ou work vide ***

				if (itemPositionInGroupData == SuggestionFragment.BOOKMARK_HOME_POS_IN_LIST) {
					isHome = true;
				} else {
					isHome = false;
				}

			} else {
				//Bookmark work ou home
				isHome = bookmarkCache.getData().isHome;
			}


			// Home and work rows always show the fixed label and blue picto, whatever name is
			// stored on the bookmark.
			if (isHome) {
				name = getContext().getString(R.string.favorite_item_home);
				pictoId = R.drawable.picto_maison_blue;
			} else {
				name = getContext().getString(R.string.favorite_item_work);
				pictoId = R.drawable.picto_travail_blue;
			}

			if (!bookmarkCache.isDataLoaded()) {
				// An empty slot turns the edit button into a create button and shows an
				// add-address prompt as secondary text. It also disables right swipe, so tapping
				// the row is the way in, and that tap opens the same editor as the edit button.
				bookmarkViewHolder.buttonEdit.setText(R.string.right_menu_button_create);
				originalName = getContext().getString(R.string.right_menu_add_address);
				bookmarkViewHolder.swipeLayout.setRightSwipeEnabled(false);

				bookmarkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mSuggestionAdapterListener.onClickEditBookmark(bookmarkCache, itemPositionInGlobalList, itemPositionInGroupData);
					}
				});


			} else {

				// A saved home or work entry behaves like an ordinary bookmark apart from its
				// fixed label and icon.
				originalName = bookmarkCache.getOriginalName();
				bookmarkViewHolder.swipeLayout.setRightSwipeEnabled(true);
				bookmarkViewHolder.buttonEdit.setText(R.string.right_menu_button_edit);

				bookmarkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mSuggestionAdapterListener.onClickBookmark(bookmarkCache);

					}
				});
			}
		}

		// name and pictoId are assigned on every path above, so the row always gets text and an
		// icon.
		bookmarkViewHolder.textViewName.setText(name);
		bookmarkViewHolder.imageViewIcon.setBackgroundResource(pictoId);


		//Si le nom "normal" et le nom "original" (adresse) sont identique, on ne fait pas apparaitre un texte secondaire
		if (name.equals(originalName)) {
			// The secondary line is shown only when it differs from the title. A bookmark named
			// "Office" whose original name is also "Office" shows one line. An empty slot always
			// shows the add-address prompt under the home or work label.
			bookmarkViewHolder.textViewValue.setVisibility(View.GONE);
		} else {
			bookmarkViewHolder.textViewValue.setVisibility(View.VISIBLE);
			bookmarkViewHolder.textViewValue.setText(originalName);
		}


		// Delete and edit listeners are attached in all three cases, so they always capture this
		// row's current cache entry and positions.
		bookmarkViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSuggestionAdapterListener.onClickDeleteBookmark(bookmarkCache, itemPositionInGlobalList);
			}
		});

		bookmarkViewHolder.buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSuggestionAdapterListener.onClickEditBookmark(bookmarkCache, itemPositionInGlobalList, itemPositionInGroupData);
			}
		});

	}

	/**
	 * History rows share the bookmark holder but use their own callbacks. Their edit button
	 * becomes an add-to-favorites action.
	 */
	private void bindSearchBookmark(BookmarkViewHolder bookmarkViewHolder, final int itemPositionInGlobalList, final SearchBookmarkCache bookmarkCache) {

		// Replaces the edit label the holder constructor set, on every bind.
		bookmarkViewHolder.buttonEdit.setText(R.string.proximity_button_add_favorite);

		if (!bookmarkCache.isDataLoaded()) {
			//Pas de searchBookmark -> on ne voit rien

			bookmarkViewHolder.swipeLayout.setVisibility(View.GONE);

			// An unloaded entry collapses to zero height as well as GONE, with both swipes
			// disabled, so it takes no space and cannot be swiped open.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.height = 0;

			bookmarkViewHolder.swipeLayout.setLayoutParams(layoutParams);
			bookmarkViewHolder.swipeLayout.setLeftSwipeEnabled(false);
			bookmarkViewHolder.swipeLayout.setRightSwipeEnabled(false);

		} else {

			String name = bookmarkCache.getData().name;
			String originalName = bookmarkCache.getOriginalName();
			int pictoId = bookmarkCache.getPicto();

			// A recycled holder may have been collapsed by the branch above, so visibility, both
			// swipe directions and height are all restored here.
			bookmarkViewHolder.swipeLayout.setLeftSwipeEnabled(true);
			bookmarkViewHolder.swipeLayout.setRightSwipeEnabled(true);
			bookmarkViewHolder.swipeLayout.setVisibility(View.VISIBLE);
			// Reuses the current params object and only resets height to WRAP_CONTENT, replacing
			// the zero height an earlier collapse may have set.
			ViewGroup.LayoutParams swipeParams = bookmarkViewHolder.swipeLayout.getLayoutParams();
			swipeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			bookmarkViewHolder.swipeLayout.setLayoutParams(swipeParams);


			bookmarkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSuggestionAdapterListener.onClickSearchBookmark(bookmarkCache);
				}
			});

			// Title, icon and secondary text follow the same rule as bindBookmark.
			bookmarkViewHolder.textViewName.setText(name);
			bookmarkViewHolder.imageViewIcon.setBackgroundResource(pictoId);

			//Si le nom "normal" et le nom "original" (adresse) sont identique, on ne fait pas apparaitre un texte secondaire
			if (name.equals(originalName)) {
				bookmarkViewHolder.textViewValue.setVisibility(View.GONE);
			} else {
				bookmarkViewHolder.textViewValue.setVisibility(View.VISIBLE);
				bookmarkViewHolder.textViewValue.setText(originalName);
			}

			bookmarkViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only the global position is passed to history callbacks; history rows have
					// no in-group slot logic.
					mSuggestionAdapterListener.onClickDeleteSearchBookmark(bookmarkCache, itemPositionInGlobalList);
				}
			});

			bookmarkViewHolder.buttonEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSuggestionAdapterListener.onClickEditSearchBookmark(bookmarkCache, itemPositionInGlobalList);
				}
			});

		}


	}

	/**
	 * Rebuilds the station's icon strip on every bind from two parallel lists held by the cache
	 * entry.
	 */
	private void bindStation(StationViewHolder stationViewHolder, final StopAreaCache stopAreaCache) {

		stationViewHolder.textViewName.setText(stopAreaCache.getData().getName());

		// Needed because the holder is recycled; without it, icons from earlier stations would
		// pile up in the strip.
		stationViewHolder.linearIcons.removeAllViews();

		// The loop runs over the line list and reads the group list at the same index, so the
		// group list must be at least as long.
		List<Integer> listGroupIconId = stopAreaCache.getListGroupIconId();
		List<Integer> listLineIconId = stopAreaCache.getListLineIconId();

		// The -1 start makes the first entry always add its group icon.
		int idGroupCurrent = -1;

		for (int i = 0; i < listLineIconId.size(); i++) {

			// A group icon is added only when the group id changes from the previous entry. With
			// groups [A, A, B] and lines [l1, l2, -1], the strip reads A, l1, l2, B, and B gets
			// the group padding.
			if (idGroupCurrent != listGroupIconId.get(i)) {

				idGroupCurrent = listGroupIconId.get(i);

				ImageView iconGroup = new ImageView(getContext());

				iconGroup.setImageResource(listGroupIconId.get(i));

				// Only the first group icon sits flush left; later ones are spaced by
				// mDipsBetweenGroups.
				if (i != 0) {
					iconGroup.setPadding(mDipsBetweenGroups, 0, 0, 0);
				}

				stationViewHolder.linearIcons.addView(iconGroup);
			}

			// A -1 line id marks an entry that adds no line icon, leaving only its group icon.
			if (listLineIconId.get(i) != -1) {
				ImageView iconLine = new ImageView(getContext());
				iconLine.setImageResource(listLineIconId.get(i));
				iconLine.setPadding(mDipsBetweenLines, 0, 0, 0);
				stationViewHolder.linearIcons.addView(iconLine);
			}

		}

		// Both the item view and the inner rootView call the same callback, so a tap on either
		// opens the station.
		stationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSuggestionAdapterListener.onClickStation(stopAreaCache);
			}
		});

		stationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSuggestionAdapterListener.onClickStation(stopAreaCache);
			}
		});

	}

	private void bindLine(LineViewHolder lineViewHolder, final LineCache line) {

		// replaceAll treats " / " as a regex with no special characters, so each separator becomes
		// a line break, e.g. "A / B" becomes "A" and "B" on two lines.
		lineViewHolder.name.setText(line.getData().getName().replaceAll(" / ", "\n"));

		lineViewHolder.icon_ligne.setImageDrawable(
				IconHelper
						.getLineIcon(
								getContext(),
								line.getData().getGroupOfLinesId(),
								line.getData(),
								IconManager.ICON_SIZE.LARGE
						)
		);
		// The content description keeps the original one-line name rather than the split text.
		lineViewHolder.icon_ligne.setContentDescription(line.getData().getName());

		lineViewHolder.icon_tansport.setImageDrawable(
				IconHelper
						.getGroupIcon(
								getContext(),
								line.getData().getGroupOfLinesId(),
								IconManager.ICON_SIZE.LARGE
						)
		);

		// The transport icon's description is set from the group-of-lines id by
		// ContentDescriptionUtils.
		ContentDescriptionUtils.setGroupOfLinesContentDescription(getContext(), lineViewHolder.icon_tansport, line.getData().getGroupOfLines().getId());


		lineViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSuggestionAdapterListener.onClickLine(line);
			}
		});

	}

	private void bindPointOfInterest(PointOfInterestViewHolder pointOfInterestViewHolder, final SuggestCache data) {

		// The displayed point of interest is pulled out of the suggest data, and the click reports
		// that object rather than the cache entry.
		final PointOfInterest pointOfInterest = SuggestUtils.extractPointOfInterest(data.getData());
		pointOfInterestViewHolder.categoryView.setBackgroundResource(SuggestUtils.getIconResId(pointOfInterest));
		pointOfInterestViewHolder.nameView.setText(pointOfInterest.getName());
		pointOfInterestViewHolder.subCategoryView.setText(pointOfInterest.getSubCategory());
		// The separator is shown only with a non-empty address; TextUtils.isEmpty treats null and
		// "" alike.
		if (!TextUtils.isEmpty(pointOfInterest.getAddress())) {
			pointOfInterestViewHolder.addressView.setText(pointOfInterest.getAddress());
			pointOfInterestViewHolder.separatorView.setVisibility(View.VISIBLE);
		} else {
			// Clear any address left over from a recycled view
			pointOfInterestViewHolder.addressView.setText("");
			pointOfInterestViewHolder.separatorView.setVisibility(View.GONE);
		}

		// With no listener, no click handler is attached for these rows.
		if (mSuggestionAdapterListener != null) {
			pointOfInterestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSuggestionAdapterListener.onClickPointOfInterest(pointOfInterest);
				}
			});

		}
	}


	/**
	 * Each holder looks up its child views once when the layout is inflated; bind methods only
	 * fill them.
	 */
	private class HeaderViewHolder extends ViewHolder {
		private TextView textView;

		public HeaderViewHolder(View view) {
			super(view);

			textView = (TextView) view.findViewById(R.id.text_title);
		}
	}

	private class StationViewHolder extends ViewHolder {
		private TextView textViewName;
		private LinearLayout linearIcons;
		private LinearLayout rootView;

		public StationViewHolder(View view) {
			super(view);

			rootView = (LinearLayout) view.findViewById(R.id.rootView);

			textViewName = (TextView) view.findViewById(R.id.station_name);
			linearIcons = (LinearLayout) view.findViewById(R.id.linear_icons);
		}
	}

	private class LineViewHolder extends ViewHolder {
		private ImageView icon_tansport;
		private ImageView icon_ligne;
		private TextView name;

		public LineViewHolder(View view) {
			super(view);

			icon_tansport = (ImageView) view.findViewById(R.id.ico_transport);
			icon_ligne = (ImageView) view.findViewById(R.id.ico_ligne);
			name = (TextView) view.findViewById(R.id.line_name);
		}
	}

	private class AddressViewHolder extends ViewHolder {
		private ImageView imageViewIcon;
		private TextView textViewName;

		public AddressViewHolder(View view) {
			super(view);

			imageViewIcon = (ImageView) view.findViewById(R.id.image_address);
			imageViewIcon = (ImageView) view.findViewById(R.id.image_address);
			textViewName = (TextView) view.findViewById(R.id.text_name);
		}
	}

	private class BookmarkViewHolder extends ViewHolder {
		private TextView textViewName;
		private TextView textViewValue;
		private ImageView imageViewIcon;
		private Button buttonEdit;
		private Button buttonDelete;
		private SwipeLayout swipeLayout;
		private View parentView;

		public BookmarkViewHolder(View view) {
			super(view);

			textViewName = (TextView) view.findViewById(R.id.station_name);
			textViewValue = (TextView) view.findViewById(R.id.station_value);
			imageViewIcon = (ImageView) view.findViewById(R.id.image_icon);
			// Both buttons have the id button_swipe, so each is found inside its own container,
			// swipe_edit or swipe_delete.
			buttonEdit = (Button) view.findViewById(R.id.swipe_edit).findViewById(R.id.button_swipe);
			buttonDelete = (Button) view.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);

			try {
				// The id comes from getSwipeLayoutResourceId, so the holder uses the same swipe
				// view as the base adapter.
				swipeLayout = (SwipeLayout) view.findViewById(SuggestionAdapter.this.getSwipeLayoutResourceId());
			} catch (ClassCastException e) {

			}

			parentView = view.findViewById(R.id.parent_view);

			// Default labels and backgrounds. The bind methods overwrite the edit label on every
			// bind, while the delete label and both backgrounds stay as set here.
			buttonEdit.setText(R.string.right_menu_button_edit);
			buttonDelete.setText(R.string.right_menu_button_delete);

			buttonEdit.setBackgroundResource(R.drawable.selector_bg_grey);
			buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
		}
	}

	private class MyPositionViewHolder extends ViewHolder {

		private TextView textView;
		private ImageView imageView;

		public MyPositionViewHolder(View view) {
			super(view);
			textView = (TextView) view.findViewById(R.id.text_view);
			imageView = (ImageView) view.findViewById(R.id.image_address);

			// This click handler is attached once, at creation, because the row has no per-item
			// data. Other rows attach theirs in the bind methods.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSuggestionAdapterListener.onClickMyPosition();
				}
			});

		}
	}

	private class PointOfInterestViewHolder extends ViewHolder {
		private ImageView categoryView;
		private TextView nameView;
		private TextView subCategoryView;
		private TextView addressView;
		private TextView separatorView;

		/**
		 * Looks up the category icon, name, sub-category, address and separator views once;
		 * bindPointOfInterest fills them on every bind.
		 */
		public PointOfInterestViewHolder(View view) {
			super(view);

			categoryView = (ImageView) view.findViewById(R.id.poi_category);
			nameView = (TextView) view.findViewById(R.id.poi_name);
			subCategoryView = (TextView) view.findViewById(R.id.poi_sub_category);
			addressView = (TextView) view.findViewById(R.id.poi_address);
			separatorView = (TextView) view.findViewById(R.id.poi_separator);

		}
	}


}
