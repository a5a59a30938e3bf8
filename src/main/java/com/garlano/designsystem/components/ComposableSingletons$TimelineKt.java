/*
 * Previews the timeline with five coloured sections, three stops and a trailing value of 0.3. A
 * stored composable lambda runs timelinePreview, which builds the TimelineUiModel and passes it to
 * Timeline. The getter returns the lambda.
 */
package com.garlano.designsystem.components;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garlano.designsystemmodels.atoms.color.ColorUiModel;
import com.garlano.designsystemmodels.components.TimelineSectionUiModel;
import com.garlano.designsystemmodels.components.TimelineStopUiModel;
import com.garlano.designsystemmodels.components.TimelineUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TimelineKt {
   @NotNull
   public static final ComposableSingletons$TimelineKt INSTANCE = new ComposableSingletons$TimelineKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> previewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1361111390, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> timelinePreview(composer, (int) changed));

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit timelinePreview(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2. Otherwise the group is skipped.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1361111390, changed, -1, "com.garlano.designsystem.components.ComposableSingletons$TimelineKt.lambda$-1361111390.<anonymous> (Timeline.kt:136)");
         }

         // The section bounds join end to end: 0.0–0.3, 0.3–0.5, 0.5–0.66, 0.66–0.78 and 0.78–1.0,
         // covering 0 to 1 with no gaps. The first two sections carry true and the last three
         // false, and the second and fifth share one HEX colour. The stops sit at 0.0, 0.5 and
         // 1.0, and only the last is flagged true. The final 0.3 equals the end of the first
         // section.
         TimelineUiModel timeline = new TimelineUiModel(CollectionsKt.listOf(new TimelineSectionUiModel[]{new TimelineSectionUiModel(0.0, 0.3, new ColorUiModel.HEX(4292401368L), true), new TimelineSectionUiModel(0.3, 0.5, new ColorUiModel.HEX(4278255360L), true), new TimelineSectionUiModel(0.5, 0.66, new ColorUiModel.HEX(4294901760L), false), new TimelineSectionUiModel(0.66, 0.78, new ColorUiModel.HEX(4294967040L), false), new TimelineSectionUiModel(0.78, 1.0, new ColorUiModel.HEX(4278255360L), false)}), CollectionsKt.listOf(new TimelineStopUiModel[]{new TimelineStopUiModel(0.0, false), new TimelineStopUiModel(0.5, false), new TimelineStopUiModel(1.0, true)}), 0.3);
         // Default mask 2 (bit 1 set) makes Timeline use its default for the null second argument.
         TimelineKt.Timeline(timeline, null, composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1361111390$design_system_release() {
      return previewLambda;
   }
}
