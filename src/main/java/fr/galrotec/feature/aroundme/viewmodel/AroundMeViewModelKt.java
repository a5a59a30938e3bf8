/*
 * Converts map-point domain models into navigation data for the around-me screens, and maps
 * micromobility zone UI models back to domain zone types. The toAddressData method reads a place's
 * favorite-place info three times to fill the favorite id, display name and bookmark type, and
 * each falls back when the place has no favorite. The toMicromobilityData method copies vehicle
 * and provider fields and URL-encodes the provider icon. The type switches throw
 * NoWhenBranchMatchedException for any case they do not list.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.domain.bookmark.models.HistoryPoint;
import fr.galrotec.domain.poi.models.MapPoi;
import fr.galrotec.domain.poi.models.MicromobilityZoneType;
import fr.galrotec.domain.poi.models.UserFavoritePlace;
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen;
import fr.galrotec.library.core.utils.UrlXtensionsKt;
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel;

import kotlin.NoWhenBranchMatchedException;

public final class AroundMeViewModelKt {
   /**
    * Maps the three favorite-place kinds to bookmark types. Any other subtype reaches the throw,
    * so a new UserFavoritePlace subtype needs its own branch here.
    */
   private static final AddressBookmark.Type toBookmarkType(UserFavoritePlace place) {
      if (place instanceof UserFavoritePlace.Home) {
         return AddressBookmark.Type.HOME;
      }
      if (place instanceof UserFavoritePlace.Work) {
         return AddressBookmark.Type.WORK;
      }
      if (!(place instanceof UserFavoritePlace.Other)) {
         throw new NoWhenBranchMatchedException();
      }
      return AddressBookmark.Type.OTHER;
   }

   static final AroundMeScreen.AddressData toAddressData(MapPoi.Place place) {
      String id = place.getId();
      UserFavoritePlace favoritePlace = place.getUserFavoritePlace();
      // Boxed so a place with no favorite gives a null id rather than zero. For example, a
      // favorite with id 7 becomes Integer 7, and no favorite becomes null.
      Integer favoriteId = favoritePlace != null ? Integer.valueOf(favoritePlace.getId()) : null;
      double latitude = place.getLatitude();
      double longitude = place.getLongitude();
      UserFavoritePlace namedPlace = place.getUserFavoritePlace();
      String name;
      // The name is assigned inside the condition. The empty string is used both when the place is
      // not a favorite and when the favorite has no name, so this path never passes a null name.
      if (namedPlace == null || (name = namedPlace.getName()) == null) {
         name = "";
      }
      // Places built here are always marked as having no history entry.
      HistoryPoint.Type historyType = HistoryPoint.Type.NO_HISTORY;
      UserFavoritePlace typedPlace = place.getUserFavoritePlace();
      // Bookmark type stays null for places that are not favorites, so toBookmarkType only ever
      // receives a non-null place.
      AddressBookmark.Type bookmarkType = typedPlace != null ? toBookmarkType(typedPlace) : null;
      // The category, sub-category and address parts are left unset
      return new AroundMeScreen.AddressData(id, favoriteId, latitude, longitude, name, "", historyType, null, null, null,
            null, null, null, null, bookmarkType);
   }

   /**
    * Provider name and icon come from the same provider object. The icon URL goes through
    * encodeUrl before storage, and the other values are copied as they are.
    */
   static final AroundMeScreen.MicromobilityData toMicromobilityData(MapPoi.Micromobility micromobility) {
      return new AroundMeScreen.MicromobilityData(micromobility.getName(), micromobility.getVehicleType(),
            micromobility.getProvider().getName(),
            UrlXtensionsKt.encodeUrl(micromobility.getProvider().getIconUrl()), micromobility.getCurrentRangeInKm());
   }

   /**
    * One-to-one by constant name across the two enums. The default branch throws for any constant
    * added to the UI enum without a matching case here.
    */
   static final MicromobilityZoneType toMicromobilityZoneType(MicromobilityZoneDetailUiModel model) {
      switch (model) {
         case SPEED_REDUCTION:
            return MicromobilityZoneType.SPEED_REDUCTION;
         case NO_PARKING:
            return MicromobilityZoneType.NO_PARKING;
         case PARKING:
            return MicromobilityZoneType.PARKING;
         case NO_PARKING_AND_SPEED_REDUCTION:
            return MicromobilityZoneType.NO_PARKING_AND_SPEED_REDUCTION;
         case NO_BUSINESS:
            return MicromobilityZoneType.NO_BUSINESS;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }
}
