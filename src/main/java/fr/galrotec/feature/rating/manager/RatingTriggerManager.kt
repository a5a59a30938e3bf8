/*
 * Decides whether an app event should prompt the user for a rating, and then acts on that
 * decision. checkTrigger combines the remote rating config, the launch count and the two stored
 * preferences into a TriggerResponse. showDialogIfTriggerEnabled turns that into a delayed rating
 * screen or a Play in-app review. saveLastRate and saveRateLater write the values that later
 * checks read.
 */
package fr.galrotec.feature.rating.manager

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManager
import fr.galrotec.feature.rating.RatingModule
import fr.galrotec.feature.rating.model.LastRate
import fr.galrotec.feature.rating.repository.RatingRemoteConfigRepository
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.repository.CorePrefRepository
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.navigation.RatingIntents
import fr.galrotec.library.navigation.extras.RatingExtras
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

class RatingTriggerManager @Inject constructor(
    private val remoteConfigRepository: RatingRemoteConfigRepository,
    private val appConfig: AppConfig,
    @RatingModule.RatingLastRate private val lastRatePref: JsonPreference<LastRate>,
    @RatingModule.RatingLaterTimestamp private val rateLaterTimestamp: LongPreference,
    private val corePrefRepository: CorePrefRepository,
    private val reviewManager: ReviewManager,
    private val timeRepository: TimeRepository
) {

    companion object {
        const val START_ACTIVITY_DELAY_IN_MS = 250L
    }

    /**
     * The first config trigger whose name matches case-insensitively decides the result, because
     * every path inside the loop returns. A null list or no match gives DontTrigger. Example: with
     * minLaunch 3, a launch count of 3 is refused and 4 continues.
     */
    fun checkTrigger(trigger: Trigger): TriggerResponse {
        val config = remoteConfigRepository.getRatingDialogConfig()

        // Ignored if not enough launches
        if (corePrefRepository.applicationLaunchCount <= config.minLaunch) {
            return TriggerResponse.DontTrigger
        }

        config.triggers?.forEach {
            // Check if matching trigger
            if (it.toLowerCaseLocalized() != trigger.name.toLowerCaseLocalized()) return@forEach

            val lastRateDate = lastRatePref.get()
            val lastRateLater = rateLaterTimestamp.get()

            // Ignored if rated or postponed within the grace period
            if (max(lastRateLater, lastRatePref.get()?.timestamp ?: 0L)
                > timeRepository.now().plusDays(-config.graceTimeInDays).timeInMillis) {
                return TriggerResponse.DontTrigger
            }

            // Trigger if no date saved
            if (lastRateDate == null) return TriggerResponse.DoTrigger

            // Trigger detractor if rated on an older app version and the rate was not positive
            if (lastRateDate.appVersionCode < appConfig.versionCode && !lastRateDate.isPositiveRate) {
                // This is checked before the config version, so it wins even when the config
                // version has also changed.
                return TriggerResponse.TriggerDetractor
            }

            // Trigger if the configuration version differs from the one of the last rate
            if (config.version != lastRateDate.version) return TriggerResponse.DoTrigger

            // Reached only when the config version matches the last rate: positive raters get the
            // Play review API, and others are not prompted.
            return when (lastRateDate.isPositiveRate) {
                true -> TriggerResponse.TriggerReviewApi
                false -> TriggerResponse.DontTrigger
            }
        }

        return TriggerResponse.DontTrigger
    }

    fun showDialogIfTriggerEnabled(activity: FragmentActivity, trigger: Trigger) {
        val triggerResponse = checkTrigger(trigger)
        when (triggerResponse) {
            // Start the rating screen after a short delay
            TriggerResponse.TriggerDetractor, TriggerResponse.DoTrigger -> {
                // Both responses open the same screen; showRatingScreen passes the detractor flag
                // in the extras.
                val runnableAction: () -> Unit = { showRatingScreen(triggerResponse, activity, trigger) }

                // Posting to the content view delays the launch by START_ACTIVITY_DELAY_IN_MS on
                // the view's UI thread.
                activity.window.decorView.findViewById<View>(android.R.id.content)
                    .postDelayed({
                        runDelayedAction(runnableAction)
                    }, START_ACTIVITY_DELAY_IN_MS)
            }
            TriggerResponse.TriggerReviewApi -> requestReview(activity)
            TriggerResponse.DontTrigger -> {
                // Do nothing
            }
        }
    }

    /**
     * A score counts as positive when it reaches minScoreToRate: with 4, a 4 is positive and a 3
     * is not. It is saved with the app version code and config version that checkTrigger compares,
     * and the time that starts the grace period.
     */
    fun saveLastRate(rating: Int) {
        val config = remoteConfigRepository.getRatingDialogConfig()

        val lastRate = LastRate(
            isPositiveRate = rating >= config.minScoreToRate,
            lastRateScore = rating,
            appVersionCode = appConfig.versionCode,
            version = config.version,
            timestamp = timeRepository.now().timeInMillis
        )

        lastRatePref.set(lastRate)
    }

    /**
     * Records now as the postponement time, which holds prompts back for graceTimeInDays.
     */
    fun saveRateLater() {
        rateLaterTimestamp.set(timeRepository.now().timeInMillis)
    }

    private fun runDelayedAction(action: () -> Unit) = action()

    private fun showRatingScreen(action: TriggerResponse, activity: FragmentActivity, trigger: Trigger) {
        val isDetractor = action == TriggerResponse.TriggerDetractor
        val extras = RatingExtras(trigger.name, isDetractor)
        activity.startActivity(RatingIntents.openRating(activity, extras))
    }

    private fun requestReview(activity: FragmentActivity) {
        // Runs in two asynchronous steps: it gets a ReviewInfo, then launches the review flow with
        // it. A failed request is only logged.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                if (appConfig.isDebugOrDevOrRecette()) {
                    Toast.makeText(activity, "In-app review de Google Play (inaccessible hors prod)", Toast.LENGTH_SHORT).show()
                }

                val reviewInfo = request.result

                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished
                    Timber.d("Review flow complete.")
                }
            } else {
                // There was some problem
                Timber.d("Review flow not successful.")
            }
        }
    }
}
