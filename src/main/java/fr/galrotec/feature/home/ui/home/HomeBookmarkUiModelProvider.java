/*
 * Supplies nine sample bookmark models to Compose previews: Home, Work and Other, each in three
 * variants from PreviewHelperKt. The constructor keeps the label and bookmark pairs in items and
 * copies the bookmarks, in the same order, into the values sequence. getDisplayName then reads
 * labels from items by the same index. The "loading" labels go with the *Alt models and the
 * "empty" labels with the *Empty models.
 */
package fr.galrotec.feature.home.ui.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.home.models.HomeBookmarkUiModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBookmarkUiModelProvider implements PreviewParameterProvider<HomeBookmarkUiModel> {
    public static final int $stable = 8;

    @NotNull
    private final List<Pair<String, HomeBookmarkUiModel>> items;

    @NotNull
    private final Sequence<HomeBookmarkUiModel> values;

    @Override
    @NotNull
    public Sequence<HomeBookmarkUiModel> getValues() {
        return this.values;
    }

    @Override
    @NotNull
    public String getDisplayName(int i) {
        // Valid indices are 0 to 8; for example, i = 4 returns "Work loading", whose value is
        // workBookmarkAlt.
        return this.items.get(i).getFirst();
    }

    @Override
    public int getCount() {
        // The interface default counts the values sequence, so this returns 9.
        return PreviewParameterProvider.super.getCount();
    }

    public HomeBookmarkUiModelProvider() {
        // Grouped by variant, not by type: first the three plain bookmarks, then the three Alt
        // ones, then the three Empty ones. Any edit must keep each label in the same pair as its
        // model.
        List<Pair<String, HomeBookmarkUiModel>> listOf = CollectionsKt.listOf(new Pair[]{new Pair("Home", PreviewHelperKt.homeBookmark), new Pair("Work", PreviewHelperKt.workBookmark), new Pair("Other", PreviewHelperKt.otherBookmark), new Pair("Home loading", PreviewHelperKt.homeBookmarkAlt), new Pair("Work loading", PreviewHelperKt.workBookmarkAlt), new Pair("Other loading", PreviewHelperKt.otherBookmarkAlt), new Pair("Home empty", PreviewHelperKt.homeBookmarkEmpty), new Pair("Work empty", PreviewHelperKt.workBookmarkEmpty), new Pair("Other empty", PreviewHelperKt.otherBookmarkEmpty)});
        this.items = listOf;
        // The capacity becomes 9 because listOf returns a Collection; the 10 is used only when the
        // size is unknown.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        Iterator it = listOf.iterator();
        while (it.hasNext()) {
            arrayList.add((HomeBookmarkUiModel) ((Pair) it.next()).getSecond());
        }
        this.values = CollectionsKt.asSequence(arrayList);
    }
}
