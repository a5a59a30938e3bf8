/*
 * Renders two drawables into the header's icons text view and uses the display name as its
 * accessibility label.
 */
package fr.galrotec.feature.twitter.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.twitter.R
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.transportIcon
import kotlin.jvm.JvmOverloads

class TwitterLineTimelineHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The view is looked up again on each call, so the layout holding twitter_header_icons must
     * already be inflated here. Icons go in pair order, with nbsp() only after the first, and a
     * null displayName leaves no content description.
     */
    fun bind(images: Pair<Drawable, Drawable>, displayName: String?) {
        findViewById<TextView>(R.id.twitter_header_icons).apply {
            val builder = SpannableStringBuilder()
            builder.transportIcon(images.first, context).nbsp()
            builder.transportIcon(images.second, context)
            text = SpannedString(builder)
            contentDescription = displayName
        }
    }
}
