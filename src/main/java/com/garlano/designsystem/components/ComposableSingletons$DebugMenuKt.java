/*
 * Previews the debug menu with eight identical icon buttons. The static composable lambda runs
 * debugMenuPreview. That method remembers one no-op handler, builds one IconButton and repeats it
 * eight times in a DebugMenuUiModel passed to DebugMenu. The getter returns the lambda made at
 * class load.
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
import com.garlano.designsystemmodels.components.DebugMenuUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$DebugMenuKt {
   @NotNull
   public static final ComposableSingletons$DebugMenuKt INSTANCE = new ComposableSingletons$DebugMenuKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1471825040, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> debugMenuPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit debugMenuPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise the group is skipped.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1471825040, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$DebugMenuKt.lambda$1471825040.<anonymous> (DebugMenu.kt:54)");
         }

         ImageUiModel.Resource debugItemIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         ButtonThemeUiModel debugItemTheme = ButtonThemeUiModel.ACTION;
         // One remembered slot serves every entry: it is filled on the first composition and read
         // back afterwards.
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onDebugItemClick();
            composer.updateRememberedValue(remembered);
         }

         // The IconButton gets the placeholder icon, true, the ACTION theme, the remembered
         // handler, true again, and a test tag.
         ButtonUiModel.IconButton debugItem = new ButtonUiModel.IconButton(debugItemIcon, true, debugItemTheme, (Function0)remembered, true, "preview_debug_menu_item");
         // The list holds the same debugItem reference eight times. All entries therefore share
         // one icon, theme, click handler and test tag.
         DebugMenuUiModel model = new DebugMenuUiModel(CollectionsKt.listOf(new ButtonUiModel.IconButton[]{debugItem, debugItem, debugItem, debugItem, debugItem, debugItem, debugItem, debugItem}));
         // Default mask 2 (bit 1 set) leaves the second parameter to DebugMenu's default.
         DebugMenuKt.DebugMenu(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Does nothing and returns Unit, so tapping any of the eight items has no effect in the
    * preview.
    */
   private static final Unit onDebugItemClick() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1471825040$design_system_release() {
      return previewLambda;
   }
}
