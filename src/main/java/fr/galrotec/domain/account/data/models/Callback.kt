/*
 * Receives an API result code, plus a value on success.
 */
package fr.galrotec.domain.account.data.models

import fr.galrotec.library.core.api.call.ApiResponseCode

interface Callback<T> {
    fun onSuccess(code: ApiResponseCode, value: T)

    /**
     * Without an argument the code defaults to ACCOUNT_KO.
     */
    fun onError(code: ApiResponseCode = ApiResponseCode.ACCOUNT_KO)
}
