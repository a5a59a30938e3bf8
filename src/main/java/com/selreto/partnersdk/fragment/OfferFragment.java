/*
 * Shows one offer in detail and lets the user act on it. The offer comes from serialized JSON in
 * the arguments or is fetched by id. onCreate restores the offer and the displayed store from the
 * arguments and saved state. onViewCreated binds the views and listeners, then calls update() to
 * render whatever is known and refresh() to fetch the offer near the device's current location.
 * Every change to offer or store, whether from the refresh result or a store picked in another
 * activity, ends in update(), the one method that maps both onto view text and visibility. The map
 * arrives asynchronously, so both its ready callback and update() redraw the marker, and whichever
 * runs last with a store draws it. Using an offer branches on its type and may first go through
 * authentication, resuming through onActivityResult.
 */
package com.selreto.partnersdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.activity.CashbackReceiptActivity;
import com.selreto.partnersdk.activity.DescriptionActivity;
import com.selreto.partnersdk.activity.OfferStoreSelectionActivity;
import com.selreto.partnersdk.activity.OfferTOSActivity;
import com.selreto.partnersdk.activity.OfferUseCouponActivity;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.Offer;
import com.selreto.partnersdk.api.model.Store;
import com.selreto.partnersdk.fragment.base.SelretoFragment;
import com.selreto.partnersdk.util.ApiErrorHelper;
import com.selreto.partnersdk.util.AsyncImageView;
import com.selreto.partnersdk.util.DistanceHelper;
import com.selreto.partnersdk.util.GoogleMapsHelper;
import com.selreto.partnersdk.util.HtmlTextView;
import com.selreto.partnersdk.util.Log;
import com.selreto.partnersdk.util.MapPinHelper;
import com.squareup.moshi.Json;

import java.io.IOException;

/**
 * Needs arguments from one of the createArguments overloads; at minimum the offer id must be
 * present, because every API path is built from it.
 */
public class OfferFragment extends SelretoFragment {
    /**
     * Holds the whole Offer as Moshi JSON text, while ARGUMENT_OFFER_ID holds only the id.
     */
    private static final String ARGUMENT_OFFER = "offer";
    private static final String ARGUMENT_OFFER_ID = "offer_id";

    /**
     * Saved-state key for the displayed store as JSON, so a store chosen by the user survives
     * recreation.
     */
    private static final String STATE_STORE = "store";

    /**
     * The two request codes must differ so onActivityResult can tell an authentication result from
     * a store selection result.
     */
    private static final int REQUEST_CODE_AUTHENTICATION_THEN_USE = 0;
    private static final int REQUEST_CODE_OFFER_STORE_SELECTION = 1;

