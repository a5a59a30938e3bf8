/*
 * Maps a contract's tariff to the drawable shown for its product, as an extension on the nullable
 * tariff so a caller can pass an unresolved tariff straight in. The when has no else branch, so it
 * must name every tariff and null, and a new tariff will not compile until it is given a picture
 * here.
 */
package fr.galrotec.feature.tickets.catalog.model

import androidx.annotation.DrawableRes
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.tickets.common.core.model.ContractTariff

/**
 * The picture of a contract's product, by tariff: the Navigo passes, the tickets and the special
 * fares each have their own; an unknown tariff (null) gets the generic ticket.
 */
@DrawableRes
fun ContractTariff?.toImageResId(): Int = when (this) {
    // The monthly tariff and both MOIS_TST variants share the monthly pass picture.
    ContractTariff.NAVIGO_MOIS, ContractTariff.MOIS_TST_1, ContractTariff.MOIS_TST_2 -> R.drawable.ic_tickets_navigo_mois
    // The weekly, weekly multi and both SEMAINE_TST variants share the weekly pass picture.
    ContractTariff.NAVIGO_SEMAINE, ContractTariff.NAVIGO_MULTI_HEBDO,
    ContractTariff.SEMAINE_TST_1, ContractTariff.SEMAINE_TST_2 -> R.drawable.ic_tickets_navigo_semaine
    ContractTariff.NAVIGO_JOUR -> R.drawable.ic_tickets_navigo_jour
    // The annual pass and both IMAGINE_R tariffs share the plain Navigo picture.
    ContractTariff.NAVIGO_ANNUEL, ContractTariff.IMAGINE_R_SCOLAIRE, ContractTariff.IMAGINE_R_ETUDIANT -> R.drawable.ic_tickets_navigo
    ContractTariff.NAVIGO_LIBERTE_PLUS, ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS -> R.drawable.ic_tickets_navigo_liberte_plus
    ContractTariff.PARIS_VISITE, ContractTariff.PARIS_VISITE_TR -> R.drawable.ic_tickets_catalog_paris
    ContractTariff.JEUNES_WEEK_END -> R.drawable.ic_tickets_youths_we
    ContractTariff.ANTI_POLLUTION -> R.drawable.ic_tickets_pollution
    ContractTariff.FETE_DE_LA_MUSIQUE -> R.drawable.ic_tickets_music
    ContractTariff.ORLYBUS, ContractTariff.ROISSYBUS -> R.drawable.ic_tickets_airport_bus
    ContractTariff.TICKET_BUS_TRAM, ContractTariff.TICKET_BUS_TRAM_TR -> R.drawable.ic_tickets_bus_tramway
    // All six METRO_TRAIN_RER and ORY variants, with or without the _TR suffix, share one picture.
    ContractTariff.METRO_TRAIN_RER, ContractTariff.METRO_TRAIN_RER_TR,
    ContractTariff.ORY_METRO_TRAIN, ContractTariff.ORY_CDG_METRO_TRAIN,
    ContractTariff.ORY_METRO_TRAIN_TR, ContractTariff.ORY_CDG_METRO_TRAIN_TR -> R.drawable.ic_tickets_metro_train_rer
    ContractTariff.TICKET_T_PLUS, ContractTariff.TICKET_T_PLUS_TR -> R.drawable.ic_idfm_ticket_t_plus_1
    null -> R.drawable.ic_tickets_placeholder
}
