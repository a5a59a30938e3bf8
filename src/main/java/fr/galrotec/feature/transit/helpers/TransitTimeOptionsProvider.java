/*
 * Supplies previews of the time-option picker in four states, each pairing a set of mode tabs with
 * the current time, a 30-day list of selectable dates and a chosen option. The constructor first
 * builds the date list, then the states, all of which receive that list; buildModeTabs turns every
 * TransitTimeOptionMode entry into a tab and marks one as selected. Dates and times come from the
 * clock at construction, so preview output depends on the day the provider is created.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.model.RssTabUiModel;
import fr.galrotec.designcompose.model.RssTabsUiModel;
import fr.galrotec.feature.transit.details.ui.model.TimeOptionUiModel;
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode;
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionUiState;
import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;
import fr.galrotec.library.core.model.TextContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import kotlinx.datetime.LocalDate;

@StabilityInferred(parameters = 0)
public final class TransitTimeOptionsProvider implements PreviewParameterProvider<TransitTimeOptionUiState> {

    public static final int $stable = 8;

    /**
     * Assigned once in the constructor and passed to all four states in states.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<LocalDate> selectableDates;

    /**
     * Four states in a fixed order, built after selectableDates because each state takes that
     * list.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<TransitTimeOptionUiState> states;

    public TransitTimeOptionsProvider() {
        super();
        // Today and the following 29 days.
        List<LocalDate> dates = CollectionsKt.createListBuilder();
        // now() is read here only for its date; the states below call now() again for their own
        // time values, so those readings are separate.
        LocalDate today = TimeUtilXtensionsKt.now().getDate();
        for (int dayOffset = 0; dayOffset < 30; dayOffset++) {
            // Offset 0 gives today itself and offset 29 the last date, so the list ends with 30
            // entries.
            dates.add(TimeUtilXtensionsKt.plusDays(today, dayOffset));
        }
        // Finishes the builder into the field; it must be set here because the states built next
        // read it.
        this.selectableDates = CollectionsKt.build(dates);
        // The first two states both select the DEFERRED_DEPARTURE tab and differ only in the
        // chosen option, IMMEDIATE_DEPARTURE against DEFERRED_DEPARTURE; the last two select the
        // FIRST_DEPARTURE and LAST_DEPARTURE tabs with their matching options.
        this.states = SequencesKt.sequenceOf(new TransitTimeOptionUiState[]{new TransitTimeOptionUiState(buildModeTabs(TransitTimeOptionMode.DEFERRED_DEPARTURE), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.IMMEDIATE_DEPARTURE), new TransitTimeOptionUiState(buildModeTabs(TransitTimeOptionMode.DEFERRED_DEPARTURE), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.DEFERRED_DEPARTURE), new TransitTimeOptionUiState(buildModeTabs(TransitTimeOptionMode.FIRST_DEPARTURE), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.FIRST_DEPARTURE), new TransitTimeOptionUiState(buildModeTabs(TransitTimeOptionMode.LAST_DEPARTURE), TimeUtilXtensionsKt.now(), this.selectableDates, TimeOptionUiModel.LAST_DEPARTURE)});
    }

    /**
     * Builds a fresh tab list on each call and reads no instance fields, which lets the
     * constructor call it before states is set.
     */
    private final RssTabsUiModel<TransitTimeOptionMode> buildModeTabs(TransitTimeOptionMode selectedMode) {
        Iterable<TransitTimeOptionMode> entries = TransitTimeOptionMode.getEntries();
        // collectionSizeOrDefault presizes the list to the entry count when entries is a
        // Collection, else to 10; it only affects capacity.
        ArrayList<RssTabUiModel<TransitTimeOptionMode>> modeTabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (TransitTimeOptionMode mode : entries) {
            // Each tab takes the mode's image, its title as a text resource with no format
            // arguments, and the mode itself as the tab value, in the order of the entries.
            modeTabs.add(new RssTabUiModel<>(mode.getImage(), new TextContent.TextResource(mode.getTitle(), CollectionsKt.emptyList()), mode));
        }
        // The full tab list is built the same way for any selectedMode; only this second argument
        // changes between the four states.
        return new RssTabsUiModel<TransitTimeOptionMode>(modeTabs, selectedMode);
    }

    @java.lang.Override()
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<LocalDate> getSelectableDates() {
        // Returns the same list the states were built with, so a preview can use those dates
        // without reading the clock again.
        return this.selectableDates;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<TransitTimeOptionUiState> getValues() {
        return this.states;
    }
}
