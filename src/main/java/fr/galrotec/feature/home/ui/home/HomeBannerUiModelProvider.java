/*
 * Feeds six sample banner models to Compose previews, each shown under its own label. The
 * constructor pairs a label with a banner from PreviewHelperKt and keeps the pairs in items. It
 * then copies the banners, in the same order, into the values sequence. Because both fields come
 * from one list, the i-th value always matches the i-th label returned by getDisplayName.
 */
package fr.galrotec.feature.home.ui.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBannerUiModelProvider implements PreviewParameterProvider<HomeBannerItemUiModel> {
    public static final int $stable = 8;

    @NotNull
    private final List<Pair<String, HomeBannerItemUiModel>> items;

    @NotNull
    private final Sequence<HomeBannerItemUiModel> values;

    @Override
    @NotNull
    public Sequence<HomeBannerItemUiModel> getValues() {
        return this.values;
    }

    @Override
    @NotNull
    public String getDisplayName(int i) {
        // Valid indices are 0 to 5, the positions in items; for example, i = 1 gives "Banner short
        // closable", the label of previewBanner2, which is the second value.
        return this.items.get(i).getFirst();
    }

    @Override
    public int getCount() {
        // Falls back to the interface default, which counts the values sequence, giving 6 here.
        return PreviewParameterProvider.super.getCount();
    }

    public HomeBannerUiModelProvider() {
        // The order here fixes both the preview order and the label lookup, so reordering one pair
        // moves its label and banner together.
        List<Pair<String, HomeBannerItemUiModel>> listOf = CollectionsKt.listOf(new Pair[]{new Pair("Banner short", PreviewHelperKt.previewBanner1), new Pair("Banner short closable", PreviewHelperKt.previewBanner2), new Pair("Banner medium", PreviewHelperKt.previewBanner3), new Pair("Banner medium closable", PreviewHelperKt.previewBanner4), new Pair("Banner long", PreviewHelperKt.previewBanner5), new Pair("Banner long closable", PreviewHelperKt.previewBanner6)});
        this.items = listOf;
        // listOf returns a Collection, so the capacity comes from its size, 6; the 10 applies only
        // to iterables without a known size.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        Iterator it = listOf.iterator();
        while (it.hasNext()) {
            arrayList.add((HomeBannerItemUiModel) ((Pair) it.next()).getSecond());
        }
        // asSequence over the list gives a sequence that can be iterated again, yielding the same
        // six banners on each pass.
        this.values = CollectionsKt.asSequence(arrayList);
    }
}
