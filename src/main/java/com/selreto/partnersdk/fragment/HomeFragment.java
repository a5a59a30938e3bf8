/*
 * Shows a home list of offers near the device's location: a map and a paged list of all offers
 * plus promoted offers, or, once a universe is picked in the filters dialog, a paged list of that
 * universe's offers. A refresh reads the location, clears the lists, cancels the stored futures
 * and issues Api requests whose callbacks append results and notify the inner HomeAdapter. The
 * adapter works out its sections' row counts from those same lists, and binding a loading row
 * requests the next page. The first refresh runs in onActivityCreated, onStop asks the Api to
 * cancel this fragment's requests, onStart re-requests lists still empty, and each location change
 * refreshes everything. The adapter creates the map item lazily, and the fragment passes it
 * destroy, save and low-memory calls.
 */
package com.selreto.partnersdk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.selreto.partnersdk.Api;
import com.selreto.partnersdk.LocationManager;
import com.selreto.partnersdk.Log;
import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.CashbacksActivity;
import com.selreto.partnersdk.activity.CouponsActivity;
import com.selreto.partnersdk.activity.OfferActivity;
import com.selreto.partnersdk.item.LoadingItem;
import com.selreto.partnersdk.item.OfferItem;
import com.selreto.partnersdk.item.OfferSectionHeaderItem;
import com.selreto.partnersdk.item.OffersMapItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends ListFragment implements
		LocationManager.Listener, OffersMapItem.OnMarkerClickListener {

	/**
	 * Bundle key that keeps the chosen universe filter across recreation, so the first load after
	 * a restore uses the same filter.
	 */
	private static final String STATE_UNIVERSE_ID = "universe_id";

	/**
	 * Position sent with every request, read only in refreshLocation; requests issued between
	 * refreshes reuse the older position.
	 */
	private Location location;

	/**
	 * Universes listed in the filters dialog and used to name the universe section header.
	 */
	private List<Api.Result.Universe> universes;
	private List<Api.Result.Offer> offersPromotion;
	private List<Api.Result.Offer> offersAll;
	/**
	 * Total reported by the server for the unfiltered list; while offersAll holds fewer, a loading
	 * row is shown whose binding fetches the next page, e.g. 20 loaded of 45 gives a loading row
	 * and a request at offset 20.
	 */
	private long offersAllCount;
	private List<Api.Result.Offer> offersUniverse;
	/**
	 * Same role as offersAllCount, for the offers of the selected universe.
	 */
	private long offersUniverseCount;

	/**
	 * Pending requests are kept so a refresh can cancel them before clearing the lists, and so
	 * paging never starts a second page while one is still pending.
	 */
	private Future universesRequest;
	private Future offersPromotionRequest;
	private Future offersAllRequest;
	private Future offersUniverseRequest;

	/**
	 * Selected universe; null means no filter, which shows the map, promoted offers and all
	 * offers.
	 */
	private String universeId;

	/**
	 * Set in onStop after requests are cancelled, so onStart knows which lists may need requesting
	 * again.
	 */
	private boolean stopped;

	/**
	 * Created lazily by the adapter's getViewMap for the single map row and released in onDestroy.
	 */
	private OffersMapItem offersMapItem;

	private HomeAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The lists exist before any view so the adapter can always size its sections from them.
		universes = new ArrayList<Api.Result.Universe>();
		offersPromotion = new ArrayList<Api.Result.Offer>();
		offersAll = new ArrayList<Api.Result.Offer>();
		offersAllCount = 0;
		offersUniverse = new ArrayList<Api.Result.Offer>();
		offersUniverseCount = 0;
		universeId = null;

		// Reads an early location; refresh() reads it again just before requesting.
		refreshLocation();

		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			// Restored before onActivityCreated, so the first refreshOffers already honours the
			// saved filter.
			universeId = savedInstanceState.getString(STATE_UNIVERSE_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ListFragment's getListView() in onViewCreated expects this layout to hold the list view.
		return inflater.inflate(R.layout.selreto_list_empty, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Resources resources = getResources();
		ListView listView = getListView();

		// The adapter is also the click listener; its onItemClick receives section and row indices
		// instead of flat positions.
		adapter = new HomeAdapter();
		setListAdapter(adapter);

		listView.setOnItemClickListener(adapter);

		AdapterItem.setRecyclerLister(listView);

		// A transparent divider as tall as the margin spaces rows apart without drawing a line.
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(resources
				.getDimensionPixelSize(R.dimen.selreto_margin));

		int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
		listView.setPadding(padding, padding, padding, padding);
		// Without this, rows would be clipped at the padding instead of scrolling through it.
		listView.setClipToPadding(false);

		listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		listView.setDrawSelectorOnTop(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The first refresh has to wait until here: the clear methods call
		// adapter.notifyDataSetChanged, and the adapter only exists after onViewCreated.
		refresh();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.selreto_fragment_main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		int itemId = item.getItemId();

		// Filters, cashbacks and coupons are handled here; any other item goes to the superclass.
		if (itemId == R.id.filters) {
			showFiltersDialog();
		} else if (itemId == R.id.cashbacks) {
			onCashbacksClick();
		} else if (itemId == R.id.coupons) {
			onCouponsClick();
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onStart() {
		super.onStart();

		// First requests cancelled in onStop have no loading row to retry them, so any list still
		// empty is requested again.
		if (stopped) {
			stopped = false;

			if (universes.isEmpty()) {
				refreshUniverses();
			}

			// Only the lists the current filter displays are re-requested.
			if (universeId == null) {
				if (offersPromotion.isEmpty()) {
					refreshOffersPromotion();
				}
				if (offersAll.isEmpty()) {
					refreshOffersAll();
				}
			} else if (offersUniverse.isEmpty()) {
				refreshOffersUniverse();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		LocationManager locationManager = Selreto.getInstance(getActivity())
				.getLocationManager();
		// Registered only while resumed, so onLocationChanged refreshes happen in the foreground;
		// onPause unregisters it.
		locationManager.registerListener(this);

		if (locationManager.isAutomaticLocationEnabled()) {
			// With automatic location on, the location manager checks the GPS provider against
			// this activity.
			locationManager.checkGpsProviderEnabled(getActivity());
		}

		// Rebinding lets getViewMap see the resumed state and resume the map item, which the
		// adapter's notifyDataSetChanged pauses first.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();

		LocationManager locationManager = Selreto.getInstance(getActivity())
				.getLocationManager();
		locationManager.unregisterListener(this);

		// Rebinding here pauses the map item through the adapter's notifyDataSetChanged.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();

		Api api = Selreto.getInstance(getActivity()).getApi();
		// Requests tagged with this fragment are cancelled; their lists stay as they were, and
		// onStart fills empty ones.
		api.cancelAllRequest(this);

		stopped = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (offersMapItem != null) {
			// The map item is released, and the field is cleared so no later call reaches it.
			offersMapItem.onDestroy();

			offersMapItem = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(STATE_UNIVERSE_ID, universeId);

		if (offersMapItem != null) {
			// The map item writes its own state into the same bundle as the filter.
			offersMapItem.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		if (offersMapItem != null) {
			offersMapItem.onLowMemory();
		}
	}

	/**
	 * The location must be read first, since both request paths send its latitude and longitude.
	 */
	private void refresh() {
		refreshLocation();
		refreshUniverses();
		refreshOffers();
	}

	private void refreshLocation() {
		location = Selreto.getInstance(getActivity()).getLocationManager()
				.getLocation();
	}

	private void refreshUniverses() {
		// Clearing first keeps the callback's addAll from appending to old entries, and cancelling
		// keeps a late earlier response from adding duplicates.
		clearUniverses();
		cancelRequestUniverses();

		Api api = Selreto.getInstance(getActivity()).getApi();
		universesRequest = api.getUniverses(getActivity(), this,
				location.getLatitude(), location.getLongitude(),
				new FutureCallback<Response<Api.Result.Universe.List>>() {
					@Override
					public void onCompleted(Exception e,
							Response<Api.Result.Universe.List> response) {
						// A failure is only logged; the list stays empty until the next refresh,
						// or until onStart after a stop.
						if (e != null) {
							Log.e(e);
						} else {
							onApiResultUniverses(response.getResult());
						}
					}
				});
	}

	private void clearUniverses() {
		universes.clear();

		adapter.notifyDataSetChanged();
	}

	private void cancelRequestUniverses() {
		// A finished future is not cancelled, but the reference is dropped either way, so null
		// means nothing pending.
		if (universesRequest != null) {
			if (!universesRequest.isDone()) {
				universesRequest.cancel();
			}

			universesRequest = null;
		}
	}

	private void onApiResultUniverses(Api.Result.Universe.List result) {
		// Appends on the assumption that refreshUniverses cleared the list before requesting.
		universes.addAll(result.universes);

		adapter.notifyDataSetChanged();
	}

	private void refreshOffers() {
		clearOffers();
		cancelRequestsOffers();

		// The filter decides which lists are requested; the others stay cleared, so their sections
		// have no rows.
		if (universeId == null) {
			refreshOffersPromotion();
			refreshOffersAll();
		} else {
			refreshOffersUniverse();
		}
	}

	private void clearOffers() {
		offersPromotion.clear();
		offersAll.clear();
		// With counts at 0, the loading rows stay hidden (size 0 >= 0) until a first page reports
		// totalCount.
		offersAllCount = 0;
		offersUniverse.clear();
		offersUniverseCount = 0;

		adapter.notifyDataSetChanged();
	}

	private void cancelRequestsOffers() {
		// All three are cancelled whatever the filter, so switching modes discards responses meant
		// for the other mode.
		cancelRequestOffersPromotion();
		cancelRequestOffersAll();
		cancelRequestOffersUniverse();
	}

	private void cancelRequestOffersPromotion() {
		if (offersPromotionRequest != null) {
			if (!offersPromotionRequest.isDone()) {
				offersPromotionRequest.cancel();
			}

			offersPromotionRequest = null;
		}
	}

	private void cancelRequestOffersAll() {
		if (offersAllRequest != null) {
			if (!offersAllRequest.isDone()) {
				offersAllRequest.cancel();
			}

			offersAllRequest = null;
		}
	}

	private void cancelRequestOffersUniverse() {
		if (offersUniverseRequest != null) {
			if (!offersUniverseRequest.isDone()) {
				offersUniverseRequest.cancel();
			}

			offersUniverseRequest = null;
		}
	}

	private void refreshOffersPromotion() {
		Api api = Selreto.getInstance(getActivity()).getApi();
		// Promoted offers come in one unpaged request; callers cancel and clear beforehand.
		offersPromotionRequest = api.getOffersPromotions(getActivity(), this,
				location.getLatitude(), location.getLongitude(),
				new FutureCallback<Response<Api.Result.Offer.List>>() {
					@Override
					public void onCompleted(Exception e,
							Response<Api.Result.Offer.List> response) {
						if (e != null) {
							Log.e(e);
						} else {
							onApiResultOffersPromotion(response.getResult());
						}
					}
				});
	}

	private void refreshOffersAll() {
		// A refresh starts at offset 0 on a list refreshOffers has just cleared.
		loadOffersAll(0);
	}

	private void tryLoadMoreOffersAll() {
		// A loading row can be bound many times while its page is pending; this guard sends one
		// request at a time, at the current size as offset, e.g. 40 loaded gives offset 40.
		if (offersAllRequest == null || offersAllRequest.isDone()) {
			loadOffersAll(offersAll.size());
		}
	}

	private void loadOffersAll(long offset) {
		Api api = Selreto.getInstance(getActivity()).getApi();
		offersAllRequest = api.getOffers(getActivity(), this,
				location.getLatitude(), location.getLongitude(), 0, offset,
				new FutureCallback<Response<Api.Result.Offer.List>>() {
					@Override
					public void onCompleted(Exception e,
							Response<Api.Result.Offer.List> response) {
						if (e != null) {
							Log.e(e);
						} else {
							onApiResultOffersAll(response.getResult());
						}
					}
				});
	}

	private void refreshOffersUniverse() {
		loadOffersUniverse(0);
	}

	private void tryLoadMoreOffersUniverse() {
		if (offersUniverseRequest == null || offersUniverseRequest.isDone()) {
			// Same single-request guard and size-based offset as tryLoadMoreOffersAll.
			loadOffersUniverse(offersUniverse.size());
		}
	}

	private void loadOffersUniverse(long offset) {
		Api api = Selreto.getInstance(getActivity()).getApi();
		offersUniverseRequest = api.getUniversesIdOffers(getActivity(), this,
				universeId, location.getLatitude(), location.getLongitude(), 0,
				offset, new FutureCallback<Response<Api.Result.Offer.List>>() {
					@Override
					public void onCompleted(Exception e,
							Response<Api.Result.Offer.List> response) {
						if (e != null) {
							Log.e(e);
						} else {
							onApiResultOffersUniverse(response.getResult());
						}
					}
				});
	}

	private void onApiResultOffersPromotion(Api.Result.Offer.List result) {
		offersPromotion.addAll(result.offers);

		adapter.notifyDataSetChanged();
	}

	private void onApiResultOffersAll(Api.Result.Offer.List result) {
		offersAll.addAll(result.offers);
		// The total is overwritten by each page; once the list reaches it, getRowCount hides the
		// loading row and paging stops.
		offersAllCount = result.totalCount;

		adapter.notifyDataSetChanged();
	}

	private void onApiResultOffersUniverse(Api.Result.Offer.List result) {
		offersUniverse.addAll(result.offers);
		offersUniverseCount = result.totalCount;

		adapter.notifyDataSetChanged();
	}

	private void showFiltersDialog() {
		List<String> itemsList = new ArrayList<String>();
		// Position 0 means all offers, so universe i sits at position i + 1.
		itemsList.add(getString(R.string.selreto_fragment_home_title_all_offers));
		for (Api.Result.Universe universe : universes) {
			itemsList.add(universe.name);
		}
		String[] items = itemsList.toArray(new String[itemsList.size()]);

		// Stays 0 when no filter is set or the id is no longer among the universes; e.g. a match
		// at index 2 checks position 3.
		int checkedItem = 0;
		if (universeId != null) {
			for (int i = 0; i < universes.size(); i++) {
				if (universes.get(i).id.equals(universeId)) {
					checkedItem = i + 1;

					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.selreto_misc_filters);
		// The only button, labelled cancel, closes the dialog without changing the filter.
		builder.setPositiveButton(R.string.selreto_dialog_cancel, null);
		builder.setSingleChoiceItems(items, checkedItem,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String universeId = null;
						// Position 0 leaves universeId null, clearing the filter; position 3
						// selects universes.get(2). The bounds check covers a universe list
						// refreshed while the dialog was open.
						if (which > 0) {
							int universeIndex = which - 1;
							if (universeIndex >= 0
									&& universeIndex < universes.size()) {
								universeId = universes.get(universeIndex).id;
							}
						}

						// Picking an entry applies it at once and then closes the dialog.
						filter(universeId);

						dialog.dismiss();
					}
				});
		builder.show();
	}

	private void filter(String universeId) {
		this.universeId = universeId;

		// Offers are fetched again even when the same entry is picked; universes are left
		// untouched.
		refreshOffers();
	}

	@Override
	public void onLocationChanged() {
		// A new position refreshes universes and offers alike.
		refresh();
	}

	private void onOfferClick(Api.Result.Offer offer) {
		startActivity(OfferActivity.createIntent(getActivity(), offer.id));
	}

	@Override
	public void onOffersMapItemMarkerClick(int index) {
		// Marker indices refer to offersAll, since the map item is updated with that list.
		if (index < 0 || index >= offersAll.size()) {
			return;
		}

		// The adapter turns the section and row into the list's flat position for scrolling.
		int position = adapter.getPosition(HomeAdapter.SECTION_OFFERS_ALL, index);
		getListView().smoothScrollToPosition(position);
	}

	private void onCashbacksClick() {
		// An unregistered user is sent to authentication instead of the wallet screen.
		if (!Selreto.getInstance(getActivity()).getAuthenticationManager()
				.isRegistered()) {
			startAuthentication();
		} else {
			openCashbacks();
		}
	}

	private void openCashbacks() {
		startActivity(new Intent(getActivity(), CashbacksActivity.class));
	}

	private void onCouponsClick() {
		if (!Selreto.getInstance(getActivity()).getAuthenticationManager()
				.isRegistered()) {
			startAuthentication();
		} else {
			openCoupons();
		}
	}

	private void openCoupons() {
		startActivity(new Intent(getActivity(), CouponsActivity.class));
	}

	private void startAuthentication() {
		Selreto.getInstance(getActivity())
				.getAuthenticationManager()
				.startAuthentication(
						this,
						-1,
						getString(R.string.selreto_fragment_home_wallet_authentication_title),
						getString(R.string.selreto_fragment_home_wallet_authentication_message));
	}

	/**
	 * Nine sections are laid out in the order of the constants below, with row counts read live
	 * from the fragment's lists, so an empty list just leaves its sections without rows.
	 */
	private class HomeAdapter extends SectionListAdapter {

		/**
		 * Section numbers fix display order and must stay below getSectionCount's 9.
		 */
		private static final int SECTION_OFFERS_MAP = 0;
		private static final int SECTION_OFFERS_PROMOTION_HEADER = 1;
		private static final int SECTION_OFFERS_PROMOTION = 2;
		private static final int SECTION_OFFERS_ALL_HEADER = 3;
		private static final int SECTION_OFFERS_ALL = 4;
		private static final int SECTION_OFFERS_ALL_LOADING = 5;
		private static final int SECTION_OFFERS_UNIVERSE_HEADER = 6;
		private static final int SECTION_OFFERS_UNIVERSE = 7;
		private static final int SECTION_OFFERS_UNIVERSE_LOADING = 8;

		/**
		 * View types must stay within 0 to getViewTypeCount() - 1, as ListView recycles views by
		 * type.
		 */
		private static final int TYPE_MAP = 0;
		private static final int TYPE_HEADER = 1;
		private static final int TYPE_OFFER = 2;
		private static final int TYPE_LOADING = 3;

		@Override
		public int getSectionCount() {
			return 9;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}
		
		@Override
		public int getRowCount(int section) {
			// Map, header and loading sections have one row unless zeroed below; offer sections
			// have one row per offer.
			int rowCount = 1;

			switch (section) {
			case SECTION_OFFERS_MAP:
				if (offersAll.isEmpty()) {
					rowCount = 0;
				}

				break;
			case SECTION_OFFERS_PROMOTION_HEADER:
				if (offersPromotion.isEmpty()) {
					rowCount = 0;
				}

				break;
			case SECTION_OFFERS_PROMOTION:
				rowCount = offersPromotion.size();

				break;
			case SECTION_OFFERS_ALL_HEADER:
				if (offersAll.isEmpty()) {
					rowCount = 0;
				}

				break;
			case SECTION_OFFERS_ALL:
				rowCount = offersAll.size();

				break;
			case SECTION_OFFERS_ALL_LOADING:
				// Shown while more offers exist: 20 of 45 gives one row, 45 of 45 gives none.
				if (offersAll.size() >= offersAllCount) {
					rowCount = 0;
				}

				break;
			case SECTION_OFFERS_UNIVERSE_HEADER:
				if (offersUniverse.isEmpty()) {
					rowCount = 0;
				}

				break;
			case SECTION_OFFERS_UNIVERSE:
				rowCount = offersUniverse.size();

				break;
			case SECTION_OFFERS_UNIVERSE_LOADING:
				if (offersUniverse.size() >= offersUniverseCount) {
					rowCount = 0;
				}

				break;
			default:
				rowCount = 0;
			}

			return rowCount;
		}

		@Override
		public int getItemViewType(int section, int row) {
			// Stays -1 only for unknown sections, which have no rows.
			int type = -1;

			switch (section) {
			case SECTION_OFFERS_MAP:
				type = TYPE_MAP;
				break;
			case SECTION_OFFERS_PROMOTION_HEADER:
			case SECTION_OFFERS_ALL_HEADER:
			case SECTION_OFFERS_UNIVERSE_HEADER:
				type = TYPE_HEADER;
				break;
			case SECTION_OFFERS_ALL_LOADING:
			case SECTION_OFFERS_UNIVERSE_LOADING:
				type = TYPE_LOADING;
				break;
			case SECTION_OFFERS_PROMOTION:
			case SECTION_OFFERS_ALL:
			case SECTION_OFFERS_UNIVERSE:
				type = TYPE_OFFER;
			}

			return type;
		}

		@Override
		public View getView(int section, int row, View convertView,
				ViewGroup parent) {
			View view = null;

			switch (section) {
			case SECTION_OFFERS_MAP:
				view = getViewMap(parent);
				break;
			case SECTION_OFFERS_PROMOTION_HEADER:
				view = getViewHeaderOffersPromotion(convertView, parent);
				break;
			case SECTION_OFFERS_PROMOTION:
				view = getViewOfferPromotion(row, convertView, parent);
				break;
			case SECTION_OFFERS_ALL_HEADER:
				view = getViewHeaderOffersAll(convertView, parent);
				break;
			case SECTION_OFFERS_ALL:
				view = getViewOfferAll(row, convertView, parent);
				break;
			case SECTION_OFFERS_ALL_LOADING:
				view = getViewLoadingOffersAll(convertView, parent);
				break;
			case SECTION_OFFERS_UNIVERSE_HEADER:
				view = getViewHeaderOffersUniverse(convertView, parent);
				break;
			case SECTION_OFFERS_UNIVERSE:
				view = getViewOfferUniverse(row, convertView, parent);
				break;
			case SECTION_OFFERS_UNIVERSE_LOADING:
				view = getViewLoadingOffersUniverse(convertView, parent);
				break;
			}

			return view;
		}

		/**
		 * convertView is ignored because the one map row always reuses the shared map item's view.
		 */
		private View getViewMap(ViewGroup parent) {
			if (offersMapItem == null) {
				offersMapItem = new OffersMapItem(getActivity(), parent,
						HomeFragment.this);
			}

			// Resumed only while the fragment is resumed; notifyDataSetChanged pauses it before
			// each rebind.
			if (isResumed()) {
				offersMapItem.onResume();
			}

			// Each bind redraws the markers from the current offersAll.
			offersMapItem.update(offersAll);

			return offersMapItem.getView();
		}

		private View getViewHeaderOffersPromotion(View convertView,
				ViewGroup parent) {
			return getViewHeader(
					getString(R.string.selreto_fragment_home_title_best_offers),
					convertView, parent);
		}

		private View getViewHeaderOffersAll(View convertView, ViewGroup parent) {
			return getViewHeader(
					getString(R.string.selreto_fragment_home_title_all_offers),
					convertView, parent);
		}

		private View getViewHeaderOffersUniverse(View convertView,
				ViewGroup parent) {
			// The name stays null if universes have not arrived or lack the id;
			// onApiResultUniverses rebinds once they arrive.
			String text = null;
			for (Api.Result.Universe universe : universes) {
				if (universe.id.equals(universeId)) {
					text = universe.name;
					
					break;
				}
			}

			return getViewHeader(text, convertView, parent);
		}

		private View getViewHeader(String text, View convertView,
				ViewGroup parent) {
			OfferSectionHeaderItem item = null;

			// Reuse relies on getItemViewType, so a recycled view here is always a header;
			// AdapterItem.getItem returns the item that goes with the view.
			if (convertView == null) {
				item = new OfferSectionHeaderItem(getActivity(), parent);

				convertView = item.getView();
			} else {
				item = (OfferSectionHeaderItem) AdapterItem.getItem(convertView);
			}

			item.update(text);

			return convertView;
		}

		private View getViewOfferPromotion(int row, View convertView,
				ViewGroup parent) {
			Api.Result.Offer offer = offersPromotion.get(row);

			return getViewOffer(offer, convertView, parent);
		}

		private View getViewOfferAll(int row, View convertView, ViewGroup parent) {
			Api.Result.Offer offer = offersAll.get(row);

			return getViewOffer(offer, convertView, parent);
		}

		private View getViewOfferUniverse(int row, View convertView,
				ViewGroup parent) {
			Api.Result.Offer offer = offersUniverse.get(row);

			return getViewOffer(offer, convertView, parent);
		}

		private View getViewOffer(Api.Result.Offer offer, View convertView,
				ViewGroup parent) {
			OfferItem item = null;

			// A recycled view is always an offer row, by the same type rule as headers.
			if (convertView == null) {
				item = new OfferItem(getActivity(), parent);

				convertView = item.getView();
			} else {
				item = (OfferItem) AdapterItem.getItem(convertView);
			}

			item.update(offer);

			return convertView;
		}

		private View getViewLoadingOffersAll(View convertView, ViewGroup parent) {
			// Binding this row is what requests the next page, so reaching the end of the list
			// loads more.
			tryLoadMoreOffersAll();

			return getViewLoading(convertView, parent);
		}

		private View getViewLoadingOffersUniverse(View convertView,
				ViewGroup parent) {
			tryLoadMoreOffersUniverse();

			return getViewLoading(convertView, parent);
		}

		private View getViewLoading(View convertView, ViewGroup parent) {
			// The loading view carries no data, so a recycled one is returned as it is.
			return convertView == null ? new LoadingItem(getActivity(), parent)
					.getView() : convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int section,
				int row, long id) {
			// Only offer rows open an offer; other sections go to the superclass.
			switch (section) {
			case SECTION_OFFERS_PROMOTION:
				onOfferClick(offersPromotion.get(row));

				break;
			case SECTION_OFFERS_ALL:
				onOfferClick(offersAll.get(row));

				break;
			case SECTION_OFFERS_UNIVERSE:
				onOfferClick(offersUniverse.get(row));

				break;
			default:
				super.onItemClick(parent, view, section, row, id);
			}
		}

		@Override
		public void notifyDataSetChanged() {
			// The map is paused before every rebind and resumed only by getViewMap while the
			// fragment is resumed.
			if (offersMapItem != null) {
				offersMapItem.onPause();
			}

			super.notifyDataSetChanged();
		}
		
	}
	
}
