/*
 * Holds one preview lambda that renders the business review header with a fixed rating text and
 * review count. The static initializer wraps renderHeaderPreview in a composable lambda and stores
 * it in headerLambda, which the getter returns. During composition the preview fetches a callback
 * from the composer's remembered slot. It creates and stores the callback only on the first pass,
 * then hands it to the header composable. That callback ignores every Boolean it receives.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeBusinessReviewHeaderContentKt {

    @NotNull
    public static final ComposableSingletons$AroundMeBusinessReviewHeaderContentKt INSTANCE = new ComposableSingletons$AroundMeBusinessReviewHeaderContentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> headerLambda;

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_902947340$around_me_prodRelease() {
        return headerLambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderHeaderPreview(Composer composer, int changed) {
        // When shouldExecute is false, the else branch calls skipToGroupEnd instead of rebuilding
        // the header.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-902947340, changed, -1, "fr.galrotec.feature.aroundme.ui.commercial.review.ComposableSingletons$AroundMeBusinessReviewHeaderContentKt.lambda$-902947340.<anonymous> (AroundMeBusinessReviewHeaderContent.kt:89)");
            }
            // Sample inputs for the preview: the rating as a text fraction and an integer review
            // count.
            String rating = "4.5/5";
            int reviewCount = 123;
            // The remembered slot holds the empty marker until the callback is stored
            Object callback = composer.rememberedValue();
            if (callback == Composer.Companion.getEmpty()) {
                // Built only when the slot is still empty. It casts the received Object to Boolean
                // and forwards it to ignoreBooleanChange.
                callback = new Function1() {
                    @Override
                    public final Object invoke(Object value) {
                        return ComposableSingletons$AroundMeBusinessReviewHeaderContentKt.ignoreBooleanChange((Boolean) value);
                    }
                };
                // Storing the callback lets later recompositions find it in the slot and reuse the
                // same Function1 instance instead of allocating a new one.
                composer.updateRememberedValue(callback);
            }
            // The remembered callback is cast back to Function1 because rememberedValue returns a
            // plain Object.
            AroundMeBusinessReviewHeaderContentKt.AroundMeBusinessReviewHeaderContent(rating, reviewCount, (Function1) callback, null, composer, 438, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit without reading value, so any Boolean sent through the callback has no effect
     * in the preview.
     */
    private static final Unit ignoreBooleanChange(boolean value) {
        return Unit.INSTANCE;
    }

    static {
        headerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-902947340, false, new Function2() {
            @Override
            public final Object invoke(Object composer, Object changed) {
                return ComposableSingletons$AroundMeBusinessReviewHeaderContentKt.renderHeaderPreview((Composer) composer, ((Integer) changed).intValue());
            }
        });
    }
}
