/*
 * Draws up to two drawables at the span's position, both centred vertically on the text line, one
 * shifted down and one up by their own offsets. Each image's drawable is loaded lazily with fixed
 * bounds, and those bounds drive both drawing and measuring. getSize takes the larger width and
 * height of the two images and stretches the line's font metrics so both shifted images fit. A
 * null image, or one with no drawable id, is skipped in draw and counts as an empty rect in
 * getSize.
 */
package fr.galrotec.library.design.ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.graphics.withSave
import fr.galrotec.library.design.extension.getDrawableCompat

class OverlapImageSpan constructor(
	val bottomImage: ImageWrapper? = null,
	val topImage: ImageWrapper? = null
) : ReplacementSpan() {

	override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
		val metrics = paint.fontMetricsInt
		val fontHeight = metrics.descent - metrics.ascent

		// Centre of the text line: baseline plus descent minus half the font height, e.g. y 100,
		// ascent -20, descent 5 gives 100 + 5 - 12 = 93.
		val mid = y + metrics.descent - fontHeight / 2

		bottomImage?.drawable?.let { drawable ->
			canvas.withSave {
				// Moves the drawable's top up by half its height so its centre lands on mid.
				val transY = mid - (drawable.bounds.bottom - drawable.bounds.top) / 2
				// xOffset moves the image left; yOffset moves the bottom image down, while the top
				// image below moves up by its yOffset.
				translate(x - bottomImage.xOffset, (transY + bottomImage.yOffset).toFloat())
				drawable.draw(canvas)
			}
		}

		topImage?.drawable?.let { drawable ->
			canvas.withSave {
				val transY = mid - (drawable.bounds.bottom - drawable.bounds.top) / 2
				translate(x - topImage.xOffset, (transY - topImage.yOffset).toFloat())
				drawable.draw(canvas)
			}
		}
	}

	override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
		// A missing image gives an empty Rect, so the max of each edge below is just the other
		// image's bounds.
		val bottomD = bottomImage?.drawable?.bounds ?: Rect()
		val topD = topImage?.drawable?.bounds ?: Rect()
		// Bounds start at 0,0, so right and bottom here are the larger width and height of the two
		// images.
		val d = Rect(
			kotlin.math.max(bottomD.left, topD.left),
			kotlin.math.max(bottomD.top, topD.top),
			kotlin.math.max(bottomD.right, topD.right),
			kotlin.math.max(bottomD.bottom, topD.bottom)
		)

		fmi?.let {
			val metrics = paint.fontMetricsInt
			val fontHeight = metrics.descent - metrics.ascent
			val drHeight = d.bottom - d.top
			// Text centre relative to the baseline, rounded up, e.g. ascent -20, fontHeight 25
			// gives -20 + 13 = -7.
			val centerY = metrics.ascent + (fontHeight + 1) / 2

			// Ascent grows by the top image's yOffset and descent by the bottom one's, so the line
			// is tall enough for both shifted images.
			it.ascent = centerY - (topImage?.yOffset ?: 0) - (drHeight + 1) / 2
			it.top = it.ascent
			it.descent = centerY + (bottomImage?.yOffset ?: 0) + (drHeight + 1) / 2
			it.bottom = it.descent
		}
		val effectWidth: Int = d.right

		// The smaller xOffset when both images exist, else the one present, else 0.
		val maxXOffset: Int = bottomImage?.let { image ->
			topImage?.let { top ->
				kotlin.math.min(image.xOffset, top.xOffset)
			} ?: image.xOffset
		} ?: topImage?.xOffset ?: 0

		// Example: widest image 40, xOffsets 4 and 6 give 40 - 4 = 36.
		return effectWidth - maxXOffset
	}

	data class ImageWrapper constructor(
		val context: Context,
		@DrawableRes val drawableId: Int?,
		@Px val width: Int? = null,
		@Px val height: Int? = null,
		@Px val xOffset: Int = 0,
		@Px val yOffset: Int = 0
	) {
		/**
		 * Loaded once on first access; width or height falls back to the intrinsic size when null.
		 */
		val drawable: Drawable? by lazy {
			drawableId?.let { id ->
				context.getDrawableCompat(id)?.apply {
					setBounds(0, 0, width ?: intrinsicWidth, height ?: intrinsicHeight)
				}
			}
		}
	}
}
