/*
 * Shows the alert icon component in a preview, with one sample image and one background colour
 * token. A static composable lambda is created once at class load and calls alertIconPreview. The
 * getter returns that single instance.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.color.ColorUiModel;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.components.AlertIconUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AlertIconKt {
   @NotNull
   public static final ComposableSingletons$AlertIconKt INSTANCE = new ComposableSingletons$AlertIconKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1173422000, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> alertIconPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit alertIconPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. changed & 1 is passed as the
      // second flag. If the composer declines, the else branch skips the group and keeps the
      // earlier output.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1173422000, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$AlertIconKt.lambda$1173422000.<anonymous> (AlertIcon.kt:52)");
         }

         // Here the model is the second argument. The first argument is null, and default mask 1
         // (bit 0 set) makes AlertIcon use its default for that first parameter.
         AlertIconKt.AlertIcon(null, new AlertIconUiModel(new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary)), composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1173422000$design_system_release() {
      return previewLambda;
   }
}
