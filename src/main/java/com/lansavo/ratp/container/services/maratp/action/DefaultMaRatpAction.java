/*
 * Runs one MaRATP request with a token check, exception mapping and at most one repeat after a
 * reconnection. execute calls getResponse, which fetches the owner token and delegates to the
 * subclass's doMaRatpRequest; computeResponse then inspects the JSON and decides whether to
 * repeat. I/O and JSON failures become MaRatpException codes 2 and 3, and a missing token code 10.
 */
package com.lansavo.ratp.container.services.maratp.action;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.container.services.maratp.MaRATP;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpException;
import com.lansavo.ratp.container.services.maratp.MaRatpInvalidTokenManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultMaRatpAction<T> implements IMaRatpAction {

    private static final int DEFAULT_RETRY_COUNT = 2;

    protected MaRatpConnection mConnection;
    /**
     * Attempts left; execute decrements it and never restores it, so the two attempts are shared
     * by every call on the same instance.
     */
    private int mRetryCount = DEFAULT_RETRY_COUNT;

    public DefaultMaRatpAction(MaRatpConnection connection) {
        mConnection = connection;
    }

    @Override
    public T execute(ActionState actionState) throws MaRatpException {

        T response = null;
        // Trace: the first pass counts 2 to 1; if computeResponse asks to retry, the second pass
        // counts 1 to 0 and the loop ends after it unless computeResponse throws, so that second
        // response is returned even if it is again an error.
        while (mRetryCount > 0) {
            response = getResponse();
            mRetryCount--;

            if (response == null)
                throw new MaRatpException(2);

            // A null state is replaced by the defaults, which allow reconnection.
            boolean retry = computeResponse(response, (actionState == null) ? new ActionState() : actionState);
            if (!retry) {
                mRetryCount = 0;
            }
        }

        return response;
    }

    protected T getResponse() throws MaRatpException {
        try {
            // Récuperation de la connection
            String ownerToken = mConnection.getToken();
            if (ownerToken == null)
                throw new MaRatpException(10);

            // Création de la requête MaRatp
            T response = doMaRatpRequest(ownerToken);
            Log.d(getClass().getSimpleName(), "execute response=" + ((response != null) ? response.toString() : ""));
            return response;

        } catch (IOException e) {
            throw new MaRatpException(2);
        } catch (JSONException e) {
            throw new MaRatpException(3);
        }
    }

    protected abstract T doMaRatpRequest(String ownerToken) throws IOException, JSONException;

    /**
     * Only invalid_token can ask for a retry; the cast means a subclass whose T is not a
     * JSONObject must override this method.
     */
    protected boolean computeResponse(T response, @NonNull ActionState actionState) throws MaRatpException {
        boolean retry = false;
        JSONObject jsonObject = (JSONObject) response;
        if (!MaRATP.isResultOk(jsonObject)) {
            // An app_code other than the cases below throws nothing and returns false, so execute
            // hands the error JSON back to the caller.
            if (jsonObject.has("app_code")) {
                String errorCode = jsonObject.optString("app_code");
                if (errorCode != null) {
                    switch (errorCode) {
                        case "invalid_token":
                            if (actionState.isDisableReconnect()) {
                                throw new MaRatpException(3);
                            }
                            try {
                                // A NullPointerException raised while reconnecting is reported as
                                // code 0, the same code used for the login errors below.
                                retry = MaRatpInvalidTokenManager.getInstance().reconnectOnInvalidToken(RatpApplication.getInstance().getApplicationContext(), actionState, mConnection);
                            } catch (NullPointerException e) {
                                throw new MaRatpException(0);
                            } catch (MaRatpException exception) {
                                throw exception;
                            }
                            break;
                        case "existing_login":
                        case "invalid_login":
                            throw new MaRatpException(0);
                    }
                }
            } else {
                throw new MaRatpException(3);
            }
        }

        return retry;
    }

    /**
     * Décrit la connexion au compte MaRATP, ou indique le mode non connecté.
     */
    protected String getConnectionString() {
        return (mConnection == null) ? "Mode non connecté" : mConnection.toString();
    }
}
