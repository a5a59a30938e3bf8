/*
 * Renders AroundMeBusinessScheduleHeaderContent once with fixed sample data: a closed-status model
 * built from a string resource and two carrot-orange colours, the label "Ferme à 18:00" and a
 * toggle callback that ignores its argument. The body is wrapped in one static lambda when the
 * class loads, and the getter returns that lambda, so every caller shares the same instance.
 */
package fr.galrotec.feature.aroundme.ui.commercial.schedule;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.designcompose.theme.SmartAlertColor;
import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.model.OpeningStatusUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeBusinessScheduleHeaderContentKt {
    @NotNull
    public static final ComposableSingletons$AroundMeBusinessScheduleHeaderContentKt INSTANCE = new ComposableSingletons$AroundMeBusinessScheduleHeaderContentKt();
    /**
     * Created once at class load; composableLambdaInstance wraps previewScheduleHeader under key
     * 670221651, the same key the body passes to traceEventStart.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> scheduleHeaderLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(670221651, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewScheduleHeader(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewScheduleHeader(Composer composer, int changed) {
        // The body runs unless the two low bits of changed equal 2 and the composer allows
        // skipping. With changed = 2, (2 & 3) != 2 is false and changed & 1 is 0, so the composer
        // may skip. With changed = 1 the first test is true, so the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(670221651, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.schedule.ComposableSingletons$AroundMeBusinessScheduleHeaderContentKt.lambda$670221651.<anonymous> (AroundMeBusinessScheduleHeaderContent.kt:98)");
            }
            int around_me_opening_status_closed = R.string.around_me_opening_status_closed;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            SmartAlertColor color = SmartAlertColor.INSTANCE;
            long carrotOrange10_0d7_KjU = color.getCarrotOrange10_0d7_KjU();
            long carrotOrange_0d7_KjU = color.getCarrotOrange_0d7_KjU();
            OpeningStatusUiModel model = new OpeningStatusUiModel(around_me_opening_status_closed, carrotOrange10_0d7_KjU, carrotOrange_0d7_KjU, null);
            // On the first composition rememberedValue returns the Empty marker, so the callback
            // is created and stored. Later recompositions read back that same instance instead of
            // allocating a new lambda.
            Object onToggle = composer.rememberedValue();
            if (onToggle == Composer.Companion.getEmpty()) {
                onToggle = (Function1<Boolean, Unit>)  expanded -> onScheduleToggle(expanded);
                composer.updateRememberedValue(onToggle);
            }
            // The trailing 8 sets bit 3, which matches the null fourth argument, so the callee
            // uses its own default for that parameter.
            AroundMeBusinessScheduleHeaderContentKt.AroundMeBusinessScheduleHeaderContent("Ferme à 18:00", model, (Function1) onToggle, null, composer, 390, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignores the toggle state and returns Unit, so expanding or collapsing the header has no
     * effect here.
     */
    private static final Unit onScheduleToggle(boolean expanded) {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$670221651$around_me_prodRelease() {
        return scheduleHeaderLambda;
    }
}
