/*
 * Holds one private non-null String constant in a final class with no methods.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class CardContentUiModelMapperKt {
    @NotNull
    private static final String entreeLabel = "Entr\u00e9e";
}
