/*
 * Builds the display data for a home-screen widget of bookmarked stations.
 * buildWidgetListItemsUiModels loads the bookmarked zones, fetches next-stop previews for all
 * their transits in one batch call and fetches traffic situations, then refills a shared list with
 * one entry per transit, which widgetListItemsUiModels exposes. buildWidgetUiModel works on its
 * own: it derives the header text and background flag from the widget width. Because the class is
 * a singleton, every caller shares that list, and it is cleared at the start of each rebuild. Each
 * item groups its next stops by destination into styled spannable text.
 */
package fr.galrotec.feature.widget.bookmark.stations.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkTransitsCountUseCase
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkZonesUseCase
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType
import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigTicketsKey
import fr.galrotec.domain.traffic.usecases.GetTrafficLineSituationsUseCase
import fr.galrotec.domain.transit.models.NextStop
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.traffic.mappers.toTrafficSituationUiModel
import fr.galrotec.feature.traffic.models.TrafficSituationUiModel
import fr.galrotec.feature.transit.converters.toStatusLabel
import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetListItemUiModel
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetState
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.minutesToSeconds
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

@Singleton
class WidgetViewModel @Inject constructor(
    private val application: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getBookmarkZonesUseCase: GetBookmarkZonesUseCase,
    private val getBookmarkStationsFlowUseCase: GetBookmarkStationsFlowUseCase,
    private val getBookmarkTransitsCountUseCase: GetBookmarkTransitsCountUseCase,
    private val getTrafficLineSituationsUseCase: GetTrafficLineSituationsUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val checkRemoteConfigIntegerUseCase: NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Int>,
    private val iconRepository: IconRepository,
    private val timeRepository: TimeRepository
) {

    var currentPosition: Position? = null

    // Transits without a next-stops preview are kept as null entries
    private val widgetListItems = mutableListOf<WidgetListItemUiModel?>()
    /**
     * Returns the backing mutable list itself, typed read-only, so a caller holding it sees the
     * clear and addAll of any later rebuild.
     */
    val widgetListItemsUiModels: List<WidgetListItemUiModel?>
        get() = widgetListItems

    /**
     * Each access builds a new LiveData from a fresh flow, with the upstream collected on the io
     * context.
     */
    val bookmarkTransitsStream: LiveData<List<TransitZone>>
        get() = getBookmarkStationsFlowUseCase()
            .flowOn(coroutineContextProvider.io)
            .asLiveData()

    /**
     * A failed count result is treated as zero, so a failure reports the bookmarks as empty.
     */
    suspend fun isBookmarkStationsEmpty() = getBookmarkTransitsCountUseCase().getOrDefault(0) == 0

    fun buildWidgetUiModel(
        widgetId: Int,
        sizeInDp: Int,
        state: WidgetState
    ): WidgetUiModel {
        // The level from computeWidgetSizeLevel drives two thresholds: above 2 picks the big
        // header string, and above 3 sets alphaAsBackground.
        val widgetSizeType = computeWidgetSizeLevel(sizeInDp)
        val headerLastUpdate = formatLastUpdateHeader(widgetSizeType > 2)
        val alphaAsBackground = widgetSizeType > 3

        return WidgetUiModel(
            widgetId,
            state,
            alphaAsBackground,
            headerLastUpdate
        )
    }

    /**
     * Runs on the io context, which also covers the blocking icon loads in loadLineIcon. The list
     * is cleared before anything is fetched, so an empty or failed zone lookup leaves it empty.
     */
    suspend fun buildWidgetListItemsUiModels() = withContext(coroutineContextProvider.io) {
        Timber.tag("[BookmarkStationWidget]").d("Building list items corresponding UiModels")
        widgetListItems.clear()
        val transitZones = getBookmarkZonesUseCase().getOrDefault(listOf())
        if (transitZones.isEmpty()) {
            Timber.tag("[BookmarkStationWidget]").d("Empty bookmark stations list")
            return@withContext
        }

        // Single batched call to fetch next-stops previews.
        val transits = transitZones.flatMap { it.listTransit }
        // A failed batch gives an empty map, which makes every entry null. If a transit id appears
        // twice, associateBy keeps the last preview for it.
        val previewByTransitId = batchNextStopsPreviewUseCase(
            transits.map { TransitNextStopsInput(it.transitId) }
        ).getOrDefault(listOf()).associateBy { it.transitId }

        // A failed traffic call gives no situations, and items then use the default black text.
        // For duplicate line codes, associate keeps the last situation.
        val trafficLineSituations =
            getTrafficLineSituationsUseCase().getOrNull()?.lineSituations.orEmpty()
        val trafficSituationsByLineCode = trafficLineSituations
            .associate { it.line.lineCode to it.toTrafficSituationUiModel() }

        // Items follow zone order and then transit order within each zone. A transit with no
        // preview adds null rather than being skipped, so positions still line up with the
        // bookmarked transits.
        widgetListItems.addAll(transitZones.flatMap { zone ->
            zone.listTransit.map { transit ->
                previewByTransitId[transit.transitId]?.let { preview ->
                    buildListItem(
                        transit,
                        trafficSituationsByLineCode[transit.line.lineCode],
                        zone.nameLabels,
                        preview
                    )
                }
            }
        })
        Timber.tag("[BookmarkStationWidget]").d("List items corresponding UiModels building complete")
    }

    private fun buildListItem(
        transit: Transit,
        trafficSituationUiModel: TrafficSituationUiModel?,
        zoneNameLabel: Labels?,
        preview: TransitNextStopsPreview
    ): WidgetListItemUiModel {
        Timber.tag("[BookmarkStationWidget]").d("Building list item UiModel for bookmark data %s", transit)
        // groupBy keeps destinations in order of first appearance, and mapValues keeps that order.
        // Stops within a group are joined by two spaces for real-time stops and by ", " for
        // theoretical ones, and the last stop gets no separator. For example, three stops to one
        // destination become stop, separator, stop, separator, stop.
        val mergedDestinations =
            preview.nextStops.groupBy { it.destinationName.displayName }.mapValues { (_, stops) ->
                val lastIndex = stops.size - 1
                SpannableStringBuilder().apply {
                    stops.forEachIndexed { index, nextStop ->
                        when (nextStop) {
                            is NextStopRealTime -> appendRealTimeStop(
                                nextStop,
                                if (index == lastIndex) "" else "  "
                            )

                            is NextStopTheoretical -> appendTheoreticalStop(
                                nextStop,
                                if (index == lastIndex) "" else ", "
                            )
                        }
                    }
                }
            }

        // Text uses the traffic situation's outline colour when there is one, otherwise black,
        // converted to an ARGB int for the widget.
        return WidgetListItemUiModel(
            modeIconRes = transit.line.mode.icon,
            lineDrawable = loadLineIcon(transit.line),
            textColor = (trafficSituationUiModel?.outlineColor ?: Color.Black).toArgb(),
            statusIcon = trafficSituationUiModel?.icon,
            title = zoneNameLabel?.displayName.orEmpty(),
            contentDescription = zoneNameLabel?.accessibilityName.orEmpty(),
            nextStopGroups = mergedDestinations,
            transitParameters = TransitExtras(
                transitId = transit.transitId,
                poiId = transit.poiId.orEmpty()
            )
        )
    }

    /**
     * Tries the repository icon named by the line first, then a synchronous load of the line's SVG
     * URL, and finally a generated drawable drawn from the line code and colours, so a Drawable is
     * always returned.
     */
    private fun loadLineIcon(line: Line): Drawable = iconRepository.getIconDrawableOrNull(
        line.iconName
    ) ?: toDrawableSync(
        line.svgUrl,
        application
    ) ?: DefaultTransportIconDrawable(
        line.lineCode,
        line.backgroundColor,
        line.fontColor
    )

    private fun SpannableStringBuilder.appendRealTimeStop(
        nextStop: NextStopRealTime,
        separator: String
    ) {
        // Records where this stop starts so the spans cover only the text appended here, not
        // earlier stops in the same builder.
        val startIndex = this.length
        append(TIME_SEPARATOR + formatRealTimeStatus(nextStop))
        // Colours only the first character of TIME_SEPARATOR gold.
        setSpan(
            ForegroundColorSpan(application.getColor(R.color.ratp_gold)),
            startIndex,
            startIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bolds the separator and the status text. The note and separator appended after it stay
        // plain, because exclusive spans do not grow to cover later appends.
        setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        truncateAdditionalNote(nextStop)?.let { append(" ($it)") }
        append(separator)
    }

    private fun SpannableStringBuilder.appendTheoreticalStop(
        nextStop: NextStopTheoretical,
        separator: String
    ) {
        val formattedTime = nextStop.dateTime.formatToTime()
        append(formattedTime)
        // Bolds only the time, computed back from the new length, so the note and separator that
        // follow stay plain.
        setSpan(
            StyleSpan(Typeface.BOLD),
            this.length - formattedTime.length,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        truncateAdditionalNote(nextStop)?.let { append(" ($it)") }
        append(separator)
    }

    /**
     * Integer division rounds to the nearest 70 dp step, for example 180 dp gives 210 / 70 = 3 and
     * 250 dp gives 280 / 70 = 4.
     */
    private fun computeWidgetSizeLevel(sizeInDp: Int) = (sizeInDp + 30) / 70

    /**
     * Precedence is the status label first, then the waiting time, then the raw fallback text, and
     * last a generic unavailable string.
     */
    private fun formatRealTimeStatus(nextStopRealTime: NextStopRealTime): String {
        val statusResId = nextStopRealTime.status.toStatusLabel()
        if (statusResId != null) return application.getString(statusResId)

        val waitingTimeInMinutes = nextStopRealTime.waitingTimeInMinutes
        if (waitingTimeInMinutes != null) {
            return waitingTimeInMinutes
                .minutesToSeconds()
                .formatSecondsToHoursMinutes(application)
        }

        return nextStopRealTime.rawFallback
            ?: application.getString(R.string.bookmark_stations_widget_next_stops_unavailable)
    }

    private fun truncateAdditionalNote(nextStop: NextStop): String? {
        val note = nextStop.additionalNote ?: return null
        // The limit comes from remote config, and a failed lookup means no truncation. For
        // example, with a limit of 10, a 12-character note becomes its first 8 characters plus an
        // ellipsis. A note of exactly 10 characters is not below the limit, so it is truncated
        // too.
        val maxLength = checkRemoteConfigIntegerUseCase(
            RemoteConfigTicketsKey.WidgetAdditionalNoteMaxLength.INSTANCE
        ).getOrDefault(Int.MAX_VALUE)
        return if (note.length < maxLength) note else note.take(maxLength - 2) + "\u2026"
    }

    private fun formatLastUpdateHeader(isBigHeader: Boolean): String {
        // Formats the current time with a pattern taken from a string resource, then inserts it
        // into either the big or the regular header template.
        val lastUpdateText = timeRepository.now().time.format(
            application.getString(R.string.bookmark_station_widget_header_last_update_format)
        )
        return application.getString(
            if (isBigHeader) R.string.bookmark_station_widget_header_last_update_big
            else R.string.bookmark_station_widget_header_last_update,
            lastUpdateText
        )
    }

    companion object {
        /**
         * A two-character prefix placed before each real-time status. appendRealTimeStop colours
         * its first character gold.
         */
        private const val TIME_SEPARATOR = "\u2033\u00a0"
    }
}
