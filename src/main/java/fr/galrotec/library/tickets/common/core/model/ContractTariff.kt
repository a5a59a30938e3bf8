/*
 * Maps each ticket tariff to its numeric product ID and offers a reverse lookup from an optional
 * ID back to the tariff, using a map built once on first use of the companion.
 */
package fr.galrotec.library.tickets.common.core.model

/**
 * Represents the ticket product ID linked to a tariff
 */
enum class ContractTariff(val productId: Int) {
    NAVIGO_MOIS(0x00),
    NAVIGO_SEMAINE(0x01),
    NAVIGO_ANNUEL(0x02),
    NAVIGO_JOUR(0x03),
    IMAGINE_R_SCOLAIRE(0x04),
    IMAGINE_R_ETUDIANT(0x05),
    NAVIGO_MULTI_HEBDO(0x06),
    PARIS_VISITE(0x15),

    JEUNES_WEEK_END(0x000D),
    ANTI_POLLUTION(0x000F),
    FETE_DE_LA_MUSIQUE(0x0100),
    NAVIGO_LIBERTE_PLUS(0x1001),
    NAVIGO_LIBERTE_PLUS_ON_PASS(0x1000),
    MOIS_TST_1(0x4000),
    SEMAINE_TST_1(0x4001),
    MOIS_TST_2(0x4100),
    SEMAINE_TST_2(0x4101),
    PARIS_VISITE_TR(0x4015),

    TICKET_T_PLUS(0x5000),

    // ORY contracts
    ORY_METRO_TRAIN(0x500A),
    ORY_CDG_METRO_TRAIN(0x500B),
    ORY_METRO_TRAIN_TR(0x501A),
    ORY_CDG_METRO_TRAIN_TR(0x501B),

    // Regular contracts
    ORLYBUS(0x5004),
    ROISSYBUS(0x5005),
    TICKET_BUS_TRAM(0x5006),
    METRO_TRAIN_RER(0x5008),

    // Tariff Réduit contracts
    TICKET_T_PLUS_TR(0x5010),
    TICKET_BUS_TRAM_TR(0x5016),
    METRO_TRAIN_RER_TR(0x5018);

    companion object {
        /**
         * associateBy keeps the last constant for a repeated key, but every product ID listed here
         * is distinct.
         */
        private val valuesByProductId = entries.associateBy { it.productId }

        /**
         * Returns null for a null ID and for an unlisted ID, e.g. 0x5008 gives METRO_TRAIN_RER
         * while 0x7 gives null.
         */
        fun fromProductId(productId: Int?) = productId?.let { valuesByProductId[it] }
    }
}
