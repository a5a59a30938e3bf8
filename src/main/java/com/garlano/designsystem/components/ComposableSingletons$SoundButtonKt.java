/*
 * Previews the sound button with three icon buttons: mute, alert and all. A static composable
 * lambda runs soundButtonPreview. It remembers one no-op handler for each button, in a fixed
 * order, builds three IconButton models with the ACTION theme, and passes them with a leading 0 to
 * SoundButton. The getter returns the stored lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystem.R;
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel;
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel;
import com.garlano.designsystemmodels.atoms.image.ImageUiModel;
import com.garlano.designsystemmodels.components.SoundButtonUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SoundButtonKt {
   @NotNull
   public static final ComposableSingletons$SoundButtonKt INSTANCE = new ComposableSingletons$SoundButtonKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1824425200, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> soundButtonPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit soundButtonPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise skipToGroupEnd keeps
      // what was composed before.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1824425200, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$SoundButtonKt.lambda$1824425200.<anonymous> (SoundButton.kt:113)");
         }

         ImageUiModel.Resource muteIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         ButtonThemeUiModel theme = ButtonThemeUiModel.ACTION;
         // This is the first of three remembered slots, read in the order mute, alert, all. Each
         // slot is filled on the first composition and read back later. Changing the order would
         // attach stored handlers to the wrong buttons.
         Object remembered = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onMuteClick();
            composer.updateRememberedValue(remembered);
         }

         // The mute button pairs the placeholder icon with the shared theme, its remembered
         // handler and its own test tag.
         ButtonUiModel.IconButton mute = new ButtonUiModel.IconButton(muteIcon, true, theme, (Function0)remembered, true, "preview_sound_mute_button");
         ImageUiModel.Resource alertIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         // remembered is reused for the alert slot. The mute button already holds its own handler
         // reference.
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onAlertClick();
            composer.updateRememberedValue(remembered);
         }

         ButtonUiModel.IconButton alert = new ButtonUiModel.IconButton(alertIcon, true, theme, (Function0)remembered, true, "preview_sound_alert_button");
         ImageUiModel.Resource allIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         // This third slot belongs to the all button.
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onAllClick();
            composer.updateRememberedValue(remembered);
         }

         ButtonUiModel.IconButton all = new ButtonUiModel.IconButton(allIcon, true, theme, (Function0)remembered, true, "preview_sound_all_button");
         // The first argument is 0. It is followed by the three buttons in the order mute, alert,
         // all.
         SoundButtonUiModel model = new SoundButtonUiModel(0, mute, alert, all);
         // Default mask 2 (bit 1 set) makes SoundButton use its default for the null second
         // argument.
         SoundButtonKt.SoundButton(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Each of the three handlers does nothing and returns Unit, so taps in the preview have no
    * effect.
    */
   private static final Unit onMuteClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onAlertClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onAllClick() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1824425200$design_system_release() {
      return previewLambda;
   }
}
