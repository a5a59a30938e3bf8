/*
 * Lists the two bookmark actions for a transit station, each pairing a string resource for its
 * label with a drawable resource for its icon, read back by getLabel and getIcon.
 */
package fr.galrotec.feature.transit.bookmarks.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fr.galrotec.feature.referential.actions.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransitBookmarkAction {
   ADD(R.string.referential_action_fast_add_bookmark_station, R.drawable.ic_star),
   REMOVE(R.string.referential_action_delete_bookmark_station, R.drawable.ic_delete);

   /**
    * Filled from values() in the static block after the constants exist, giving getEntries a
    * cached list instead of a new array per call.
    */
   private static final EnumEntries<TransitBookmarkAction> $ENTRIES;
   private final int label;
   private final int icon;

   @NotNull
   public static EnumEntries<TransitBookmarkAction> getEntries() {
      return $ENTRIES;
   }

   private TransitBookmarkAction(@StringRes int label, @DrawableRes int icon) {
      this.label = label;
      this.icon = icon;
   }

   public final int getIcon() {
      return this.icon;
   }

   public final int getLabel() {
      return this.label;
   }

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }
}
