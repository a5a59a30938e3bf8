/*
 * Drives the rating dialog. The recommendation screen is reported first, and a picked score then
 * selects a positive or negative screen model. Button presses become navigation actions plus
 * tracking calls. The score and trigger name are kept between calls, and tracking is skipped until
 * onRecommendationShown has stored a trigger name. Closing before a score is picked records a
 * postponed rating with the trigger manager.
 */
package fr.galrotec.feature.rating.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.rating.R
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.model.RatingDialogConfiguration
import fr.galrotec.feature.rating.repository.RatingRemoteConfigRepository
import fr.galrotec.feature.rating.tracker.RatingTracker
import fr.galrotec.feature.rating.ui.model.RatingUiModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class RatingViewModel @Inject constructor(
    private val appConfig: AppConfig,
    private val remoteConfigRepository: RatingRemoteConfigRepository,
    private val ratingTriggerManager: RatingTriggerManager,
    private val ratingTracker: RatingTracker
) : ViewModel() {

    /**
     * These are commands for the hosting screen: open a URL in a custom tab, open it in a web
     * view, or close the dialog.
     */
    sealed class RatingAction {
        data class LoadCustomTab(val url: String) : RatingAction()
        data class OpenWebView(val url: String) : RatingAction()
        object Quit : RatingAction()
    }

    /**
     * Both stay null until onNumberClicked and onRecommendationShown run, and the button handlers
     * use them as guards.
     */
    private var ratingNumber: Int? = null
    private var triggerName: String? = null

    private val _action = SingleLiveEvent<RatingAction>()
    val action: LiveData<RatingAction>
        get() = _action

    /**
     * This stays null until a score is picked, and the handlers below use that null to tell the
     * recommendation screen apart from the result screens.
     */
    private val _ratingUiModel = MutableLiveData<RatingUiModel>()
    val ratingUiModel: LiveData<RatingUiModel>
        get() = _ratingUiModel

    companion object {
        private const val STORE_URL =
            "https://play.google.com/store/apps/details?id=com.example.ratingapp"
        private const val OS_PARAM = "os"
        private const val OS_VALUE = "android"
        private const val APP_VERSION_PARAM = "appVersion"
    }

    fun onRecommendationShown(triggerName: String) {
        this@RatingViewModel.triggerName = triggerName
        ratingTracker.trackRecommendationScreen(triggerName)
    }

    fun onNumberClicked(value: Int) {
        ratingNumber = value

        val config = remoteConfigRepository.getRatingDialogConfig()
        // For example, with minScoreToRate 7, a score of 7 shows Positive and a score of 6 shows
        // Negative.
        val isPositiveScore = value >= config.minScoreToRate
        ratingTriggerManager.saveLastRate(value)

        ratingTracker.setNpsAttribute(value)

        _ratingUiModel.value = if (isPositiveScore) {
            RatingUiModel.Positive(
                R.drawable.img_loudspeaker,
                R.string.rating_positive_title,
                R.string.rating_positive_text,
                R.string.rating_positive_rate_btn,
                R.string.rating_positive_later_btn
            )
        } else {
            RatingUiModel.Negative(
                R.drawable.img_loudspeaker,
                R.string.rating_negative_title,
                R.string.rating_negative_text,
                R.string.rating_negative_feedback_btn,
                R.string.rating_negative_later_btn
            )
        }

        // Tracking needs a trigger name; without one the UI still updates, but no score or screen
        // event is recorded.
        triggerName?.let {
            ratingTracker.trackNumberClicked(it, value)
            if (isPositiveScore) {
                ratingTracker.trackPositiveScreen(it)
            } else {
                ratingTracker.trackNegativeScreen(it)
            }
        }
    }

    fun onCloseClicked() {
        triggerName?.let {
            // With no model yet, the user is still on the recommendation screen; a non-null model
            // means ratingNumber was set in the same call.
            when (ratingUiModel.value) {
                is RatingUiModel.Positive -> ratingNumber?.let { rating ->
                    ratingTracker.trackPositiveViewClose(it, rating)
                }
                is RatingUiModel.Negative -> ratingNumber?.let { rating ->
                    ratingTracker.trackNegativeViewClose(it, rating)
                }
                else -> ratingTracker.trackRecommendationClose(it)
            }
        }
        _action.value = RatingAction.Quit
    }

    fun onLaterClicked() {
        triggerName?.let {
            when (ratingUiModel.value) {
                is RatingUiModel.Positive -> ratingNumber?.let { rating ->
                    ratingTracker.trackPositiveViewLater(it, rating)
                }
                is RatingUiModel.Negative -> ratingNumber?.let { rating ->
                    ratingTracker.trackNegativeViewLater(it, rating)
                }
                else -> ratingTracker.trackRecommendationLater(it)
            }
        }
        _action.value = RatingAction.Quit
    }

    fun onPrimaryActionClick() {
        // Nothing happens unless a trigger name, a score and a screen model all exist. Positive
        // opens the store, and Negative opens the feedback form when its URL can be built.
        triggerName?.let {
            ratingNumber?.let { rating ->
                _ratingUiModel.value?.let { ratingUiModel ->
                    val config = remoteConfigRepository.getRatingDialogConfig()
                    if (ratingUiModel is RatingUiModel.Positive) {
                        showPlayRating(config)
                        ratingTracker.trackRateClick(triggerName = it, score = rating)
                    } else {
                        // When no feedback URL can be built, only Quit is sent and no feedback
                        // click is tracked.
                        typeFormUrlWithParam(config)?.let { url ->
                            _action.value = RatingAction.OpenWebView(url)
                            ratingTracker.trackFeedbackClick(triggerName = it, score = rating)
                        }
                        _action.value = RatingAction.Quit
                    }
                }
            }
        }
    }

    fun onViewClosed() {
        // A null model means the dialog closed before a score was chosen, so it is saved as a
        // postponed rating.
        if (ratingUiModel.value == null) {
            ratingTriggerManager.saveRateLater()
        }
    }

    private fun showPlayRating(configuration: RatingDialogConfiguration) {
        val storeUrl = configuration.storeUrl
        // A missing or empty store URL from remote configuration falls back to STORE_URL.
        if (storeUrl.isNullOrEmpty()) {
            _action.value = RatingAction.LoadCustomTab(STORE_URL)
        } else {
            _action.value = RatingAction.LoadCustomTab(storeUrl)
        }

        // LoadCustomTab is assigned before Quit, so the store link is set ahead of the close
        // command.
        _action.value = RatingAction.Quit
    }

    // Appends the platform and app version as query parameters to the feedback form URL
    private fun typeFormUrlWithParam(configuration: RatingDialogConfiguration): String? {
        configuration.typeFormUrl?.let { uri ->
            Uri.parse(uri)?.let { urlParseUri ->
                val builder = urlParseUri.buildUpon()
                // For example, a form URL with no query gains ?os=android&appVersion=2.1 when
                // versionName is 2.1, and any existing parameters are kept ahead of these two.
                builder.appendQueryParameter(OS_PARAM, OS_VALUE)?.let {
                    it.appendQueryParameter(
                        APP_VERSION_PARAM, appConfig.versionName
                    )
                }?.let {
                    return it.toString()
                }
            }
        }
        return null
    }
}
