package fr.galrotec.designcompose.view.container;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NoticeCardPreviewProvider implements PreviewParameterProvider<Function2<? super Composer, ? super Integer, ? extends Unit>> {

    public static final int $stable = 0;

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    /**
     * Three previews in this order: null first, then two fixed composable lambdas. The previewed
     * composable must accept a null value, and the default getCount counts this sequence.
     */
    @Override
    @NotNull
    public Sequence<Function2<Composer, Integer, Unit>> getValues() {
        ComposableSingletons$NoticeCardKt composableSingletons$NoticeCardKt = ComposableSingletons$NoticeCardKt.INSTANCE;
        return SequencesKt.sequenceOf(new Function2[]{null, composableSingletons$NoticeCardKt.getLambda$_1773743356$design_compose_release(), composableSingletons$NoticeCardKt.getLambda$_1524464955$design_compose_release()});
    }
}
