/*
 * Immutable UI state that pairs a native ad unit id with string and drawable resource ids for
 * self-promoting content, whose action text is optional.
 */
package fr.galrotec.library.advertising.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class NativeAdUIModel(
	val nativeAdUnitId: String,
	@StringRes val selfPromotingTitle: Int,
	@StringRes val selfPromotingDescription: Int,
	@StringRes val selfPromotingAction: Int?,
	@StringRes val selfPromotingUrl: Int,
	@DrawableRes val selfPromotingImage: Int
)
