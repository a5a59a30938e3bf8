/*
 * Holds one cached composable lambda that renders BottomNavigationComponent with
 * R.id.nav_schedules. Because the lambda is created once, it is the same object every time it is
 * passed along.
 */
package fr.galrotec.feature.schedules.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationComponentKt;
import fr.galrotec.feature.schedules.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SchedulesBaseScreenKt {
   @NotNull
   public static final ComposableSingletons$SchedulesBaseScreenKt INSTANCE = new ComposableSingletons$SchedulesBaseScreenKt();
   /**
    * Created once at class load. The integer key identifies this lambda to the Compose runtime and
    * is reused in the trace call below.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> lambda$_1706106177 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1706106177, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> lambda$_1706106177$lambda$0($composer, $changed));

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1706106177$schedules_prodRelease() {
      return lambda$_1706106177;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda$_1706106177$lambda$0(Composer $composer, int $changed) {
      // The low two bits of $changed, together with the composer, decide whether the body must
      // run. Otherwise skipToGroupEnd keeps the previous output.
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         // Trace start and end are emitted only while a trace is running, and they are paired
         // around the call.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1706106177, $changed, -1, "fr.galrotec.feature.schedules.ui.ComposableSingletons$SchedulesBaseScreenKt.lambda$-1706106177.<anonymous> (SchedulesBaseScreen.kt:41)");
         }

         // Passes R.id.nav_schedules to the shared bottom navigation component.
         BottomNavigationComponentKt.BottomNavigationComponent(R.id.nav_schedules, $composer, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
