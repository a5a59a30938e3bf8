/*
 * Holds the action strings, all sharing one prefix, that name navigation targets for intents, plus
 * a singleton INSTANCE; no other instance can be created because the constructor is private.
 */
package fr.galrotec.library.navigation;

import org.jetbrains.annotations.NotNull;

public final class HomeIntentActions {

    /**
     * Private, so INSTANCE below is the only object of this type.
     */
    private HomeIntentActions() {
    }

    @NotNull
    public static final String NAVIGATION_ACTION_JOURNEYS = "ratp.navigation.JOURNEYS";
    @NotNull
    public static final String NAVIGATION_ACTION_ALERTS = "ratp.navigation.ALERTS";
    @NotNull
    public static final String NAVIGATION_ACTION_AROUNDME_ADDRESS = "ratp.navigation.AROUNDME_ADDRESS";
    @NotNull
    public static final String NAVIGATION_ACTION_ACCOUNT_MENU = "ratp.navigation.ACCOUNT_MENU";
    @NotNull
    public static final String NAVIGATION_ACTION_INVALID_TOKEN_REDIRECTION = "ratp.navigation.INVALID_TOKEN_REDIRECTION";
    @NotNull
    public static final HomeIntentActions INSTANCE = new HomeIntentActions();

}
