/*
 * Renders one tweet row: a bold black name followed by a smaller grey alias, a dot-separated
 * creation time, the tweet text, and an optional media thumbnail loaded with Glide. bind fills all
 * the text and the thumbnail from a TweetUiModel. The profile picture is not part of that model's
 * binding; it is supplied separately through bindProfileImage.
 */
package fr.galrotec.feature.twitter.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import fr.galrotec.feature.twitter.R
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.space

private const val MIDDLE_DOT = "·"

internal class TweetItemView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read once at construction and used as the absolute pixel size of the alias span in bind.
     */
    private val textSizeXxSmall: Int = context.resources.getDimensionPixelSize(R.dimen.text_size_xxsmall)

    fun bind(uiModel: TwitterUiModel.TweetUiModel) {
        // The profile image view is made visible here, although its picture only arrives later
        // through bindProfileImage.
        findViewById<ImageView>(R.id.twitter_profile_image).isVisible = true
        // build twitter name
        val twitterNameView = findViewById<TextView>(R.id.twitter_name)
        val name = buildSpannedString {
            inSpans(StyleSpan(Typeface.BOLD), ForegroundColorSpan(twitterNameView.context.getColorCompat(R.color.black))) {
                append(uiModel.twitterName)
            }
        }
        // The alias gets its own spans (smaller size, normal weight, grey colour) so it looks
        // different from the bold name in the same TextView.
        val alias = buildSpannedString {
            inSpans(AbsoluteSizeSpan(textSizeXxSmall),
                StyleSpan(Typeface.NORMAL),
                ForegroundColorSpan(twitterNameView.context.getColorCompat(R.color.twitter_grey))) {
                append(twitterNameView.getString(R.string.twitter_alias, uiModel.twitterAlias))
            }
        }
        // Name, one space, then alias, all within a single styled text.
        twitterNameView.text = SpannableStringBuilder().append(name).space().append(alias)
        // tweet time
        findViewById<TextView>(R.id.tweet_created_at).text =
            SpannableStringBuilder().space().append(MIDDLE_DOT).space().append(uiModel.createdAt)
        // message
        findViewById<TextView>(R.id.tweet_text).text = uiModel.displayText
        // image
        val tweetMediaThumbnail = findViewById<ImageView>(R.id.tweet_media_thumbnail)
        // The else branch hides the thumbnail, so a rebind without an image URL does not leave a
        // previously loaded thumbnail showing.
        if (uiModel.tweetImageUrl != null) {
            tweetMediaThumbnail.isVisible = true
            tweetMediaThumbnail.let {
                Glide
                    .with(it.context)
                    .load(uiModel.tweetImageUrl)
                    .into(it)
            }
        } else {
            tweetMediaThumbnail.isVisible = false
        }
    }

    /**
     * Glide loads the given Drawable into the profile image view, using this view's context.
     */
    fun bindProfileImage(image: Drawable) {
        Glide
            .with(context)
            .load(image)
            .into(findViewById<ImageView>(R.id.twitter_profile_image))
    }
}
