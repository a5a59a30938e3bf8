/*
 * Builds eight LineSituationDetailsUiState previews: loading, error, and six loaded variants. The
 * loaded variants differ in which perturbation lists are filled, the counts shown in the tab
 * titles, the preselected tab and whether an editorial configuration is present. Unlike the other
 * providers it keeps no field, so each getValues call builds fresh objects. Every loaded variant
 * uses the line from getRERAWithModeUiModel, the same link string and a two-tab model of ongoing
 * and coming-work tabs.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.model.EditorialConfigurationUiModel;
import fr.galrotec.designcompose.model.EditorialConfigurationUiModelKt;
import fr.galrotec.designcompose.model.RssTabUiModel;
import fr.galrotec.designcompose.model.RssTabsUiModel;
import fr.galrotec.feature.traffic.R;
import fr.galrotec.feature.traffic.models.LineSituationDetailsUiState;
import fr.galrotec.feature.traffic.models.LineSituationsDetailsSuccessUiState;
import fr.galrotec.feature.traffic.models.LineWithModeUiModel;
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationTab;
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationUiModel;
import fr.galrotec.library.core.model.TextContent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A preview parameter provider for [LineSituationDetailsUiState]. */
@StabilityInferred(parameters = 1)
public final class LineSituationDetailsStateProvider implements androidx.compose.ui.tooling.preview.PreviewParameterProvider<fr.galrotec.feature.traffic.models.LineSituationDetailsUiState> {
    public static final int $stable = 0;
    
