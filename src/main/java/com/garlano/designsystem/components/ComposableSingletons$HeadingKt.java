/*
 * Previews the heading component with one sample text. A static composable lambda runs
 * headingPreview, which wraps the text in a HeadingUiModel and passes it to Heading. The getter
 * returns that stored lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.HeadingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$HeadingKt {
   @NotNull
   public static final ComposableSingletons$HeadingKt INSTANCE = new ComposableSingletons$HeadingKt();
   /**
    * The key is negative. The getter below spells its minus sign as an underscore.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-307618288, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> headingPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit headingPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise the else branch skips
      // the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-307618288, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$HeadingKt.lambda$-307618288.<anonymous> (Heading.kt:30)");
         }

         HeadingUiModel model = new HeadingUiModel(new TextUiModel("Rechercher sur ma route", null, null, null, 14, null));
         // Default mask 2 (bit 1 set) makes Heading use its default for the second parameter,
         // passed here as null.
         HeadingKt.Heading(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_307618288$design_system_release() {
      return previewLambda;
   }
}
