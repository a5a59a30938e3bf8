/*
 * Produces a list of thirty-one consecutive dates beginning with the current date.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.datetime.LocalDate;

import org.jetbrains.annotations.NotNull;

public final class RouteTimeOptionsViewModelKt {
   @NotNull
   public static final List<LocalDate> getSelectableDates() {
      LocalDate currentDate = TimeUtilXtensionsKt.now().getDate();
      List<LocalDate> dates = CollectionsKt.createListBuilder();

      // i runs 0 to 30, so today comes first; if today is day D, the list ends at D+30.
      for (int i = 0; i < 31; ++i) {
         dates.add(TimeUtilXtensionsKt.plusDays(currentDate, i));
      }

      return CollectionsKt.build(dates);
   }
}
