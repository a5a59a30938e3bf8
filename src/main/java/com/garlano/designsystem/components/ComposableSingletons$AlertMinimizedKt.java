/*
 * Previews the minimized alert component, using a sample icon and a title. A composable lambda
 * stored at class load calls alertMinimizedPreview. That method builds the model and passes it to
 * AlertMinimized. The getter exposes the stored lambda.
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
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.AlertIconUiModel;
import com.garlano.designsystemmodels.components.AlertMinimizedUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AlertMinimizedKt {
   @NotNull
   public static final ComposableSingletons$AlertMinimizedKt INSTANCE = new ComposableSingletons$AlertMinimizedKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(419313616, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> alertMinimizedPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit alertMinimizedPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise skipToGroupEnd leaves
      // the previous content untouched.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(419313616, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$AlertMinimizedKt.lambda$419313616.<anonymous> (AlertMinimized.kt:58)");
         }

         // Uses the same image resource and colour token as the alert icon preview, so the two
         // previews show the same icon.
         AlertIconUiModel icon = new AlertIconUiModel(new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary));
         TextUiModel title = new TextUiModel("Title", null, null, null, 14, null);
         AlertMinimizedUiModel model = new AlertMinimizedUiModel(icon, title);
         // Default mask 2 (bit 1 set) makes AlertMinimized fall back to its own default for the
         // second parameter, which is passed as null.
         AlertMinimizedKt.AlertMinimized(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // This branch is reached only when shouldExecute returns false.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$419313616$design_system_release() {
      return previewLambda;
   }
}
