/*
 * Lists nearby cashback offers and lets the user pick which ones to claim, starting from the offer
 * passed in as an argument, which is preselected and can never be deselected. The offers come from
 * one cashbacks/receipts/offers request built from the current location. They are appended to
 * offers and drawn by the inner one-section adapter, which marks a row selected when its id is in
 * selectedOfferIds. Item clicks toggle ids in that list, the selection survives recreation through
 * the saved state, and the validate button returns it to the host activity as the offer_ids extra.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.item.CashbackOfferItem;
import com.selreto.partnersdk.util.AdapterItem;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashbackOffersFragment extends ListFragment implements CashbackOfferItem.Listener {

  private static final String ARGUMENT_OFFER_ID = "offer_id";
  private static final String STATE_SELECTED_OFFER_IDS = "selected_offer_ids";
  /**
   * The id given to newInstance. It is added on a fresh start, and onCashbackOfferItemClick never
   * removes it.
   */
  private String offerId;
  private List<Offer> offers;
  /**
   * Holds offer ids in click order and is checked with contains, so the selection matches rows by
   * id rather than by position.
   */
  private List<String> selectedOfferIds;

  private CashbackOffersAdapter adapter;

  public static CashbackOffersFragment newInstance(String offerId) {
    CashbackOffersFragment fragment = new CashbackOffersFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARGUMENT_OFFER_ID, offerId);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Angebot tatsächlich wahrgenommen
    offerId = getArguments().getString(ARGUMENT_OFFER_ID);
    offers = new ArrayList<>();

    selectedOfferIds = new ArrayList<>();
    // On recreation the saved list replaces the default. The argument id is not added again; it is
    // already in the saved list because it was added at first start and can't be removed.
    if (savedInstanceState != null) {
      ArrayList<String> restoredOfferIds = savedInstanceState.getStringArrayList(STATE_SELECTED_OFFER_IDS);
      if (restoredOfferIds != null) selectedOfferIds.addAll(restoredOfferIds);
    } else {
      selectedOfferIds.add(offerId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.selreto_fragment_cashback_offers, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Listener
    Button validateView = (Button) view.findViewById(R.id.validate);
    validateView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onValidateclick();
      }
    });

    // Angebote auflisten
    Resources resources = getResources();
    ListView listView = getListView();
    adapter = new CashbackOffersAdapter();
    setListAdapter(adapter);
    AdapterItem.setRecyclerLister(listView);
    // transparenter Trenner
    listView.setDivider(new ColorDrawable(0));
    // Because the divider is transparent, its height only adds a selreto_margin gap between the
    // cards.
    listView.setDividerHeight(resources.getDimensionPixelSize(R.dimen.selreto_margin));
    // clip padding, für card padding
    int padding = resources.getDimensionPixelSize(R.dimen.selreto_margin);
    // Equal padding on all sides together with setClipToPadding(false) lets the cards scroll
    // through the padding while resting one margin from each edge. The scrollbar is drawn over
    // that padding, and the selector is drawn above the cards.
    listView.setPadding(padding, padding, padding, padding);
    listView.setClipToPadding(false);
    listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    listView.setDrawSelectorOnTop(true);

    // Runs every time the view is created, whereas the selection is set up once in onCreate.
    refresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    Selreto.get(getContext()).getApi().cancel(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Copied into an ArrayList because Bundle stores string lists only as ArrayList.
    outState.putStringArrayList(STATE_SELECTED_OFFER_IDS, new ArrayList<>(selectedOfferIds));
  }

  private void refresh() {
    // Standort erhalten
    Location location = Selreto.get(getContext()).getLocationManager().getLocation();
    // The query carries the latitude and longitude from the SDK's location manager and a limit of
    // 100. The call is tagged so onDestroy can cancel it.
    Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();
    // Angebotsliste mit lat/lon erhalten
    builder.url()
      .addPathSegment("cashbacks").addPathSegment("receipts").addPathSegment("offers")
      .addQueryParameter("lat", Double.toString(location.getLatitude()))
      .addQueryParameter("lon", Double.toString(location.getLongitude()))
      .addQueryParameter("limit", Integer.toString(100));
    builder.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<Offer.ListResult>() {
        @Override
        protected void onResult(Api.Result<Offer.ListResult> result) {
          onApiResult(result);
        }
      });
  }

  /**
   * When the helper returns true the result is treated as an error and the list stays as it was.
   */
  private void onApiResult(Api.Result<Offer.ListResult> result) {
    // prüfe fehler
    if (ApiErrorHelper.handle(getContext(), result)) return;

    // füge erhaltene Angebote der Liste hinzu
    offers.addAll(result.data.offers);
    // Appends to whatever offers already holds, then redraws so each row reads its selection
    // again.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onCashbackOfferItemClick(String offerId) {
    // Example: with registration offer A and selection [A, B], tapping A changes nothing, tapping
    // B gives [A], and tapping C gives [A, B, C].
    if (offerId.equals(this.offerId)) {
      // das Angebot der Registrierung bleibt immer ausgewählt
    } else if (selectedOfferIds.contains(offerId)) {
      selectedOfferIds.remove(offerId);
    } else {
      selectedOfferIds.add(offerId);
    }
    // Redraws every row, since only ids are tracked, not the views that show them.
    adapter.notifyDataSetChanged();
  }

  private void onValidateclick() {
    // intent mit erhaltenen Daten
    Intent data = new Intent();
    // Uses the same key that CashbackReceiptFragment reads in onResultOffers. The list is copied
    // so that later clicks can't change it.
    data.putExtra("offer_ids", new ArrayList(selectedOfferIds));
    // sende Ergebnis an die Aktivität
    Activity activity = getActivity();
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }

  /**
   * A single section over the offers list. Any other section index has no rows, and getView
   * returns the given view unchanged for it.
   */
  private class CashbackOffersAdapter extends SectionListAdapter {

    private static final int SECTION_OFFER = 0;

    @Override
    public int getSectionCount() {
      return 1;
    }

    @Override
    public int getRowCount(int section) {
      switch (section) {
        case SECTION_OFFER: return offers.size();
        default: return 0;
      }
    }

    @Override
    public View getView(int section, int row, View view, ViewGroup parent) {
      switch (section) {
        case SECTION_OFFER: return getViewOffer(row, view, parent);
      }

      return view;
    }

    public View getViewOffer(int row, View view, ViewGroup parent) {
      CashbackOfferItem item;
      // A new view gets a CashbackOfferItem with this fragment as its click listener. A recycled
      // view is mapped back to its item with AdapterItem.getItem.
      if (view == null) {
        item = new CashbackOfferItem(getContext(), parent, CashbackOffersFragment.this);
        view = item.getView();
      } else {
        item = (CashbackOfferItem) AdapterItem.getItem(view);
      }

      // Angebot und ausgewählt?
      Offer offer = offers.get(row);
      // The selection is looked up on every bind, so a toggle shows as soon as
      // notifyDataSetChanged redraws the row.
      boolean selected = selectedOfferIds.contains(offer.id);
      item.update(offer, selected);

      return view;
    }
  }
}
