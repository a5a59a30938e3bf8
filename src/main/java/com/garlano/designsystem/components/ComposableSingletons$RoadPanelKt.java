/*
 * Previews the road panel with the text "DXX" on two colours given as raw HEX values. A static
 * composable lambda runs roadPanelPreview, which builds a RoadPanelUiModel and passes it to
 * RoadPanel. The getter exposes the lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystemmodels.atoms.color.ColorUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.RoadPanelUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RoadPanelKt {
   @NotNull
   public static final ComposableSingletons$RoadPanelKt INSTANCE = new ComposableSingletons$RoadPanelKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1619762352, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> roadPanelPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit roadPanelPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. When it does not run, the else
      // branch skips the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1619762352, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$RoadPanelKt.lambda$-1619762352.<anonymous> (RoadPanel.kt:50)");
         }

         // These colours come from literal HEX values, unlike the resource tokens the other
         // previews use.
         ColorUiModel.HEX backgroundColor = new ColorUiModel.HEX(4294957312L);
         ColorUiModel.HEX borderColor = new ColorUiModel.HEX(4278190080L);
         TextUiModel text = new TextUiModel("DXX", null, null, null, 14, null);
         // The locals are declared background first, but the constructor takes text, then border,
         // then background. Swapping the last two arguments would swap the two colours on screen.
         RoadPanelUiModel model = new RoadPanelUiModel(text, borderColor, backgroundColor);
         // Default mask 2 (bit 1 set) leaves the second parameter to RoadPanel's default.
         RoadPanelKt.RoadPanel(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1619762352$design_system_release() {
      return previewLambda;
   }
}
