package fr.galrotec.designcompose.tooling.preview;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.datetime.LocalDate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gives a single preview value: a list of 30 consecutive dates. It is built once per provider
 * instance, so its dates depend on the day the preview renders.
 */
@StabilityInferred(parameters = 0)
public final class DateTimePickerPreviewProvider implements PreviewParameterProvider<List<? extends LocalDate>> {
    public static final int $stable = 8;
    @NotNull
    private final Sequence<List<LocalDate>> dates;

    public DateTimePickerPreviewProvider() {
        // The next 30 days, starting today
        List<LocalDate> days = CollectionsKt.createListBuilder();
        LocalDate now = TimeUtilXtensionsKt.now().getDate();
        for (int i = 0; i < 30; i++) {
            // i starts at 0, so the first entry is today and the last is today plus 29 days.
            days.add(TimeUtilXtensionsKt.plusDays(now, i));
        }
        // sequenceOf wraps the whole list, so the preview gets one parameter, not thirty.
        this.dates = SequencesKt.sequenceOf(CollectionsKt.build(days));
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
    public Sequence<List<LocalDate>> getValues() {
        return this.dates;
    }
}
