/*
 * Lists selectable dates, starting from the current date.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import fr.galrotec.library.core.extension.TimeUtilXtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.datetime.LocalDate;

import org.jetbrains.annotations.NotNull;

public final class TransitTimeOptionsScreenViewModelKt {
   /** Today followed by the next 30 days. */
   @NotNull
   public static final List<LocalDate> getSelectableDates() {
      // Read once, so every entry counts from the same day even if midnight passes during the
      // loop.
      LocalDate initDate = TimeUtilXtensionsKt.now().getDate();
      List<LocalDate> dates = CollectionsKt.createListBuilder();
      // Offsets 0 through 30 give 31 entries, and the first entry equals initDate.
      for (int dayOffset = 0; dayOffset < 31; dayOffset++) {
         dates.add(TimeUtilXtensionsKt.plusDays(initDate, dayOffset));
      }
      return CollectionsKt.build(dates);
   }
}
