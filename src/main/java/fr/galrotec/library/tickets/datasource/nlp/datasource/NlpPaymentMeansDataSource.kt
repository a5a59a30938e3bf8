/*
 * Covers payment means: listing those of a contract, attaching one to a contract, and starting a
 * SEPA mandate by direct entry or through open banking. Each method builds the request model from
 * its flat arguments, turns SourceType into a header value, and returns the API result as is.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpPaymentMeansApi
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpAttachPaymentToContractRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpInitSepaOpenBankingRequest
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpInitSepaRequest
import javax.inject.Inject

class NlpPaymentMeansDataSource @Inject constructor(
    private val paymentMeansApi: TicketsNlpPaymentMeansApi,
) {
    /**
     * paymentMeanId is numeric while contractId and customAdminId are strings. A null
     * customAdminId goes into the request body unchanged.
     */
    suspend fun attachPaymentMeanToContract(
        type: SourceType,
        contractId: String,
        paymentMeanId: Long,
        customAdminId: String?,
    ) = paymentMeansApi.attachPaymentMeanToContract(
        type.toHeaderValue(), contractId,
        RemoteTicketsNlpAttachPaymentToContractRequest(paymentMeanId, customAdminId)
    )

    /**
     * Parameter order here is contractId then type, the reverse of the other methods, though the
     * API still receives the header first.
     */
    suspend fun getPaymentMeans(contractId: String, type: SourceType) =
        paymentMeansApi.getPaymentMeans(type.toHeaderValue(), contractId)

    /**
     * No contract id is sent, unlike the open-banking variant. The six fields are passed by
     * position, so their order must match the request constructor.
     */
    suspend fun initSepa(
        type: SourceType,
        holderName: String,
        iban: String,
        bic: String,
        address: String,
        city: String,
        postalCode: String,
    ) = paymentMeansApi.initSepa(
        type.toHeaderValue(), RemoteTicketsNlpInitSepaRequest(
            holderName,
            iban,
            bic,
            address,
            city,
            postalCode
        )
    )

    /**
     * contractId may be null here, and this variant takes no city or postal code.
     */
    suspend fun initSepaOpenBanking(
        type: SourceType,
        contractId: String?,
        holderName: String,
        iban: String,
        bic: String,
        address: String
    ) = paymentMeansApi.initSepaOpenBanking(
        type.toHeaderValue(),
        RemoteTicketsNlpInitSepaOpenBankingRequest(contractId, holderName, iban, bic, address)
    )
}
