/*
 * Holds one preview lambda that renders a single business review item. The static initializer
 * builds the lambda once and stores it in contentLambda, and the getter returns that shared
 * instance. When Compose invokes it, renderItemPreview checks the changed bits and then either
 * renders the item or skips its group. The review shown comes from CommercialPreviewHelperKt.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.aroundme.ui.helpers.CommercialPreviewHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeBusinessReviewItemContentKt {

    @NotNull
    public static final ComposableSingletons$AroundMeBusinessReviewItemContentKt INSTANCE = new ComposableSingletons$AroundMeBusinessReviewItemContentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> contentLambda;

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_85808780$around_me_prodRelease() {
        return contentLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderItemPreview(Composer composer, int changed) {
        // The body runs only when shouldExecute says the changed bits require it. Otherwise
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is bracketed by isTraceInProgress checks, so the start and end events are
            // recorded only while a trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-85808780, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.review.ComposableSingletons$AroundMeBusinessReviewItemContentKt.lambda$-85808780.<anonymous> (AroundMeBusinessReviewItemContent.kt:49)");
            }
            // The review object is taken from getCustomerReview1 on each execution of the body.
            AroundMeBusinessReviewItemContentKt.AroundMeBusinessReviewItemContent(CommercialPreviewHelperKt.getCustomerReview1(), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // The Function2 adapter unboxes the Integer and casts the Composer, then delegates to
        // renderItemPreview.
        contentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-85808780, false, new Function2() {
            @Override
            public final Object invoke(Object composer, Object changed) {
                return ComposableSingletons$AroundMeBusinessReviewItemContentKt.renderItemPreview((Composer) composer, ((Integer) changed).intValue());
            }
        });
    }
}
