/*
 * Holds the Compose preview lambda for the empty alerts screen. It sits in a static field created
 * once through composableLambdaInstance and is returned by
 * getLambda$_1310863227$traffic_prodRelease. The body passes AlertsEmptyContent a callback that
 * does nothing, so the preview shows the screen with no action attached.
 */
package fr.galrotec.feature.traffic.ui.alerts;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AlertsEmptyContentKt {
   @NotNull
   public static final ComposableSingletons$AlertsEmptyContentKt INSTANCE = new ComposableSingletons$AlertsEmptyContentKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> alertsEmptyContentLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1310863227,
         false, (Function2<Composer, Integer, Unit>) (composer, changed) -> renderAlertsEmptyContent$lambda$0(composer, (int) changed));

   // Preview content: the empty alerts screen with a no-op callback.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit renderAlertsEmptyContent$lambda$0(Composer composer, int changed) {
      // When shouldExecute rejects the changed flags, the else branch calls skipToGroupEnd and
      // leaves the earlier output in place.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1310863227, changed, -1, "fr.galrotec.feature.traffic.ui.alerts.ComposableSingletons$AlertsEmptyContentKt.lambda$-1310863227.<anonymous> (AlertsEmptyContent.kt:81)");
         }

         // On the first composition rememberedValue returns the Empty sentinel, so the no-op
         // lambda is created and stored. Later recompositions of this group get the same instance
         // back, which keeps the argument to AlertsEmptyContent unchanged between passes.
         Object callback = composer.rememberedValue();
         if (callback == Composer.Companion.getEmpty()) {
            callback = (Function0<Unit>) (() -> renderAlertsEmptyContent$lambda$0$lambda$0());
            composer.updateRememberedValue(callback);
         }

         AlertsEmptyContentKt.AlertsEmptyContent((Function0) callback, composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * The no-op callback body does nothing and returns Unit.
    */
   private static final Unit renderAlertsEmptyContent$lambda$0$lambda$0() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1310863227$traffic_prodRelease() {
      return alertsEmptyContentLambda;
   }
}
