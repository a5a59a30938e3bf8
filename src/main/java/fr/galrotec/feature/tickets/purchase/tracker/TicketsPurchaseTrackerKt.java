/*
 * Holds private string constants that serve as tracking labels: action names, suffixes to append
 * to them, screen names, keys with yes or no values, and technology names. No method is declared
 * here, and because every field is private, only code in this class can read them.
 */
package fr.galrotec.feature.tickets.purchase.tracker;

import org.jetbrains.annotations.NotNull;

public final class TicketsPurchaseTrackerKt {
    /**
     * Action label used on its own. The *_SUFFIX values below are the parts meant to follow
     * another label.
     */
    @NotNull
    private static final String READ_MY_PASS = "lire_mon_passe";
    /**
     * Begins with an underscore, like every *_SUFFIX constant here, so it stays a separate word
     * when it is joined after a base label.
     */
    @NotNull
    private static final String UPDATE_SUFFIX = "_mettre_a_jour";
    @NotNull
    private static final String INSTALL_SERVICE = "installer_le_service";
    @NotNull
    private static final String INSTALL_SUFFIX = "_installer";
    @NotNull
    private static final String LEARN_MORE = "en_savoir_plus";
    @NotNull
    private static final String RETRY_INSTALLATION_SUFFIX = "_reessayer_installation";
    @NotNull
    private static final String REPORT_PROBLEM = "signaler_un_probleme";
    @NotNull
    private static final String TICKETS = "titres";
    /**
     * Keys beginning with cm_ are paired with the YES and NO values or with the technology names
     * below, not with free text.
     */
    @NotNull
    private static final String CM_PRODUCTS_AVAILABLE = "cm_products_available";
    @NotNull
    private static final String CM_BUYERS_SUPPORT = "cm_buyers_support";
    @NotNull
    private static final String CM_LOADING_PASS_OK = "cm_loading_pass_ok";
    @NotNull
    private static final String CM_LOADING_PHONE_OK = "cm_loading_phone_ok";
    /**
     * The yes and no answers are kept as lowercase strings rather than booleans, so they can be
     * sent as ordinary label values.
     */
    @NotNull
    private static final String YES = "yes";
    @NotNull
    private static final String NO = "no";
    @NotNull
    private static final String CM_TICKETS_AVAILABLE_PHONE = "cm_tickets_available_phone";
    @NotNull
    private static final String CM_TICKETS_AVAILABLE_PASS = "cm_tickets_available_pass";
    @NotNull
    private static final String CM_ANDROID_TECHNOLOGY = "cm_android_technology";
    /**
     * The three technology labels keep their own capitalisation, unlike the lowercase labels
     * elsewhere in the class.
     */
    @NotNull
    private static final String TECHNOLOGY_SIM = "SIM";
    @NotNull
    private static final String TECHNOLOGY_ESE = "eSE";
    @NotNull
    private static final String TECHNOLOGY_HCE = "HCE";
    @NotNull
    private static final String CANAL_MOBILE = "canalmobile";
    /**
     * Every screen name from here to the home-loading screen starts with the same
     * "titres_telephone_" prefix, followed by the state being shown.
     */
    @NotNull
    private static final String SCREEN_PHONE_NO_TICKET = "titres_telephone_aucun_titre";
    @NotNull
    private static final String SCREEN_PHONE_TICKETS_AVAILABLE = "titres_telephone_titres_dispo";
    @NotNull
    private static final String SCREEN_PHONE_APP_REQUIRED_NAVIGO = "titres_telephone_app_necessaire_navigo";
    @NotNull
    private static final String SCREEN_PHONE_APP_REQUIRED_CONTACTLESS = "titres_telephone_app_necessaire_sans_contact";
    @NotNull
    private static final String SCREEN_PHONE_UPDATE_REQUIRED_NAVIGO = "titres_telephone_maj_necessaire_navigo";
    @NotNull
    private static final String SCREEN_PHONE_UPDATE_REQUIRED_CONTACTLESS = "titres_telephone_maj_necessaire_sans_contact";
    @NotNull
    private static final String SCREEN_PHONE_SERVICE_NEVER_INSTALLED = "titres_telephone_service_jamais_installe";
    @NotNull
    private static final String SCREEN_PHONE_INCOMPATIBLE = "titres_telephone_telephone_incompatible";
    @NotNull
    private static final String SCREEN_PHONE_SERVICE_UPDATE = "titres_telephone_maj_service";
    @NotNull
    private static final String SCREEN_PHONE_GENERIC_ERROR = "titres_telephone_erreur_generique";
    @NotNull
    private static final String SCREEN_PHONE_HOME_LOADING = "titres_telephone_home_attente_chargement";
    /**
     * Another suffix with a leading underscore. The pass variant just below is a complete label
     * and has no underscore.
     */
    @NotNull
    private static final String BUY_ON_MY_PHONE_SUFFIX = "_acheter_sur_mon_telephone";
    @NotNull
    private static final String BUY_ON_MY_PASS = "acheter_sur_mon_passe";
}