    /**
     * Delegates to the interface default, which counts the sequence and so triggers a full
     * getValues build, giving eight.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @Override
    @Nullable
    public String getDisplayName(int i) {
        return PreviewParameterProvider.super.getDisplayName(i);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<fr.galrotec.feature.traffic.models.LineSituationDetailsUiState> getValues() {
        // Loading sets only the first flag and error sets only the second. Neither carries a
        // success payload.
        LineSituationDetailsUiState loadingState = new LineSituationDetailsUiState(true, false, null);
        LineSituationDetailsUiState errorState = new LineSituationDetailsUiState(false, true, null);
        Color.Companion colors = Color.Companion;
        // Opaque black and white colors, passed as the two colors of the editorial configuration.
        long editorialBlack = ColorKt.Color(0xFF000000);
        long editorialWhite = ColorKt.Color(0xFFFFFFFF);
        // This editorial config passes false as its fifth argument. bannerOngoingEditorial further
        // down passes true with the same text, colors, id and link, so the two previews show that
        // flag's effect.
        EditorialConfigurationUiModel editorialConfig = EditorialConfigurationUiModelKt.editorialConfigurationUiModel("Travaux d'\u00e9t\u00e9 : consultez le calendrier pour organiser vos d\u00e9placements",
                editorialBlack, editorialWhite, "1", false, "https://editorial.example");
        LineWithModeUiModel editorialLine = PreviewHelperKt.getRERAWithModeUiModel();
        // Both perturbation lists are empty, matching the zero counts in this state's tab titles.
        List editorialOngoing = CollectionsKt.emptyList();
        List editorialComingWork = CollectionsKt.emptyList();
        RssTabUiModel[] editorialTabs = new RssTabUiModel[2];
        // The two string resource ids are read once and reused for every tab title below.
        int traffic_line_situation_details_ongoing_tab = R.string.traffic_line_situation_details_ongoing_tab;
        // One boxed zero is shared as the count argument for every empty tab's title.
        Integer zero = 0;
        // Each title takes a single-element argument list holding the count shown in the tab. Here
        // the count is zero because editorialOngoing is empty.
        List editorialOngoingArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource editorialOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                editorialOngoingArgs);
        TrafficLinePerturbationTab ongoingTab = TrafficLinePerturbationTab.ONGOING;
        // A tab pairs a title with its TrafficLinePerturbationTab key. The first argument is null
        // for every tab in this provider.
        editorialTabs[0] = new RssTabUiModel<>(null, editorialOngoingTitle, ongoingTab);
        int traffic_line_situation_details_coming_work_tab = R.string.traffic_line_situation_details_coming_work_tab;
        List editorialComingWorkArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource editorialComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                editorialComingWorkArgs);
        TrafficLinePerturbationTab comingWorkTab = TrafficLinePerturbationTab.COMING_WORK;
        editorialTabs[1] = new RssTabUiModel<>(null, editorialComingWorkTitle, comingWorkTab);
        List editorialTabList = CollectionsKt.listOf(editorialTabs);
        // The second argument selects the tab shown first. Only the coming-work-only state selects
        // COMING_WORK.
        RssTabsUiModel editorialTabsModel = new RssTabsUiModel<>(editorialTabList, ongoingTab);
        // Arguments are a flag, the link, the line, the coming-work list, the ongoing list, the
        // editorial config and the tabs. The coming-work list comes before the ongoing list, so
        // swapping them puts each list under the wrong tab.
        LineSituationsDetailsSuccessUiState editorialSuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", editorialLine, editorialComingWork, editorialOngoing, editorialConfig, editorialTabsModel);
        // Both flags are false for every loaded state; only the payload differs.
        LineSituationDetailsUiState editorialState = new LineSituationDetailsUiState(false, false, editorialSuccess);
        // A loaded state with both lists empty, both counts zero and no editorial config.
        LineWithModeUiModel emptyLine = PreviewHelperKt.getRERAWithModeUiModel();
        List emptyOngoing = CollectionsKt.emptyList();
        List emptyComingWork = CollectionsKt.emptyList();
        RssTabUiModel[] emptyTabs = new RssTabUiModel[2];
        List emptyOngoingArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource emptyOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                emptyOngoingArgs);
        emptyTabs[0] = new RssTabUiModel<>(null, emptyOngoingTitle, ongoingTab);
        List emptyComingWorkArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource emptyComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                emptyComingWorkArgs);
        emptyTabs[1] = new RssTabUiModel<>(null, emptyComingWorkTitle, comingWorkTab);
        List emptyTabList = CollectionsKt.listOf(emptyTabs);
        // Same tab layout as the editorial state: zero in both titles and the ongoing tab
        // preselected.
        RssTabsUiModel emptyTabsModel = new RssTabsUiModel<>(emptyTabList, ongoingTab);
        LineSituationsDetailsSuccessUiState emptySuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", emptyLine, emptyComingWork, emptyOngoing, null, emptyTabsModel);
        LineSituationDetailsUiState emptyState = new LineSituationDetailsUiState(false, false, emptySuccess);
        // Only coming work is filled, from getComingWorkPerturbations.
        LineWithModeUiModel comingWorkOnlyLine = PreviewHelperKt.getRERAWithModeUiModel();
        List comingWorkOnlyOngoing = CollectionsKt.emptyList();
        // Coming-work lists are typed as TrafficLinePerturbationUiModel, while ongoing lists use
        // the Perturbations subtype.
        List<TrafficLinePerturbationUiModel> comingWorkPerturbations = PreviewHelperKt.getComingWorkPerturbations();
        RssTabUiModel[] comingWorkOnlyTabs = new RssTabUiModel[2];
        List comingWorkOnlyOngoingArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource comingWorkOnlyOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                comingWorkOnlyOngoingArgs);
        comingWorkOnlyTabs[0] = new RssTabUiModel<>(null, comingWorkOnlyOngoingTitle, ongoingTab);
        // Counts are literals, not computed from the list sizes, so they must be kept in step with
        // what the PreviewHelperKt lists hold: four for coming work and three for ongoing.
        Integer four = 4;
        List comingWorkOnlyComingWorkArgs = CollectionsKt.listOf(four);
        TextContent.TextResource comingWorkOnlyComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                comingWorkOnlyComingWorkArgs);
        comingWorkOnlyTabs[1] = new RssTabUiModel<>(null, comingWorkOnlyComingWorkTitle, comingWorkTab);
        List comingWorkOnlyTabList = CollectionsKt.listOf(comingWorkOnlyTabs);
        // Preselects COMING_WORK, the only filled tab in this state.
        RssTabsUiModel comingWorkOnlyTabsModel = new RssTabsUiModel<>(comingWorkOnlyTabList, comingWorkTab);
        LineSituationsDetailsSuccessUiState comingWorkOnlySuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", comingWorkOnlyLine, comingWorkPerturbations, comingWorkOnlyOngoing, null, comingWorkOnlyTabsModel);
        LineSituationDetailsUiState comingWorkOnlyState = new LineSituationDetailsUiState(false, false, comingWorkOnlySuccess);
        // Mirrors the previous state: ongoing perturbations with count three, coming work empty
        // with count zero, and the ongoing tab selected.
        LineWithModeUiModel ongoingOnlyLine = PreviewHelperKt.getRERAWithModeUiModel();
        List<TrafficLinePerturbationUiModel.Perturbations> ongoingPerturbations = PreviewHelperKt.getOngoingPerturbations();
        List ongoingOnlyComingWork = CollectionsKt.emptyList();
        RssTabUiModel[] ongoingOnlyTabs = new RssTabUiModel[2];
        Integer three = 3;
        List ongoingOnlyOngoingArgs = CollectionsKt.listOf(three);
        TextContent.TextResource ongoingOnlyOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                ongoingOnlyOngoingArgs);
        ongoingOnlyTabs[0] = new RssTabUiModel<>(null, ongoingOnlyOngoingTitle, ongoingTab);
        List ongoingOnlyComingWorkArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource ongoingOnlyComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                ongoingOnlyComingWorkArgs);
        ongoingOnlyTabs[1] = new RssTabUiModel<>(null, ongoingOnlyComingWorkTitle, comingWorkTab);
        List ongoingOnlyTabList = CollectionsKt.listOf(ongoingOnlyTabs);
        RssTabsUiModel ongoingOnlyTabsModel = new RssTabsUiModel<>(ongoingOnlyTabList, ongoingTab);
        LineSituationsDetailsSuccessUiState ongoingOnlySuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", ongoingOnlyLine, ongoingOnlyComingWork, ongoingPerturbations, null, ongoingOnlyTabsModel);
        LineSituationDetailsUiState ongoingOnlyState = new LineSituationDetailsUiState(false, false, ongoingOnlySuccess);
        // A second pair of the same opaque black and white, used for the banner state's editorial
        // config.
        long bannerOngoingBlack = ColorKt.Color(0xFF000000);
        long bannerOngoingWhite = ColorKt.Color(0xFFFFFFFF);
        // Sized for the eight states assigned at the end. The array order sets each preview's
        // index.
        LineSituationDetailsUiState[] states = new LineSituationDetailsUiState[8];
        // Combined with ongoing perturbations, so this state shows the editorial configuration
        // beside filled content, unlike editorialState whose lists are empty.
        EditorialConfigurationUiModel bannerOngoingEditorial = EditorialConfigurationUiModelKt.editorialConfigurationUiModel("Travaux d'\u00e9t\u00e9 : consultez le calendrier pour organiser vos d\u00e9placements",
                bannerOngoingBlack, bannerOngoingWhite, "1", true, "https://editorial.example");
        LineWithModeUiModel bannerOngoingLine = PreviewHelperKt.getRERAWithModeUiModel();
        List<TrafficLinePerturbationUiModel.Perturbations> bannerOngoingOngoing = PreviewHelperKt.getOngoingPerturbations();
        List bannerOngoingComingWork = CollectionsKt.emptyList();
        RssTabUiModel[] bannerOngoingTabs = new RssTabUiModel[2];
        List bannerOngoingOngoingArgs = CollectionsKt.listOf(three);
        TextContent.TextResource bannerOngoingOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                bannerOngoingOngoingArgs);
        bannerOngoingTabs[0] = new RssTabUiModel<>(null, bannerOngoingOngoingTitle, ongoingTab);
        List bannerOngoingComingWorkArgs = CollectionsKt.listOf(zero);
        TextContent.TextResource bannerOngoingComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                bannerOngoingComingWorkArgs);
        bannerOngoingTabs[1] = new RssTabUiModel<>(null, bannerOngoingComingWorkTitle, comingWorkTab);
        List bannerOngoingTabList = CollectionsKt.listOf(bannerOngoingTabs);
        RssTabsUiModel bannerOngoingTabsModel = new RssTabsUiModel<>(bannerOngoingTabList, ongoingTab);
        LineSituationsDetailsSuccessUiState bannerOngoingSuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", bannerOngoingLine, bannerOngoingComingWork, bannerOngoingOngoing, bannerOngoingEditorial, bannerOngoingTabsModel);
        LineSituationDetailsUiState bannerOngoingState = new LineSituationDetailsUiState(false, false, bannerOngoingSuccess);
        // Both lists are filled, with counts three and four, the ongoing tab selected and no
        // editorial config.
        LineWithModeUiModel allLine = PreviewHelperKt.getRERAWithModeUiModel();
        List<TrafficLinePerturbationUiModel.Perturbations> allOngoing = PreviewHelperKt.getOngoingPerturbations();
        List<TrafficLinePerturbationUiModel> allComingWork = PreviewHelperKt.getComingWorkPerturbations();
        RssTabUiModel[] allTabs = new RssTabUiModel[2];
        List allOngoingArgs = CollectionsKt.listOf(three);
        TextContent.TextResource allOngoingTitle = new TextContent.TextResource(traffic_line_situation_details_ongoing_tab,
                allOngoingArgs);
        allTabs[0] = new RssTabUiModel<>(null, allOngoingTitle, ongoingTab);
        List allComingWorkArgs = CollectionsKt.listOf(four);
        TextContent.TextResource allComingWorkTitle = new TextContent.TextResource(traffic_line_situation_details_coming_work_tab,
                allComingWorkArgs);
        allTabs[1] = new RssTabUiModel<>(null, allComingWorkTitle, comingWorkTab);
        List allTabList = CollectionsKt.listOf(allTabs);
        RssTabsUiModel allTabsModel = new RssTabsUiModel<>(allTabList, ongoingTab);
        LineSituationsDetailsSuccessUiState allSuccess = new LineSituationsDetailsSuccessUiState(true,
                "https://twitter.com/traffic_example", allLine, allComingWork, allOngoing,
                null, allTabsModel);
        LineSituationDetailsUiState allState = new LineSituationDetailsUiState(false, false, allSuccess);
        // The order is loading, error, editorial with empty lists, empty, coming work only,
        // ongoing only, editorial with ongoing, then both lists. Preview index i picks states[i].
        states[0] = loadingState;
        states[1] = errorState;
        states[2] = editorialState;
        states[3] = emptyState;
        states[4] = comingWorkOnlyState;
        states[5] = ongoingOnlyState;
        states[6] = bannerOngoingState;
        states[7] = allState;
        // Nothing is cached, so the next call rebuilds all eight states.
        return SequencesKt.sequenceOf(states);
    }
    
    public LineSituationDetailsStateProvider() {
        super();
    }
}
