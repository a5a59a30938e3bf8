/*
 * Extension properties that flatten a button's sealed content into nullable fields: the icon
 * resource id, the text resource id, or the literal string. Each is null when the content lacks
 * that form, for example a text-only button has no icon.
 */
package fr.galrotec.designcompose.view.button.helper

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

val RssButtonUiModel.iconResId: Int?
    get() = when (val mContent = content) {
        is RssButtonContentUiModel.TextAndIcon -> mContent.icon.resId
        else -> null
    }

/**
 * Set only when the text is a TextResource; a literal string or any other TextContent form gives
 * null.
 */
val RssButtonUiModel.textResId: Int?
    get() = when (val mContent = content) {
        is RssButtonContentUiModel.TextAndIcon -> {
            (mContent.text as? TextContent.TextResource)?.resourceId
        }

        is RssButtonContentUiModel.TextOnly -> {
            (mContent.text as? TextContent.TextResource)?.resourceId
        }
    }

/**
 * This is the counterpart of textResId: a TextResource text yields null here but a resource id
 * there.
 */
val RssButtonUiModel.textString: String?
    get() = when (val mContent = content) {
        is RssButtonContentUiModel.TextAndIcon -> {
            when (val text = mContent.text) {
                is TextContent.TextString -> text.content
                else -> null
            }
        }

        is RssButtonContentUiModel.TextOnly -> {
            when (val text = mContent.text) {
                is TextContent.TextString -> text.content
                else -> null
            }
        }
    }
