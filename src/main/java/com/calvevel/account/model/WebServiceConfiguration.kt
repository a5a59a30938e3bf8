/*
 * Holds optional headers, client id and mid value, all nullable, plus constant request parameter
 * names.
 */
package com.calvevel.account.model

data class WebServiceConfiguration(
    val headers: Map<String, String>?,
    val clientId: String?,
    val midRequestParam: String?
) {
    companion object {
        const val MID_REQUEST_PARAM = "mid"
        const val CLIENT_ID_REQUEST_PARAM = "clientid"
    }
}
