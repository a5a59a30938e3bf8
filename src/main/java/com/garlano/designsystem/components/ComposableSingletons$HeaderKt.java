/*
 * Holds two header previews, each stored as its own composable lambda at class load under a
 * separate key. Each preview builds a HeaderUiModel and passes it to Header. The model is made of
 * a road indicator, a distance text and three annotated strings that each hold one AppendText
 * item. Each lambda has its own getter. The two preview bodies build models with the same values
 * and differ only in lambda key and trace label.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringItemUiModel;
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.HeaderUiModel;
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$HeaderKt {
   @NotNull
   public static final ComposableSingletons$HeaderKt INSTANCE = new ComposableSingletons$HeaderKt();
   /**
    * The first lambda, keyed to match the traceEventStart call in headerPreview.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(142475722, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> headerPreview(composer, (int) changed));
   /**
    * The second lambda, keyed to match alternateHeaderPreview.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> alternatePreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2147239154, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> alternateHeaderPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit headerPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. When it does not run,
      // skipToGroupEnd keeps the earlier content.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(142475722, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$HeaderKt.lambda$142475722.<anonymous> (Header.kt:132)");
         }

         // The road indicator pairs the placeholder image with the text "2". It is followed by the
         // text "500 m" and three single-item annotated strings: "Street", "Direction name" and
         // "Puis".
         HeaderUiModel model = new HeaderUiModel(new RoadIndicatorUiModel(new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), new TextUiModel("2", null, null, null, 14, null)), new TextUiModel("500 m", null, null, null, 14, null), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Street"))), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Direction name"))), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Puis"))));
         // Default mask 2 (bit 1 set) makes Header use its default for the null second argument.
         HeaderKt.Header(model, null, composer, 0, 2);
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
   private static final Unit alternateHeaderPreview(Composer composer, int changed) {
      // Uses the same skip rule as headerPreview: the body runs unless the low two bits of changed
      // equal 2.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2147239154, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$HeaderKt.lambda$2147239154.<anonymous> (Header.kt:178)");
         }

         // Builds a model with the same values as headerPreview, so the output depends only on
         // Header and on whatever wraps this lambda.
         HeaderUiModel model = new HeaderUiModel(new RoadIndicatorUiModel(new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), new TextUiModel("2", null, null, null, 14, null)), new TextUiModel("500 m", null, null, null, 14, null), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Street"))), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Direction name"))), new HeaderAnnotatedStringUiModel(CollectionsKt.listOf(new HeaderAnnotatedStringItemUiModel.AppendText("Puis"))));
         HeaderKt.Header(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$142475722$design_system_release() {
      return previewLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$2147239154$design_system_release() {
      return alternatePreviewLambda;
   }
}
