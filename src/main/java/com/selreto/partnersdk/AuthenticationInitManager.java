/*
 * Fetches an anonymous OAuth token through Api, stores it in OAuthManager and tells the caller
 * through Callback whether it worked. The outcome only arrives asynchronously, once Ion completes
 * the request.
 */
package com.selreto.partnersdk;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

public class AuthenticationInitManager {

    private Api api;
    private OAuthManager oauthManager;

    public AuthenticationInitManager(Api api, OAuthManager oauthManager) {
        this.api = api;
        this.oauthManager = oauthManager;
    }

    public void initialize(Context context, Object tag, final Callback callback) {

        api.getOauthAnonymous(context, tag, new FutureCallback<Response<Api.Result.OAuthToken>>() {
            @Override
            public void onCompleted(Exception exception, Response<Api.Result.OAuthToken> response) {
                // On failure the error is logged, false is reported and the response is never
                // read.
                if (exception != null) {
                    Log.e(exception);
                    callback.onAuthenticationInitialized(false);
                    return;
                }
                Api.Result.OAuthToken result = response.getResult();
                // The token is saved before success is reported, so a callback reading the same
                // OAuthManager already sees the new token.
                oauthManager.setOAuth(result.accessToken, result.expiresIn, result.refreshToken);
                callback.onAuthenticationInitialized(true);
            }
        });
    }

    public interface Callback {

        void onAuthenticationInitialized(boolean success);
    }
}
