/*
 * Fetches a line's tweet thread on the IO context and publishes the outcome through LiveData: a
 * list of header, tweet and footer UI models, or an unavailable model plus two icons. getTimeline
 * is the entry point; it calls showTweets only when the call succeeds with a non-empty thread, and
 * showTweetsUnavailable otherwise. Each of the two paths reports its outcome to the tracker.
 * fetchHeaderImages and fetchProfileImage load icons on demand for list rows and return them
 * through callbacks.
 */
package fr.galrotec.feature.twitter.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domains.twitter.models.TwitterLineData
import fr.galrotec.feature.twitter.model.TweetsUnavailableUiModel
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.feature.twitter.repository.TrafficLineTweetToTwitterUiModelConverter
import fr.galrotec.feature.twitter.tracker.TrafficTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.traffic.domain.model.TwitterThread
import fr.galrotec.library.traffic.domain.usecase.GetTwitterThreadUseCase
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class TrafficLineTwitterViewModel @Inject constructor(
    private val getTwitterThreadUseCase: GetTwitterThreadUseCase,
    private val tweetConverter: TrafficLineTweetToTwitterUiModelConverter,
    private val contextProvider: CoroutineContextProvider,
    private val iconRepository: IconRepository,
    private val tracker: TrafficTracker
) : ViewModel() {

    /**
     * Both list and unavailable holders are filled with postValue, because their writers run
     * inside the IO coroutine started by getTimeline.
     */
    private val _tweetsLiveData = MutableLiveData<List<TwitterUiModel>>()
    private val _tweetsUnavailableLiveData = MutableLiveData<TweetsUnavailableUiModel>()

    private val _tweetsUnavailableBusinessModeImage = SingleLiveEvent<Drawable>()
    private val _tweetsUnavailableLineImage = SingleLiveEvent<Drawable>()

    val tweetsLiveData: LiveData<List<TwitterUiModel>>
        get() = _tweetsLiveData

    val tweetsUnavailableBusinessModeImage: LiveData<Drawable>
        get() = _tweetsUnavailableBusinessModeImage

    val tweetsUnavailableLineImage: LiveData<Drawable>
        get() = _tweetsUnavailableLineImage

    val tweetsUnavailableLiveData: LiveData<TweetsUnavailableUiModel>
        get() = _tweetsUnavailableLiveData

    private fun showTweets(
        twitterLineData: TwitterLineData,
        twitterThread: TwitterThread
    ) {
        // Each tweet is converted with the line's id, code and business mode; the result is
        // mutable so header and footer can be added around it.
        val tweetUiModels = twitterThread.trafficLineTweets.map { trafficLineTweet ->
            tweetConverter.convert(
                trafficLineTweet,
                twitterLineData.lineId,
                twitterLineData.lineCode,
                twitterLineData.businessMode
            )
        }.toMutableList<TwitterUiModel>()
        // Header goes in at index 0 and footer at the end, so three tweets give five items: header
        // at 0, tweets at 1 to 3, footer at 4.
        tweetUiModels.add(0, TwitterUiModel.LineHeaderUiModel(
            twitterLineData.businessMode,
            twitterLineData.lineId,
            twitterLineData.lineCode,
            twitterLineData.displayName))
        tweetUiModels.add(TwitterUiModel.FooterUiModel(
            twitterThread.twitterAlias,
            twitterThread.twitterUrl))
        // toList publishes a new read-only copy rather than the mutable list built above.
        _tweetsLiveData.postValue(tweetUiModels.toList())
        tracker.trackTwitterResponse(isSuccessful = true)
    }

    /**
     * Runs on the IO context for both the empty-thread and failure cases of getTimeline, hence
     * postValue here.
     */
    @SuppressLint("NullSafeMutableLiveData")
    private fun showTweetsUnavailable(twitterLineData: TwitterLineData) {
        _tweetsUnavailableLiveData.postValue(
            TweetsUnavailableUiModel(
                businessMode = twitterLineData.businessMode,
                lineIcon = twitterLineData.lineId,
                lineCode = twitterLineData.lineCode,
                displayName = twitterLineData.displayName,
                lineTwitterAlias = twitterLineData.twitterAlias,
                lineTwitterUrl = twitterLineData.twitterUrl
            )
        )
        // This launch has no explicit context, so it runs on viewModelScope's main dispatcher,
        // which is what allows the direct value assignments below.
        viewModelScope.launch {
            _tweetsUnavailableBusinessModeImage.value = iconRepository.getIcon(
                "BUSINESS_MODE:${twitterLineData.businessMode}",
                twitterLineData.businessMode
            )
            _tweetsUnavailableLineImage.value = iconRepository.getIcon(
                twitterLineData.lineId,
                twitterLineData.lineCode
            )
        }
        tracker.trackTwitterResponse(isSuccessful = false)
    }

    /**
     * The two icons are fetched one after the other and delivered together in a single callback,
     * business mode first and line icon second.
     */
    fun fetchHeaderImages(
        twitterUiModel: TwitterUiModel.LineHeaderUiModel,
        onComplete: (Pair<Drawable, Drawable>) -> Unit
    ) {
        viewModelScope.launch {
            val businessModeIcon = iconRepository.getIcon(
                "BUSINESS_MODE:${twitterUiModel.businessMode}",
                twitterUiModel.businessMode
            )
            val lineIcon = iconRepository.getIcon(
                twitterUiModel.lineIcon,
                twitterUiModel.lineCode
            )
            onComplete(businessModeIcon to lineIcon)
        }
    }

    fun fetchProfileImage(
        twitterUiModel: TwitterUiModel.TweetUiModel,
        onComplete: (Drawable) -> Unit
    ) {
        viewModelScope.launch {
            val profilePicture = iconRepository.getIcon(
                twitterUiModel.lineImageRes,
                twitterUiModel.lineImagePlaceHolder
            )
            onComplete(profilePicture)
        }
    }

    fun getTimeline(twitterLineData: TwitterLineData) {
        // All of the fetch and branching below runs on the IO context supplied by contextProvider.
        viewModelScope.launch(contextProvider.io) {
            val result = getTwitterThreadUseCase.invoke(twitterLineData.lineId)

            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val twitterThread = result.getOrThrow()

                if (twitterThread.trafficLineTweets.isNotEmpty()) {
                    showTweets(twitterLineData, twitterThread)
                } else {
                    showTweetsUnavailable(twitterLineData)
                }
            }

            // Any failure also ends on the unavailable screen, the same as a successful but empty
            // thread.
            if (result.exceptionOrNull() != null) {
                showTweetsUnavailable(twitterLineData)
            }
        }
    }
}
