/*
 * Constant strings for ticket catalog analytics: names and labels for four catalogs, event names,
 * and keys for event parameters.
 */
package fr.galrotec.feature.tickets.catalog.tracker;

import org.jetbrains.annotations.NotNull;

public final class TicketsCatalogTrackerKt {
    /**
     * The only public constant, so it is the only key here that code outside this class can read.
     */
    @NotNull
    public static final String TRACK_CATALOG_ECOMMERCE_LOADING_SUPPORT_PARAM = "loading_support";
    /**
     * Each catalog has a name constant and a label constant holding the same string, so editing
     * one of a pair alone makes them differ.
     */
    @NotNull
    private static final String homeTitlesCatalogName = "Catalogue_Titres_Accueil";
    @NotNull
    private static final String homeTitlesCatalogLabel = "Catalogue_Titres_Accueil";
    @NotNull
    private static final String ticketsCatalogName = "Catalogue_tickets";
    @NotNull
    private static final String ticketsCatalogLabel = "Catalogue_tickets";
    @NotNull
    private static final String navigoPassCatalogName = "Catalogue_Forfait_Navigo";
    @NotNull
    private static final String navigoPassCatalogLabel = "Catalogue_Forfait_Navigo";
    @NotNull
    private static final String paris2024PassCatalogName = "Catalogue_Forfait_Paris_2024";
    @NotNull
    private static final String paris2024PassCatalogLabel = "Catalogue_Forfait_Paris_2024";
    /**
     * Event names, written in lowercase with underscores, unlike the catalog names above.
     */
    @NotNull
    private static final String missingGeneralInfoErrorEvent = "catalogue_ticket_missing_general_information";
    @NotNull
    private static final String catalogInformationEvent = "catalogue_information";
    @NotNull
    private static final String viewItemListEvent = "view_item_list";
    /**
     * Keys for parameters attached to events rather than event names.
     */
    @NotNull
    private static final String basketParamKey = "panier";
    @NotNull
    private static final String titleParamKey = "titre";
    @NotNull
    private static final String modeParamKey = "mode";
    @NotNull
    private static final String unavailableCatalogErrorEvent = "catalogue_indisponible_erreur";
    @NotNull
    private static final String basketMarkerKey = "cm_basket";
}
