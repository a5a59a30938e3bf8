/*
 * Builds one button model once, when the class loads, and exposes it through a static getter, so
 * every caller shares the same instance. The button shows text from a string resource with an
 * empty argument list, and uses the big size and the primary theme. Its last two flags are passed
 * as true and then false.
 */
package fr.galrotec.feature.tickets.nlplus.model;

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel;
import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.core.model.TextContent;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class NlpSubscriptionStepDirectDebitUiStateKt {
   // The click action does nothing.
   @NotNull
   private static final RssButtonUiModel mainBtn = new RssButtonUiModel(new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_button, java.util.Collections.emptyList())), RssButtonSizeUiModel.BIG, fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel.PRIMARY, () -> Unit.INSTANCE, true, false);

   /**
    * Returns the single shared instance built above, not a new object on each call.
    */
   @NotNull
   public static final RssButtonUiModel getMainBtn() {
      return mainBtn;
   }
}
