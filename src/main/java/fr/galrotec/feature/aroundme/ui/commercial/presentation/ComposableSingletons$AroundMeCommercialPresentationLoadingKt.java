/*
 * Holds one preview lambda that renders the commercial presentation loading state. It is built
 * once in the static initializer and kept in contentLambda, and the getter always returns that
 * instance. When Compose invokes it, renderLoadingPreview checks the changed bits and then either
 * calls the loading composable or skips to the end of its group.
 */
package fr.galrotec.feature.aroundme.ui.commercial.presentation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeCommercialPresentationLoadingKt {

    @NotNull
    public static final ComposableSingletons$AroundMeCommercialPresentationLoadingKt INSTANCE = new ComposableSingletons$AroundMeCommercialPresentationLoadingKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> contentLambda;

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1000897162$around_me_prodRelease() {
        return contentLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderLoadingPreview(Composer composer, int changed) {
        // When shouldExecute is false, the else branch calls skipToGroupEnd so the composer moves
        // past this group without re-emitting it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The key here matches the one given to composableLambdaInstance, so the trace
                // section lines up with this lambda.
                ComposerKt.traceEventStart(-1000897162, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.presentation.ComposableSingletons$AroundMeCommercialPresentationLoadingKt.lambda$-1000897162.<anonymous> (AroundMeCommercialPresentationLoading.kt:61)");
            }
            // Passes null as the first argument.
            AroundMeCommercialPresentationLoadingKt.AroundMeCommercialPresentationLoading(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Runs when the class loads, so contentLambda is set before any caller can reach the
        // getter.
        contentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1000897162, false, new Function2() {
            @Override
            public final Object invoke(Object composer, Object changed) {
                return ComposableSingletons$AroundMeCommercialPresentationLoadingKt.renderLoadingPreview((Composer) composer, ((Integer) changed).intValue());
            }
        });
    }
}
