/*
 * Maps the SDK's refundable-products retrieval callbacks onto a suspended coroutine awaiting a
 * UgapRetrieveRefundableProductsResult. The continuation is held weakly and fetched through
 * activeContinuation when an outcome arrives. Products, error and timeout events each resume it
 * via myTryResume, while onStarted and onContractReceived leave it suspended.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.entity.RefundableProductsResponse
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrieveRefundableProductsResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class RefundableProductsContinuationCallback(
    continuation: CancellableContinuation<UgapRetrieveRefundableProductsResult>
) : RetrieveRefundableProductsCallback {

    /**
     * Weak, so this callback does not by itself keep the suspended caller reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapRetrieveRefundableProductsResult>> =
        WeakReference(continuation)

    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("[Tickets] onStarted")
    }

    /**
     * The contract list is ignored here; the result is built from onProductsReceived instead.
     */
    override fun onContractReceived(contracts: List<String>?) {}

    override fun onProductsReceived(productsResponse: RefundableProductsResponse?) {
        Timber.d("[Tickets] retrieveRefundableProducts.onProductsReceived")
        // ContractReceived carries the refundable items taken from the products response, not a
        // contract list. A null response yields null items rather than an error.
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrieveRefundableProductsResult.ContractReceived(
                productsResponse?.refundableItems
            )
        )
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d(
            "[Tickets] retrieveRefundableProducts.onError; failure: %s, cause: %s",
            failure, cause
        )
        // Only failure is passed on; cause is only logged.
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrieveRefundableProductsResult.Error(failure)
        )
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] retrieveRefundableProducts.onTimeOut")
        // Resumes with the TimeOut object, which carries no data.
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrieveRefundableProductsResult.TimeOut
        )
    }
}
