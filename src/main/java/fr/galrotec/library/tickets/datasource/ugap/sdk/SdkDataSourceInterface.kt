/*
 * Declares the suspend operations a data source offers over the ticketing SDK, from initialisation
 * and status checks to reading, loading and refunding cards. Every result is wrapped in
 * OperationResult, so callers branch on Success or Failure. Implementations decide how each call
 * reaches the SDK.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.nfc.Tag
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetInfoResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapInitializationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrievePendingOperationsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrieveRefundableProductsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartOperationRefundResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartReadingResult

/**
 * Every method returns an OperationResult, Success or Failure. Methods taking an NFC Tag default it to null and can be called without one. The
 * refundable-contracts and refund calls take tag as a String instead, so their tag argument is a
 * different type.
 */
interface SdkDataSourceInterface {
    /**
     * Takes no parameters, so any initialisation settings come from the implementation.
     */
    suspend fun executeInitializeSDK(): OperationResult<UgapInitializationResult>

    suspend fun executeRetrievePendingOps(
        sourceType: SourceType,
        tag: Tag? = null,
    ): OperationResult<UgapRetrievePendingOperationsResult>

    suspend fun executeStartReading(
        sourceType: SourceType,
        tag: Tag? = null,
    ): OperationResult<UgapStartReadingResult>

    /**
     * Unlike executeStartReading, this takes no tag, so it cannot be pointed at a given NFC Tag.
     */
    suspend fun executeStartDump(sourceType: SourceType): OperationResult<StartDumpResult>

    suspend fun executeGetInfo(): OperationResult<UgapGetInfoResult>

    /**
     * Takes several source types at once, unlike the other calls, which each target a single
     * SourceType.
     */
    suspend fun executeGetStatus(sourceTypes: List<SourceType>): OperationResult<UgapGetStatusResult>

    suspend fun executeStartOperation(
        sourceType: SourceType,
        operationId: String,
        tag: Tag? = null,
    ): OperationResult<StartOperationResult>

    suspend fun executeRetrieveRemoteOffer(sourceType: SourceType): OperationResult<RetrieveRemoteOfferResult>

    suspend fun executeRetrieveRefundableContracts(
        sourceType: SourceType,
        tag: String,
    ): OperationResult<UgapRetrieveRefundableProductsResult>

    /**
     * The success value is a bare Long rather than a model type.
     */
    suspend fun executeGetCalypsoId(sourceType: SourceType): OperationResult<Long>

    suspend fun executeRefundOperation(
        sourceType: SourceType,
        tag: String,
    ): OperationResult<UgapStartOperationRefundResult>

    /**
     * The description comes back as an untyped Map<Any, Any>, so callers must cast the keys and
     * values themselves.
     */
    suspend fun executeGetContractDescription(contractNumber: Int): OperationResult<Map<Any, Any>>

    /**
     * value may be null; the success value is the translated text.
     */
    suspend fun getFieldTranslation(
        type: String,
        value: String?,
    ): OperationResult<String>
}
