/*
 * Fetches an HTML page for using an offer's coupon and renders it in the WebView supplied by
 * WebFragment. Once the view exists, it starts the request to offers/<id>/use/coupon/basic with
 * the current location, shows a modal loading dialog and shows a long toast. The callback
 * dismisses the dialog and, on success, loads the returned HTML. onDestroy cancels calls tagged
 * with this fragment and dismisses the loading dialog if one was shown.
 */
package com.selreto.partnersdk.fragment;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.util.ApiErrorHelper;

import java.net.HttpURLConnection;

public class OfferUseCouponFragment extends WebFragment
{
    private static final String ARGUMENT_OFFER_ID = "offer_id";
    private String offerId;
    private ProgressDialog loadingDialog;

    /**
     * Intended way to create the fragment, since onCreate throws when no arguments bundle is set.
     */
    public static OfferUseCouponFragment newInstance(String offerId)
    {
        OfferUseCouponFragment fragment = new OfferUseCouponFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_OFFER_ID, offerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments == null)
            throw new RuntimeException("No arguments");

        offerId = getArguments().getString(ARGUMENT_OFFER_ID);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        refresh();
        showMessage();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Selreto.get(getContext()).getApi().cancel(this);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void refresh()
    {
        Location location = Selreto.get(getContext()).getLocationManager().getLocation();

        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.selreto_dialog_loading));
        // Kept in a field so onDestroy can dismiss the dialog if the fragment goes away before the
        // response arrives.
        loadingDialog = progressDialog;

        Api.Call.Builder builder = Selreto.get(getContext()).getApi().newCallBuilder();

        builder.url().addPathSegment("offers").addPathSegment(offerId)
                .addPathSegment("use").addPathSegment("coupon")
                .addPathSegment("basic")
                .addQueryParameter("lat", Double.toString(location.getLatitude()))
                .addQueryParameter("lon", Double.toString(location.getLongitude()));
        // Tagging the call with this fragment is what lets the cancel call in onDestroy find this
        // request.
        builder.tag(this).expectedStatusCode(HttpURLConnection.HTTP_OK);

        builder.build().execute(new Api.Callback<String>()
        {
            @Override protected void onResult(Api.Result<String> result)
            {
                progressDialog.dismiss();
                onApiResult(result);
            }
        });
    }

    private void onApiResult(Api.Result<String> result)
    {
        if (ApiErrorHelper.handle(getContext(), result))
            return;

        // The body is loaded as HTML text in UTF-8 with no base URL.
        getWebView().loadDataWithBaseURL(null, result.data, "text/html", "utf-8", null);
    }

    private void showMessage()
    {
        Toast.makeText(getContext(), R.string.selreto_fragment_offer_use_coupon, Toast.LENGTH_LONG).show();
    }
}
