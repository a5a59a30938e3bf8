/*
 * Contract for local offer and order data. Callers set values one at a time through the setters,
 * then read them back through getLocalOfferData and getLocalOrderData, which must return non-null
 * models. How each stored value lands in those models is left to implementations.
 */
package fr.galrotec.library.maas.data.localdata.repository;

import fr.galrotec.library.maas.data.common.model.LocalDataModel;
import fr.galrotec.library.maas.data.common.model.RideAddress;
import fr.galrotec.library.maas.data.common.model.VehicleType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaasDataLocalRepository {
   void setTermsUrl(@NotNull String termsUrl);

   @NotNull
   LocalDataModel.LocalOfferDataModel getLocalOfferData();

   void setOfferOriginGeoloc(@NotNull RideAddress originGeoloc);

   void setOfferDestinationGeoloc(@NotNull RideAddress destinationGeoloc);

   void setOfferQuoteId(@NotNull String quoteId);

   void setOfferReference(@NotNull String offerReference);

   void setOrderReference(@NotNull String orderReference);

   @NotNull
   LocalDataModel.LocalOrderDataModel getLocalOrderData();

   void setOrderVehicleType(@NotNull VehicleType vehicleType);

   void setOrderProviderName(@NotNull String providerName);

   /**
    * A primitive boolean, so unlike the other setters this value can never be absent.
    */
   void setOrderHasPhysicalLock(boolean hasPhysicalLock);

   void setEndOfRidePictureUploadUrl(@NotNull String uploadUrl);

   /**
    * Only setter whose argument may be null, which is why the duration is a boxed Long rather than
    * a primitive.
    */
   void setMaxRideDurationInMinutes(@Nullable Long maxRideDurationInMinutes);
}
