package fr.galrotec.library.design.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import fr.galrotec.library.design.ui.span.CenteredImageSpan
import fr.galrotec.library.design.ui.span.OverlapImageSpan
import fr.galrotec.library.design.ui.span.SpaceSpan

import java.util.regex.Pattern

import timber.log.Timber

/**
 * Copying into a SpannableString keeps the spans already on the text, so repeated spanify calls
 * accumulate styles instead of replacing them.
 */
fun TextView.spanifyUnderline(start: Int = 0, end: Int = text.length) {
    val spannableString = SpannableString(this.text)
    spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * A span with a clickable link
 * MUST call [enableAccessibleClickableSpanSupport] when recycling the view using it
 */
fun TextView.spanifyLink(
    substring: String,
    rawStyle: Int? = null,
    underline: Boolean? = null,
    @ColorInt color: Int? = null,
    onClickLink: () -> Unit
) {
    // A missing substring gives -1 here, and the other overload then returns without changing the
    // text.
    spanifyLink(text.indexOf(substring),
                text.indexOf(substring) + substring.length,
                rawStyle,
                underline,
                color,
                onClickLink)
}

fun TextView.spanifySize(size: Int, start: Int = 0, end: Int = text.length) {
    val spannableString = SpannableString(this.text)
    spannableString.setSpan(AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * Add a style to a specific part of a char sequence contained in this TextView.
 */
fun TextView.spanifyStyle(style: Int, start: Int = 0, end: Int = text.length) {
    val spannableString = SpannableString(this.text)
    spannableString.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

fun TextView.spanifySize(size: Int, substring: String) {

    val startIndex = text.indexOf(substring)
    if (startIndex < 0) return
    val endIndex = startIndex + substring.length

    spanifySize(size, startIndex, endIndex)
}

/**
 * Add a style to a specific part of a char sequence contained in this TextView.
 */
fun TextView.spanifyStyle(style: Int, substring: String) {

    val startIndex = text.indexOf(substring)
    if (startIndex < 0) return
    val endIndex = startIndex + substring.length

    spanifyStyle(style, startIndex, endIndex)
}

/**
 * Italicizes the first two letters of every case-insensitive occurrence of the brand name.
 */
fun TextView.spanifyMaRatp() {
    val spannableString = SpannableString(this.text)
    // The match ignores case, so "MyTram" and "MYTRAM" both match.
    val matcher = Pattern.compile("mytram", Pattern.CASE_INSENSITIVE).matcher(spannableString)
    while (matcher.find()) {
        // Ending four characters before the match end covers only the first two letters. For
        // "MyTram" at 0..6, only 0..2 ("My") is italicised.
        spannableString.setSpan(StyleSpan(Typeface.ITALIC), matcher.start(), matcher.end() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannableString
}

/**
 * A span with a clickable link
 * MUST call [enableAccessibleClickableSpanSupport] when recycling the view using it
 */
fun TextView.spanifyLink(start: Int = 0,
                         end: Int = text.length,
                         rawStyle: Int? = null,
                         underline: Boolean? = null,
                         @ColorInt color: Int? = null,
                         onClickLink: () -> Unit) {

    // A negative start (a substring that was not found) leaves the text, movement method and
    // accessibility state untouched.
    if (start < 0) {
        return
    }

    // Without this, accessibility services cannot reach the clickable span. The KDoc requires it
    // again when the view is recycled.
    ViewCompat.enableAccessibleClickableSpanSupport(this)
    // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    this.movementMethod = LinkMovementMethod.getInstance()
    val spannableString = SpannableString(this.text)

    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickLink()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link color and underline first. Each non-null
            // argument below then overrides one of them, and a null argument keeps the default.
            super.updateDrawState(ds)

            rawStyle?.let {
                // The value is a Typeface style constant such as Typeface.BOLD. It replaces the
                // whole typeface with a default family in that style.
                ds.typeface = Typeface.defaultFromStyle(it)
            }

            underline?.let {
                ds.isUnderlineText = it
            }

            color?.let {
                ds.color = it
            }
        }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * SpanBuilder
 */

/**
 * Adds String appearance in SpannableStringBuilder.
 *
 * SpannableStringBuilder() {
 *   text(context, R.string.plan_travel_train_round_trip)
 * }
 *
 * @param context used to retrieve String from Int.
 * @param stringId String id
 */
fun SpannableStringBuilder.text(context: Context, @StringRes stringId: Int): SpannableStringBuilder {
    append(context.getString(stringId))
    return this
}

/**
 * Adds CharSequence.
 *
 * @param text String
 */
fun SpannableStringBuilder.text(text: CharSequence): SpannableStringBuilder {
    append(text)
    return this
}

/**
 * An icon.
 *
 * SpannableStringBuilder() {
 *   text(context, R.string.oui)
 *   icon(context, R.drawable.ic_valid)
 * }
 *
 * @param context used to load drawable.
 * @param drawableId drawable id
 * @param width drawable new width
 * @param height drawable new height
 * @param color inner svg color
 */
fun SpannableStringBuilder.icon(
    context: Context,
    @DrawableRes drawableId: Int,
    @Px width: Int? = null,
    @Px height: Int? = null,
    @ColorInt color: Int? = null
): SpannableStringBuilder {
    @Suppress("TooGenericExceptionCaught")
    try {
        // The resource entry name becomes the text under the image, so copied or spoken text shows
        // that name. If the id is unknown, nothing is appended.
        append(context.resources.getResourceEntryName(drawableId), CenteredImageSpan(context, drawableId, width, height, color),
               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    catch (e: Resources.NotFoundException) {
        // On failure the builder is returned unchanged, so a chained call still continues.
        Timber.d(e)
    }
    return this
}

/**
 * An icon.
 *
 * SpannableStringBuilder() {
 *   text(context, R.string.oui)
 *   icon(drawable)
 * }
 * @param drawable used drawable
 * @param placeholder role of the icon, for a11y and debug
 * @param width drawable new width
 * @param height drawable new height
 * @param color inner svg color
 */
fun SpannableStringBuilder.icon(
    drawable: Drawable,
    placeholder: String = "icon",
    @Px width: Int? = null,
    @Px height: Int? = null,
    @ColorInt color: Int? = null
): SpannableStringBuilder {
    @Suppress("TooGenericExceptionCaught")
    try {
        // The placeholder is the text under the image. It is what accessibility and copy see
        // instead of the icon.
        append(placeholder, CenteredImageSpan(drawable, width, height, color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    catch (e: Resources.NotFoundException) {
        Timber.d(e)
    }
    return this
}

/**
 * Adds a super-script drawable.
 *
 * SpannableStringBuilder() {
 *   superIcon(context, R.drawable.ic_repeat_badge_plus_one, 18.dpToPx)
 * }
 *
 * @param context used to load the drawable.
 * @param drawableId drawable to super-script
 * @param size in pixels
 * @param xOffset optional drawable gravity
 * horizontal shift
 */
fun SpannableStringBuilder.superIcon(
    context: Context,
    @DrawableRes drawableId: Int,
    @Px size: Int? = null,
    @Px xOffset: Int = 0,
    @Px yOffset: Int = 0
): SpannableStringBuilder {
    @Suppress("TooGenericExceptionCaught")
    try {
        // The single size is used for both width and height, so the badge is square.
        append(
                context.resources.getResourceEntryName(drawableId),
                OverlapImageSpan(topImage = OverlapImageSpan.ImageWrapper(context, drawableId, size, size, xOffset, yOffset)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
    }
    catch (e: Resources.NotFoundException) {
        Timber.d(e)
    }
    return this
}

/**
 * Adds a sub-script drawable.
 *
 * SpannableStringBuilder() {
 *   subIcon(this, R.drawable.ic_new_3, 12.dpToPx, xOffset = 12.dpToPx, yOffset = 8.dpToPx)
 * }
 *
 * @param context used to load the drawable
 * @param drawableId drawable to sub-script
 * @param size in pixels
 * @param xOffset optional drawable gravity
 * @param yOffset optional vertical shift
 */
fun SpannableStringBuilder.subIcon(
    context: Context,
    @DrawableRes drawableId: Int,
    @Px size: Int? = null,
    @Px xOffset: Int = 0,
    @Px yOffset: Int = 0
): SpannableStringBuilder {
    @Suppress("TooGenericExceptionCaught")
    try {
        // The single size is used for both width and height, so the badge is square.
        append(
                context.resources.getResourceEntryName(drawableId),
                OverlapImageSpan(OverlapImageSpan.ImageWrapper(context, drawableId, size, size, xOffset, yOffset)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
    }
    catch (e: Resources.NotFoundException) {
        Timber.d(e)
    }
    return this
}

/**
 * Adds a space.
 *
 * SpannableStringBuilder() {
 *   text(R.string.bon_voyage)
 *   space(24.dpToPx)
 * }
 *
 * @param pixels pixel count (spaces count if not provided)
 */
fun SpannableStringBuilder.space(@Px pixels: Int? = null): SpannableStringBuilder {
    // With no pixel count this is an ordinary space. Otherwise the space character carries a
    // SpaceSpan with that pixel value.
    if (pixels == null) append(" ")
    else {
        append(" ", SpaceSpan(pixels), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Adds a none breaking space.
 *
 * SpannableStringBuilder() {
 *   text(R.string.bon)
 *   nbsp()
 *   text(R.string.voyage)
 * }
 */
fun SpannableStringBuilder.nbsp(): SpannableStringBuilder {
    // U+00A0 stops a line break between the text on either side.
    this.append("\u00A0")
    return this
}

/**
 * Adds leading margin in pixels.
 * We use this to indent some specific text from others.
 *
 * SpannableStringBuilder() {
 *   text(R.string.bon_voyage)
 *   indent(24.dpToPx, indentFirstLine = false)
 * }
 *
 * @param pixels pixel count
 * @param indentFirstLine if true, first line margin is pixels, else 0
 */
fun SpannableStringBuilder.indent(@Px pixels: Int, indentFirstLine: Boolean = true): SpannableStringBuilder {
    // The span covers only what has been appended so far, so call this after the text to indent.
    // INCLUSIVE_EXCLUSIVE extends it to text inserted at the start, but not to text appended
    // later.
    setSpan(LeadingMarginSpan.Standard(if (indentFirstLine) pixels else 0, pixels), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * An overlapping icon
 */
fun SpannableStringBuilder.overlapIcon(
    context: Context,
    @DrawableRes bottomIcon: Int?,
    @DrawableRes topIcon: Int?,
    @Px topSize: Int? = null,
    @Px bottomSize: Int? = null,
    @Px xOffset: Int = 0,
    @Px bottomYOffset: Int = 0,
    @Px topYOffset: Int = 0
): SpannableStringBuilder {
    // Adds an overlapping icon
    // '_{timeDiff}^{oValidation}'
    // timeDiff is the bottom (main) image, oValidation is the top image (indicator)
    var bottomIconName: String = ""
    try {
        // A null id or an unknown resource leaves the name empty. The span is still appended.
        bottomIconName = bottomIcon?.let { context.resources.getResourceEntryName(it) } ?: ""
    }
    catch (e: Resources.NotFoundException) {
        Timber.d(e)
    }

    var topIconName: String = ""
    try {
        topIconName = topIcon?.let { context.resources.getResourceEntryName(it) } ?: ""
    }
    catch (e: Resources.NotFoundException) {
        Timber.d(e)
    }

    // For example, bottom "ic_time" and no top icon give "_{ic_time}^{}". This string is the text
    // under the combined image.
    val fakeString = "_{$bottomIconName}^{$topIconName}"
    val imageBottom = bottomIcon?.let {
        OverlapImageSpan.ImageWrapper(
                context,
                it,
                bottomSize,
                bottomSize,
                xOffset,
                bottomYOffset
                                     )
    }
    val imageTop = topIcon?.let {
        OverlapImageSpan.ImageWrapper(
                context,
                it,
                topSize,
                topSize,
                xOffset,
                topYOffset
                                     )
    }

    // A null wrapper means that layer is not drawn. Both layers share the same xOffset.
    append(fakeString, OverlapImageSpan(bottomImage = imageBottom, topImage = imageTop), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
