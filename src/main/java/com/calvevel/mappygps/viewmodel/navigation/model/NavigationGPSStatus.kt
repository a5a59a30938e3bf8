/*
 * Sealed set of results for navigation route requests, each tagged with the TypeRequest it answers
 * and an optional error message.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

sealed class NavigationGPSStatus(val typeRequest: TypeRequest, val errorMessage: String? = null) {
    object Default : NavigationGPSStatus(TypeRequest.NONE, null)
    class Success(typeRequest: TypeRequest) : NavigationGPSStatus(typeRequest, null)
    sealed class Error(
        typeRequest: TypeRequest,
        errorMessage: String? = null,
    ) : NavigationGPSStatus(typeRequest, errorMessage) {
        object NoUserLocation : Error(TypeRequest.START, null)
        /**
         * Error.Request is the only case that can carry a non-null message; Default is always
         * NONE, and NoUserLocation is always START.
         */
        class Request(typeRequest: TypeRequest, errorMessage: String? = null) : Error(typeRequest, errorMessage)
        class CancelRoute(typeRequest: TypeRequest) : Error(typeRequest, null)
    }

    enum class TypeRequest {
        NONE, START, REFRESH, OFFROUTE
    }
}
