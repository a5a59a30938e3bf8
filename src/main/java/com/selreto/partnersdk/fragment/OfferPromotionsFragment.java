/*
 * Lists promotional offers near the user's current location, followed by a single row that leads
 * to universe selection. refresh requests offers/promotions with the current latitude and
 * longitude. A successful result replaces the promotions list and notifies the sectioned adapter,
 * which draws offers in section 0 and the extra row in section 1. The first load happens in
 * onViewCreated, and while the fragment is resumed it is registered with the location manager, so
 * every location change triggers another refresh. Tapping an offer opens its detail activity.
 */
package com.selreto.partnersdk.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.OfferActivity;
import com.selreto.partnersdk.activity.UniverseSelectionActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.fragment.base.SelretoListFragment;
import com.selreto.partnersdk.item.OfferItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.LocationManager;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OfferPromotionsFragment extends SelretoListFragment
	implements LocationManager.Listener
{
	private OfferPromotionsAdapter adapter;

	/**
	 * Backing data for the offers section, shared by the adapter's count, view and click methods;
	 * it is replaced only after a successful response.
	 */
	private List<Offer> promotions;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		promotions = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.selreto_listview, container, false);
	}

	@Override
	public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		Resources resources = getResources();

		ListView listView = getListView();

		adapter = new OfferPromotionsAdapter();
		setListAdapter(adapter);

		listView.setOnItemClickListener(adapter);

		AdapterItem.setRecyclerLister(listView);

		// A transparent divider whose height equals the margin turns the dividers into gaps
		// between cards.
		listView.setDivider(new ColorDrawable(0));
		listView.setDividerHeight(resources.getDimensionPixelSize(R.dimen.selreto_margin));

		int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
		listView.setPadding(padding, padding, padding, padding);
		// With clipping to padding turned off, rows scroll into the padded border instead of being
		// cut off at it.
		listView.setClipToPadding(false);
		listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		listView.setDrawSelectorOnTop(true);

		refresh();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		LocationManager locationManager = Selreto.get(getContext()).getLocationManager();
		// Registration is paired with unregistration in onPause, so location updates reach this
		// fragment only while it is resumed.
		locationManager.registerListener(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		LocationManager locationManager = Selreto.get(getContext()).getLocationManager();
		locationManager.unregisterListener(this);
	}

	private void refresh()
	{
		// The indicator is turned off in the callback before the result is handled, so it stops
		// whether the call succeeds or fails.
		setRefreshing(true);

		Location location = Selreto.get(getContext()).getLocationManager().getLocation();

		Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();

		builder.url().addPathSegment("offers").addPathSegment("promotions")
				.addQueryParameter("lat", Double.toString(location.getLatitude()))
				.addQueryParameter("lon", Double.toString(location.getLongitude()));

		// The call is tagged with this fragment and declares HTTP 200 as its expected status.
		builder.tag(this).expectedStatusCode(HttpURLConnection.HTTP_OK);

		builder.build().execute(new Api.Callback<Offer.ListResult>()
		{
			@Override protected void onResult(Api.Result<Offer.ListResult> result)
			{
				setRefreshing(false);
				onApiResultOffersPromotion(result);
			}
		});
	}

	private void onApiResultOffersPromotion(Api.Result<Offer.ListResult> result)
	{
		// When the helper reports that it handled an error, the previous promotions stay in the
		// list unchanged.
		if (ApiErrorHelper.handle(getContext(), result))
			return;
		promotions.clear();
		promotions.addAll(result.data.offers);
		adapter.notifyDataSetChanged();
	}

	public void onLocationChanged()
	{
		refresh();
	}

	private void onOfferClick(Offer offer)
	{
		startActivity(OfferActivity.createIntent(getContext(), offer));
	}


	private class OfferPromotionsAdapter extends SectionListAdapter
	{
		/**
		 * Section 0 holds one row per promotion; section 1 holds the single more-offers row.
		 */
		private static final int SECTION_OFFERS = 0;
		private static final int SECTION_MORE = 1;

		@Override
		public int getSectionCount()
		{
			return 2;
		}

		@Override
		public int getRowCount(int section)
		{
			int rowCount = 0;

			switch (section)
			{
				case SECTION_OFFERS:
				{
					rowCount = promotions.size();
					break;
				}
				case SECTION_MORE:
				{
					// The more row appears only once there is at least one promotion: with 3
					// promotions the list has 3 + 1 = 4 rows, and with none it has 0.
					if (!promotions.isEmpty())
					{
						rowCount = 1;
					}
					break;
				}
			}

			return rowCount;
		}

		@Override
		public View getView(int section, int row, View convertView, ViewGroup parent)
		{
			View view = null;

			switch (section)
			{
				case SECTION_OFFERS:
				{
					view = getViewOffers(row, convertView, parent);
					break;
				}
				case SECTION_MORE:
				{
					view = getViewMore(convertView, parent);
					break;
				}
			}

			return view;
		}

		private View getViewOffers(int index, View convertView, ViewGroup parent)
		{
			OfferItem offerItem;

			if (convertView == null)
			{
				offerItem = new OfferItem(getContext(), parent);
				convertView = offerItem.getView();
			} else
			{
				// A recycled row already holds its OfferItem, which is fetched back from the view
				// and rebound to the promotion at this index.
				offerItem = (OfferItem) AdapterItem.getItem(convertView);
			}

			offerItem.update(promotions.get(index));

			return convertView;
		}

		public View getViewMore(View convertView, ViewGroup parent)
		{
			// The more row has no per-position data, so a recycled view is returned as it is, and
			// only a new view needs its button listener.
			if (convertView == null)
			{
				MoreOffersItem moreOfferItem = new MoreOffersItem(getContext(), parent, new MoreOffersItem.Listener()
				{
					@Override
					public void onMoreOffersButtonClicked()
					{
						startActivity(UniverseSelectionActivity.createIntent(getContext()));
					}
				});

				convertView = moreOfferItem.getView();
			}

			return convertView;
		}

		/**
		 * Only offer rows open a detail screen; rows in other sections get the base adapter's
		 * handling.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id)
		{
			switch (section)
			{
				case SECTION_OFFERS:
				{
					onOfferClick(promotions.get(row));
					break;
				}
				default:
				{
					super.onItemClick(parent, view, section, row, id);
					break;
				}
			}
		}

		@Override
		public boolean isEnabled(int section, int row)
		{
			// The more row is disabled as a list item, so it takes no row selection, and clicks
			// reach it only through its own button.
			boolean enabled = true;

			switch (section)
			{
				case SECTION_MORE:
				{
					enabled = false;
					break;
				}
			}

			return enabled;
		}
	}

	/**
	 * Row view holding a button that forwards each click to the listener given at construction.
	 */
	public static class MoreOffersItem extends AdapterItem
	{
		public MoreOffersItem(Context context, ViewGroup parent, final Listener listener)
		{
			super(context, R.layout.selreto_item_more_offers, parent);

			View moreButton = findViewById(R.id.more_button);
			moreButton.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					listener.onMoreOffersButtonClicked();
				}
			});
		}

		public interface Listener
		{
			void onMoreOffersButtonClicked();
		}
	}
}
