/*
 * Keeps one shared composable lambda that draws a ListHeader titled "Header title" and leaves its
 * second argument null. The lambda is built once in a static field, and the getter returns that
 * same instance to every caller. Its body runs only when the composer does not skip it. While
 * tracing is on, the body is wrapped in trace events.
 */
package fr.galrotec.designcompose.view;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ListHeaderKt {

    @NotNull
    public static final ComposableSingletons$ListHeaderKt INSTANCE = new ComposableSingletons$ListHeaderKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> headerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(488542296, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> headerContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit headerContent(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (for example changed = 2, since 2 & 3 = 2), the
        // composer may skip this body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(488542296, changed, -1, "fr.galrotec.designcompose.view.ComposableSingletons$ListHeaderKt.lambda$488542296.<anonymous> (ListHeader.kt:66)");
            }
            ListHeaderKt.ListHeader("Header title", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the content emitted in the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$488542296$design_compose_release() {
        return headerLambda;
    }
}
