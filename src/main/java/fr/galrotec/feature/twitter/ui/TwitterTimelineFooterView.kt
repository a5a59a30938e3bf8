/*
 * Sets the footer's button label from the go_to_twitter_btn string, formatted with the model's
 * Twitter alias.
 */
package fr.galrotec.feature.twitter.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.twitter.R
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.library.design.ui.widget.LoadableButton
import kotlin.jvm.JvmOverloads

class TwitterTimelineFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bind(uiModel: TwitterUiModel.FooterUiModel) {
        findViewById<LoadableButton>(R.id.go_to_twitter_action_btn).apply {
            // The qualified context is the footer's, because inside apply the receiver is the
            // button. The twitterAlias value fills the string's format argument.
            setText(this@TwitterTimelineFooterView.context.getString(R.string.go_to_twitter_btn, uiModel.twitterAlias))
        }
    }

}
