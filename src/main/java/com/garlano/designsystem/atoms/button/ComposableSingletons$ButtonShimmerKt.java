/*
 * Wraps one call to ButtonShimmer in a composable lambda that is created once at class load and
 * returned by the getter. Each run either skips when the composer allows it or renders
 * ButtonShimmer, with trace events around it only while a trace is active.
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

public final class ComposableSingletons$ButtonShimmerKt {
    @NotNull
    public static final ComposableSingletons$ButtonShimmerKt INSTANCE = new ComposableSingletons$ButtonShimmerKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-456670152,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int changed) {
        // For changed = 2, 2 & 3 equals 2, so no input is reported changed and skipping is
        // allowed; changed = 1 sets the force bit, so the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-456670152, changed, -1,
                        "com.garlano.designsystem.atoms.button.ComposableSingletons$ButtonShimmerKt.lambda$-456670152.<anonymous> (ButtonShimmer.kt:24)");
            }
            ButtonShimmerKt.ButtonShimmer(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_456670152$design_system_release() {
        return previewLambda;
    }
}
