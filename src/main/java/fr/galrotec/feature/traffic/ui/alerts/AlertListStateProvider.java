/*
 * Feeds Compose previews with sample alert-list states. getValues returns four states in order: an
 * AlertList holding one RER line alert with two time slots, then Loading, the Generic error and
 * the SystemPush error. getCount and getDisplayName keep the interface defaults, so the count
 * comes from that sequence and the labels are the default ones.
 */
package fr.galrotec.feature.traffic.ui.alerts;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.feature.traffic.models.LineAlertUiModel;
import fr.galrotec.feature.traffic.models.SchedulingUiModel;
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel;
import fr.galrotec.library.core.domain.models.BusinessMode;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.datetime.DayOfWeek;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 1
)
public final class AlertListStateProvider implements PreviewParameterProvider<AlertsListViewModel.LinesAlertUiState> {
   public static final int $stable = 0;

   @Override
   @NotNull
   public Sequence<AlertsListViewModel.LinesAlertUiState> getValues() {
      // Each call builds fresh model objects for the sample alert, whose slots are Monday and
      // Tuesday 07:00 to 09:00 and Saturday and Sunday 08:00 to 10:00. The three other states are
      // shared INSTANCE singletons.
      return SequencesKt.sequenceOf(new AlertsListViewModel.LinesAlertUiState[]{new AlertsListViewModel.LinesAlertUiState.AlertList(CollectionsKt.listOf(new LineAlertUiModel("2", BusinessMode.RER, new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", -16777216, -1, "content_description", false), new SchedulingUiModel.Slots(CollectionsKt.listOf(new SchedulingUiModel.Slots.Slot[]{new SchedulingUiModel.Slots.Slot(CollectionsKt.listOf(new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY}), "07:00", "09:00"), new SchedulingUiModel.Slots.Slot(CollectionsKt.listOf(new DayOfWeek[]{DayOfWeek.SATURDAY, DayOfWeek.SUNDAY}), "08:00", "10:00")})), false))), AlertsListViewModel.LinesAlertUiState.Loading.INSTANCE, AlertsListViewModel.LinesAlertUiState.Error.Generic.INSTANCE, AlertsListViewModel.LinesAlertUiState.Error.SystemPush.INSTANCE});
   }

   @Override
   public int getCount() {
      return PreviewParameterProvider.super.getCount();
   }

   @Override
   @Nullable
   public String getDisplayName(int index) {
      return PreviewParameterProvider.super.getDisplayName(index);
   }
}
