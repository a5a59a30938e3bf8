/*
 * Holds three Compose preview lambdas for line alert items. Each is kept in a static field created
 * once by composableLambdaInstance and exposed by a getter whose name carries that lambda's key.
 * One renders LineAlertItemHeader for a model whose first argument is "1". One renders
 * LineAlertItemSection for "2" with two scheduled slots. One renders LineAlertItemSection for "3"
 * with SchedulingUiModel.Everytime. Each body checks shouldExecute, traces if a trace is running,
 * builds a sample LineAlertUiModel, remembers a no-op callback and calls the composable; otherwise
 * it skips to the group end.
 */
package fr.galrotec.feature.traffic.ui.alerts;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.traffic.models.LineAlertUiModel;
import fr.galrotec.feature.traffic.models.SchedulingUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.DayOfWeek;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$LineAlertItemSectionKt {
   @NotNull
   public static final ComposableSingletons$LineAlertItemSectionKt INSTANCE = new ComposableSingletons$LineAlertItemSectionKt();
   /**
    * Key -1155595757 ties this field to the header body and to
    * getLambda$_1155595757$traffic_prodRelease. The same key appears in that body's
    * traceEventStart.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> lineAlertItemHeaderLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1155595757,
         false, (Function2<Composer, Integer, Unit>) (composer, changed) -> renderLineAlertItemHeader$lambda$1(composer, (int) changed));
   /**
    * Renders the slotted section and is returned by getLambda$390930320$traffic_prodRelease.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> lineAlertItemSectionLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(390930320,
         false, (Function2<Composer, Integer, Unit>) (composer, changed) -> renderLineAlertItemSection$lambda$4(composer, (int) changed));
   /**
    * Renders the Everytime section for "3" and is returned by
    * getLambda$_1843902823$traffic_prodRelease.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> lineAlertItemSectionSecondLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1843902823,
         false, (Function2<Composer, Integer, Unit>) (composer, changed) -> renderLineAlertItemSectionSecond$lambda$7(composer, (int) changed));

   // Preview content: a line alert item with scheduled slots.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit renderLineAlertItemSection$lambda$4(Composer composer, int changed) {
      // If shouldExecute rejects the changed flags, skipToGroupEnd keeps the earlier output.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(390930320, changed, -1, "fr.galrotec.feature.traffic.ui.alerts.ComposableSingletons$LineAlertItemSectionKt.lambda$390930320.<anonymous> (LineAlertItemSection.kt:154)");
         }

         // Sample with two slots: Monday and Tuesday 07:00 to 09:00, and Saturday and Sunday 08:00
         // to 10:00. The int and null after false make the Kotlin constructor fill in its default
         // for a parameter left out here.
         LineAlertUiModel model = new LineAlertUiModel("2", BusinessMode.RER,
               new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "content_description", false),
               new SchedulingUiModel.Slots(CollectionsKt.listOf(new SchedulingUiModel.Slots.Slot[]{new SchedulingUiModel.Slots.Slot(CollectionsKt.listOf(new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY}), "07:00", "09:00"), new SchedulingUiModel.Slots.Slot(CollectionsKt.listOf(new DayOfWeek[]{DayOfWeek.SATURDAY, DayOfWeek.SUNDAY}), "08:00", "10:00")})), false, 16, null);
         // rememberedValue gives the Empty sentinel only on the first pass. The lambda stored then
         // is handed back on later recompositions of this group, so the section keeps receiving
         // the same callback instance.
         Object callback = composer.rememberedValue();
         if (callback == Composer.Companion.getEmpty()) {
            callback = (Function0<Unit>) (() -> renderLineAlertItemSection$lambda$4$lambda$3());
            composer.updateRememberedValue(callback);
         }

         // The model is rebuilt on every run of this body, while the callback comes from the
         // composer's remembered slot.
         LineAlertItemSectionKt.LineAlertItemSection(model, (Function0) callback, null, composer, 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * No-op callback for the slotted section that only returns Unit.
    */
   private static final Unit renderLineAlertItemSection$lambda$4$lambda$3() {
      return Unit.INSTANCE;
   }

   // Preview content: the header of a line alert item.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit renderLineAlertItemHeader$lambda$1(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1155595757, changed, -1, "fr.galrotec.feature.traffic.ui.alerts.ComposableSingletons$LineAlertItemSectionKt.lambda$-1155595757.<anonymous> (LineAlertItemSection.kt:130)");
         }

         // The header sample uses the Everytime singleton in place of a slot list and shares the
         // icon of the other samples.
         LineAlertUiModel model = new LineAlertUiModel("1", BusinessMode.RER,
               new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "content_description", false),
               SchedulingUiModel.Everytime.INSTANCE, false, 16, null);
         // Same remember pattern as the slotted preview: the no-op lambda is created on the first
         // pass only.
         Object callback = composer.rememberedValue();
         if (callback == Composer.Companion.getEmpty()) {
            callback = (Function0<Unit>) (() -> renderLineAlertItemHeader$lambda$1$lambda$0());
            composer.updateRememberedValue(callback);
         }

         LineAlertItemSectionKt.LineAlertItemHeader(model, (Function0) callback, composer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * No-op callback for the header preview.
    */
   private static final Unit renderLineAlertItemHeader$lambda$1$lambda$0() {
      return Unit.INSTANCE;
   }

   // Preview content: a line alert item shown at every time.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit renderLineAlertItemSectionSecond$lambda$7(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1843902823, changed, -1, "fr.galrotec.feature.traffic.ui.alerts.ComposableSingletons$LineAlertItemSectionKt.lambda$-1843902823.<anonymous> (LineAlertItemSection.kt:191)");
         }

         // Same as the header sample apart from its first argument, but rendered through the full
         // LineAlertItemSection instead of the header alone.
         LineAlertUiModel model = new LineAlertUiModel("3", BusinessMode.RER,
               new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "content_description", false),
               SchedulingUiModel.Everytime.INSTANCE, false, 16, null);
         // The callback is created once and then reused across recompositions of this group.
         Object callback = composer.rememberedValue();
         if (callback == Composer.Companion.getEmpty()) {
            callback = (Function0<Unit>) (() -> renderLineAlertItemSectionSecond$lambda$7$lambda$6());
            composer.updateRememberedValue(callback);
         }

         LineAlertItemSectionKt.LineAlertItemSection(model, (Function0) callback, null, composer, 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * No-op callback for the Everytime section preview.
    */
   private static final Unit renderLineAlertItemSectionSecond$lambda$7$lambda$6() {
      return Unit.INSTANCE;
   }

   /**
    * Each getter returns its field as is, so every caller shares the single lambda instance held
    * in that static field.
    */
   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1155595757$traffic_prodRelease() {
      return lineAlertItemHeaderLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1843902823$traffic_prodRelease() {
      return lineAlertItemSectionSecondLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$390930320$traffic_prodRelease() {
      return lineAlertItemSectionLambda;
   }
}
