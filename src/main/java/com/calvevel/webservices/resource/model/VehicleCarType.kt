package com.calvevel.webservices.resource.model

/**
 * One enumeration for all the cars types
 */
enum class VehicleCarType(val key: String, val isGPSSupportType: Boolean) {
    COMCAR("comcar", true),
    MIDCAR("midcar", true),
    SEDCAR("sedcar", true),
    LUXCAR("luxcar", true),
    CARAVANCAR("caravancar", false),
    MOTO("mot", true),
    COA2("coa2", false),
    COA3("coa3", false),
    LT352("lt3.52", false),
    LT122("lt122", false),
    GT122("gt122", false),
    GT122a("gt122a", false),
    LT353("lt3.53", false),
    LT123("lt123", false),
    GT123("gt123", false),
    UTILITYCAR("utilitycar", false),
    GT123a("gt123a", false);

    companion object {
        /**
         * Returns the car type matching the given key, or null if there is none
         */
        fun fromKey(key: String): VehicleCarType? {
            // Keys are matched exactly and case-sensitively, so "Midcar" returns null, and MOTO is
            // found only by "mot".
            for (carType in VehicleCarType.values()) {
                if (carType.key == key) {
                    return carType
                }
            }
            return null
        }

        /**
         * Tells if the given key corresponds to an existing car type or not
         */
        fun containsKey(key: String): Boolean {
            // Same lookup as fromKey, so this equals fromKey(key) != null.
            for (carType in VehicleCarType.values()) {
                if (carType.key == key) {
                    return true
                }
            }
            return false
        }

        val DEFAULT_CAR = MIDCAR
    }

}
