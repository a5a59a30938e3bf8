/*
 * Renders AroundMeDockingStationHeader once with a sample Labels pair, an empty string and two
 * click callbacks that do nothing. Both callbacks are remembered in the composer in order, primary
 * then secondary, so each recomposition gets back the same two instances. The body is wrapped in
 * one static lambda built at class load and returned by the getter.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.library.core.domain.models.Labels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AroundMeDockingStationHeaderKt {
    @NotNull
    public static final ComposableSingletons$AroundMeDockingStationHeaderKt INSTANCE = new ComposableSingletons$AroundMeDockingStationHeaderKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> headerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-606835287, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewDockingStationHeader(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewDockingStationHeader(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-606835287, changed, -1, "fr.galrotec.feature.aroundme.ui.dockingstation.ComposableSingletons$AroundMeDockingStationHeaderKt.lambda$-606835287.<anonymous> (AroundMeDockingStationHeader.kt:115)");
            }
            Labels labels = new Labels("Gare de Lyon - Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna", "Gare de Lyon");
            // Empty only on the first composition; after that the stored Function0 is reused, so
            // the argument passed to the header keeps the same identity.
            Object primary = composer.rememberedValue();
            if (primary == Composer.Companion.getEmpty()) {
                primary = (Function0<Unit>) () -> onPrimaryClick();
                composer.updateRememberedValue(primary);
            }
            Function0 function = (Function0) primary;
            // This is a second, separate rememberedValue read. The composer hands out remembered
            // slots by position, so the primary read must stay before this one or each would
            // receive the other's callback.
            Object secondary = composer.rememberedValue();
            if (secondary == Composer.Companion.getEmpty()) {
                secondary = (Function0<Unit>) () -> onSecondaryClick();
                composer.updateRememberedValue(secondary);
            }
            // The trailing 16 sets bit 4 for the null fifth argument, which lets the callee use
            // its default for that parameter.
            AroundMeDockingStationHeaderKt.AroundMeDockingStationHeader(labels, "", function, (Function0) secondary, null, composer, 3504, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onPrimaryClick() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryClick() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_606835287$around_me_prodRelease() {
        return headerLambda;
    }
}
