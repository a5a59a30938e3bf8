/*
 * Gives Compose previews a single success state that holds all six sample banners, labelled
 * "Banners". The constructor builds a one-element list of label and state pairs and keeps it in
 * items. It then copies the states into the values sequence, so index 0 of values matches the
 * label at index 0. The type parameter admits only Success states, so loading or other states
 * cannot be previewed through this provider.
 */
package fr.galrotec.feature.home.ui.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel;
import fr.galrotec.feature.home.models.UiModelState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBannerUiStateProvider implements PreviewParameterProvider<UiModelState.Success<List<HomeBannerItemUiModel>>> {
    public static final int $stable = 8;

    @NotNull
    private final List<Pair<String, UiModelState.Success<List<HomeBannerItemUiModel>>>> items;

    @NotNull
    private final Sequence<UiModelState.Success<List<HomeBannerItemUiModel>>> values;

    @Override
    @NotNull
    public Sequence<UiModelState.Success<List<HomeBannerItemUiModel>>> getValues() {
        return this.values;
    }

    @Override
    @NotNull
    public String getDisplayName(int i) {
        // Only index 0 exists, and it returns "Banners"; any other index is out of range for the
        // one-element items list.
        return this.items.get(i).getFirst();
    }

    @Override
    public int getCount() {
        // The interface default counts the values sequence; with one state, this gives 1.
        return PreviewParameterProvider.super.getCount();
    }

    public HomeBannerUiStateProvider() {
        // All six banners go into one Success list, so the preview renders them together in one
        // state rather than as six separate previews.
        List<Pair<String, UiModelState.Success<List<HomeBannerItemUiModel>>>> listOf = CollectionsKt.listOf(new Pair("Banners", new UiModelState.Success<>(CollectionsKt.listOf(new HomeBannerItemUiModel[]{PreviewHelperKt.previewBanner1, PreviewHelperKt.previewBanner2, PreviewHelperKt.previewBanner3, PreviewHelperKt.previewBanner4, PreviewHelperKt.previewBanner5, PreviewHelperKt.previewBanner6}))));
        this.items = listOf;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        Iterator it = listOf.iterator();
        while (it.hasNext()) {
            arrayList.add((UiModelState.Success) ((Pair) it.next()).getSecond());
        }
        // Re-iterable view over the copied list, so each pass yields the same single state.
        this.values = CollectionsKt.asSequence(arrayList);
    }
}
