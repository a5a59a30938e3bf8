/*
 * Keeps one shared composable lambda that draws a CircleIconButton with the search drawable, the
 * text "contentDescription" and a click handler that does nothing. The lambda is built once in a
 * static field, and the getter returns it. When the composer does not skip the body, the body
 * fetches the handler stored in the composition, creating and storing it on the first run. It then
 * passes that handler to the button. While tracing is on, trace events surround this work.
 */
package fr.galrotec.designcompose.view.button.rounded;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.designcompose.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$CircleIconButtonKt {

    @NotNull
    public static final ComposableSingletons$CircleIconButtonKt INSTANCE = new ComposableSingletons$CircleIconButtonKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> circleIconButtonLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1916727517, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> circleIconButtonContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit circleIconButtonContent(Composer composer, int changed) {
        // If the low two bits of changed equal 2, the composer may skip the body and keep the
        // previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1916727517, changed, -1, "fr.galrotec.designcompose.view.button.rounded.ComposableSingletons$CircleIconButtonKt.lambda$1916727517.<anonymous> (CircleIconButton.kt:44)");
            }
            // The click handler is remembered so it stays the same across recompositions
            Object onClick = composer.rememberedValue();
            // Empty means no value has been stored yet, so only the first composition creates the
            // handler, and later runs get the stored one back.
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> onClickNoOp();
                composer.updateRememberedValue(onClick);
            }
            // The fourth argument is null, and the search drawable comes from the module's
            // resources.
            CircleIconButtonKt.CircleIconButton((Function0) onClick, R.drawable.design_ic_search, "contentDescription", null, composer, 390, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit and does nothing else, so a click on the button has no effect.
     */
    private static final Unit onClickNoOp() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1916727517$design_compose_release() {
        return circleIconButtonLambda;
    }
}
