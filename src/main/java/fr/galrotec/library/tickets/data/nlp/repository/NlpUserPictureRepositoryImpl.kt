/*
 * Wraps the picture data source's GET and POST calls and converts each AuthenticatedApiResult into
 * a result type instead of throwing. Both methods follow the same shape: a transport failure gives
 * Error and an invalid token gives TokenInvalid. A completed HTTP response is split by status
 * code, and failed responses are further split by markers in the error body. The error body is
 * read into one string that serves both the log line and the checks.
 */
package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.data.nlp.model.NlpGetUserPictureResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSaveUserPictureResult
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserPictureDataSource
import javax.inject.Inject
import timber.log.Timber

class NlpUserPictureRepositoryImpl @Inject constructor(
    private val dataSource: NlpUserPictureDataSource,
) : NlpUserPictureRepository {

    override suspend fun getUserPicture(): NlpGetUserPictureResult {
        Timber.tag("[Tickets]").d("Call to GET me/photos API")

        val result = dataSource.getUserPicture()

        return when (result) {
            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed")
                // The exception message may be null, in which case toString yields the text null.
                NlpGetUserPictureResult.Error(result.exception.message.toString())
            }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    // The body stream is handed to the caller unread. A successful response with
                    // no body also gives Success(null).
                    NlpGetUserPictureResult.Success(result.response.body()?.byteStream())
                } else {
                    val errorBody = result.response.errorBody()?.string()
                    Timber.tag("[Tickets]").d("[Tickets] errorBody = $errorBody")

                    // A 404 is treated as success with no picture stream rather than as an error.
                    if (result.response.code() == 404) {
                        NlpGetUserPictureResult.Success(null)
                    } else {
                        NlpGetUserPictureResult.Error("Response is not successful")
                    }
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> NlpGetUserPictureResult.TokenInvalid
        }
    }

    override suspend fun saveUserPicture(bytes: ByteArray): NlpSaveUserPictureResult {
        Timber.tag("[Tickets]").d("Call to POST me/photos API")


        val result = dataSource.saveUserPicture(bytes)
        return when (result) {
            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed")
                NlpSaveUserPictureResult.Error(result.exception.message.toString())
            }
            is AuthenticatedApiResult.Response -> {
                when {
                    result.response.isSuccessful -> NlpSaveUserPictureResult.Success
                    else -> {
                        val errorBody = result.response.errorBody()?.string()
                        Timber.tag("[Tickets]").d("[Tickets] errorBody = $errorBody")

                        // For a 400 the markers are tested in order, and the first one found in
                        // the body decides the result. A null body, or one containing none of the
                        // markers, gives Error.
                        if (result.response.code() == 400) {
                            when {
                                errorBody != null && errorBody.contains("SIS-06131") -> {
                                    NlpSaveUserPictureResult.FormatNotSupported
                                }

                                errorBody != null && errorBody.contains("SIS-06132") -> {
                                    NlpSaveUserPictureResult.RatioNotSupported
                                }

                                errorBody != null && errorBody.contains("SIS-06133") -> {
                                    NlpSaveUserPictureResult.DimensionsTooLarge
                                }

                                errorBody != null && errorBody.contains("SIS-06134") -> {
                                    NlpSaveUserPictureResult.WeightTooBig
                                }

                                else -> {
                                    NlpSaveUserPictureResult.Error("Response is 400 but nothing that we can use")
                                }
                            }
                        } else {
                            // Any other non-success status gives a generic Error without
                            // inspecting the body.
                            NlpSaveUserPictureResult.Error("Response is not successful")
                        }
                    }
                }
            }
            AuthenticatedApiResult.InvalidAuthToken -> NlpSaveUserPictureResult.TokenInvalid
        }
    }
}
