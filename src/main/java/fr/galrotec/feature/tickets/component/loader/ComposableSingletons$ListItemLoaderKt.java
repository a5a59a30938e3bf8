/*
 * Keeps one composable lambda, built once when the class loads, that previews ListItemLoader with
 * two raw skeleton resources. Callers get that same instance through the getter and invoke it with
 * a Composer and change flags. The body then either draws the loader, wrapped in optional trace
 * markers, or skips its group.
 */
package fr.galrotec.feature.tickets.component.loader;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.tickets.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ListItemLoaderKt {
    @NotNull
    public static final ComposableSingletons$ListItemLoaderKt INSTANCE = new ComposableSingletons$ListItemLoaderKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> listItemLoaderPreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-270321676, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> listItemLoaderPreview(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit listItemLoaderPreview(Composer $composer, int $changed) {
        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping. For example, $changed 2 gives 2 & 3 = 2, so a recomposition may skip. $changed
        // 0 gives a true first argument, which requests execution.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-270321676, $changed, -1, "fr.galrotec.feature.tickets.component.loader.ComposableSingletons$ListItemLoaderKt.lambda$-270321676.<anonymous> (ListItemLoader.kt:58)");
            }
            // The third argument is null, and the trailing 4 sets that parameter's bit in the
            // defaults mask, so ListItemLoader uses its own default value. The 0 passes no change
            // information.
            ListItemLoaderKt.ListItemLoader(R.raw.history_skeleton_left_a, R.raw.history_skeleton_right_a, null, $composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_270321676$tickets_prodRelease() {
        return listItemLoaderPreviewLambda;
    }
}
