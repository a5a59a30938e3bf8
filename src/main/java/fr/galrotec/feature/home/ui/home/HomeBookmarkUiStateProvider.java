/*
 * Supplies Compose previews with four whole bookmark-row states, each under its own label. Unlike
 * the banner state provider, the type parameter is the general UiModelState, so the first entry
 * can be the shared Loading instance. The other three are Success lists. The constructor keeps the
 * label and state pairs in items and copies the states into values in the same order, so
 * getDisplayName(i) names the i-th previewed state.
 */
package fr.galrotec.feature.home.ui.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.home.models.HomeBookmarkUiModel;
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
public final class HomeBookmarkUiStateProvider implements PreviewParameterProvider<UiModelState<List<HomeBookmarkUiModel>>> {
    public static final int $stable = 8;

    @NotNull
    private final List<Pair<String, UiModelState<List<HomeBookmarkUiModel>>>> items;

    @NotNull
    private final Sequence<UiModelState<List<HomeBookmarkUiModel>>> values;

    @Override
    @NotNull
    public Sequence<UiModelState<List<HomeBookmarkUiModel>>> getValues() {
        return this.values;
    }

    @Override
    @NotNull
    public String getDisplayName(int i) {
        // Index 0 gives "Bookmark init loading" and index 3 gives "Bookmark row empty"; indices
        // outside 0 to 3 fall outside items.
        return this.items.get(i).getFirst();
    }

    @Override
    public int getCount() {
        // The interface default counts the values sequence, giving 4.
        return PreviewParameterProvider.super.getCount();
    }

    public HomeBookmarkUiStateProvider() {
        // The "Bookmark row" and "Bookmark row loading" lists hold four models each and end with
        // otherBookmarkEmpty. "Bookmark row empty" holds only the three *Empty models.
        // Loading.INSTANCE is one shared object, not a new state per preview.
        List<Pair<String, UiModelState<List<HomeBookmarkUiModel>>>> listOf = CollectionsKt.listOf(new Pair[]{new Pair("Bookmark init loading", UiModelState.Loading.INSTANCE), new Pair("Bookmark row", new UiModelState.Success<>(CollectionsKt.listOf(new HomeBookmarkUiModel[]{PreviewHelperKt.homeBookmark, PreviewHelperKt.workBookmark, PreviewHelperKt.otherBookmark, PreviewHelperKt.otherBookmarkEmpty}))), new Pair("Bookmark row loading", new UiModelState.Success<>(CollectionsKt.listOf(new HomeBookmarkUiModel[]{PreviewHelperKt.homeBookmarkAlt, PreviewHelperKt.workBookmarkAlt, PreviewHelperKt.otherBookmarkAlt, PreviewHelperKt.otherBookmarkEmpty}))), new Pair("Bookmark row empty", new UiModelState.Success<>(CollectionsKt.listOf(new HomeBookmarkUiModel[]{PreviewHelperKt.homeBookmarkEmpty, PreviewHelperKt.workBookmarkEmpty, PreviewHelperKt.otherBookmarkEmpty})))});
        this.items = listOf;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        Iterator it = listOf.iterator();
        while (it.hasNext()) {
            // The cast is to the raw UiModelState, so Loading and Success entries both pass
            // through unchanged.
            arrayList.add((UiModelState) ((Pair) it.next()).getSecond());
        }
        this.values = CollectionsKt.asSequence(arrayList);
    }
}
