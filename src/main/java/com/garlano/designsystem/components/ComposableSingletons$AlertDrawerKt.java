/*
 * Renders a preview of the alert drawer component from fixed sample data. A static field wraps
 * alertDrawerPreview in a composable lambda once, when the class loads, and the getter hands out
 * that same instance. Each run builds an icon, a title, body text and two buttons. It remembers
 * two no-op click handlers in composer slots, wraps everything in an AlertDrawerUiModel and passes
 * it to AlertDrawer. The two remembered reads must keep the same order on every composition,
 * because the composer matches slots by position.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel;
import com.garlano.designsystemmodels.atoms.color.ColorUiModel;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.atoms.text.TextUiModel;
import com.garlano.designsystemmodels.components.AlertDrawerUiModel;
import com.garlano.designsystemmodels.components.AlertIconUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AlertDrawerKt {
   @NotNull
   public static final ComposableSingletons$AlertDrawerKt INSTANCE = new ComposableSingletons$AlertDrawerKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(319436400, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> alertDrawerPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit alertDrawerPreview(Composer composer, int changed) {
      // The first argument is false only when the low two bits of changed equal 2, for example
      // changed = 2 gives false, while changed = 0 gives true. changed & 1 goes in as the second
      // argument. When the composer declines to run the body, the else branch skips the whole
      // group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // The trace calls run only while a trace is in progress, and the start is matched by
         // traceEventEnd at the end of this branch.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(319436400, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$AlertDrawerKt.lambda$319436400.<anonymous> (AlertDrawer.kt:106)");
         }

         AlertIconUiModel icon = new AlertIconUiModel(new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary));
         TextUiModel title = new TextUiModel("Title", null, null, null, 14, null);
         TextUiModel text = new TextUiModel("Info", null, null, null, 14, null);
         ButtonContentUiModel.SoloText primaryButtonContent = new ButtonContentUiModel.SoloText(new TextUiModel("Quitter la navigation", null, null, null, 14, null));
         ButtonThemeUiModel primaryButtonTheme = ButtonThemeUiModel.PRIMARY;
         ButtonSizeUiModel primaryButtonSize = ButtonSizeUiModel.LARGE;
         // On the first composition the slot holds the composer's empty marker, so the handler is
         // created and stored. Later compositions read back the same Function0, so the button
         // model gets an identical click handler on each run.
         Object remembered = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onPrimaryButtonClick();
            composer.updateRememberedValue(remembered);
         }

         // The secondary button is built later and reuses primaryButtonSize. The two buttons
         // therefore share the LARGE size and differ in text, theme, handler and test tag.
         ButtonUiModel.Button primaryButton = new ButtonUiModel.Button(primaryButtonContent, primaryButtonSize, primaryButtonTheme, (Function0)remembered, true, "preview_alert_primary_button");
         ButtonAlertDrawerUiModel primaryButtonModel = new ButtonAlertDrawerUiModel(primaryButton, 1000L, 1);
         ButtonContentUiModel.SoloText secondaryButtonContent = new ButtonContentUiModel.SoloText(new TextUiModel("Ignorer", null, null, null, 14, null));
         ButtonThemeUiModel secondaryButtonTheme = ButtonThemeUiModel.ACTION;
         // This is the second remembered slot, read after the primary one. Swapping these reads
         // would give each button the handler stored for the other.
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onSecondaryButtonClick();
            composer.updateRememberedValue(remembered);
         }

         ButtonUiModel.Button secondaryButton = new ButtonUiModel.Button(secondaryButtonContent, primaryButtonSize, secondaryButtonTheme, (Function0)remembered, true, "preview_alert_secondary_button");
         ButtonAlertDrawerUiModel secondaryButtonModel = new ButtonAlertDrawerUiModel(secondaryButton, 1000L, 1);
         AlertDrawerUiModel model = new AlertDrawerUiModel(icon, title, text, 1000L, primaryButtonModel, secondaryButtonModel);
         // The 0 passes no change flags. Default mask 2 (bit 1 set) makes AlertDrawer use its own
         // default for the second parameter, which is given here as null.
         AlertDrawerKt.AlertDrawer(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When the composer skips, the content composed earlier stays in place.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Does nothing and returns Unit, so a click on the preview's primary button has no effect.
    */
   private static final Unit onPrimaryButtonClick() {
      return Unit.INSTANCE;
   }

   /**
    * Does nothing and returns Unit, so a click on the preview's secondary button has no effect.
    */
   private static final Unit onSecondaryButtonClick() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$319436400$design_system_release() {
      return previewLambda;
   }
}
