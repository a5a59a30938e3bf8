/*
 * Previews a single category button labelled "Menu". A composable lambda stored at class load runs
 * categoryButtonPreview. That method builds the icon, the label and three colour selections,
 * remembers one no-op click handler, and passes the resulting CategoryButtonUiModel to
 * CategoryButton. The getter returns the stored lambda.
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
import com.garlano.designsystemmodels.components.CategoryButtonUiModel;
import com.garlano.designsystemmodels.components.ColorSelectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$CategoryButtonKt {
   @NotNull
   public static final ComposableSingletons$CategoryButtonKt INSTANCE = new ComposableSingletons$CategoryButtonKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1420092740, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> categoryButtonPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit categoryButtonPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. changed & 1 is passed through as
      // the second flag.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1420092740, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$CategoryButtonKt.lambda$1420092740.<anonymous> (CategoryButton.kt:123)");
         }

         ImageUiModel.Resource icon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         TextUiModel label = new TextUiModel("Menu", null, null, null, 14, null);
         // Each of the three ColorSelectionUiModel objects repeats one token three times, so the
         // icon, background and border each have a single colour in every slot.
         ColorSelectionUiModel iconColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary));
         ColorSelectionUiModel backgroundColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary));
         ColorSelectionUiModel borderColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary));
         // With only one remembered slot, Composer.Companion.getEmpty() is read inline instead of
         // being cached in a local. On the first composition the handler is stored; later runs
         // reuse it.
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onCategoryClick();
            composer.updateRememberedValue(remembered);
         }

         // The second argument is true, the same as in the categories preview.
         CategoryButtonUiModel model = new CategoryButtonUiModel(icon, true, label, iconColors, backgroundColors, borderColors, (Function0)remembered);
         // Default mask 2 (bit 1 set) means CategoryButton supplies its default for the null
         // second argument.
         CategoryButtonKt.CategoryButton(model, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Does nothing and returns Unit, so clicking the preview button has no effect.
    */
   private static final Unit onCategoryClick() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1420092740$design_system_release() {
      return previewLambda;
   }
}
