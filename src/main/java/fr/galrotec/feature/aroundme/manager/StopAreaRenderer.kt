/*
 * Builds the map markers for a stop area and registers them per zoom level with the base renderer,
 * picking which levels to use from the stop area's total line count. Construction runs
 * configureZoomRanges, which clears earlier ranges and then adds bookmark pins, strap markers made
 * of coloured dots, or labelled pin markers, each built by a lambda passed to addZoomRange. Strap
 * and pin builders share hasMixedLineTypes to choose rectangular or capsule shapes. buildDots and
 * getDotDrawableRes turn lines into dots. The transport mode filter only affects whether a strap
 * appears from the minimum zoom level.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.LineType
import fr.galrotec.feature.aroundme.model.ReferentialLine
import fr.galrotec.feature.aroundme.model.StopAreaItem
import fr.galrotec.feature.aroundme.ui.marker.Dot
import fr.galrotec.feature.aroundme.ui.marker.LabelMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.CapsulePinMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.RectangularPinMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.feature.aroundme.ui.marker.strap.CapsuleStrapMarkerView
import fr.galrotec.feature.aroundme.ui.marker.strap.RectangularStrapMarkerView
import fr.galrotec.feature.aroundme.ui.marker.strap.StrapMarkerView
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.map.sdk.api.MapController

class StopAreaRenderer(
	map: MapController,
	filter: ((IsPoiItem) -> Boolean)?,
	private val context: Context,
	private val item: StopAreaItem,
) : Renderer(map) {

	init {
		// Ranges exist as soon as the renderer is built; configureZoomRanges clears first, so
		// calling it again with another filter replaces the ranges instead of stacking them.
		configureZoomRanges(filter)
	}

	/**
	 * Adds a strap from zoom 0 only when the stop area serves the mode the filter selects,
	 * matching the filter by equality against the TransportModeFilter values. With a null or any
	 * other filter, only RER or Transilien stop areas get one, so a metro-only stop with no filter
	 * shows nothing until a later range begins.
	 */
	private fun addTransportModeZoomRanges(transportModeFilter: ((IsPoiItem) -> Boolean)?) {
		when (transportModeFilter) {
			TransportModeFilter.RER -> {
				if (item.hasRer()) {
					addZoomRange(MIN_ZOOM_LEVEL) {
						buildStrapMarker(context, item)
					}
				}
			}
			TransportModeFilter.TRANSILIEN -> {
				if (item.hasTransilien()) {
					addZoomRange(MIN_ZOOM_LEVEL) {
						buildStrapMarker(context, item)
					}
				}
			}
			TransportModeFilter.METRO -> {
				if (item.hasMetro()) {
					addZoomRange(MIN_ZOOM_LEVEL) {
						buildStrapMarker(context, item)
					}
				}
			}
			TransportModeFilter.TRAM -> {
				if (item.hasTramway()) {
					addZoomRange(MIN_ZOOM_LEVEL) {
						buildStrapMarker(context, item)
					}
				}
			}
			else -> {
				if (item.hasRer() || item.hasTransilien()) {
					addZoomRange(MIN_ZOOM_LEVEL) {
						buildStrapMarker(context, item)
					}
				}
			}
		}
	}

	/**
	 * Draws one dot per line, walking item.lines in map order, so dots come out grouped by line
	 * type in key order.
	 */
	private fun buildStrapMarker(
		context: Context,
		item: StopAreaItem,
	): StrapMarkerView {
		val strapMarkerView = if (hasMixedLineTypes(item)) {
			RectangularStrapMarkerView(context)
		} else {
			CapsuleStrapMarkerView(context)
		}.apply {
			for ((lineTypeWithIcon, lines) in item.lines) {
				for (dot in buildDots(lineTypeWithIcon.lineType, lines)) {
					addIcon(dot)
				}
			}
		}
		return strapMarkerView
	}

	private fun buildLabelPinMarker(
		context: Context,
		item: StopAreaItem,
	): LabelMarkerView {
		// A mixed stop area gets a rectangle; otherwise more than one line gives a capsule and
		// exactly one line gives a round pin.
		val pinMarkerView = if (hasMixedLineTypes(item)) {
			RectangularPinMarkerView(context)
		} else {
			if (item.totalLinesCount > 1) CapsulePinMarkerView(context) else RoundPinMarkerView(context)
		}.apply {
			// Unlike the strap, the pin shows each line's own drawable rather than a coloured dot.
			for (line in item.getAllLines()) {
				addIcon(line.lineDrawable)
			}
		}

		return pinMarkerView
	}

	private fun buildDots(
		lineType: LineType,
		lines: Collection<ReferentialLine>,
	) = lines
		.map { (_, _, _, lineColor) ->
			Dot(
				getDotDrawableRes(lineType),
				lineColor,
			)
		}
		.toTypedArray()

	/**
	 * Any line type other than the four listed throws, so a stop area holding such a line fails
	 * when a strap or large pin marker is built.
	 */
	@DrawableRes
	private fun getDotDrawableRes(
		lineType: LineType,
	) = when (lineType) {
		LineType.METRO -> R.drawable.marker_dot_metro
		LineType.RER -> R.drawable.marker_dot_rer
		LineType.TRAMWAY -> R.drawable.marker_dot_tramway
		LineType.TRANSILIEN -> R.drawable.marker_dot_transilien
		else -> throw UnsupportedOperationException("Type de ligne non supporté : $lineType")
	}

	// Rectangular markers are used unless the first and last line types are both metro
	private fun hasMixedLineTypes(
		stopArea: StopAreaItem,
	): Boolean {
		// With no lines the stop area counts as not mixed.
		if (stopArea.lines.isEmpty()) return false
		// Only the first and last keys of the sorted map are read; entries between them are not
		// inspected.
		return (stopArea.lines.firstKey().lineType != LineType.METRO ||
			stopArea.lines.lastKey().lineType != LineType.METRO)
	}

	override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
		clearZoomRanges()

		// For example, a one-line metro stop that is not a bookmark, with the METRO filter, gets a
		// strap from 0, an unlabelled strap from 14, a named strap from 15 and a named pin from
		// 16. A count of zero is rejected outright.
		when (item.totalLinesCount) {
			0 -> throw IllegalArgumentException("Zone d'arrêt '${item.id}' sans données")
			1 -> {
				if (item.isBookmark) {
					// A bookmark without a point falls back to the OTHER pin style.
					val type = item.bookmarkPoint?.type ?: AddressBookmark.Type.OTHER
					addZoomRange(MIN_ZOOM_LEVEL) {
						BookmarkRenderer.buildPinMarkerView(context, type)
					}
				} else {
					addTransportModeZoomRanges(filter)

					addZoomRange(DEFAULT_ZOOM_LEVEL_SMALL_STATION_STRAP_NO_LABEL) {
						buildStrapMarker(context, item)
					}
				}

				addZoomRange(DEFAULT_ZOOM_LEVEL_SMALL_STATION_STRAP, item.name) {
					buildStrapMarker(context, item)
						.apply {
							setText(item.name)
							setSubtext(getBookmarkText(context, item.bookmarkPoint))
						}
				}

				addZoomRange(DEFAULT_ZOOM_LEVEL_SMALL_STATION_PIN, item.name) {
					buildLabelPinMarker(context, item)
						.apply {
							setText(item.name)
							setSubtext(getBookmarkText(context, item.bookmarkPoint))
						}
				}
			}
			// Two or three lines skip the unlabelled strap: the named strap starts at 14 instead
			// of 15, and the pin still starts at 16.
			2, 3 -> {
				if (item.isBookmark) {
					val type = item.bookmarkPoint?.type ?: AddressBookmark.Type.OTHER
					addZoomRange(MIN_ZOOM_LEVEL) {
						BookmarkRenderer.buildPinMarkerView(context, type)
					}
				} else {
					addTransportModeZoomRanges(filter)
				}

				addZoomRange(DEFAULT_ZOOM_LEVEL_LARGE_STATION_STRAP, item.name) {
					buildStrapMarker(context, item)
						.apply {
							setText(item.name)
							setSubtext(getBookmarkText(context, item.bookmarkPoint))
						}
				}

				addZoomRange(DEFAULT_ZOOM_LEVEL_LARGE_STATION_PIN, item.name) {
					buildLabelPinMarker(context, item)
						.apply {
							setText(item.name)
							setSubtext(getBookmarkText(context, item.bookmarkPoint))
						}
				}
			}
			else -> {
				// In this branch the filter is not consulted; the low-zoom marker depends only on
				// bookmark status and RER or Transilien service.
				if (item.isBookmark) {
					val type = item.bookmarkPoint?.type ?: AddressBookmark.Type.OTHER
					addZoomRange(MIN_ZOOM_LEVEL) {
						BookmarkRenderer.buildPinMarkerView(context, type)
					}
				} else if (item.hasRer() || item.hasTransilien()) {
					// Only RER and Transilien lines are shown at the lowest zoom levels
					addZoomRange(MIN_ZOOM_LEVEL, item.name) {
						// The strap is built from a copy that keeps only RER and Transilien
						// entries, sorted again so that hasMixedLineTypes can still read first and
						// last keys. toSortedMap relies on the keys' natural ordering.
						buildStrapMarker(
							context,
							item.copy(
								lines = item.lines
									.filterKeys { it.lineType == LineType.RER || it.lineType == LineType.TRANSILIEN }
									.toSortedMap(),
							),
						)
					}
				}

				// From 11.5 the pin shows one group icon per line type, each followed by that
				// type's dots; types without a group drawable add nothing.
				addZoomRange(DEFAULT_ZOOM_LEVEL_XLARGE_STATION_PIN, item.name) {
					val pinMarkerView = RectangularPinMarkerView(context)

					item.lines.forEach { (lineTypeWithIcon, lines) ->
						lineTypeWithIcon.groupOfLinesDrawable?.let { groupOfLinesDrawable ->
							pinMarkerView.addIcon(
								groupOfLinesDrawable,
								*buildDots(lineTypeWithIcon.lineType, lines),
							)
						}
					}

					pinMarkerView.apply {
						setText(item.name)
						setSubtext(getBookmarkText(context, item.bookmarkPoint))
						setTextColor(Color.BLACK)
					}
				}
			}
		}
	}

	@VisibleForTesting
	fun getBookmarkText(context: Context, point: AddressBookmark?) =
		when (point?.type) {
			// HOME and WORK map to fixed string resources, OTHER uses the bookmark's own name, and
			// a null point or any other type yields null.
			AddressBookmark.Type.HOME -> context.getString(R.string.bookmark_home_title)
			AddressBookmark.Type.WORK -> context.getString(R.string.bookmark_work_title)
			AddressBookmark.Type.OTHER -> point.name
			else -> null
		}

	companion object {
		/**
		 * These are zoom levels passed to addZoomRange. One-line stations reach the named strap at
		 * 15 and two-or-three-line stations at 14, while stations with more lines get their pin
		 * from 11.5.
		 */
		const val MIN_ZOOM_LEVEL = 0f
		const val DEFAULT_ZOOM_LEVEL_SMALL_STATION_STRAP_NO_LABEL = 14f
		const val DEFAULT_ZOOM_LEVEL_SMALL_STATION_STRAP = 15f
		const val DEFAULT_ZOOM_LEVEL_SMALL_STATION_PIN = 16f
		const val DEFAULT_ZOOM_LEVEL_LARGE_STATION_STRAP = 14f
		const val DEFAULT_ZOOM_LEVEL_LARGE_STATION_PIN = 16f
		const val DEFAULT_ZOOM_LEVEL_XLARGE_STATION_STRAP = 0f
		const val DEFAULT_ZOOM_LEVEL_XLARGE_STATION_PIN = 11.5f
	}
}
