/*
 * Holds fixed values for mock data: a false physical-lock flag, provider name and order reference
 * strings, and a vehicle type exposed through a getter.
 */
package fr.galrotec.library.maas.data.common.data;

import fr.galrotec.library.maas.data.common.model.VehicleType;

import org.jetbrains.annotations.NotNull;

/**
 * Constants used for mock data
 */
public final class ConstantKt {
   private static final VehicleType mockVehicleType;
   public static final boolean MOCK_HAS_PHYSICAL_LOCK = false;
   @NotNull
   public static final String MOCK_PROVIDER_NAME = "MOCK_PROVIDER_NAME";
   @NotNull
   public static final String MOCK_ORDER_REF = "MOCK_ORDER_REF";

   @NotNull
   public static final VehicleType getMOCK_VEHICLE_TYPE() {
      return mockVehicleType;
   }

   static {
      // This runs once, when the class is loaded, and the field is final, so the getter always
      // returns KICKSCOOTER.
      mockVehicleType = VehicleType.KICKSCOOTER;
   }
}
