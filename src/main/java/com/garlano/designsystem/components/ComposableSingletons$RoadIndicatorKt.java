/*
 * Previews the road indicator with a roundabout drawable and the text "1". A stored composable
 * lambda runs roadIndicatorPreview, which passes the model to RoadIndicator. The getter returns
 * that lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RoadIndicatorKt {
   @NotNull
   public static final ComposableSingletons$RoadIndicatorKt INSTANCE = new ComposableSingletons$RoadIndicatorKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1219364880, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> roadIndicatorPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit roadIndicatorPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise the group is skipped.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1219364880, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$RoadIndicatorKt.lambda$-1219364880.<anonymous> (RoadIndicator.kt:55)");
         }

         // Unlike most previews here, the image is ic_round_about_1 and not the placeholder
         // ic_android_black_24dp.
         RoadIndicatorUiModel model = new RoadIndicatorUiModel(new ImageUiModel.Resource(R.drawable.ic_round_about_1, null), new TextUiModel("1", null, null, null, 14, null));
         // Default mask 2 (bit 1 set) makes RoadIndicator supply the default for the null second
         // argument.
         RoadIndicatorKt.RoadIndicator(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1219364880$design_system_release() {
      return previewLambda;
   }
}
