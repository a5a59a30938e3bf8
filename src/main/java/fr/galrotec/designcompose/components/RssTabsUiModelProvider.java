package fr.galrotec.designcompose.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.designcompose.R;
import fr.galrotec.designcompose.model.RssTabUiModel;
import fr.galrotec.designcompose.model.RssTabsUiModel;
import fr.galrotec.library.core.model.TextContent;

import kotlin.collections.CollectionsKt;

/**
 * Four preview cases: two tabs with icons, two tabs without, then three tabs with icons and three
 * without.
 */
@StabilityInferred(parameters = 0)
public final class RssTabsUiModelProvider extends CollectionPreviewParameterProvider<RssTabsUiModel<RssTabExemple>> {
    public static final int $stable;

    static {
        // Reuses the base class stability flag, since this class adds no state.
        $stable = CollectionPreviewParameterProvider.$stable;
    }

    public RssTabsUiModelProvider() {
        // The trailing RssTabExemple argument is MIDDLE only in the third case and LEFT otherwise.
        // The middle tabs carry a literal TextString rather than a resource, giving a label longer
        // than the others.
        super(CollectionsKt.listOf(new RssTabsUiModel[]{new RssTabsUiModel(CollectionsKt.listOf(new RssTabUiModel[]{new RssTabUiModel(Integer.valueOf(R.drawable.design_ic_bike), new TextContent.TextResource(R.string.common_continue, null, 2, null), RssTabExemple.LEFT), new RssTabUiModel(Integer.valueOf(R.drawable.design_ic_kick_scooter), new TextContent.TextResource(R.string.common_cancel, null, 2, null), RssTabExemple.RIGHT)}), RssTabExemple.LEFT), new RssTabsUiModel(CollectionsKt.listOf(new RssTabUiModel[]{new RssTabUiModel(null, new TextContent.TextResource(R.string.common_continue, null, 2, null), RssTabExemple.LEFT), new RssTabUiModel(null, new TextContent.TextResource(R.string.common_cancel, null, 2, null), RssTabExemple.RIGHT)}), RssTabExemple.LEFT), new RssTabsUiModel(CollectionsKt.listOf(new RssTabUiModel[]{new RssTabUiModel(Integer.valueOf(R.drawable.design_ic_bike), new TextContent.TextResource(R.string.common_continue, null, 2, null), RssTabExemple.LEFT), new RssTabUiModel(Integer.valueOf(R.drawable.design_ic_bike), new TextContent.TextString("Longer text that take two lines"), RssTabExemple.MIDDLE), new RssTabUiModel(Integer.valueOf(R.drawable.design_ic_bike), new TextContent.TextResource(R.string.common_cancel, null, 2, null), RssTabExemple.RIGHT)}), RssTabExemple.MIDDLE), new RssTabsUiModel(CollectionsKt.listOf(new RssTabUiModel[]{new RssTabUiModel(null, new TextContent.TextResource(R.string.common_continue, null, 2, null), RssTabExemple.LEFT), new RssTabUiModel(null, new TextContent.TextString("Longer text that take two lines"), RssTabExemple.MIDDLE), new RssTabUiModel(null, new TextContent.TextResource(R.string.common_cancel, null, 2, null), RssTabExemple.RIGHT)}), RssTabExemple.LEFT)}));
    }
}
