/*
 * Provides two shared composable lambdas, each built once in a static field and returned by its
 * own getter. The first draws the tickets top bar with the RSS theme and the common action bar
 * title. The second renders TicketsServiceAccessError from a TicketsServiceAccessErrorUiState
 * whose callback does nothing. That callback is kept in the composer's remembered slot, so the
 * same Function0 instance survives recomposition. Both bodies follow the same order: ask the
 * composer whether to execute, bracket the work with trace events while tracing is on, and
 * otherwise skip to the group end.
 */
package fr.galrotec.feature.tickets.common.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import fr.galrotec.designcompose.theme.Theme;
import fr.galrotec.feature.tickets.R;
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel;
import fr.galrotec.feature.tickets.component.TicketsTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TicketsServiceAccessRouteKt {
    @NotNull
    public static final ComposableSingletons$TicketsServiceAccessRouteKt INSTANCE = new ComposableSingletons$TicketsServiceAccessRouteKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1301348254 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1301348254, false, (Function2<Composer, Integer, Unit>) (composer, i) -> lambda$1301348254$lambda$0(composer, (int) i));

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$_612936040 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-612936040, false, (Function2<Composer, Integer, Unit>) (composer, i) -> lambda$_612936040$lambda$1(composer, (int) i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$1301348254$lambda$0(Composer composer, int i) {
        // Example: masks 0, 1 and 3 make the first argument true and the body runs. Mask 2 makes
        // it false, and the composer may skip instead.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1301348254, i, -1, "fr.galrotec.feature.tickets.common.ui.ComposableSingletons$TicketsServiceAccessRouteKt.lambda$1301348254.<anonymous> (TicketsServiceAccessRoute.kt:73)");
            }
            // Theme and title resource are fixed here, so every use of this lambda shows the same
            // bar. The two nulls are passed for its third and fourth parameters.
            TicketsTopBarKt.TicketsTopBar(Theme.RSS, R.string.tickets_common_action_bar_title, null, null, composer, 6, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$_612936040$lambda$1(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-612936040, i, -1, "fr.galrotec.feature.tickets.common.ui.ComposableSingletons$TicketsServiceAccessRouteKt.lambda$-612936040.<anonymous> (TicketsServiceAccessRoute.kt:148)");
            }
            // On first composition the slot holds the empty marker, so the no-op callback is
            // created and stored. Later recompositions read the stored instance back, which keeps
            // the callback's identity stable.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0<Unit>) () -> lambda$_612936040$lambda$1$lambda$0();
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function = (Function0) objRememberedValue;
            // A new UI state object is built on each execution, but it carries the remembered
            // callback. Modifier.Companion is the empty modifier, so no extra layout changes are
            // applied.
            TicketsServiceAccessRouteKt.TicketsServiceAccessError(new TicketsViewModel.TicketsServiceAccessErrorUiState(0, 0, function, 3, null), Modifier.Companion, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Used as the error screen's callback, so invoking it changes nothing.
     */
    private static final Unit lambda$_612936040$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1301348254$tickets_prodRelease() {
        return lambda$1301348254;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_612936040$tickets_prodRelease() {
        return lambda$_612936040;
    }
}
