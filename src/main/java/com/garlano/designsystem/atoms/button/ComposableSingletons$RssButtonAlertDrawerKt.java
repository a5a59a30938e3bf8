/*
 * Renders RssButtonAlertDrawer with a fixed sample model from a composable lambda built once at
 * class load and exposed by the getter. The model wraps a large primary button with sample text, a
 * remembered no-op click and a string identifier, plus 5000L and 1 as the drawer model's other
 * values. Each run either skips when the composer allows it or renders the drawer, with trace
 * events around it only while tracing is active.
 */
package com.garlano.designsystem.atoms.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RssButtonAlertDrawerKt {
    @NotNull
    public static final ComposableSingletons$RssButtonAlertDrawerKt INSTANCE = new ComposableSingletons$RssButtonAlertDrawerKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1621181706,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> previewContent(composer, (int) changed));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit previewContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1621181706, changed, -1, "com.garlano.designsystem.atoms.button.ComposableSingletons$RssButtonAlertDrawerKt.lambda$1621181706.<anonymous> (RssButtonAlertDrawer.kt:119)");
            }
            // The click callback is remembered so it keeps its identity across recompositions
            Object onClick = composer.rememberedValue();
            // On first composition rememberedValue returns the Empty sentinel, so a new lambda is
            // made and stored; later passes get that stored lambda back and bypass this branch.
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> onPreviewClick();
                composer.updateRememberedValue(onClick);
            }
            ButtonUiModel.Button buttonUiModel = new ButtonUiModel.Button(new ButtonContentUiModel.SoloText(new TextUiModel("Quitter la navigation", null, null, null, 14, null)), ButtonSizeUiModel.LARGE, ButtonThemeUiModel.PRIMARY, (Function0<Unit>) onClick, true, "preview_alert_drawer_button");
            // The trailing 2 (binary 10) sets the default bit for the second parameter, so its
            // default replaces the null passed; the 0 passes no change information about the
            // model.
            RssButtonAlertDrawerKt.RssButtonAlertDrawer(new ButtonAlertDrawerUiModel(buttonUiModel, 5000L, Integer.valueOf(1)), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the sample button; it does nothing and returns Unit.
     */
    private static final Unit onPreviewClick() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1621181706$design_system_release() {
        return previewLambda;
    }
}
