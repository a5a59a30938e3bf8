/*
 * Renders RssButtonLargeShimmer with its default parameter from a composable lambda created once
 * at class load and returned by the getter. A run is skipped when the composer allows it;
 * otherwise the call is wrapped in trace events only while tracing is active.
 */
package com.garlano.designsystem.atoms.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RssButtonLargeShimmerKt {
    @NotNull
    public static final ComposableSingletons$RssButtonLargeShimmerKt INSTANCE = new ComposableSingletons$RssButtonLargeShimmerKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1237413400,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int changed) {
        // shouldExecute receives (changed & 3) != 2 as whether inputs changed and changed & 1 as
        // the force bit; when it returns false, skipToGroupEnd leaves this group's earlier output
        // in place.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1237413400, changed, -1, "com.garlano.designsystem.atoms.button.ComposableSingletons$RssButtonLargeShimmerKt.lambda$1237413400.<anonymous> (RssButtonLargeShimmer.kt:25)");
            }
            // The mask 1 marks the first parameter as defaulted, so the null passed is replaced by
            // that parameter's default.
            RssButtonLargeShimmerKt.RssButtonLargeShimmer(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1237413400$design_system_release() {
        return previewLambda;
    }
}
