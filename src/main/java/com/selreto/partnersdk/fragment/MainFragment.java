/*
 * Entry fragment that makes sure the user has a session before showing anything. If no one is
 * authenticated it fetches an anonymous OAuth token with the client id, stores it and runs init
 * again. Once authenticated, a URI given through newInstance is offered to the URI handler; if the
 * handler takes it, the activity is finished. Otherwise the fragment puts a MainTabFragment into
 * its content container and checks location permissions, showing a one-time explanation dialog
 * before asking for them. onDestroy cancels any call still tagged with this fragment.
 */
package com.selreto.partnersdk.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.api.Api;
import com.selreto.partnersdk.api.model.OAuthResult;
import com.selreto.partnersdk.util.ApiErrorHelper;

public class MainFragment extends Fragment {
    private static final String ARGUMENT_OPEN_URI = "open_uri";
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 0;
    /**
     * Preference key that records whether the location explanation dialog has already been shown
     * once.
     */
    private static final String PREF_PERMISSION_LOCATION_MESSAGE_DISPLAYED = "fragment.main.permission_location_message_displayed";

    public static MainFragment newInstance(Uri uri) {
        MainFragment fragment = new MainFragment();

        Bundle arguments = new Bundle();

        arguments.putParcelable(ARGUMENT_OPEN_URI, uri);

        fragment.setArguments(arguments);
        return fragment;
    }

    private View loadingView;
    private Uri openUri;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            openUri = arguments.getParcelable(ARGUMENT_OPEN_URI);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selreto_fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = view.findViewById(R.id.loading);

        // A non-null saved state means the child fragments are restored by the system, so init
        // must not add the tab fragment again.
        init(savedInstanceState != null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Selreto.get(getContext()).getApi().cancel(this);
    }

    private void displayLoading(boolean display) {
        loadingView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * Three outcomes in order: authenticate first, then try the URI, then show content; the URI
     * handler is only called when openUri is non-null, and a false return falls back to content.
     */
    private void init(boolean isSavedInstance) {
        if (!Selreto.get(getContext()).getOAuthManager().isAuthenticated()) {
            initAuthentication();
        }
        else if (openUri == null || !initUri()) {
            initContent(isSavedInstance);
        }
        else {
            // Reached only when the handler accepted the URI, so this screen is not left open
            // behind whatever the handler opened.
            getActivity().finish();
        }
    }

    private void initAuthentication() {
        displayLoading(true);

        Api api = Selreto.get(getContext()).getApi();
        Api.Call.Builder builder = api.newCallBuilder();
        // The anonymous token request carries the client id as a query parameter and is itself
        // sent without authentication.
        builder.url().addPathSegment("oauth").addPathSegment("anonymous")
                .addQueryParameter("client_id", Selreto.get(getContext()).getOAuthManager().requireClientId());
        builder
                .tag(this)
                .authenticated(false)
                .expectedStatusCode(200)
                .build()
                .execute(new Api.Callback<OAuthResult>() {
                    @Override
                    protected void onResult(Api.Result<OAuthResult> result) {
                        displayLoading(false);
                        onApiResultInitAuthentication(result);
                    }
                });
    }

    private void onApiResultInitAuthentication(Api.Result<OAuthResult> result) {
        if (ApiErrorHelper.handle(getContext(), result)) {
            return;
        }

        // Stores access token, expiry and refresh token, then calls init(false), so the tab
        // fragment is added even when this fragment was restored before authenticating.
        Selreto.get(getContext()).getOAuthManager().setOAuth(result.data.accessToken, result.data.expiresIn, result.data.refreshToken);
        init(false);
    }

    private boolean initUri() {
        return Selreto.get(getContext()).getUriHandler().handleUri(openUri, getContext());
    }

    private void initContent(boolean isSavedInstance) {
        displayLoading(false);

        // Skipped on restore to avoid stacking a second MainTabFragment on the one the child
        // fragment manager brings back.
        if (!isSavedInstance) {
            getChildFragmentManager().beginTransaction().replace(R.id.content, new MainTabFragment()).commit();
        }

        checkPermissionLocation();
    }

    private void checkPermissionLocation() {
        boolean hasFineLocation = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        boolean hasCoarseLocation = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // A request starts if either permission is missing, not only when both are.
        if (!hasFineLocation || !hasCoarseLocation) {
            tryDisplayPermissionLocationMessage();
        }
    }

    /**
     * The first time, the flag is saved before the dialog shows, so the explanation appears at
     * most once; if it is dismissed without OK, no request is made until the next run, which goes
     * straight to requestPermissionLocation.
     */
    private void tryDisplayPermissionLocationMessage() {
        boolean displayed = Selreto.get(getContext()).getPreferences().getBoolean(PREF_PERMISSION_LOCATION_MESSAGE_DISPLAYED, false);
        if (displayed) {
            requestPermissionLocation();
            return;
        }

        SharedPreferences.Editor editor = Selreto.get(getContext()).getPreferences().edit();
        editor.putBoolean(PREF_PERMISSION_LOCATION_MESSAGE_DISPLAYED, true);
        editor.apply();

        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.selreto_fragment_main_permission_location_title);
        dialog.setMessage(getString(R.string.selreto_fragment_main_permission_location_message,
                getString(R.string.selreto_partner_brand_name)));
        dialog.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissionLocation();
            }
        });
        dialog.show();
    }

    private void requestPermissionLocation() {
        // The request goes through the activity, so the grant result is delivered to the
        // activity's callback, not to this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, REQUEST_CODE_PERMISSION_LOCATION);
    }
}
