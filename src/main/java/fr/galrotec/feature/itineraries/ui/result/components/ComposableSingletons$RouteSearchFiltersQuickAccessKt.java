/*
 * Holds one composable lambda, built when the class loads, that shows
 * RouteSearchFiltersQuickAccess with a callback that does nothing. The static field forwards each
 * invocation to quickAccessContent. That method keeps the callback in the composer's remembered
 * slot, so the same Function0 instance is passed on every recomposition. The getter returns the
 * shared lambda.
 */
package fr.galrotec.feature.itineraries.ui.result.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RouteSearchFiltersQuickAccessKt {
    @NotNull
    public static final ComposableSingletons$RouteSearchFiltersQuickAccessKt INSTANCE = new ComposableSingletons$RouteSearchFiltersQuickAccessKt();
    /**
     * Created once in the static initializer; each invocation casts its arguments and delegates to
     * quickAccessContent.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> routeSearchFiltersQuickAccessLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-729536595, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$RouteSearchFiltersQuickAccessKt.quickAccessContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit quickAccessContent(Composer composer, int changed) {
        // Runs the body only when shouldExecute accepts the change flags; otherwise skipToGroupEnd
        // keeps what was emitted before.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-729536595, changed, -1, "fr.galrotec.feature.itineraries.ui.result.components.ComposableSingletons$RouteSearchFiltersQuickAccessKt.lambda$-729536595.<anonymous> (RouteSearchFiltersQuickAccess.kt:73)");
            }
            Composer currentComposer = composer;
            // On the first composition the slot holds the Empty marker, so a new Function0 that
            // calls emptyAction is created and stored. Later passes read that same object back,
            // which keeps the argument identical across recompositions.
            Object remembered = currentComposer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$RouteSearchFiltersQuickAccessKt.emptyAction();
                    }
                };
                currentComposer.updateRememberedValue(remembered);
            }
            composer = currentComposer;
            // The remembered callback is the only argument besides the composer, and the int flag
            // is passed unchanged.
            RouteSearchFiltersQuickAccessKt.RouteSearchFiltersQuickAccess((Function0) remembered, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit with no side effects, so invoking the quick-access callback changes nothing.
     */
    private static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the lambda held in the static field, and every call yields the same instance.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_729536595$itineraries_prodRelease() {
        return routeSearchFiltersQuickAccessLambda;
    }
}
