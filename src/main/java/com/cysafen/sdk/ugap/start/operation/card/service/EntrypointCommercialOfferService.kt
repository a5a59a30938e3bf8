package com.cysafen.sdk.ugap.start.operation.card.service

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback

object EntrypointCommercialOfferService {

	private var ecReadyStateManager: StateManager = StateManager()

	/**
	 * Method allowing to retrieve Remote Offer once the network is available.
	 *
	 * @param params Input parameters for the retrieving Remote Offer.
	 * @param callback Callback associated to the retrieving Remote Offer operation.
	 */
	fun retrieveRemoteOffer(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
		// The SDK state is looked up only when the network check succeeds, so the state current at
		// that moment handles the request.
		CheckNetworkAvailable({
			ContextProvider.getSdkStateManager().getCurrentState().retrieveRemoteContent(params, callback)
		}, {
			// With no network, the error goes straight to the caller's callback with NO_CAUSE.
			callback.onError(it, Cause.NO_CAUSE)
		})
	}

}
