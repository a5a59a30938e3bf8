/*
 * Holds one shared composable lambda that renders the expired-token screen with placeholder data,
 * built once in a static field and handed out through the getter at the bottom. When the lambda
 * runs, previewContent either skips the group or builds a TicketsExpiredTokenViewModel.UiState
 * whose two action callbacks do nothing and passes it to showUiContent. The callbacks are kept in
 * the composer's remembered slots, so recompositions reuse the same lambda objects rather than
 * creating new ones. Tracing calls wrap the body only while a trace is in progress, and each start
 * is matched by an end before returning.
 */
package fr.galrotec.feature.tickets.account.ui.token;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TicketsExpiredTokenFragmentKt {

    @NotNull
    public static final ComposableSingletons$TicketsExpiredTokenFragmentKt INSTANCE = new ComposableSingletons$TicketsExpiredTokenFragmentKt();

    /**
     * Built once when the class loads and wrapped by composableLambdaInstance under the same key
     * that previewContent passes to traceEventStart, so every caller of the getter shares this
     * single instance.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(113740791, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public final Unit invoke(Composer composer, Integer i) {
            return previewContent(composer, i);
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int i) {
        // When (i & 3) equals 2, the first argument is false and shouldExecute may return false,
        // which sends control to skipToGroupEnd below instead of rebuilding the screen.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(113740791, i, -1, "fr.galrotec.feature.tickets.account.ui.token.ComposableSingletons$TicketsExpiredTokenFragmentKt.lambda$113740791.<anonymous> (TicketsExpiredTokenFragment.kt:167)");
            }
            // rememberedValue reads the next slot in order, and it holds Composer.Companion's
            // empty marker only on the first pass, so the callback is created and stored once and
            // then read back on later passes.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = (Function0) new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$TicketsExpiredTokenFragmentKt.noOpFirstAction();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // This second read takes the slot after the first, so the two remember blocks must
            // stay in this order or each would read the other's stored callback.
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = (Function0) new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$TicketsExpiredTokenFragmentKt.noOpSecondAction();
                    }
                };
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Only the two remembered no-op callbacks are given explicitly, and the other
            // constructor values are left to the UiState defaults; the final composer argument 0
            // gives showUiContent no changed flags.
            TicketsExpiredTokenFragmentKt.showUiContent(new TicketsExpiredTokenViewModel.UiState(0, function0, 0, 0, 0, 0, (Function0) objRememberedValue2, 61, null), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Reached only when shouldExecute refused, leaving the previously emitted content of this
        // group in place.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    private static final Unit noOpFirstAction() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpSecondAction() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$113740791$tickets_prodRelease() {
        return previewLambda;
    }
}
