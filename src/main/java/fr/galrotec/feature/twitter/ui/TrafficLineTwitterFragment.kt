/*
 * Shows a transit line's Twitter timeline, backed by a Hilt-injected view model and tracker.
 * newInstance packs the line data, a top padding and an action bar widget id into the arguments.
 * onViewCreated reads the padding and widget id to set up the list, then subscribes to four
 * LiveData streams. onStart records a screen view and asks the view model for the timeline while
 * the list has no adapter. Each result switches the screen between loader, tweet list and empty
 * state, and clicks on tweets or aliases are tracked and opened as external ACTION_VIEW intents.
 */
package fr.galrotec.feature.twitter.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domains.twitter.models.TwitterLineData
import fr.galrotec.feature.twitter.R
import fr.galrotec.feature.twitter.databinding.FragmentTrafficLineTwitterBinding
import fr.galrotec.feature.twitter.model.TweetsUnavailableUiModel
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.feature.twitter.tracker.TrafficTracker
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import javax.inject.Inject

@AndroidEntryPoint
class TrafficLineTwitterFragment : Fragment(), OnTweetClickListener {

    private val viewModel: TrafficLineTwitterViewModel by viewModels()

    /**
     * Inflated from the fragment's own layoutInflater with no parent; onCreateView simply hands
     * back this binding's root.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        FragmentTrafficLineTwitterBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var tracker: TrafficTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 both when arguments are null and when the key is absent.
        val paddingTop = arguments?.getInt(EXTRA_PADDING_TOP, 0) ?: 0
        // getInt without a default returns 0 for a missing key, so this is null only when the
        // fragment has no arguments at all.
        val actionBarWidgetId = arguments?.getInt(EXTRA_ACTION_BAR_WIDGET_RES_ID)
        binding.lineTwitterTimeline.apply {
            actionBarWidgetId?.let {
                val actionBarWidget = activity?.findViewById<ActionBarWidget>(it)
                // Links the action bar to this list's scrolling, and only when the activity holds
                // a widget with that id.
                actionBarWidget?.setupWithScrollView(this)
            }
            // Only the top padding is replaced; the other three sides keep the layout's values.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            addItemDecoration(TwitterItemDecoration(context))
        }

        viewModel.run {
            // Observing with viewLifecycleOwner drops these subscriptions when the view is
            // destroyed, so callbacks never touch a dead binding.
            tweetsLiveData.observe(viewLifecycleOwner, Observer(::onTweetsFetched))
            tweetsUnavailableLiveData.observe(viewLifecycleOwner, Observer(::onTweetsUnavailable))
            // Both header icons arrive as Drawables and are loaded through Glide, tied to this
            // fragment's lifecycle.
            tweetsUnavailableBusinessModeImage.observe(viewLifecycleOwner, Observer(::onTwitterBusinessModeImage))
            tweetsUnavailableLineImage.observe(viewLifecycleOwner, Observer(::onTwitterLineIconImage))
        }
    }

    private fun onTwitterLineIconImage(image: Drawable) {
        Glide.with(this)
            .load(image)
            .into(binding.twitterHeaderLineIcon)
    }

    private fun onTwitterBusinessModeImage(image: Drawable) {
        Glide.with(this)
            .load(image)
            .into(binding.twitterHeaderGroupOfLineIcon)
    }

    private fun openTwitterAccount(twitterUrl: String) {
        tracker.trackOnTwitterAccountClick()
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(twitterUrl) })
    }

    private fun onTweetsFetched(tweetsResult: List<TwitterUiModel>) {
        binding.lineTwitterTimelineLoader.visibility = View.GONE
        binding.lineTwitterTimeline.visibility = View.VISIBLE
        binding.emptyTwitterTimeline.visibility = View.GONE
        // A fresh adapter is built for each emission, replacing the whole list rather than diffing
        // it; it also receives the view model.
        val timelineAdapter = TrafficLineTwitterAdapter(tweetsResult, viewModel)
        timelineAdapter.onTweetClickListener = this@TrafficLineTwitterFragment
        binding.lineTwitterTimeline.adapter = timelineAdapter
    }

    private fun onTweetsUnavailable(uiModel: TweetsUnavailableUiModel) {
        binding.lineTwitterTimelineLoader.visibility = View.GONE
        binding.lineTwitterTimeline.visibility = View.GONE
        binding.emptyTwitterTimeline.visibility = View.VISIBLE
        // The button label is a formatted string that takes the line's Twitter alias as its
        // argument.
        binding.twitterEmptyActionBtn.text = getString(R.string.go_to_twitter_btn, uiModel.lineTwitterAlias)
        // Debounced so that rapid taps do not fire several tracking calls and intents.
        binding.twitterEmptyActionBtn.setDebouncedOnClickListener { openTwitterAccount(uiModel.lineTwitterUrl) }

        binding.twitterHeaderLineIcon.contentDescription = uiModel.displayName
    }

    override fun onStart() {
        super.onStart()
        tracker.trackLineTwitterScreen()
        // The fetch is skipped once an adapter is set, so coming back from the background after
        // tweets were shown does not refetch. After the unavailable state, the adapter is still
        // null, so every later onStart retries. Null line data means no fetch at all.
        arguments?.getParcelable<TwitterLineData>(EXTRA_LINE_DATA)?.takeIf {
            binding.lineTwitterTimeline.adapter == null
        }?.run { viewModel.getTimeline(this) }
    }

    /**
     * Tracked as a tweet click, unlike onAliasClick, which goes through the account-click tracking
     * in openTwitterAccount.
     */
    override fun onItemClick(twitterUrl: String) {
        tracker.trackOnTweetClick()
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(twitterUrl) })
    }

    override fun onAliasClick(twitterUrl: String) {
        openTwitterAccount(twitterUrl)
    }

    companion object {

        /**
         * These keys must match between newInstance and the reads in onViewCreated and onStart.
         */
        private const val EXTRA_LINE_DATA = "extra_line_data"
        private const val EXTRA_PADDING_TOP = "extra_padding_top"
        private const val EXTRA_ACTION_BAR_WIDGET_RES_ID = "extra_action_bar_widget_res_id"

        /**
         * Call sites that name their arguments can omit paddingTop, which defaults to 0;
         * twitterLineData may be null, and the timeline is then never requested.
         */
        fun newInstance(
            twitterLineData: TwitterLineData?,
            paddingTop: Int = 0,
            @IdRes actionBarWidgetResId: Int
        ) = TrafficLineTwitterFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_LINE_DATA, twitterLineData)
                putInt(EXTRA_PADDING_TOP, paddingTop)
                putInt(EXTRA_ACTION_BAR_WIDGET_RES_ID, actionBarWidgetResId)
            }
        }
    }
}
