/*
 * Defines the set of calls that every state object of the SDK must handle: enter and exit hooks,
 * requests from the app that each carry a parameter object and a callback, and notifications such
 * as a discovered card emulation mode or an updated key, token or init file. Every method returns
 * void, so each request delivers its outcome only through the callback passed to it. A caller only
 * needs to know which object is the current state and forwards each call to it, which lets each
 * state decide for itself how to handle or refuse a given request.
 */
package com.cysafen.sdk.ugap.states;

import android.os.RemoteException;

import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback;
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback;
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters;
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback;
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters;
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback;
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters;
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback;
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters;
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback;
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters;
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback;
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters;
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters;
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback;
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback;
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters;
import com.cysafen.sdk.ugap.states.callback.Callback;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface State {
    /**
     * Takes no arguments and returns nothing, so anything a state needs when it becomes current
     * must come from its own fields or shared static state.
     */
    void enter();

    void exit();

    void getActiveApplet(@NotNull GetAppletCallback getAppletCallback);

    void getInfos(@NotNull GetInfoParameters getInfoParameters, @NotNull GetInfoCallback getInfoCallback);

    /**
     * RemoteException is checked here, so callers must catch or declare it.
     */
    void installService(@NotNull InitialisationParameters initialisationParameters, @NotNull InitialisationCallback initialisationCallback) throws RemoteException;

    /**
     * The map may be null, so an implementation must check for null before reading it.
     */
    void onEligibilityPerformed(@Nullable Map<Object, Object> map);

    void onHCEDiscovered();

    void onSEDiscovered();

    /**
     * The API key, Firebase token and init file updates all accept null, so implementations must
     * decide what a missing value means.
     */
    void onUpdateApiKey(@Nullable String apiKey);

    void onUpdateFirebaseToken(@Nullable String firebaseToken);

    void onUpdateInitFile(@Nullable String initFile);

    void retrievePendingOperations(@NotNull RetrievePendingOperationsParameters retrievePendingOperationsParameters, @NotNull RetrievePendingOperationsCallback retrievePendingOperationsCallback);

    void retrieveRefundContent(@NotNull RetrieveRefundableProductsParameters retrieveRefundableProductsParameters, @NotNull RetrieveRefundableProductsCallback retrieveRefundableProductsCallback);

    void retrieveRemoteContent(@NotNull RetrieveRemoteOfferParameters retrieveRemoteOfferParameters, @NotNull RetrieveRemoteOfferCallback retrieveRemoteOfferCallback);

    void setActiveApplet(@NotNull SetAppletParameters setAppletParameters, @NotNull SetAppletCallback setAppletCallback) throws RemoteException;

    /**
     * Local and remote operations, installService and setActiveApplet declare RemoteException; the
     * retrieve and info calls declare no checked exception.
     */
    void startLocalOperation(@NotNull ReadParameters readParameters, @NotNull ReadCallback readCallback) throws RemoteException;

    /**
     * The third argument is a nullable String with no set meaning in this interface;
     * implementations must accept null there.
     */
    void startRemoteOperation(@NotNull OperationParameters operationParameters, @NotNull OperationCallback operationCallback, @Nullable String value) throws RemoteException;

    /**
     * Both user selections report through the generic Callback, which has start, result, error,
     * timeout and end events, rather than through a typed callback.
     */
    void userSelectsHCE(@NotNull Callback callback);

    void userSelectsSE(@NotNull Callback callback);
}
