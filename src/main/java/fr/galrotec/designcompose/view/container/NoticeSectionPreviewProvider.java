package fr.galrotec.designcompose.view.container;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.R;
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel;
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel;
import fr.galrotec.library.core.model.TextContent;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NoticeSectionPreviewProvider implements PreviewParameterProvider<NoticeSectionPreviewArgs> {

    public static final int $stable = 0;

    /**
     * No-op click handlers, so preview buttons have an action without doing anything. Each button
     * gets its own handler.
     */
    private static final Unit ignoreFirstClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSecondClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreThirdClick() {
        return Unit.INSTANCE;
    }

    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    /**
     * Five cases in this order: defaults only, description only, error string with description and
     * button, empty description with button, and description with an empty-label button.
     */
    @Override
    @NotNull
    public Sequence<NoticeSectionPreviewArgs> getValues() {
        NoticeSectionPreviewArgs noticeSectionPreviewArgs = new NoticeSectionPreviewArgs(0, 0, null, null, null, 31, null);
        // Shared by the second, third and fifth previews.
        Integer valueOf = Integer.valueOf(R.string.ds_sample_description);
        NoticeSectionPreviewArgs noticeSectionPreviewArgs2 = new NoticeSectionPreviewArgs(0, 0, valueOf, null, null, 27, null);
        int i = R.string.common_error_data_could_not_be_loaded_retry;
        // Only this case passes the error string as the second argument. Every button uses the
        // SECONDARY theme.
        NoticeSectionPreviewArgs noticeSectionPreviewArgs3 = new NoticeSectionPreviewArgs(0, i, valueOf, new RssButtonUiModel(new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.ds_sample_primary_button_label, null, 2, null)), null, RssButtonThemeUiModel.SECONDARY, NoticeSectionPreviewProvider::ignoreFirstClick, false, false, 50, null), null, 17, null);
        Integer valueOf2 = Integer.valueOf(R.string.ds_sample_description_empty);
        return SequencesKt.sequenceOf(new NoticeSectionPreviewArgs[]{noticeSectionPreviewArgs, noticeSectionPreviewArgs2, noticeSectionPreviewArgs3, new NoticeSectionPreviewArgs(0, 0, valueOf2, new RssButtonUiModel(new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.ds_sample_primary_button_label, null, 2, null)), null, RssButtonThemeUiModel.SECONDARY, NoticeSectionPreviewProvider::ignoreSecondClick, false, false, 50, null), null, 19, null), new NoticeSectionPreviewArgs(0, 0, valueOf, new RssButtonUiModel(new RssButtonContentUiModel.TextOnly(new TextContent.TextResource(R.string.ds_sample_primary_button_label_empty, null, 2, null)), null, RssButtonThemeUiModel.SECONDARY, NoticeSectionPreviewProvider::ignoreThirdClick, false, false, 50, null), null, 19, null)});
    }
}
