/*
 * Holds one preview lambda that renders the rating content with a fixed rating string. The static
 * initializer wraps renderRatingPreview in a composable lambda, stores it in contentLambda, and
 * the getter returns that same instance on every call. When invoked, the preview checks the
 * changed bits and then either calls RatingContent or skips to the end of its group.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RatingContentKt {

    @NotNull
    public static final ComposableSingletons$RatingContentKt INSTANCE = new ComposableSingletons$RatingContentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> contentLambda;

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1829813356$around_me_prodRelease() {
        return contentLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderRatingPreview(Composer composer, int changed) {
        // A false result from shouldExecute leads to skipToGroupEnd, so RatingContent is not
        // called again for that pass.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1829813356, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.review.ComposableSingletons$RatingContentKt.lambda$-1829813356.<anonymous> (RatingContent.kt:51)");
            }
            // The rating is passed as a display string, and null is passed as the second argument.
            RatingContentKt.RatingContent("4.5/5", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Runs once at class load. The adapter converts the Object arguments to a Composer and an
        // int before calling renderRatingPreview.
        contentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1829813356, false, new Function2() {
            @Override
            public final Object invoke(Object composer, Object changed) {
                return ComposableSingletons$RatingContentKt.renderRatingPreview((Composer) composer, ((Integer) changed).intValue());
            }
        });
    }
}
