/*
 * Renders RssIconTextButton with a sample model from a composable lambda built once at class load
 * and handed out by the getter. The model pairs a drawable resource icon with the text "Recharger"
 * and a remembered no-op click. When the composer allows skipping, the body does not run;
 * otherwise the button call sits between trace events that fire only while tracing is active.
 */
package com.garlano.designsystem.atoms.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.button.IconTextButtonUiModel;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RssIconTextButtonKt {
    @NotNull
    public static final ComposableSingletons$RssIconTextButtonKt INSTANCE = new ComposableSingletons$RssIconTextButtonKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1759185640,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1759185640, changed, -1, "com.garlano.designsystem.atoms.button.ComposableSingletons$RssIconTextButtonKt.lambda$-1759185640.<anonymous> (RssIconTextButton.kt:70)");
            }
            ImageUiModel.Resource icon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
            TextUiModel text = new TextUiModel("Recharger", null, null, null, 14, null);
            // The click callback is remembered so it keeps its identity across recompositions
            Object onClick = composer.rememberedValue();
            // Only the first composition sees Composer.Empty here and creates the lambda; later
            // passes reuse the stored one, so the model receives the same callback instance each
            // time.
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> onPreviewClick();
                composer.updateRememberedValue(onClick);
            }
            // The 2 is a default mask, binary 10, telling the call to use the second parameter's
            // default rather than the null given.
            RssIconTextButtonKt.RssIconTextButton(new IconTextButtonUiModel(icon, text, (Function0<Unit>) onClick), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing; it only returns Unit so the click lambda has a result.
     */
    private static final Unit onPreviewClick() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1759185640$design_system_release() {
        return previewLambda;
    }
}
