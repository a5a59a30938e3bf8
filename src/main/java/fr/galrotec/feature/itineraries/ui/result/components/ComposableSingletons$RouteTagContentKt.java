/*
 * Holds one composable lambda, created when the class loads, that renders RouteTagContent with the
 * fixed label "+ rapide" and an icon address. The static field forwards each call to tagContent,
 * and the getter returns that same instance every time.
 */
package fr.galrotec.feature.itineraries.ui.result.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RouteTagContentKt {
    @NotNull
    public static final ComposableSingletons$RouteTagContentKt INSTANCE = new ComposableSingletons$RouteTagContentKt();
    /**
     * Built once in the static initializer; the anonymous Function2 casts its arguments and
     * delegates to tagContent.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> routeTagContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1078013384, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$RouteTagContentKt.tagContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit tagContent(Composer composer, int changed) {
        // When shouldExecute rejects the change flags, the body is skipped and skipToGroupEnd
        // keeps the previously emitted tag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1078013384, changed, -1, "fr.galrotec.feature.itineraries.ui.result.components.ComposableSingletons$RouteTagContentKt.lambda$1078013384.<anonymous> (RouteTagContent.kt:69)");
            }
            // Only the label and the icon address get values; the second argument is null, both
            // longs are zero and the two int masks are passed unchanged.
            RouteTagContentKt.RouteTagContent_t6yy7ic("+ rapide", null, 0L, 0L, "http://localhost/icon.svg", composer, 24582, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the instance built in the static field.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1078013384$itineraries_prodRelease() {
        return routeTagContentLambda;
    }
}