    /**
     * With only an id, the fragment starts with no offer: refresh() then shows a blocking progress
     * dialog, and a failed fetch is reported with an error dialog built with an
     * ActivityFinishAlertDialogConfigurator.
     */
    public static Bundle createArguments(String offerId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_OFFER_ID, offerId);
        return arguments;
    }

    /**
     * Also embeds the offer so the screen renders at once from update(); refresh() still runs
     * afterwards to replace it with fresh data.
     */
    public static Bundle createArguments(Context context, Offer offer) {
        Bundle arguments = createArguments(offer.id);
        arguments.putString(ARGUMENT_OFFER, Selreto.get(context).getMoshi().adapter(Offer.class).toJson(offer));
        return arguments;
    }

    /**
     * Read from the arguments and never changed afterwards; it forms the path of the refresh and
     * use calls and is passed to the coupon and cashback screens.
     */
    private String offerId;
    /**
     * Null until the arguments or the refresh result supply it, so every render and click handler
     * checks it first.
     */
    @Nullable
    private Offer offer;
    /**
     * Starts as the offer's nearestStore, can be overridden by saved state or by a store selection
     * result, and is only filled from a refresh when still null, so a user's choice is not
     * overwritten by the server's nearest store.
     */
    @Nullable
    private Store store;

    /**
     * The ribbon text color from the layout, captured before any offer color is applied, used when
     * the ribbon color is black.
     */
    private int ribbonTextDefaultColor;

    private AsyncImageView imageView;
    private AsyncImageView publisherImageView;
    private TextView publisherNameView;
    private TextView titleView;
    private View ribbonContainer;
    private AsyncImageView ribbonImageView;
    private TextView ribbonView;
    private View endDateContainer;
    private TextView endDateView;
    private View typeContainer;
    private ImageView typeImageView;
    private TextView typeView;
    private View descriptionClickView;
    private HtmlTextView descriptionView;
    private ProgressDialog loadingDialog;
    /**
     * Kept so onDestroyView can unregister the exact same listener instance.
     */
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener descriptionGlobalLayoutListener;
    private TextView moreDescriptionView;

    private View storeContainerView;
    /**
     * Null until getMapAsync calls back; updateStoreMap does nothing before then.
     */
    @Nullable
    private GoogleMap storeGoogleMap;
    private TextView storeName;
    private TextView storeDistance;
    private TextView storeAddressView;
    private View storePhoneContainer;
    private View storeWebsiteContainer;
    private Button otherStoresButton;

    private View aboutPublisherContainerView;
    private TextView aboutPublisherTitleView;
    private HtmlTextView aboutPublisherDescriptionView;
    private View tosView;
    private View useContainerView;
    private Button useView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the offer from the arguments sets store to its nearest store first,
        // and the saved store read afterwards replaces it, so a restored selection wins. JSON
        // parse failures are rethrown unchecked, so a corrupt bundle crashes instead of showing
        // partial data.
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        offerId = arguments.getString(ARGUMENT_OFFER_ID);

        String offerString = arguments.getString(ARGUMENT_OFFER);
        if (offerString != null) {
            try {
                offer = Selreto.get(getContext()).getMoshi().adapter(Offer.class).fromJson(offerString);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            store = offer.nearestStore;
        }

        if (savedInstanceState != null) {
            String storeString = savedInstanceState.getString(STATE_STORE);
            if (storeString != null) {
                try {
                    store = Selreto.get(getContext()).getMoshi().adapter(Store.class).fromJson(storeString);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_offer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = (AsyncImageView) view.findViewById(R.id.image);
        publisherImageView = (AsyncImageView) view.findViewById(R.id.logo);
        publisherNameView = (TextView) view.findViewById(R.id.publisher_name);
        titleView = (TextView) view.findViewById(R.id.title);
        ribbonContainer = view.findViewById(R.id.ribbon_container);
        ribbonImageView = (AsyncImageView) view.findViewById(R.id.ribbon_image);
        ribbonView = (TextView) view.findViewById(R.id.ribbon_text);
        // Read right after lookup, before update() can change the ribbon color.
        ribbonTextDefaultColor = ribbonView.getCurrentTextColor();

        endDateContainer = view.findViewById(R.id.end_date_container);
        endDateView = (TextView) view.findViewById(R.id.end_date_text);
        typeContainer = view.findViewById(R.id.offer_type_container);
        typeImageView = (ImageView) view.findViewById(R.id.offer_type_image);
        typeView = (TextView) view.findViewById(R.id.offer_type_text);
        descriptionClickView = view.findViewById(R.id.description_click);
        descriptionClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDescriptionClick();
            }
        });
        descriptionView = (HtmlTextView) view.findViewById(R.id.description);
        // The description's line count is only known after layout, so this listener re-evaluates
        // the "more" label on every global layout pass.
        ViewTreeObserver descriptionViewTreeObserver = descriptionView.getViewTreeObserver();
        descriptionGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateMoreDescription();
            }
        };
        descriptionViewTreeObserver.addOnGlobalLayoutListener(descriptionGlobalLayoutListener);
        moreDescriptionView = (TextView) view.findViewById(R.id.more_description_text);

        Button howToUseButton = (Button) view.findViewById(R.id.how_to_use_button);
        howToUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHowToUseClick();
            }
        });

        storeContainerView = view.findViewById(R.id.store_container);
        // The map is a child fragment of this fragment's layout; its callback can arrive before or
        // after update(), which is why both paths redraw the marker.
        SupportMapFragment storeMap = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.store_map);
        storeMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                onStoreMapReady(googleMap);
            }
        });
        storeName = (TextView) view.findViewById(R.id.store_name);
        storeDistance = (TextView) view.findViewById(R.id.store_distance);

        view.findViewById(R.id.store_address_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStoreAddressClick();
            }
        });
        storeAddressView = (TextView) view.findViewById(R.id.store_address);
        storePhoneContainer = view.findViewById(R.id.store_phone_container);
        storePhoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStorePhoneClick();
            }
        });
        storeWebsiteContainer = view.findViewById(R.id.store_website_container);
        storeWebsiteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStoreWebsiteClick();
            }
        });
        otherStoresButton = (Button) view.findViewById(R.id.other_stores_button);
        otherStoresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStoreSelectionClick();
            }
        });

        aboutPublisherContainerView = view.findViewById(R.id.about_publisher_container);
        aboutPublisherTitleView = (TextView) view.findViewById(R.id.about_publisher_title);
        aboutPublisherDescriptionView = (HtmlTextView) view.findViewById(R.id.about_publisher_description);
        tosView = view.findViewById(R.id.tos);
        tosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTosClick();
            }
        });

        useContainerView = view.findViewById(R.id.use_container);
        useView = (Button) useContainerView.findViewById(R.id.use);
        useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUseClick();
            }
        });

        // update() first renders what onCreate restored, possibly an empty screen, then refresh()
        // fetches the current offer and renders again on success.
        update();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_AUTHENTICATION_THEN_USE && resultCode == Activity.RESULT_OK) {
            onUseClick();
        } else if (requestCode == REQUEST_CODE_OFFER_STORE_SELECTION && resultCode == Activity.RESULT_OK) {
            onSelectedStore(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the store is saved; the offer is decoded again from the arguments in onCreate and
        // refreshed, so an offer fetched by id alone is fetched again after recreation.
        super.onSaveInstanceState(outState);
        if (store != null) {
            outState.putString(STATE_STORE, Selreto.get(getContext()).getMoshi().adapter(Store.class).toJson(store));
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed while descriptionView is still valid; nulling the field keeps a
        // second call from removing it again.
        if (descriptionGlobalLayoutListener != null) {
            descriptionView.getViewTreeObserver().removeGlobalOnLayoutListener(descriptionGlobalLayoutListener);
            descriptionGlobalLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The base class cancels the calls tagged with this fragment, so their callbacks no longer
        // dismiss the progress dialog.
        super.onDestroy();
        // loadingDialog is the most recently shown progress dialog, dismissed here because its
        // call's callback will not do it.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void onMoreDescriptionClick() {
        // Opens the full text only when the description overflows its maximum line count;
        // descriptionView is the shared element of the scene transition, named by a string
        // resource.
        if (offer != null && hasMoreDescription()) {
            Bundle animation = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), descriptionView, getString(R.string.selreto_app_transition_fragment_description)).toBundle();
            ActivityCompat.startActivity(getActivity(), DescriptionActivity.createIntent(getContext(), offer.longDescription), animation);
        }
    }

    private void onHowToUseClick() {
        if (offer != null) {
            // The dialog gets its own JSON copy of the offer through arguments, so the fragment
            // manager can recreate it without this fragment.
            HowToUseDialogFragment dialog = new HowToUseDialogFragment();
            dialog.setArguments(HowToUseDialogFragment.createArguments(getContext(), offer));
            dialog.show(getFragmentManager(), "how_to_use");
        }
    }

    private void onStoreAddressClick() {
        // Also reached from clicks on the store map and its marker.
        if (store != null) {
            GoogleMapsHelper.open(getContext(), store.location.latitude, store.location.longitude, store.name);
        }
    }

    private void onStorePhoneClick() {
        // Only the phone needs to be present; its row is hidden in update() otherwise.
        if (store != null && store.contact != null && store.contact.phone != null) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.contact.phone)));
            } catch (ActivityNotFoundException e) {
                Log.e(e);
            }
        }
    }

    private void onStoreWebsiteClick() {
        if (store != null && store.sign != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store.sign.websiteUrl)));
            } catch (ActivityNotFoundException e) {
                Log.e(e);
            }
        }
    }

    private void onStoreSelectionClick() {
        if (offer != null) {
            // The chosen store comes back through onActivityResult with
            // REQUEST_CODE_OFFER_STORE_SELECTION.
            startActivityForResult(OfferStoreSelectionActivity.createIntent(getContext(), offer.id), REQUEST_CODE_OFFER_STORE_SELECTION);
        }
    }

    private void onSelectedStore(Intent intent) {
        // Expects the selected store as Store JSON under the "store" extra; update() then
        // re-renders the store section and moves the map marker.
        String storeString = intent.getStringExtra("store");
        try {
            store = Selreto.get(getContext()).getMoshi().adapter(Store.class).fromJson(storeString);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        update();
    }

    private void onTosClick() {
        if (offer != null && offer.termsOfUse != null) {
            startActivity(OfferTOSActivity.createIntent(getContext(), offer.termsOfUse));
        }
    }

    private void onUseClick() {
        // Nothing happens when the offer or its type is missing. For an offer requiring
        // registration by an unregistered user, authentication is started with this fragment as
        // the result target, and onActivityResult calls this method again on success.
        if (offer != null && offer.type != null) {
            if ((offer.registrationRequired) && !Selreto.get(getContext()).getAuthenticationManager().isRegistered()) {
                Selreto.get(getContext()).getAuthenticationManager().startAuthentication(
                        this,
                        REQUEST_CODE_AUTHENTICATION_THEN_USE,
                        getString(R.string.selreto_fragment_offer_use_authentication_title),
                        getString(R.string.selreto_fragment_offer_use_authentication_message)
                );
            } else {
                // BASIC and URL call the API here; COUPON and CASHBACK_RECEIPT open their own
                // activities with the offer id.
                switch (offer.type) {
                    case BASIC:
                        useBasic();
                        break;

                    case COUPON:
                        useCouponBasic();
                        break;

                    case URL:
                        useUrl();
                        break;

                    case CASHBACK_RECEIPT:
                        useCashbackReceipt();
                        break;
                }
            }
        }
    }

    private void useBasic() {
        // Requests offers/{offerId}/use/basic with the current latitude and longitude as lat and
        // lon, expecting status 200 and no body.
        Location location = Selreto.get(getContext()).getLocationManager().getLocation();

        // The dialog is held both in a final local for the callback and in loadingDialog so
        // onDestroy can dismiss it if the callback never runs.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        Api.Call.Builder call = Selreto.get(getContext()).getApi().newCallBuilder();
        call.url().addPathSegment("offers").addPathSegment(offerId).addPathSegment("use").addPathSegment("basic");
        call.url().setQueryParameter("lat", Double.toString(location.getLatitude())).setQueryParameter("lon", Double.toString(location.getLongitude()));
        call.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<Void>() {
            @Override
            protected void onResult(Api.Result<Void> result) {
                progressDialog.dismiss();
                onApiResultUseBasic(result);
            }
        });
    }

    private void onApiResultUseBasic(Api.Result<Void> result) {
        // When the error helper reports false the call is treated as a success, and the offer's
        // howToUse text, if any, is shown in a plain alert with an OK button.
        if (!ApiErrorHelper.handle(getContext(), result)) {
            if (offer != null && offer.howToUse != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(offer.howToUse);
                builder.setPositiveButton(R.string.selreto_dialog_ok, null);
                builder.show();
            }
        }
    }

    private void useCouponBasic() {
        // No API call here; the coupon screen receives only the offer id.
        startActivity(OfferUseCouponActivity.createIntent(getContext(), offerId));
    }

    private void useUrl() {
        // Same request shape as useBasic with the final segment "url"; the response body is
        // decoded as UseUrlResult.
        Location location = Selreto.get(getContext()).getLocationManager().getLocation();

        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
        loadingDialog = progressDialog;

        Api.Call.Builder call = Selreto.get(getContext()).getApi().newCallBuilder();
        call.url().addPathSegment("offers").addPathSegment(offerId).addPathSegment("use").addPathSegment("url");
        call.url().setQueryParameter("lat", Double.toString(location.getLatitude())).setQueryParameter("lon", Double.toString(location.getLongitude()));
        call.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<UseUrlResult>() {
            @Override
            protected void onResult(Api.Result<UseUrlResult> result) {
                progressDialog.dismiss();
                onApiResultUseUrl(result);
            }
        });
    }

    private void onApiResultUseUrl(Api.Result<UseUrlResult> result) {
        // On success the returned URL is opened with ACTION_VIEW; a missing handler is only
        // logged.
        if (!ApiErrorHelper.handle(getContext(), result)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.data.url)));
            } catch (ActivityNotFoundException e) {
                Log.e(e);
            }
        }
    }

    private void useCashbackReceipt() {
        // Like the coupon case, this opens an activity with only the offer id.
        startActivity(CashbackReceiptActivity.createIntent(getContext(), offerId));
    }

    private void onStoreMapReady(@NonNull GoogleMap googleMap) {
        // The map is stored first so later update() calls can redraw it. Returning true from the
        // marker listener consumes the click, so the map's default marker handling does not run
        // and the address action opens instead.
        storeGoogleMap = googleMap;
        storeGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        storeGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onStoreAddressClick();
                return true;
            }
        });
        storeGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                onStoreAddressClick();
            }
        });

        // Draws the marker now if a store was already known before the map became ready.
        updateStoreMap();
    }

    private void refresh() {
        // A blocking dialog appears only when there is no offer yet. With an offer from the
        // arguments, the screen stays usable and only the refreshing state shows. The dialog is
        // copied to a final local so the anonymous callback can dismiss it.
        setRefreshing(true);

        ProgressDialog progressDialog = null;
        if (offer == null) {
            progressDialog = ProgressDialog.show(getContext(), getString(R.string.selreto_fragment_offer_refreshing_progress_title), getString(R.string.selreto_text_please_wait), true);
            loadingDialog = progressDialog;
        }

        Location location = Selreto.get(getContext()).getLocationManager().getLocation();

        Api.Call.Builder call = Selreto.get(getContext()).getApi().newCallBuilder();
        call.url().addPathSegment("offers").addPathSegment(offerId);
        call.url().setQueryParameter("lat", Double.toString(location.getLatitude())).setQueryParameter("lon", Double.toString(location.getLongitude()));
        final ProgressDialog dialog = progressDialog;
        call.tag(this).expectedStatusCode(200).build().execute(new Api.Callback<Offer>() {
            @Override
            protected void onResult(Api.Result<Offer> result) {
                setRefreshing(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                onApiResultRefresh(result);
            }
        });
    }

    private void onApiResultRefresh(Api.Result<Offer> result) {
        // With no offer to fall back on, errors use an ActivityFinishAlertDialogConfigurator built
        // from the hosting activity; otherwise the helper gets null.
        ApiErrorHelper.AlertDialogConfigurator alertDialogConfigurator = null;
        if (offer == null) {
            alertDialogConfigurator = new ApiErrorHelper.ActivityFinishAlertDialogConfigurator(getActivity());
        }

        if (!ApiErrorHelper.handle(getContext(), result, alertDialogConfigurator)) {
            // A successful fetch always replaces the offer, but store is taken from nearestStore
            // only if none was set by arguments, saved state or user selection.
            offer = result.data;

            if (store == null) {
                store = result.data.nearestStore;
            }

            update();
        }
    }

    private void update() {
        // Each section is either filled or hidden with GONE and cleared, so calling this again
        // after offer or store changes leaves no stale text or images.
        Resources res = getResources();

        // A null URL is passed when there is no picture, clearing any earlier image.
        imageView.setImageAsync(offer != null && offer.imagePicture != null ? offer.imagePicture.sizeDouble.url.toString() : null);
        if (offer != null && offer.publisher.getImage() != null) {
            publisherImageView.setVisibility(View.VISIBLE);
            publisherImageView.setImageAsync(offer.publisher.getImage().sizeDouble.url.toString());
        } else {
            publisherImageView.setVisibility(View.GONE);
            publisherImageView.setImageAsync(null);
        }
        titleView.setText(offer != null ? offer.shortDescription : null);
        publisherNameView.setText(offer != null ? offer.publisher.getName() : null);

        if (offer != null && offer.ribbon != null) {
            ribbonContainer.setVisibility(View.VISIBLE);
            ribbonImageView.setImageAsync(offer.ribbon.imageUrl.toString());
            // A ribbon color equal to Color.BLACK falls back to the layout's color; any other
            // color, for example Color.RED, is used as given.
            ribbonView.setTextColor(offer.ribbon.color.integer != Color.BLACK ? offer.ribbon.color.integer : ribbonTextDefaultColor);
            ribbonView.setText(offer.ribbon.text);
        } else {
            ribbonContainer.setVisibility(View.GONE);
            ribbonImageView.setImageAsync(null);
            ribbonView.setText(null);
        }

        if (offer != null && offer.endAt != null) {
            endDateContainer.setVisibility(View.VISIBLE);
            endDateView.setText(getContext().getString(R.string.selreto_item_offer_date, Selreto.get(getContext()).getDateManager().format(offer.endAt)));
        } else {
            endDateContainer.setVisibility(View.GONE);
            endDateView.setText(null);
        }

        if (offer != null && offer.type != null) {
            typeContainer.setVisibility(View.VISIBLE);
            // Zero marks "no drawable" and is checked before loading the drawable; each handled
            // type sets both ids.
            int typeImageResId = 0;
            int typeTextResId = 0;
            switch (offer.type) {
                case BASIC:
                    typeImageResId = R.drawable.selreto_ic_offer_type_basic;
                    typeTextResId = R.string.selreto_offer_name_basic;
                    break;

                case COUPON:
                    typeImageResId = R.drawable.selreto_ic_offer_type_coupon;
                    typeTextResId = R.string.selreto_offer_name_coupon;
                    break;

                case URL:
                    typeImageResId = R.drawable.selreto_ic_offer_type_url;
                    typeTextResId = R.string.selreto_offer_name_url;
                    break;

                case CASHBACK_RECEIPT:
                    typeImageResId = R.drawable.selreto_ic_offer_type_cashback;
                    typeTextResId = R.string.selreto_offer_name_cashback;
                    break;
            }
            typeImageView.setImageDrawable(typeImageResId != 0 ? ResourcesCompat.getDrawable(res, typeImageResId, null) : null);
            typeView.setText(res.getString(typeTextResId));
        } else {
            typeContainer.setVisibility(View.GONE);
            typeImageView.setImageDrawable(null);
            typeView.setText(null);
        }

        descriptionView.setText(offer != null ? offer.longDescription : null);
        // This only toggles the click area for a non-empty long description; the "more" label
        // itself follows the laid-out line count in updateMoreDescription.
        descriptionClickView.setVisibility(offer != null && !offer.longDescription.isEmpty() ? View.VISIBLE : View.GONE);

        storeContainerView.setVisibility(store != null ? View.VISIBLE : View.GONE);

        storeName.setText(store != null ? store.name : null);

        if (store != null) {
            // The distance comes from the location manager for the store's coordinates and is
            // turned into display text by DistanceHelper.
            float distance = Selreto.get(getContext()).getLocationManager().getDistance(store.location.latitude, store.location.longitude);
            String distanceString = DistanceHelper.convertToString(distance, getContext().getResources());
            storeDistance.setText(distanceString);
        } else {
            storeDistance.setText(null);
        }

        // The address is one string built from street, postal code and city through a format
        // resource.
        storeAddressView.setText(store != null ? getResources().getString(R.string.selreto_fragment_offer_address, store.address.street, store.address.postalCode, store.address.city) : null);
        storePhoneContainer.setVisibility(store != null && store.contact != null && store.contact.phone != null ? View.VISIBLE : View.GONE);
        storeWebsiteContainer.setVisibility(store != null && store.sign != null && store.sign.websiteUrl != null ? View.VISIBLE : View.GONE);
        // For example, a storeCount of 1 hides the other stores button and a storeCount of 2 shows
        // it.
        otherStoresButton.setVisibility(offer != null && offer.storeCount > 1 ? View.VISIBLE : View.GONE);

        if (offer != null && offer.publisher.getDescription() != null) {
            aboutPublisherContainerView.setVisibility(View.VISIBLE);
            aboutPublisherTitleView.setText(res.getString(R.string.selreto_fragment_offer_about_publisher, offer.publisher.getName()));
            aboutPublisherDescriptionView.setText(offer.publisher.getDescription());
        } else {
            aboutPublisherContainerView.setVisibility(View.GONE);
        }

        tosView.setVisibility(offer != null && offer.termsOfUse != null ? View.VISIBLE : View.GONE);
        // The use button appears only for an offer with a type and a non-empty button text, since
        // onUseClick does nothing without a type.
        useContainerView.setVisibility(offer != null
                && offer.type != null
                && offer.useButtonText != null
                && !offer.useButtonText.isEmpty()
                ? View.VISIBLE : View.GONE);
        useView.setText(offer != null ? offer.useButtonText : null);

        // Keeps the marker in step with the store shown in the text rows.
        updateStoreMap();
    }

    private void updateMoreDescription() {
        moreDescriptionView.setVisibility(hasMoreDescription() ? View.VISIBLE : View.GONE);
    }

    private boolean hasMoreDescription() {
        // Compares laid-out lines with a resource limit; for example, with a limit of 4, a
        // description wrapping to 6 lines returns true and one of 3 lines returns false.
        return descriptionView.getLineCount() > getResources().getInteger(R.integer.selreto_fragment_offer_description_max_line);
    }

    private void updateStoreMap() {
        // Runs only when both the map and a store exist. It clears the map first so a changed
        // store leaves a single marker, then centers the camera on the store at a fixed zoom of
        // 13.
        if (storeGoogleMap != null && store != null) {
            storeGoogleMap.clear();
            MarkerOptions marker = new MarkerOptions();
            LatLng coordinates = new LatLng(store.location.latitude, store.location.longitude);
            marker.position(coordinates);
            marker.title(store.name);
            marker.icon(BitmapDescriptorFactory.fromBitmap(MapPinHelper.getBitmap(getContext())));
            storeGoogleMap.addMarker(marker);
            storeGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 13));
        }
    }

    /**
     * Declared public static so the fragment manager can recreate it without an instance of
     * OfferFragment. It reads all its data from its arguments.
     */
    public static class HowToUseDialogFragment extends DialogFragment {
        private static final String ARGUMENT_OFFER = "offer";

        public static Bundle createArguments(Context context, Offer offer) {
            Bundle bundle = new Bundle();
            bundle.putString(ARGUMENT_OFFER, Selreto.get(context).getMoshi().adapter(Offer.class).toJson(offer));
            return bundle;
        }

        private Offer offer;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The offer is decoded again from the arguments on each creation, including recreation
            // after a configuration change.
            String offerString = getArguments().getString(ARGUMENT_OFFER);
            if (offerString != null) {
                try {
                    offer = Selreto.get(getContext()).getMoshi().adapter(Offer.class).fromJson(offerString);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Above the offer's own howToUse text, the dialog shows a type-specific explanation
            // from resources. That explanation is hidden when the offer has no type.
            View dialogView = View.inflate(getContext(), R.layout.selreto_dialog_offer_how_to_use, null);

            Resources r = getResources();

            TextView howToUseDescriptionView = (TextView) dialogView.findViewById(R.id.how_to_use_description);

            if (offer.type != null) {
                howToUseDescriptionView.setVisibility(View.VISIBLE);
                String howToUseDescriptionString = null;
                switch (offer.type) {
                    case BASIC:
                        howToUseDescriptionString = r.getString(R.string.selreto_offer_how_to_use_deal);
                        break;

                    case COUPON:
                        howToUseDescriptionString = r.getString(R.string.selreto_offer_how_to_use_coupon);
                        break;

                    case URL:
                        howToUseDescriptionString = r.getString(R.string.selreto_offer_how_to_use_url);
                        break;

                    case CASHBACK_RECEIPT:
                        howToUseDescriptionString = r.getString(R.string.selreto_offer_how_to_use_cashback);
                        break;
                }

                howToUseDescriptionView.setText(howToUseDescriptionString);
            } else {
                howToUseDescriptionView.setVisibility(View.GONE);
            }

            TextView howToUseView = (TextView) dialogView.findViewById(R.id.how_to_use);
            howToUseView.setText(offer.howToUse);

            return new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.selreto_dialog_offer_how_to_use_title)
                    .setView(dialogView)
                    .setPositiveButton(r.getString(R.string.selreto_dialog_ok), null)
                    .create();
        }
    }

    /**
     * Response body of the use/url call, with Moshi mapping the JSON "url" field onto url.
     */
    public static class UseUrlResult {
        @SuppressWarnings("NullableProblems")
        @Json(name = "url")
        @NonNull
        public String url;
    }

}
