/*
 * Builds two RouteTimeOptionsUiState values for Compose previews. One passes departureMode with
 * IMMEDIATE_DEPARTURE, and the other passes arrivalMode with DEFERRED_ARRIVAL. The constructor
 * first fills selectableDates with 30 consecutive days starting today, then builds both states
 * from that field, so the field must be assigned before the states are created. Both states share
 * the same tab list, deferred-time entries and date list, and getSelectableDates exposes that same
 * list.
 */
package fr.galrotec.feature.itineraries.ui.options.time.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.model.RssTabUiModel;
import fr.galrotec.designcompose.model.RssTabsUiModel;
import fr.galrotec.feature.itineraries.R;
import fr.galrotec.feature.itineraries.model.RouteTimeOptionMode;
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsDeferredTimes;
import fr.galrotec.feature.itineraries.model.RouteTimeOptionsUiState;
import fr.galrotec.feature.itineraries.model.TimeOptionUiModel;
import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;
import fr.galrotec.library.core.model.TextContent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.datetime.LocalDate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
/**
 * The list of [RouteTimeOptionsUiState] required for preview.
 */
public final class RouteTimeOptionsUiStateProvider implements PreviewParameterProvider<RouteTimeOptionsUiState> {
    public static final int $stable = 8;
    @NotNull
    private final List<LocalDate> selectableDates;
    @NotNull
    private final Sequence<RouteTimeOptionsUiState> uiStates;

    public RouteTimeOptionsUiStateProvider() {
        List<LocalDate> dateList = CollectionsKt.createListBuilder();
        // Today's date is read only once, so every entry is counted from one date even if the loop
        // crosses midnight.
        LocalDate date = TimeUtilXtensionsKt.now().getDate();
        // i runs from 0 to 29, which gives 30 dates: day 0 is today and day 29 is 29 days later.
        for (int i = 0; i < 30; i++) {
            dateList.add(TimeUtilXtensionsKt.plusDays(date, i));
        }
        this.selectableDates = CollectionsKt.build(dateList);
        RouteTimeOptionMode departureMode = RouteTimeOptionMode.DEPARTURE;
        RouteTimeOptionMode arrivalMode = RouteTimeOptionMode.ARRIVAL;
        // The tabs come in order, departure then arrival, and each label is a string resource with
        // no format arguments. The mode given after the tab list is departureMode. now() is called
        // again here and once more for the second state, so the two states may hold slightly
        // different times.
        RouteTimeOptionsUiState departureImmediate = new RouteTimeOptionsUiState(
                new RssTabsUiModel<>(CollectionsKt.listOf(
                        new RssTabUiModel(Integer.valueOf(R.drawable.ic_departure_point), new TextContent.TextResource(R.string.route_time_options_departure, CollectionsKt.emptyList()), departureMode),
                        new RssTabUiModel(Integer.valueOf(R.drawable.ic_arrival_flag), new TextContent.TextResource(R.string.route_time_options_arrival, CollectionsKt.emptyList()), arrivalMode)),
                        departureMode),
                RouteTimeOptionsDeferredTimes.getEntries(), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.IMMEDIATE_DEPARTURE);
        // This state has the same tabs, but passes arrivalMode after the list, and it pairs them
        // with DEFERRED_ARRIVAL.
        RouteTimeOptionsUiState arrivalDeferred = new RouteTimeOptionsUiState(
                new RssTabsUiModel<>(CollectionsKt.listOf(
                        new RssTabUiModel(Integer.valueOf(R.drawable.ic_departure_point), new TextContent.TextResource(R.string.route_time_options_departure, CollectionsKt.emptyList()), departureMode),
                        new RssTabUiModel(Integer.valueOf(R.drawable.ic_arrival_flag), new TextContent.TextResource(R.string.route_time_options_arrival, CollectionsKt.emptyList()), arrivalMode)),
                        arrivalMode),
                RouteTimeOptionsDeferredTimes.getEntries(), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.DEFERRED_ARRIVAL);
        // The sequence order sets the preview order, departure first, and the default getCount
        // yields 2.
        this.uiStates = SequencesKt.sequenceOf(departureImmediate, arrivalDeferred);
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @Override
    @NotNull
    public Sequence<RouteTimeOptionsUiState> getValues() {
        return this.uiStates;
    }

    /**
     * Returns the same list instance that both states in uiStates were given.
     */
    @NotNull
    public final List<LocalDate> getSelectableDates() {
        return this.selectableDates;
    }
}
