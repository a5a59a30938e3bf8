/*
 * Maps a bookmark's type to its analytics label: HOME gives "maison", WORK gives "travail" and
 * OTHER gives "autre".
 */
package fr.galrotec.feature.home.analytics;

import fr.galrotec.domain.bookmark.models.AddressBookmark;

import kotlin.NoWhenBranchMatchedException;

public final class HomeBookmarkTrackerImplKt {
   static final String bookmarkTypeLabel(AddressBookmark bookmark) {
      AddressBookmark.Type type = bookmark.getType();
      switch (type) {
         case HOME:
            return "maison";
         case WORK:
            return "travail";
         case OTHER:
            return "autre";
         default:
            // Reached only by an enum value not listed above; a null type fails earlier, at the
            // switch, with a NullPointerException.
            throw new NoWhenBranchMatchedException();
      }
   }
}
