/*
 * Exposes the callback-based Vibe SDK account, campaign, place, push and state APIs as suspend
 * functions and a Flow that return Result. Most suspend methods share one shape: capture the
 * running JVM Method through an anonymous object's enclosingMethod, register a cancellation
 * handler, call the SDK, then finish from its success or error callback through
 * resumeDebugTracked. That helper first sends a trace to the injected SmartAlertDebugTracker and
 * only then resumes if the continuation is still active. Errors delivered through SDK callbacks
 * become Result.failure values. deleteAccountIfAnonymous chains the private getRegistrationType
 * with deleteAccount.
 */
package fr.galrotec.library.smartalert.repositories

import android.net.Uri
import com.cyletec.model.domain.account.RegistrationType
import com.cyletec.model.domain.account.TermsVersion
import com.cyletec.model.domain.place.GeoPosition
import com.cyletec.model.domain.place.command.BusinessLocationRequest
import com.cyletec.vibe.VibeSdk
import com.cyletec.model.domain.campaign.OfferNudge
import fr.galrotec.domain.smartalert.analytics.CyleTecCallTrace
import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker
import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.domain.smartalert.models.SmartAlertState
import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.domain.smartalert.models.UserProfile
import fr.galrotec.domain.smartalert.usecases.ScreenName
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.smartalert.mappers.toDomain
import java.lang.reflect.Method
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Log tag used by the callback classes of this package; it holds the same text as LOG_TAG below.
 */
internal const val TAG = "[SmartAlert]"

