/*
 * Builds one styled CharSequence that sums up an itinerary as a row of inline icons and short
 * text. doConversion drops the segments that shouldSkipSegment rejects, then sends each remaining
 * segment by its type to an add helper. Every helper appends to the same SpannableStringBuilder,
 * and a middle-dot separator goes between segments. Public transport segments get a mode icon, a
 * line icon from segmentLineToAssetsConverter and a status marker from statusIcon. Hire and
 * micromobility segments also append a provider image loaded from its URL.
 */
package fr.galrotec.feature.route.common.converter

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.text.inSpans

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.WalkIconProvider
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.utils.secondsToMinutes
import fr.galrotec.library.design.extension.TransportIconFormat
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.forceDimension
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.ui.span.BottomscriptSpan
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter

import javax.inject.Inject

import timber.log.Timber

class ItineraryToSummaryItemsConverter @Inject constructor(
  private val app: Application,
  private val walkIconProvider: WalkIconProvider,
  private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter,
  routeRemoteConfigRepository: RouteRemoteConfigRepository,
) : BaseSummaryItemsConverter(routeRemoteConfigRepository) {

  companion object {
    /**
     * Text paired with the middle-dot icon: a space, a middle dot and a no-break space.
     */
    private const val SEPARATOR = " \u00B7\u00A0"
  }

  /**
   * These icons are loaded once at construction and reused on every conversion; the !! makes
   * construction fail if any of them resolves to null.
   */
  private val middleDotIcon: Drawable = getDrawable(R.drawable.route_search_middle_dot)!!
  private val velibIcon: Drawable = getDrawable(R.drawable.ic_velib_long)!!
  private val bicycleIcon: Drawable = getDrawable(R.drawable.design_ic_bicycle)!!
  private val carIcon: Drawable = getDrawable(R.drawable.design_ic_car)!!

  @VisibleForTesting
  internal fun getDrawable(@DrawableRes drawableResId: Int) =
    app.getDrawableCompat(drawableResId)

  /**
   * Loads a remote image such as a provider's sausageUrl; getProviderIcon treats a null result as
   * no icon.
   */
  @VisibleForTesting
  internal fun getDrawable(url: String) =
    url.toDrawableSync(app)

  override fun doConversion(source: Itinerary): CharSequence {
    val sb = SpannableStringBuilder()
    // shouldSkipSegment is given the index in the full segment list, so filtering has to come
    // first. The sequence is lazy, so count and forEachIndexed each walk it and call
    // shouldSkipSegment again.
    val segments = source.itinerarySegments.orEmpty()
      .asSequence().filterIndexed { index, _ -> !shouldSkipSegment(source, index) }
    // Counts only the kept segments. For example, with three segments where the middle one is
    // skipped, the total is 2 and one separator is drawn. A walk is a full walk only when it is
    // the single kept segment.
    val segmentsTotal = segments.count()

    segments.forEachIndexed { i, segment ->
      when (segment) {
        is RailSegment -> addPublicTransportIcons(sb, segment)
        is MetroSegment -> addPublicTransportIcons(sb, segment)
        is TramwaySegment -> addPublicTransportIcons(sb, segment)
        is BusSegment -> addPublicTransportIcons(sb, segment)
        is WalkSegment -> addWalkIcons(sb, isFullWalk = segmentsTotal == 1, segment)
        is VelibSegment -> addVelibIcons(sb)
        is PersonalCarSegment -> addCarIcon(sb)
        is PersonalBicycleSegment -> addBicycleIcon(sb)
        is VehicleForHireSegment -> addVehicleForHireIcons(sb, segment)
        is MicromobilitySegment -> addMicromobilityIcons(sb, segment)
        else -> Timber.w("Type de tronçon non implémenté : %s", segment)
      }
      // With three kept segments, indices 0 and 1 get a separator and index 2 does not, so the
      // text never ends with a dot.
      val isNotLast = (i < segmentsTotal - 1)
      if (isNotLast) {
        sb.icon(middleDotIcon, SEPARATOR)
      }
    }

    return sb
  }

  private fun addMicromobilityIcons(sb: SpannableStringBuilder, segment: MicromobilitySegment) {
    // Modes other than these two add no mode icon, but the provider image is still appended.
    // Unlike the cached fields, these drawables are loaded again on every call.
    when (segment.mode) {
      MicromobilityMode.KICK_SCOOTER -> getDrawable(R.drawable.design_ic_kick_scooter)?.let {
        sb.icon(it, "kick scooter")
      }

      MicromobilityMode.BICYCLE -> getDrawable(R.drawable.design_ic_bicycle)?.let {
        sb.icon(it, "bicycle")
      }

      else -> Unit
    }

    val provider = segment.provider
    // The no-break space is added only when the provider image loads, so a null image leaves no
    // stray space.
    getProviderIcon(provider)?.let { drawable ->
      sb.nbsp()
      sb.icon(drawable, getProviderLabel(provider))
    }
  }

  private fun addBicycleIcon(sb: SpannableStringBuilder) {
    sb.icon(bicycleIcon, "bicycle")
  }

  private fun addCarIcon(sb: SpannableStringBuilder) {
    sb.icon(carIcon, "car")
  }

  private fun addPublicTransportIcons(
    sb: SpannableStringBuilder,
    segment: PublicTransportSegment,
  ) {
    // Mode and line icons are drawn only when details has both groupOfLines and line. statusIcon
    // below is still called either way, with air conditioning treated as false when line is null.
    val groupOfLines = segment.details?.groupOfLines
    val line = segment.details?.line
    if (groupOfLines != null && line != null) {
      // Type de transport (ex. Metro)
      if (!hasReplacedLine(segment)) {
        // getTransportIconRes throws for a rail segment whose group is neither RER nor SNCF.
        @DrawableRes val iconRes: Int = getTransportIconRes(segment)
        getDrawable(iconRes)?.let { icon: Drawable ->
          sb.transportIcon(icon, context = groupOfLines.name.toLowerCaseLocalized())
        }
      }

      // Ligne (ex. M1)
      segmentLineToAssetsConverter.convert(line).icon?.let { icon: Drawable ->
        sb.nbsp()
        // A non-blank replacedLineId both hides the mode icon above (via hasReplacedLine) and
        // switches the line icon to BIG_RECTANGLE; otherwise the format is AUTO.
        val isReplacement = !line.replacedLineId.isNullOrBlank()
        val format: TransportIconFormat =
          if (isReplacement) TransportIconFormat.BIG_RECTANGLE else TransportIconFormat.AUTO
        sb.transportIcon(icon, context = line.code.toLowerCaseLocalized(), format = format)
      }
    }

    // Indicateurs de perturbation
    sb.statusIcon(
      app,
      segment.impactPerturbation,
      isAirConditionned = line?.airConditioning ?: false
    )
  }

  private fun addVehicleForHireIcons(
    sb: SpannableStringBuilder,
    segment: VehicleForHireSegment,
  ) {
    // Loaded on every call; the !! throws if the resource resolves to null.
    val vehicleForHireIcon = getDrawable(R.drawable.design_ic_vehicle_for_hire)!!
    sb.icon(vehicleForHireIcon, "vfh")

    val provider = segment.provider
    getProviderIcon(provider)?.let { drawable ->
      sb.nbsp()
      sb.icon(drawable, getProviderLabel(provider))
    }
  }

  /**
   * A Velib segment shows the shared bicycle icon, a no-break space, then the Velib icon.
   */
  private fun addVelibIcons(sb: SpannableStringBuilder) {
    sb.icon(bicycleIcon, "bicycle")
    sb.nbsp()
    sb.icon(velibIcon, "velib")
  }

  private fun addWalkIcons(
    sb: SpannableStringBuilder,
    isFullWalk: Boolean,
    segment: WalkSegment,
  ) {
    // The duration is in seconds and may be null. When it is null, the icon is chosen with 0
    // minutes and no minutes label is added.
    val totalSeconds = segment.duration
    val totalMinutes = totalSeconds?.secondsToMinutes()
    val walkIcon = walkIconProvider.getTrimmedWalkIcon(isFullWalk, totalMinutes ?: 0)
    sb.icon(app, walkIcon)

    // A full walk gets only the icon. Any other walk with a known duration gets the icon, a
    // no-break space, then its minute count in a BottomscriptSpan.
    if (!isFullWalk && totalMinutes != null) {
      sb.nbsp()
      sb.inSpans(BottomscriptSpan()) { append(totalMinutes.toString()) }
    }
  }

  /**
   * The result depends only on the segment's class and groupOfLines. Rail maps RER and SNCF to
   * their icons and throws for anything else. A bus in NOCTILIEN gets its own icon, and every
   * other bus gets the generic bus icon.
   */
  @DrawableRes
  private fun getTransportIconRes(segment: PublicTransportSegment): Int {
    val segmentGroupOfLines = segment.details?.groupOfLines
    return when (segment) {
      is RailSegment -> when (segmentGroupOfLines) {
        SegmentGroupOfLines.RER -> R.drawable.ic_generic_rer_no_bg
        SegmentGroupOfLines.SNCF -> R.drawable.ic_generic_transilien_no_bg
        else -> throw UnsupportedOperationException("Icône de mode transport train manquante : ${segment.details}")
      }

      is MetroSegment -> R.drawable.ic_generic_metro_no_bg
      is TramwaySegment -> R.drawable.ic_generic_tram_no_bg
      is BusSegment -> when (segmentGroupOfLines) {
        SegmentGroupOfLines.NOCTILIEN -> R.drawable.ic_generic_noctilien_no_bg
        else -> R.drawable.ic_generic_bus_no_bg
      }

      else -> throw UnsupportedOperationException("Icône de mode transport manquante : ${segment.details}")
    }
  }

  /**
   * Null and blank ids both count as not replaced, which matches the isReplacement test in
   * addPublicTransportIcons.
   */
  private fun hasReplacedLine(segment: PublicTransportSegment): Boolean {
    val replacedLineId = segment.details?.line?.replacedLineId
    return !replacedLineId.isNullOrBlank()
  }

  /**
   * The height is forced to 24 dp, converted with dpToPx; the result is null when the URL yields
   * no drawable.
   */
  private fun getProviderIcon(provider: Provider): Drawable? =
    getDrawable(provider.sausageUrl)?.forceDimension(height = 24.dpToPx)

  private fun getProviderLabel(provider: Provider): String =
    provider.id.toLowerCaseLocalized()
}
