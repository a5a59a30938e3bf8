/*
 * Previews the categories row, which holds four sample category buttons: restaurant, station,
 * parking and categories. A static composable lambda made at class load runs categoriesPreview.
 * For each button it builds an icon, a label and three colour selections, then remembers a no-op
 * click handler. The four buttons go into a list in that order, are wrapped in a CategoriesUiModel
 * and are passed to Categories. The four remembered reads happen in a fixed sequence, and the
 * composer ties each one to its handler by position.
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
import com.garlano.designsystemmodels.components.CategoriesUiModel;
import com.garlano.designsystemmodels.components.CategoryButtonUiModel;
import com.garlano.designsystemmodels.components.ColorSelectionUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$CategoriesKt {
   @NotNull
   public static final ComposableSingletons$CategoriesKt INSTANCE = new ComposableSingletons$CategoriesKt();
   /**
    * Built once with tracking off. Its key is the same one categoriesPreview hands to
    * traceEventStart.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1123490476, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> categoriesPreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit categoriesPreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. When it does not run, the else
      // branch skips the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // The start and end trace calls each check isTraceInProgress, so nothing is traced when
         // no trace is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1123490476, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$CategoriesKt.lambda$1123490476.<anonymous> (Categories.kt:37)");
         }

         ImageUiModel.Resource restaurantIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         TextUiModel restaurantLabel = new TextUiModel("Restaurant", null, null, null, 14, null);
         // Each ColorSelectionUiModel receives the same token in all three slots. Every slot
         // therefore resolves to one colour, and the icon, background and border stay unchanged
         // whatever slot the component picks.
         ColorSelectionUiModel restaurantIconColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary));
         ColorSelectionUiModel restaurantBackgroundColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary));
         ColorSelectionUiModel restaurantBorderColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary));
         // This is the first of four remembered slots, read in the order restaurant, station,
         // parking, categories. On the first composition each slot is empty, so its handler is
         // created and stored. Later passes read back the stored handler.
         Object remembered = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onRestaurantClick();
            composer.updateRememberedValue(remembered);
         }

         // The second argument is true for each of the four buttons. The handler cast from
         // remembered is the one stored for this button's slot.
         CategoryButtonUiModel restaurantButton = new CategoryButtonUiModel(restaurantIcon, true, restaurantLabel, restaurantIconColors, restaurantBackgroundColors, restaurantBorderColors, (Function0)remembered);
         ImageUiModel.Resource stationIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         TextUiModel stationLabel = new TextUiModel("Station", null, null, null, 14, null);
         ColorSelectionUiModel stationIconColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary));
         ColorSelectionUiModel stationBackgroundColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary));
         ColorSelectionUiModel stationBorderColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary));
         // The remembered variable is overwritten here. restaurantButton is unaffected because it
         // already holds the earlier handler reference.
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onStationClick();
            composer.updateRememberedValue(remembered);
         }

         // stationButton is built exactly like restaurantButton, differing only in its label and
         // in the remembered handler.
         CategoryButtonUiModel stationButton = new CategoryButtonUiModel(stationIcon, true, stationLabel, stationIconColors, stationBackgroundColors, stationBorderColors, (Function0)remembered);
         ImageUiModel.Resource parkingIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         TextUiModel parkingLabel = new TextUiModel("Parking", null, null, null, 14, null);
         ColorSelectionUiModel parkingIconColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary));
         ColorSelectionUiModel parkingBackgroundColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary));
         ColorSelectionUiModel parkingBorderColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary));
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onParkingClick();
            composer.updateRememberedValue(remembered);
         }

         // parkingButton uses the same colour tokens as the others, differing only in its label
         // and handler.
         CategoryButtonUiModel parkingButton = new CategoryButtonUiModel(parkingIcon, true, parkingLabel, parkingIconColors, parkingBackgroundColors, parkingBorderColors, (Function0)remembered);
         ImageUiModel.Resource categoriesIcon = new ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null);
         TextUiModel categoriesLabel = new TextUiModel("Cat\u00e9gories", null, null, null, 14, null);
         ColorSelectionUiModel categoriesIconColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary));
         ColorSelectionUiModel categoriesBackgroundColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary));
         ColorSelectionUiModel categoriesBorderColors = new ColorSelectionUiModel(new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary), new ColorUiModel.Resource(R.color.rss_navigation_token_border_primary));
         // This is the fourth and last remembered slot. Its value is used inline in the list
         // below, so no separate local is kept for the categories button.
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onCategoriesClick();
            composer.updateRememberedValue(remembered);
         }

         // The list order (restaurant, station, parking, then the inline categories button) is the
         // order passed to CategoriesUiModel. At this point remembered holds the categories
         // handler.
         List categories = CollectionsKt.listOf(new CategoryButtonUiModel[]{restaurantButton, stationButton, parkingButton, new CategoryButtonUiModel(categoriesIcon, true, categoriesLabel, categoriesIconColors, categoriesBackgroundColors, categoriesBorderColors, (Function0) remembered)});
         CategoriesUiModel model = new CategoriesUiModel(categories);
         // The model is the second argument. The first argument is null, with default mask 1 (bit
         // 0 set), so Categories uses its default for it.
         CategoriesKt.Categories(null, model, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Each of the four handlers below does nothing and returns Unit, so clicks in the preview have
    * no effect.
    */
   private static final Unit onRestaurantClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onStationClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onParkingClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onCategoriesClick() {
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1123490476$design_system_release() {
      return previewLambda;
   }
}