internal class SmartAlertRepositoryImpl
    /**
     * Built by injection; debugTracker receives one CyleTecCallTrace for each tracked SDK call.
     */
    @Inject
    constructor(
        private val debugTracker: SmartAlertDebugTracker,
    ) : SmartAlertRepository {
        companion object {
            private const val LOG_TAG = "[SmartAlert]"
            /**
             * This constant and the next give the major and minor that acceptTerms sends when the
             * given terms version string fails to parse.
             */
            private const val DEFAULT_TERMS_MAJOR = -1
            private const val DEFAULT_TERMS_MINOR = -1
            /**
             * Radius passed with the search position when looking up stores for a reward.
             */
            private const val SEARCH_RADIUS_IN_METER = 15
        }

        // Tracing happens before the isActive check, so a call is still traced when the
        // continuation can no longer be resumed. A null method skips the trace but still resumes.
        private fun <T> CancellableContinuation<in T>.resumeDebugTracked(
            value: T,
            method: Method?,
            input: String? = null,
            output: String? = null,
        ) {
            if (method != null) {
                trackSdkCall(method, value, input, output)
            }
            // Resuming a CancellableContinuation that has already completed throws, so this check
            // turns a second callback into a trace-only call. Inside invokeOnCancellation handlers
            // the continuation is already cancelled, so isActive is false there and those calls
            // only record the trace.
            if (isActive) {
                this.resume(value)
            }
        }

        // Builds one trace from the method name, the value's text and the optional input and
        // output strings.
        private fun <T> trackSdkCall(
            method: Method,
            value: T,
            input: String? = null,
            output: String? = null,
        ) {
            // Drops the suffix Kotlin appends to the JVM names of functions returning Result.
            val methodName = method.name.substringBefore("-")
            // For a Result, toString renders as Success(...) or Failure(...); input and output
            // stay null when the caller passes none.
            debugTracker.trackCyleTecSdkCall(CyleTecCallTrace(methodName, value.toString(), input, output))
        }

        // Static SDK check; unlike the other members, it does not go through
        // VibeSdk.getInstance().
        override fun isInitialized(): Boolean = VibeSdk.isInitialised()

        // The callback classes of this package resume through these two.
        internal fun <T> resumeWithResult(continuation: CancellableContinuation<in T>, value: T, method: Method?, input: String? = null) =
            continuation.resumeDebugTracked(value, method, input)

        // Same body as resumeWithResult; this is the one that RegisterCancelHandler and
        // RegisterErrorCallback call.
        internal fun <T> finishRegister(continuation: CancellableContinuation<in T>, value: T, method: Method?, input: String? = null) =
            continuation.resumeDebugTracked(value, method, input)

        // Resolves to whether the SDK reports that the user exists. It captures no Method, so none
        // of its paths reach the debug tracker, and it resumes with plain resume.
        override suspend fun checkUser(userId: String): Result<Boolean> =
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "Check User invokeOnCancellation exception")
                    if (it != null) {
                        cont.resume(Result.failure(it))
                    }
                }
                // The success lambda reduces the UserCheckResult to its userExists() Boolean.
                VibeSdk.getInstance().account.checkUser(
                    userId,
                    { result -> cont.resume(Result.success(result.userExists())) },
                    { error ->
                        Timber.tag(LOG_TAG).w(error, "Failed to register")
                        cont.resume(Result.failure(error))
                    },
                )
            }

        // Resolves to the vid string from the SDK, traced with the vid as output. The anonymous
        // object's enclosingMethod gives the JVM method that contains it, or null, in which case
        // resumeDebugTracked resumes without tracing.
        override suspend fun fetchVid(): Result<String> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                // Runs on cancellation; at that point resumeDebugTracked can only trace, since the
                // continuation is no longer active.
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "Fetch User Profile invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    }
                }

                VibeSdk.getInstance().account.fetchVid(
                    { vid: String ->
                        Timber.tag(LOG_TAG).d("vid: %s", vid)
                        // Whichever SDK callback comes first decides the result; a later one is
                        // only traced.
                        cont.resumeDebugTracked(Result.success(vid), method, output = vid)
                    },
                    { error ->
                        Timber.tag(LOG_TAG).w(error, "Failed to fetch vid")
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // Logs in to the SDK with the given idToken and resolves to the vid that login returns.
        // The token itself is not put into the trace input here.
        override suspend fun register(idToken: String): Result<String> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "Register invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }

                VibeSdk.getInstance().account.login(
                    idToken,
                    { vid: String ->
                        Timber.tag(LOG_TAG).d("vid: %s", vid)

                        // The vid is recorded as trace output; the failure path below records no
                        // output.
                        cont.resumeDebugTracked(Result.success(vid), method, output = vid)
                    },
                    { error ->
                        Timber.tag(LOG_TAG).w(error, "Failed to register")
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // This is the only wrapper here that guards the SDK call with try/catch. A synchronous
        // exception resumes with a failure instead of escaping the coroutine. The SDK callback
        // delivers only a Boolean, so the catch is the only failure path besides cancellation.
        override suspend fun isRegistered(): Result<Boolean> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "IsRegistered invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }
                try {
                    VibeSdk.getInstance().account.checkIsRegistered { isRegistered: Boolean ->
                        Timber.tag(LOG_TAG).d("isRegistered: %s", isRegistered)
                        cont.resumeDebugTracked(Result.success(isRegistered), method)
                    }
                } catch (e: Exception) {
                    Timber.tag(LOG_TAG).w(e, "Failed SDK not initialized")
                    // Plain resume, so this failure is not traced.
                    cont.resume(Result.failure(e))
                }
            }

        // Resolves to the latest terms version rendered with its toString. None of its paths log.
        override suspend fun fetchLatestTermsVersion(): Result<String> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    }
                }
                VibeSdk.getInstance().account.fetchLatestTermsVersion(
                    { version ->
                        cont.resumeDebugTracked(Result.success(version.toString()), method)
                    },
                    { error ->
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // Fetches nudges, keeps only OfferNudge instances and maps each to a Reward, passing
        // refresh to the mapper; refresh as text is the trace input. For example, three nudges of
        // which two are OfferNudge give a two-element list, and no offers give an empty list.
        override suspend fun fetchRewards(refresh: Boolean): Result<List<Reward>> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method, refresh.toString())
                    }
                }
                VibeSdk.getInstance().campaigns.fetchNudges(
                    { openNudges ->
                        cont.resumeDebugTracked(
                            Result.success(openNudges.filterIsInstance<OfferNudge>().map { it.toDomain(refresh) }),
                            method,
                            refresh.toString(),
                        )
                    },
                    { error ->
                        Timber.e(error, "Failed to fetch nudges")
                        cont.resumeDebugTracked(Result.failure(error), method, refresh.toString())
                    },
                )
            }

        // Looks up business locations within SEARCH_RADIUS_IN_METER of the given position,
        // restricted to rewardId as a community id, and maps each to a Store. Every path records
        // "$rewardId, $position" as the trace input, with the position in its toString form.
        override suspend fun fetchStoresOfReward(
            rewardId: String,
            position: Position,
        ): Result<List<Store>> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(
                        it,
                        "Fetch Stores of Reward invokeOnCancellation exception",
                    )
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method, "$rewardId, $position")
                    }
                }
                // The request is built before the SDK call; only latitude and longitude are copied
                // from Position into GeoPosition.
                BusinessLocationRequest
                    .Builder(
                        GeoPosition(position.latitude, position.longitude),
                        SEARCH_RADIUS_IN_METER,
                    ).withCommunityIds(rewardId)
                    .build()
                    .let { request ->
                        VibeSdk
                            .getInstance()
                            .places
                            .findBusinessLocations(
                                request,
                                { places ->
                                    cont.resumeDebugTracked(
                                        Result.success(places.map { it.toDomain() }),
                                        method,
                                        "$rewardId, $position",
                                    )
                                },
                                {
                                    // The error is traced with the same input as success, so both
                                    // outcomes of one lookup show the same request text.
                                    cont.resumeDebugTracked(Result.failure(it), method, "$rewardId, $position")
                                },
                            )
                    }
            }

        // Not suspending: it returns as soon as the SDK call is made, and the trace is written
        // later from the SDK's completion callback.
        override fun updatePushToken(token: String) {
            val method = object {}.javaClass.enclosingMethod
            // The callback takes no arguments, so each call of it is traced as Result.success("")
            // with the token text as input.
            val onTokenUpdated: () -> Unit = {
                if (method != null) {
                    trackSdkCall(method, Result.success(""), "Push token : $token")
                }
                Timber.tag(LOG_TAG).d("update push token successfully")
            }
            VibeSdk
                .getInstance()
                .pushNotification
                .updatePushToken(token, onTokenUpdated)
        }

        // Not suspending: it forwards the sender and data payload to the SDK, and the callback
        // later traces and logs the outcome.
        override fun handlePush(pushMessage: PushMessage) {
            val method = object {}.javaClass.enclosingMethod
            // The trace value is always Result.success("") whatever isHandled is; only the log
            // line shows isHandled.
            val onPushHandled: (Boolean) -> Unit = { isHandled: Boolean ->
                if (method != null) {
                    trackSdkCall(method, Result.success(""), pushMessage.data.toString())
                }
                Timber.tag(LOG_TAG).d("handlePush: %s", isHandled)
            }
            Timber.tag(LOG_TAG).d("Message data payload: %s", pushMessage.data)
            VibeSdk
                .getInstance()
                .pushNotification
                .handlePush(pushMessage.from, pushMessage.data, onPushHandled)
        }

        // Cold Flow: each collector registers its own handleAsync callback, and each invocation of
        // that callback becomes one emitted Result.
        override fun addStateObserver(): Flow<Result<SmartAlertState>> =
            callbackFlow {
                VibeSdk.getInstance().state.handleAsync { vibeState, throwable ->
                    if (throwable != null) {
                        // trySend's result is ignored, so a value the channel cannot accept is
                        // dropped rather than suspending the SDK thread.
                        trySend(Result.failure(throwable))
                    } else {
                        // Copies isRegistered and isActive from the SDK state into
                        // SmartAlertState, in that order.
                        trySend(Result.success(SmartAlertState(vibeState.isRegistered, vibeState.isActive)))
                    }
                }
                // Keeps the producer open until the collector cancels; without it, callbackFlow
                // would fail once the block returns.
                awaitClose()
            }

        // Uses the same handleAsync callback as addStateObserver but keeps only the first answer.
        // Any later invocation hits resumeDebugTracked's isActive check and is only traced.
        override suspend fun isActivated(): Result<Boolean> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "isActivated invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }
                VibeSdk.getInstance().state.handleAsync { vibeState, throwable ->
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    } else {
                        cont.resumeDebugTracked(Result.success(vibeState.isActive), method)
                    }
                }
            }

        // Pauses the SDK and resolves to Unit, or to the failure the SDK reports.
        override suspend fun pause(): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "Pause invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }

                VibeSdk.getInstance().pause(
                    { cont.resumeDebugTracked(Result.success(Unit), method) },
                    { cont.resumeDebugTracked(Result.failure(it), method) },
                )
            }

        // The member resume() takes no arguments and has the repository as receiver. So
        // cont.resume(...) calls elsewhere in this class still resolve to the continuation's
        // resume extension.
        override suspend fun resume(): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "safeResume invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }

                VibeSdk.getInstance().resume(
                    { cont.resumeDebugTracked(Result.success(Unit), method) },
                    { cont.resumeDebugTracked(Result.failure(it), method) },
                )
            }

        // Logs in anonymously and resolves to the vid the SDK returns, traced as output.
        override suspend fun anonymousRegister(): Result<String> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "Anonymous register invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }
                VibeSdk.getInstance().account.anonymousLogin(
                    { vid: String ->
                        Timber.tag(LOG_TAG).d("vid: %s", vid)
                        cont.resumeDebugTracked(Result.success(vid), method, output = vid)
                    },
                    { exception ->
                        Timber.tag(LOG_TAG).w(exception, "Failed to register")
                        cont.resumeDebugTracked(Result.failure(exception), method)
                    },
                )
            }

        // Logs the user out of the SDK; both outcomes are logged and traced.
        override suspend fun logout(): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation {
                    Timber.tag(LOG_TAG).d(it, "Logout invokeOnCancellation exception")
                    if (it != null) {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    }
                }

                VibeSdk.getInstance().account.logout(
                    {
                        Timber.tag(LOG_TAG).d("Success to logout")
                        cont.resumeDebugTracked(Result.success(Unit), method)
                    },
                    {
                        Timber.tag(LOG_TAG).w(it, "Failed to logout")
                        cont.resumeDebugTracked(Result.failure(it), method)
                    },
                )
            }

        // Suspend in signature only: it fires the SDK call with the screen name's value string and
        // returns without waiting, tracing or reporting errors.
        override suspend fun nudgeShown(
            nudgeId: String,
            screenName: ScreenName,
        ) {
            VibeSdk.getInstance().campaigns.nudgeShown(nudgeId, screenName.value)
        }

        // Accepts the given terms version at acceptedAt. The cancellation handler is registered
        // before parsing, and an exception other than IllegalArgumentException from parse
        // propagates out of the coroutine builder to the caller.
        override suspend fun acceptTerms(
            termsVersion: String,
            acceptedAt: Instant,
        ): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    }
                }
                // For example, a string that makes TermsVersion.parse throw
                // IllegalArgumentException is sent as major -1 and minor -1, and the SDK call
                // still runs.
                val terms =
                    try {
                        TermsVersion.parse(termsVersion)
                    } catch (exception: IllegalArgumentException) {
                        TermsVersion(DEFAULT_TERMS_MAJOR, DEFAULT_TERMS_MINOR)
                    }

                // acceptedAt is converted from kotlin.time.Instant to java.time.Instant for the
                // SDK.
                VibeSdk.getInstance().account.acceptTerms(
                    terms,
                    acceptedAt.toJavaInstant(),
                    {
                        cont.resumeDebugTracked(Result.success(Unit), method)
                    },
                    {
                        cont.resumeDebugTracked(Result.failure(it), method)
                    },
                )
            }

        // Fetches the SDK user profile and maps it to the domain UserProfile, logging the mapped
        // value before resuming.
        override suspend fun fetchUserProfile(): Result<UserProfile> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "Fetch User Profile invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    }
                }
                VibeSdk.getInstance().account.fetchUserProfile(
                    { userProfile ->
                        val user =
                            userProfile.toDomain().also { Timber.tag(LOG_TAG).d("Success to fetch user profile: %s", it) }
                        cont.resumeDebugTracked(Result.success(user), method)
                    },
                    { error ->
                        Timber.tag(LOG_TAG).w(error, "Failed to fetch user profile")
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // Resolves to the dashboard Uri the SDK returns. Success and error are traced, but
        // cancellation resumes with plain resume and is not traced.
        override suspend fun fetchUserDashboardUrl(): Result<Uri> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "fetchUserDashboardUrl invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resume(Result.failure(throwable))
                    }
                }
                VibeSdk.getInstance().account.fetchUserDashboardUrl(
                    { dashboardUrl ->
                        cont.resumeDebugTracked(Result.success(dashboardUrl), method)
                    },
                    { error ->
                        Timber.tag(LOG_TAG).w(error, "Failed to fetch user dashboard url")
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // Authenticates the given session with the SDK and resolves to Unit. Its cancellation
        // path, like fetchUserDashboardUrl's, is untraced.
        override suspend fun authenticateUserDashboardSession(session: String): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "authenticateUserDashboardSession invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resume(Result.failure(throwable))
                    }
                }
                VibeSdk.getInstance().account.authenticateUserDashboardSession(
                    session,
                    {
                        cont.resumeDebugTracked(Result.success(Unit), method)
                    },
                    { error: Throwable ->
                        cont.resumeDebugTracked(Result.failure(error), method)
                    },
                )
            }

        // The only suspendCancellableCoroutine wrapper here with no cancellation handler. rewardId
        // is passed to showNudgeDetails as the nudge id and recorded as the trace input on both
        // outcomes.
        override suspend fun showRewardDetails(rewardId: String): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                VibeSdk.getInstance().campaigns.showNudgeDetails(
                    rewardId,
                    { cont.resumeDebugTracked(Result.success(Unit), method, rewardId) },
                    { error: Throwable -> cont.resumeDebugTracked(Result.failure(error), method, rewardId) },
                )
            }

        // Deletes the SDK account; both outcomes are logged and traced. deleteAccountIfAnonymous
        // also calls this.
        override suspend fun deleteAccount(): Result<Unit> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "Delete Account invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resumeDebugTracked(Result.failure(throwable), method)
                    }
                }
                VibeSdk.getInstance().account.deleteAccount(
                    {
                        Timber.tag(LOG_TAG).d("Success to delete account")
                        cont.resumeDebugTracked(Result.success(Unit), method)
                    },
                    {
                        Timber.tag(LOG_TAG).w(it, "Failed to delete account")
                        cont.resumeDebugTracked(Result.failure(it), method)
                    },
                )
            }

        // Resolves to the RegistrationType reported by the SDK. The callback has no error
        // parameter, so failure can come only from cancellation.
        private suspend fun getRegistrationType(): Result<RegistrationType> =
            suspendCancellableCoroutine { cont ->
                val method = object {}.javaClass.enclosingMethod
                cont.invokeOnCancellation { throwable ->
                    Timber.tag(LOG_TAG).d(throwable, "Delete Account invokeOnCancellation exception")
                    if (throwable != null) {
                        cont.resume(Result.failure(throwable))
                    }
                }
                VibeSdk.getInstance().account.checkRegistrationType {
                    Timber.tag(LOG_TAG).d("Success to delete account")
                    cont.resumeDebugTracked(Result.success(it), method)
                }
            }

        // Returns getRegistrationType's failure unchanged. Otherwise it deletes the account only
        // for ANONYMOUS and returns success without any SDK call for NONE and JWT.
        override suspend fun deleteAccountIfAnonymous(): Result<Unit> =
            getRegistrationType()
                .map { value ->
                    val method = object {}.javaClass.enclosingMethod
                    val result =
                        when (value) {
                            RegistrationType.ANONYMOUS -> deleteAccount()

                            RegistrationType.NONE, RegistrationType.JWT -> {
                                Timber.tag(LOG_TAG).d(
                                    "No need to delete account for account with registration type %s",
                                    value,
                                )
                                Result.success(Unit)
                            }
                        }

                    if (method != null) {
                        trackSdkCall(method, result)
                    }
                    // map yields Result<Result<Unit>>. The getOrElse below unwraps it: success
                    // gives this inner result, and failure turns into Result.failure with the same
                    // throwable. For example, a cancelled getRegistrationType ends as that
                    // cancellation failure.
                    result
                }.getOrElse { Result.failure(it) }
    }
