/*
 * Feeds Compose previews two String pairs, one per render. The first pair holds a short label and
 * an address. The second holds that same address first and null second, so a preview shows both
 * the filled case and the null-second case.
 */
package fr.galrotec.feature.aroundme.ui.address;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class LabelsPreviewParameterProvider extends CollectionPreviewParameterProvider<Pair<? extends String, ? extends String>> {
    public static final int $stable = CollectionPreviewParameterProvider.$stable;

    public LabelsPreviewParameterProvider() {
        super((java.util.List) CollectionsKt.listOf(new Pair[]{TuplesKt.to("Travail", "1 Rue de l'Exemple, 00000 Exempleville"), TuplesKt.to("1 Rue de l'Exemple, 00000 Exempleville", null)}));
    }
}
