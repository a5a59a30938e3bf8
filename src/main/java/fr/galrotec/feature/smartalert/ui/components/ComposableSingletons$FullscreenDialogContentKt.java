/*
 * Builds four preview composables once, each wrapped by composableLambdaInstance under a fixed
 * key, and hands them out through public getters. The loading and error previews call
 * LoadingContent and ErrorContent directly with fixed texts and no-op callbacks. The two dialog
 * previews call FullscreenDialogContent and pass one of those first two lambdas as its content, so
 * they depend on the loading and error fields. Every body has the same shape: ask the composer
 * whether to run, open a trace section if tracing is on, remember any callbacks, call the target
 * composable, then close the trace.
 */
package fr.galrotec.feature.smartalert.ui.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance. All lambda state sits in static fields, so each getter returns the same
 * object on every call.
 */
public final class ComposableSingletons$FullscreenDialogContentKt {
    @NotNull
    public static final ComposableSingletons$FullscreenDialogContentKt INSTANCE = new ComposableSingletons$FullscreenDialogContentKt();
    /**
     * Created during class initialization with the same key that its body later passes to
     * traceEventStart. The invoke bridge unboxes the Integer change flags before delegating.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> loadingContentPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2107507187, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$FullscreenDialogContentKt.LoadingContentPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });
    /**
     * Dialog preview whose content slot receives the loading lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> fullscreenDialogPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1176822836, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$FullscreenDialogContentKt.FullscreenDialogPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });
    /**
     * Also used as the content of fullscreenDialogErrorPreview, so changing this lambda changes
     * both error previews.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> errorContentPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2092709055, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$FullscreenDialogContentKt.ErrorContentPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });
    /**
     * Dialog preview whose content slot receives the error lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> fullscreenDialogErrorPreview = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-654839592, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$FullscreenDialogContentKt.FullscreenDialogErrorPreviewContent((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Calls ErrorContent with a fixed failure message and two remembered no-op callbacks. It
     * returns Unit so that it fits the Function2 signature.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ErrorContentPreviewContent(Composer composer, int i) {
        // With i = 6, i & 3 is 2, so the first argument is false and the composer may skip the
        // body. Any i whose low two bits differ from 2 makes the body run, and i & 1 is passed
        // alongside.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The start and end trace calls are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2092709055, i, -1, "fr.galrotec.feature.smartalert.ui.components.ComposableSingletons$FullscreenDialogContentKt.lambda$2092709055.<anonymous> (FullscreenDialogContent.kt:205)");
            }
            // On first composition the slot holds Composer.Companion.getEmpty(), so a callback is
            // created and stored. Later recompositions read back the same instance, which keeps
            // the argument identical between passes.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$FullscreenDialogContentKt.emptyErrorContentFirstCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            // This read takes the next remembered slot. The two reads must stay in this order, or
            // the callbacks would swap positions.
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$FullscreenDialogContentKt.emptyErrorContentSecondCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Both callbacks do nothing when ErrorContent invokes them.
            FullscreenDialogContentKt.ErrorContent("La désactivation du Bonjour+ a échoué, veuillez réessayer.", function0, (Function0) objRememberedValue2, composer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken when the composer reports nothing to redo, so the group's previous output is
            // kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit only and serves as a placeholder action for the preview.
     */
    private static final Unit emptyErrorContentFirstCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit emptyErrorContentSecondCallback() {
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit LoadingContentPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2107507187, i, -1, "fr.galrotec.feature.smartalert.ui.components.ComposableSingletons$FullscreenDialogContentKt.lambda$2107507187.<anonymous> (FullscreenDialogContent.kt:193)");
            }
            // Passes null as the first argument and a fixed loading label. No callbacks are
            // needed, so nothing is remembered here.
            FullscreenDialogContentKt.LoadingContent(null, "Nous désactivons Bonjour+", composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the full-screen dialog in its loading state by passing loadingContentPreview as the
     * content.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit FullscreenDialogPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1176822836, i, -1, "fr.galrotec.feature.smartalert.ui.components.ComposableSingletons$FullscreenDialogContentKt.lambda$-1176822836.<anonymous> (FullscreenDialogContent.kt:191)");
            }
            // Only one slot is remembered here, for the dialog's single callback.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$FullscreenDialogContentKt.emptyFullscreenDialogCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            // loadingContentPreview is read from its static field at composition time, after class
            // initialization has finished, so the declaration order of the fields does not matter.
            // The three nulls leave the middle parameters unset.
            FullscreenDialogContentKt.FullscreenDialogContent((Function0) objRememberedValue, null, null, null, loadingContentPreview, composer, 24582, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emptyFullscreenDialogCallback() {
        return Unit.INSTANCE;
    }

    /**
     * Same as FullscreenDialogPreviewContent, except that the content is errorContentPreview,
     * which remembers its own two callbacks inside its own group.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit FullscreenDialogErrorPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-654839592, i, -1, "fr.galrotec.feature.smartalert.ui.components.ComposableSingletons$FullscreenDialogContentKt.lambda$-654839592.<anonymous> (FullscreenDialogContent.kt:202)");
            }
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$FullscreenDialogContentKt.emptyFullscreenDialogErrorCallback();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            FullscreenDialogContentKt.FullscreenDialogContent((Function0) objRememberedValue, null, null, null, errorContentPreview, composer, 24582, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emptyFullscreenDialogErrorCallback() {
        return Unit.INSTANCE;
    }

    /**
     * The negative key appears in this getter's name with the minus sign written as an underscore.
     * Callers look up the lambda by that name.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1176822836$smart_alert_prodRelease() {
        return fullscreenDialogPreview;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_654839592$smart_alert_prodRelease() {
        return fullscreenDialogErrorPreview;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$2092709055$smart_alert_prodRelease() {
        return errorContentPreview;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$2107507187$smart_alert_prodRelease() {
        return loadingContentPreview;
    }
}
