/*
 * Keeps two composable lambdas as static fields, built once, so the activation screen reuses the
 * same instances. One draws full-screen loading content titled with the reactivation programme
 * string. The other draws ActivatedContent with an empty first argument and two actions that do
 * nothing. Both bodies follow one pattern: ask the composer whether to run, emit trace events only
 * while tracing is in progress, and otherwise skip to the end of the group. The two getters give
 * other code in the module access to the lambdas.
 */
package fr.galrotec.feature.smartalert.ui.activation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import fr.galrotec.feature.smartalert.R;
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ActivationScreenKt {
    @NotNull
    public static final ComposableSingletons$ActivationScreenKt INSTANCE = new ComposableSingletons$ActivationScreenKt();
    /**
     * Built when the class loads. The key passed to composableLambdaInstance is the same number
     * the body passes to traceEventStart, so trace events line up with this lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> loadingContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1582057338, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> loadingContent(composer, changed));
    @NotNull
    private static Function2<Composer, Integer, Unit> activatedContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2043707345, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> activatedContent(composer, changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit loadingContent(Composer composer, int changed) {
        // The first argument is true unless the low two bits of changed equal 2. When the composer
        // declines to run, skipToGroupEnd keeps what this group emitted last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1582057338, changed, -1, "fr.galrotec.feature.smartalert.ui.activation.ComposableSingletons$ActivationScreenKt.lambda$1582057338.<anonymous> (ActivationScreen.kt:55)");
            }
            // Modifier.Companion is the empty modifier, so LoadingContent gets no extra layout
            // from here. The title text is looked up from resources through the composer each time
            // the body runs.
            FullscreenDialogContentKt.LoadingContent(Modifier.Companion, StringResources_androidKt.stringResource(R.string.smartalert_loading_reactivation_programme_title_text, composer, 0), composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned only to match the Function2 return type the lambda wrapper expects.
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit activatedContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2043707345, changed, -1, "fr.galrotec.feature.smartalert.ui.activation.ComposableSingletons$ActivationScreenKt.lambda$2043707345.<anonymous> (ActivationScreen.kt:165)");
            }
            // Both actions are remembered once and reused across recompositions
            Object rememberedFirst = composer.rememberedValue();
            // Each rememberedValue call reads the next remembered slot in turn, so these two reads
            // must stay in this order. The Empty marker means the slot has never been filled.
            if (rememberedFirst == Composer.Companion.getEmpty()) {
                rememberedFirst = (Function0<Unit>) () -> noOpFirstAction();
                composer.updateRememberedValue(rememberedFirst);
            }
            Function0<Unit> onFirstAction = (Function0) rememberedFirst;
            Object rememberedSecond = composer.rememberedValue();
            if (rememberedSecond == Composer.Companion.getEmpty()) {
                rememberedSecond = (Function0<Unit>) () -> noOpSecondAction();
                composer.updateRememberedValue(rememberedSecond);
            }
            // Because the same remembered instances come back on later runs, ActivatedContent sees
            // equal action arguments across recompositions.
            ActivationScreenKt.ActivatedContent("", onFirstAction, (Function0) rememberedSecond, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Invoking either action has no effect; each one only returns Unit.
     */
    private static final Unit noOpFirstAction() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpSecondAction() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1582057338$smart_alert_prodRelease() {
        return loadingContentLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$2043707345$smart_alert_prodRelease() {
        return activatedContentLambda;
    }
}
