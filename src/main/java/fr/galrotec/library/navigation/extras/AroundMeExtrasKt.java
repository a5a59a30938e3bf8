/*
 * Holds the key under which a search query is passed as an extra.
 */
package fr.galrotec.library.navigation.extras;

import org.jetbrains.annotations.NotNull;

public final class AroundMeExtrasKt {
    @NotNull
    public static final String EXTRA_SEARCH_QUERY = "extra_search_query";
}
