/*
 * Maps a ContractTariff to the drawable resource id shown for that product. WhenMappings builds a
 * table, indexed by enum ordinal, that gives each listed tariff a case number from 1 to 23.
 * toImageResId looks up that case and picks the drawable. A null tariff, a tariff missing from the
 * table, or a constant that is absent at runtime all fall through to the placeholder drawable.
 */
package fr.galrotec.feature.tickets.catalog.model;

import androidx.annotation.DrawableRes;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.tickets.common.core.model.ContractTariff;

import org.jetbrains.annotations.Nullable;

public final class ProductIdXtensionsKt {
    @DrawableRes
    public static final int toImageResId(@Nullable ContractTariff tariff) {
        int id;
        // The lookup goes through the table rather than ordinal() directly, so reordering the
        // ContractTariff constants does not change the chosen image. For example, NAVIGO_SEMAINE
        // gives case 4, which selects ic_tickets_navigo_semaine.
        switch (tariff == null ? -1 : WhenMappings.$EnumSwitchMapping$0[tariff.ordinal()]) {
            // Both Navigo Liberté Plus variants share one image.
            case 1:
            case 2:
                id = R.drawable.ic_tickets_navigo_liberte_plus;
                break;
            case 3:
                id = R.drawable.ic_tickets_navigo_mois;
                break;
            case 4:
                id = R.drawable.ic_tickets_navigo_semaine;
                break;
            case 5:
                id = R.drawable.ic_tickets_navigo_jour;
                break;
            // NAVIGO_ANNUEL (case 6) uses the plain Navigo image.
            case 6:
                id = R.drawable.ic_tickets_navigo;
                break;
            // TICKET_T_PLUS and its TR variant share the catalog tickets menu image.
            case 7:
            case 8:
                id = R.drawable.ic_tickets_catalog_menu_tickets;
                break;
            case 9:
                id = R.drawable.ic_tickets_youths_we;
                break;
            case 10:
                id = R.drawable.ic_tickets_pollution;
                break;
            case 11:
                id = R.drawable.ic_tickets_music;
                break;
            // All six airport tariffs (Orlybus, Roissybus and the four ORY/CDG metro-train ones)
            // share the airport bus image.
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                id = R.drawable.ic_tickets_airport_bus;
                break;
            // Paris Visite and its TR variant share one image.
            case 18:
            case 19:
                id = R.drawable.ic_tickets_catalog_paris;
                break;
            case 20:
            case 21:
                id = R.drawable.ic_tickets_bus_tramway;
                break;
            // Metro-train-RER and its TR variant share one image.
            case 22:
            case 23:
                id = R.drawable.ic_tickets_metro_train_rer;
                break;
            // Reached for null, and for any tariff whose table slot is still 0.
            default:
                id = R.drawable.ic_tickets_placeholder;
                break;
        }
        return id;
    }

    /**
     * The table is built once, when the nested class is first used.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized to all enum constants and starts as zeros, so any tariff not
            // assigned below maps to case 0 and gets the placeholder.
            int[] mapping = new int[ContractTariff.values().length];
            // If a constant is missing at runtime, NoSuchFieldError is caught and that slot stays
            // 0, so the rest of the table is still filled.
            try {
                mapping[ContractTariff.NAVIGO_LIBERTE_PLUS.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.NAVIGO_MOIS.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.NAVIGO_SEMAINE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.NAVIGO_JOUR.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.NAVIGO_ANNUEL.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.TICKET_T_PLUS.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.TICKET_T_PLUS_TR.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.JEUNES_WEEK_END.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ANTI_POLLUTION.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.FETE_DE_LA_MUSIQUE.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ORLYBUS.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ROISSYBUS.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ORY_METRO_TRAIN.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ORY_CDG_METRO_TRAIN.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ORY_METRO_TRAIN_TR.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.ORY_CDG_METRO_TRAIN_TR.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.PARIS_VISITE.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.PARIS_VISITE_TR.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.TICKET_BUS_TRAM.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.TICKET_BUS_TRAM_TR.ordinal()] = 21;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.METRO_TRAIN_RER.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[ContractTariff.METRO_TRAIN_RER_TR.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
            }
            // Assigned only after every entry has been tried, so readers always see the complete
            // table.
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
