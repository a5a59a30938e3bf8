/*
 * Supplies a preview of the alert consent content as one composable lambda, created once and
 * handed out by a getter. The lambda forwards to previewContent, which builds a fixed UiState and
 * three remembered no-op callbacks, then calls AlertConsentScreenKt.AlertConsentContent with them.
 */
package fr.galrotec.feature.traffic.ui.consent;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.traffic.viewmodel.AlertConsentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state: the lambda lives in a static field, and INSTANCE is the shared object.
 */
public final class ComposableSingletons$AlertConsentScreenKt {
    @NotNull
    public static final fr.galrotec.feature.traffic.ui.consent.ComposableSingletons$AlertConsentScreenKt INSTANCE = new ComposableSingletons$AlertConsentScreenKt();
    /**
     * Wrapped by composableLambdaInstance with the same key that previewContent passes to
     * traceEventStart, so trace events line up with this lambda. The boxed Integer argument is
     * unboxed before the call.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(694832741,
            false, (Function2<Composer, Integer, Unit>) (composer, i) -> previewContent(composer, (int) i));

    // Renders AlertConsentContent with a default state and callbacks that do nothing.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int i) {
        // The body runs when the low two bits of i differ from 2, or when the composer does not
        // allow skipping. Otherwise the else branch skips the whole group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(694832741, i, -1,
                        "fr.galrotec.feature.traffic.ui.consent.ComposableSingletons$AlertConsentScreenKt.lambda$694832741.<anonymous> (AlertConsentScreen.kt:163)");
            }
            AlertConsentViewModel.UiState state = new AlertConsentViewModel.UiState(false, "", 1, null);
            // The three rememberedValue reads happen in a fixed order because the composer matches
            // remembered slots by position. On first composition each read returns the Empty
            // marker, so a lambda is created and stored. Later compositions get back the same
            // instance, and AlertConsentContent sees unchanged callbacks.
            Object firstAction = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstAction == companion.getEmpty()) {
                firstAction = (Function0<Unit>) () -> noOpFirst();
                composer.updateRememberedValue(firstAction);
            }
            Function0 firstCallback = (Function0) firstAction;
            Object secondAction = composer.rememberedValue();
            if (secondAction == companion.getEmpty()) {
                secondAction = (Function0<Unit>) () -> noOpSecond();
                composer.updateRememberedValue(secondAction);
            }
            Function0 secondCallback = (Function0) secondAction;
            Object thirdAction = composer.rememberedValue();
            if (thirdAction == companion.getEmpty()) {
                thirdAction = (Function0<Unit>) () -> noOpThird();
                composer.updateRememberedValue(thirdAction);
            }
            AlertConsentScreenKt.AlertConsentContent(state, firstCallback, secondCallback, (Function0) thirdAction, composer, 3504);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the content emitted earlier in place, and nothing is rebuilt.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each no-op returns Unit, so the preview's actions do nothing when triggered.
     */
    private static final Unit noOpFirst() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpSecond() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpThird() {
        return Unit.INSTANCE;
    }

    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$694832741$traffic_prodRelease() {
        return previewLambda;
    }
    
    public ComposableSingletons$AlertConsentScreenKt() {
        super();
    }
}
