package fr.galrotec.library.tickets.data.payment.repository

import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.tickets.data.payment.model.TicketsPostAskPaymentInfo
import fr.galrotec.library.tickets.datasource.payment.model.RemotePaymentMethod
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsAskPaymentResponse

import java.net.URLEncoder

import javax.inject.Inject

/**
 * Converts a success response from the "payment ask" service into a Domain object containing data
 * necessary to start the redirection to 3rd party .
 *
 * Only the POST http method is supported. The data to be sent in the POST body is built here
 * from [RemoteTicketsAskPaymentResponse.sipsPaymentTokenVersion] and [RemoteTicketsAskPaymentResponse.sipsPaymentToken].
 *
 * The post data takes the following form :
 * &donnee1=valeur&donnee2=valeur...
 * Each value is encoded by using the URLEncoder.encode method.
 * @see fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketsAskPaymentResponse
 * @see fr.galrotec.library.tickets.data.payment.model.TicketsPostAskPaymentInfo
 */
class TicketsAskPaymentSuccessResponseToPaymentInfoConverter @Inject constructor() :
    BaseConverter<RemoteTicketsAskPaymentResponse, TicketsPostAskPaymentInfo>() {

    override fun doConversion(source: RemoteTicketsAskPaymentResponse): TicketsPostAskPaymentInfo {
        val remotePaymentMethod = RemotePaymentMethod.safeValueOf(source.httpMethod)
        // Anything but POST fails the conversion with IllegalStateException, because only a POST
        // body is built below.
        check(remotePaymentMethod == RemotePaymentMethod.POST) { "Expected httpmethod POST, got ${source.httpMethod}" }

        val sipsRedirectionData = source.sipsPaymentToken
        val sipsRedirectionVersion = source.sipsPaymentTokenVersion
        val sipsRedirectionTransactionId = source.transactionId
        // A null or empty token, version or transaction id also fails. These checks smart-cast the
        // three values to non-null String for the constructor below.
        if (
            sipsRedirectionData.isNullOrEmpty()
            || sipsRedirectionTransactionId.isNullOrEmpty()
            || sipsRedirectionVersion.isNullOrEmpty()
        ) {
            throw IllegalStateException("When POST method, nullable fields must be filled : $source")
        }

        return TicketsPostAskPaymentInfo(
            redirectUrl = source.redirectURL,
            redirectionData = sipsRedirectionData,
            transactionId = sipsRedirectionTransactionId,
            redirectVersion = sipsRedirectionVersion,
            encodedPostData = buildPostData(sipsRedirectionData, sipsRedirectionVersion)
        )
    }

    /**
     * Version goes before data, and each pair starts with "&". For example, version "2" and data
     * "a b" give "&redirectVersion=2&redirectionData=a+b".
     */
    private fun buildPostData(sipsRedirectionData: String, sipsRedirectionVersion: String): String {
        val result = StringBuilder()
        result.append(formatParameter(SIPS_REDIRECT_VERSION_KEY, sipsRedirectionVersion))
        result.append(formatParameter(SIPS_REDIRECT_DATA_KEY, sipsRedirectionData))
        return result.toString()
    }

    private fun formatParameter(key: String, valueToEncode: String): String {
        // URLEncoder applies form encoding, so spaces become "+" and any "&" or "=" inside a value
        // is escaped.
        return "&" + key + "=" + URLEncoder.encode(valueToEncode, "UTF-8")
    }

    companion object {

        private const val SIPS_REDIRECT_DATA_KEY = "redirectionData"
        private const val SIPS_REDIRECT_VERSION_KEY = "redirectVersion"
    }
}
