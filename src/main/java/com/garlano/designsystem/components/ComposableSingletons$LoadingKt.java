/*
 * Previews the loading component. It takes no model, so the stored composable lambda only calls
 * Loading, and the getter returns that lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$LoadingKt {
   @NotNull
   public static final ComposableSingletons$LoadingKt INSTANCE = new ComposableSingletons$LoadingKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(958897744, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> loadingPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit loadingPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. When it does not run, the
      // previous output is kept by skipToGroupEnd.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(958897744, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$LoadingKt.lambda$958897744.<anonymous> (Loading.kt:36)");
         }

         // Loading gets null as its only parameter, with default mask 1 (bit 0 set), so it uses
         // its own default value.
         LoadingKt.Loading(null, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$958897744$design_system_release() {
      return previewLambda;
   }
}
