/*
 * Holds two speedometer previews, each stored as its own composable lambda under a separate key.
 * Each preview builds three texts (current speed, speed limit, unit) and six colour tokens, packs
 * them into a SpeedometerUiModel and passes it to Speedometer. The first preview uses "130"
 * against "48" with alert_* tokens. The second uses "48" against "50" with mostly alert_enable_*
 * tokens. Each lambda has its own getter.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.color.ColorUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.SpeedometerUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SpeedometerKt {
   @NotNull
   public static final ComposableSingletons$SpeedometerKt INSTANCE = new ComposableSingletons$SpeedometerKt();
   /**
    * The lambda for speedometerPreview, created once with tracking off.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1575888073, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> speedometerPreview(composer, (int) changed));
   /**
    * The lambda for alternateSpeedometerPreview, under its own key.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> alternatePreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-787001116, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> alternateSpeedometerPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit speedometerPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. When it does not run, the else
      // branch skips the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1575888073, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$SpeedometerKt.lambda$-1575888073.<anonymous> (Speedometer.kt:93)");
         }

         // In this sample the current-speed text "130" is larger than the limit text "48".
         TextUiModel currentSpeed = new TextUiModel("130", null, null, null, 14, null);
         TextUiModel speedLimit = new TextUiModel("48", null, null, null, 14, null);
         TextUiModel unit = new TextUiModel("km/h", null, null, null, 14, null);
         // The background and the circle background both use
         // rss_navigation_token_alert_bg_primary.
         ColorUiModel.Resource backgroundColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_bg_primary);
         ColorUiModel.Resource borderColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_border_secondary);
         ColorUiModel.Resource circleBackgroundColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_bg_primary);
         ColorUiModel.Resource circleTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary);
         ColorUiModel.Resource primaryTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary);
         ColorUiModel.Resource secondaryTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_secondary);
         // The constructor order is current speed, limit, unit, background, border, circle
         // background, circle text, primary text, secondary text. Any change to the locals must
         // keep this order.
         SpeedometerUiModel model = new SpeedometerUiModel(currentSpeed, speedLimit, unit, backgroundColor, borderColor, circleBackgroundColor, circleTextColor, primaryTextColor, secondaryTextColor);
         // Default mask 2 (bit 1 set) makes Speedometer use its default for the null second
         // argument.
         SpeedometerKt.Speedometer(model, null, composer, 0, 2);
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
   private static final Unit alternateSpeedometerPreview(Composer composer, int changed) {
      // Uses the same skip rule as speedometerPreview: the body runs unless the low two bits of
      // changed equal 2.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-787001116, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$SpeedometerKt.lambda$-787001116.<anonymous> (Speedometer.kt:119)");
         }

         // Here the current-speed text "48" is smaller than the limit text "50".
         TextUiModel currentSpeed = new TextUiModel("48", null, null, null, 14, null);
         TextUiModel speedLimit = new TextUiModel("50", null, null, null, 14, null);
         TextUiModel unit = new TextUiModel("km/h", null, null, null, 14, null);
         ColorUiModel.Resource backgroundColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_bg_primary);
         ColorUiModel.Resource borderColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_border_secondary);
         ColorUiModel.Resource circleBackgroundColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_bg_secondary);
         // The locals are declared in a different order from the first preview, but the
         // constructor call below still passes circle text before primary text.
         ColorUiModel.Resource primaryTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_text_primary);
         ColorUiModel.Resource circleTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_text_primary);
         ColorUiModel.Resource secondaryTextColor = new ColorUiModel.Resource(R.color.rss_navigation_token_alert_enable_text_secondary);
         // Arguments follow the same order as in speedometerPreview.
         SpeedometerUiModel model = new SpeedometerUiModel(currentSpeed, speedLimit, unit, backgroundColor, borderColor, circleBackgroundColor, circleTextColor, primaryTextColor, secondaryTextColor);
         SpeedometerKt.Speedometer(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1575888073$design_system_release() {
      return previewLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_787001116$design_system_release() {
      return alternatePreviewLambda;
   }
}
