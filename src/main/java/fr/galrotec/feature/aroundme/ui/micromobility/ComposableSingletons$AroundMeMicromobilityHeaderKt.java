/*
 * Holds one cached preview composable that draws the micromobility header with a sample vehicle
 * label, the kick scooter drawable and a placeholder icon URL. The lambda is built once when the
 * class loads and is returned by the getter, so callers share one instance. Its body keeps a no-op
 * action in the composer so that recompositions pass the same callback.
 */
package fr.galrotec.feature.aroundme.ui.micromobility;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.aroundme.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeMicromobilityHeaderKt {
    @NotNull
    public static final ComposableSingletons$AroundMeMicromobilityHeaderKt INSTANCE = new ComposableSingletons$AroundMeMicromobilityHeaderKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> headerPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-311015065,
            false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> invoke$HeaderPreviewContent($composer, (int) $changed));

    // Preview of the header with a sample vehicle and a no-op action
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit invoke$HeaderPreviewContent(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer permits
        // skipping. For example, $changed 2 gives 2 & 3 = 2, so it may skip, while $changed 0
        // gives 0, so it runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-311015065, $changed, -1, "fr.galrotec.feature.aroundme.ui.micromobility.ComposableSingletons$AroundMeMicromobilityHeaderKt.lambda$-311015065.<anonymous> (AroundMeMicromobilityHeader.kt:82)");
            }
            int r0 = R.drawable.design_ic_kick_scooter;
            // The action is created only while the slot is empty, on first composition. Later
            // passes read back the same object, so the header never sees a new callback.
            Object rememberedValue = $composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                Object obj = (Function0) new Function0() {
                    public final Unit invoke() {
                        return ComposableSingletons$AroundMeMicromobilityHeaderKt.noOpHeaderAction();
                    }
                };
                $composer.updateRememberedValue(obj);
                rememberedValue = obj;
            }
            AroundMeMicromobilityHeaderKt.AroundMeMicromobilityHeader("Trottinette XXX418", r0, "providerIconUrl", (Function0) rememberedValue, null, $composer, 3462, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass keeps the header from the previous composition unchanged.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpHeaderAction() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_311015065$around_me_prodRelease() {
        return headerPreview;
    }
}
