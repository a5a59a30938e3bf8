/*
 * Holds the static sample transit rows shared by TransitItemProvider and TransitZoneStateProvider.
 * The sequence is created once when the class is initialized, and getTransits returns that same
 * instance to every caller, so both providers show the same row objects.
 */
package fr.galrotec.feature.transit.helpers;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.model.NextStopDetails;
import fr.galrotec.feature.transit.model.NextStopsLabel;
import fr.galrotec.feature.transit.model.NextStopsUiModel;
import fr.galrotec.feature.transit.model.TransitUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

/**
 * Has only static members. Within the first row the stop labels mix kinds: two plain texts, "2"
 * and "5", then a resource text with argument "8", so one preview shows both label kinds side by
 * side; the two NextStops rows also pass true and an icon path that the other states lack.
 */
public final class TransitPreviewHelperKt {

    /**
     * Five rows with the same line, mode and direction. Only the next-stops state differs: a list
     * of three stops, a single stop with both extra strings, Loading, Unavailable and LineEnd. The
     * last three pass null for the final parameter. Each NextStopDetails with two nulls
     * passes the defaults of its second and third parameters.
     */
    @org.jetbrains.annotations.NotNull()
    private static final kotlin.sequences.Sequence<TransitUiModel> transits = SequencesKt.sequenceOf(new TransitUiModel[]{new TransitUiModel("TRANSIT_ID", "POI_ID", new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content description", false), BusinessMode.RER, new Labels("St-Germain-en-Laye • Poissy • Cergy / Boissy-St-Léger • Marne la Vallée", "Content description"), new NextStopsUiModel.NextStops(true, CollectionsKt.listOf(new NextStopDetails[]{new NextStopDetails(new NextStopsLabel.Text("2"), null, null), new NextStopDetails(new NextStopsLabel.Text("5"), null, null), new NextStopDetails(new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "8"), null, null)}), "file:///android_asset/icons/LIG_IDFM_C01849.svg"), Integer.valueOf(R.drawable.ic_perturbation_ongoing_work_outline)), new TransitUiModel("TRANSIT_ID", "POI_ID", new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content description", false), BusinessMode.RER, new Labels("St-Germain-en-Laye • Poissy • Cergy / Boissy-St-Léger • Marne la Vallée", "Content description"), new NextStopsUiModel.NextStops(true, CollectionsKt.listOf(new NextStopDetails(new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "7"), "VICK", "Train Court")), "file:///android_asset/icons/LIG_IDFM_C01849.svg"), Integer.valueOf(R.drawable.ic_perturbation_ongoing_work_outline)), new TransitUiModel("TRANSIT_ID", "POI_ID", new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content description", false), BusinessMode.RER, new Labels("St-Germain-en-Laye • Poissy • Cergy / Boissy-St-Léger • Marne la Vallée", "Content description"), NextStopsUiModel.Loading.INSTANCE, null), new TransitUiModel("TRANSIT_ID", "POI_ID", new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content description", false), BusinessMode.RER, new Labels("St-Germain-en-Laye • Poissy • Cergy / Boissy-St-Léger • Marne la Vallée", "Content description"), NextStopsUiModel.Unavailable.INSTANCE, null), new TransitUiModel("TRANSIT_ID", "POI_ID", new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "Content description", false), BusinessMode.RER, new Labels("St-Germain-en-Laye • Poissy • Cergy / Boissy-St-Léger • Marne la Vallée", "Content description"), NextStopsUiModel.LineEnd.INSTANCE, null)});

    /**
     * Backed by an array, so the sequence can be iterated any number of times; TransitItemProvider
     * counts and renders it, and TransitZoneStateProvider turns it into a list, all from the same
     * five objects. Because the objects are shared, a change to any row here shows in both
     * providers.
     */
    @org.jetbrains.annotations.NotNull()
    public static final kotlin.sequences.Sequence<TransitUiModel> getTransits() {
        return transits;
    }
}
