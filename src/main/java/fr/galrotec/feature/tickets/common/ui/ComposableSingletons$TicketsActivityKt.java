/*
 * Holds one shared composable lambda that is built once in a static field and handed out by a
 * getter, so callers reuse the same instance. The lambda draws nothing. When it runs, it only
 * opens and closes a trace section, and only while tracing is on.
 */
package fr.galrotec.feature.tickets.common.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TicketsActivityKt {
    @NotNull
    public static final ComposableSingletons$TicketsActivityKt INSTANCE = new ComposableSingletons$TicketsActivityKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1062826722 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1062826722, false, (Function2<Composer, Integer, Unit>) (composer, i) -> _init_$lambda$0(composer, (int) i));

    @Composable
    private static final Unit _init_$lambda$0(Composer composer, int i) {
        // The body runs only if shouldExecute agrees. Example: a mask of 2 gives (2 & 3) == 2, so
        // false is passed and the composer may skip. A mask of 3 gives 3 != 2, so true is passed.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1062826722, i, -1, "fr.galrotec.feature.tickets.common.ui.ComposableSingletons$TicketsActivityKt.lambda$1062826722.<anonymous> (TicketsActivity.kt:260)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // In the skipped case the composer jumps past this group's contents, so nothing inside
            // is re-run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1062826722$tickets_prodRelease() {
        return lambda$1062826722;
    }
}
