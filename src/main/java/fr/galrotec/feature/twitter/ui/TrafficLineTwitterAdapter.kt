/*
 * Shows a mixed list of header, tweet and footer models in a RecyclerView, inflating one layout
 * per model type. Header and tweet images are requested from the view model through callbacks,
 * reached through a weak reference. Clicks on tweets and on the footer are forwarded to
 * onTweetClickListener with the matching URL. Edge rows get rounded ripple card backgrounds, and
 * other rows are reset from a per-view cache.
 */
package fr.galrotec.feature.twitter.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.twitter.R
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.library.design.adapter.CommonRecyclerViewHolder
import fr.galrotec.library.design.extension.inflate
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class TrafficLineTwitterAdapter(
    private val twitterUiModels: List<TwitterUiModel>,
    trafficLineTwitterViewModel: TrafficLineTwitterViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * [WeakReference] vers le [TrafficLineTwitterViewModel].
     */
    private val viewModelRef = WeakReference(trafficLineTwitterViewModel)
    /**
     * Holds the index of the last TweetUiModel in the list, or -1 when there is none. With -1 no
     * position matches, so no row gets the bottom card background.
     */
    private val firstTweetPosition = twitterUiModels.indexOfLast { it is TwitterUiModel.TweetUiModel }
    /**
     * Background each item view had when it was first bound, restored on rows that are not edges.
     */
    private val defaultBackgrounds = WeakHashMap<View, Drawable?>()
    /**
     * Interface qui va permettre les interaction sur un item du timeline Twitter.
     */
    var onTweetClickListener: OnTweetClickListener? = null

    override fun getItemCount(): Int =
        if (twitterUiModels.isEmpty()) {
            0
        } else {
            twitterUiModels.size
        }

    override fun getItemViewType(position: Int): Int =
        when (twitterUiModels[position]) {
            is TwitterUiModel.LineHeaderUiModel -> TwitterTimelineViewType.HEADER
            is TwitterUiModel.FooterUiModel -> TwitterTimelineViewType.FOOTER
            else -> TwitterTimelineViewType.TWEET
        }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The background is captured only on a view's first bind, before any ripple resource is
        // set on it. A recycled view can then return to its layout's own background instead of
        // keeping an edge drawable.
        if (!defaultBackgrounds.containsKey(holder.itemView)) {
            defaultBackgrounds[holder.itemView] = holder.itemView.background
        }
        if (position == firstTweetPosition) {
            holder.itemView.setBackgroundResource(R.drawable.card_bg_bottom_ripple)
        } else {
            holder.itemView.background = defaultBackgrounds[holder.itemView]
        }

        val bindingModel = twitterUiModels[position]

        val itemView = holder.itemView
        // Dispatches on the ordinal, so the casts below match the model type that getItemViewType
        // derived for this position.
        when (getItemViewType(position)) {
            TwitterTimelineViewType.HEADER.ordinal -> {
                val headerModel = bindingModel as TwitterUiModel.LineHeaderUiModel
                (itemView as TwitterLineTimelineHeaderView).apply {
                    // Images arrive through a callback. If the view model has already been
                    // collected, the header is left unbound.
                    viewModelRef.get()?.fetchHeaderImages(headerModel) { pair ->
                        bind(
                            images = pair,
                            displayName = headerModel.displayName,
                        )
                    }
                }
            }
            TwitterTimelineViewType.TWEET.ordinal -> {
                // A tweet at position 0 means there is no header, so it takes the top card
                // background. This is set after the reset above, so when it is also the last
                // tweet, top overrides bottom.
                if (position == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.card_bg_top_ripple)
                }
                val tweetModel = (bindingModel as TwitterUiModel.TweetUiModel)
                (itemView as TweetItemView).bind(tweetModel)

                // The listener is set again on each bind, so a recycled view opens the URL of its
                // current model. A null listener makes the click do nothing.
                itemView.setOnClickListener {
                    onTweetClickListener?.onItemClick(
                        tweetUrl = (bindingModel as TwitterUiModel.TweetUiModel).tweetUrl,
                    )
                }
                viewModelRef.get()?.fetchProfileImage(tweetModel) { drawable ->
                    (itemView as TweetItemView).bindProfileImage(drawable)
                }
            }
            TwitterTimelineViewType.FOOTER.ordinal -> {
                val footerModel = (bindingModel as TwitterUiModel.FooterUiModel)
                (itemView as TwitterTimelineFooterView).bind(footerModel)

                itemView.setOnClickListener {
                    onTweetClickListener?.onAliasClick(
                        twitterUrl = (bindingModel as TwitterUiModel.FooterUiModel).twitterUrl,
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // viewType is the enum ordinal returned by getItemViewType, and any other value
            // throws.
            TwitterTimelineViewType.HEADER.ordinal -> CommonRecyclerViewHolder(
                parent.inflate(R.layout.twitter_timeline_header_view),
            )
            TwitterTimelineViewType.TWEET.ordinal -> CommonRecyclerViewHolder(
                parent.inflate(R.layout.tweet_item_view),
            )
            TwitterTimelineViewType.FOOTER.ordinal -> CommonRecyclerViewHolder(
                parent.inflate(R.layout.twitter_timeline_footer_view),
            )
            else -> throw IllegalStateException("Pas de ViewHolder correspondant au type {$viewType}")
        }

    /**
     * Types de vues affichées dans la timeline Twitter.
     */
    enum class TwitterTimelineViewType {
        /**
         * Entête du Timeline.
         */
        HEADER,

        /**
         * Item lié à un Tweet.
         */
        TWEET,

        /**
         * Lien vers le compte Twitter de la ligne.
         */
        FOOTER,
    }
}
