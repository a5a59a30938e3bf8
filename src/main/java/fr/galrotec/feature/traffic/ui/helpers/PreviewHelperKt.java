/*
 * Builds fixed sample data for the traffic screens: line rows with a traffic status, mode
 * sections, line-selection entries and disruption detail items, all from literal values with no
 * inputs. Every method is a static factory with no parameters that constructs new model objects on
 * each call, so no state is shared between calls and any call order works. Status values come from
 * the TrafficSituationPreviewHelperKt getters. The two disruption factories take their line
 * details from getRERAWithModeUiModel, so editing that method changes the line shown on every
 * disruption item.
 */
package fr.galrotec.feature.traffic.ui.helpers;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.designcompose.model.LineSelectionUiModel;
import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.feature.traffic.R;
import fr.galrotec.feature.traffic.models.LineUiModel;
import fr.galrotec.feature.traffic.models.LineWithModeUiModel;
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationUiModel;
import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionLineDetails;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModelKt;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.model.TextContent;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Preview helper.
 */
public final class PreviewHelperKt {
    /**
     * Get alert line ui model.
     * Stopped with work, Low disturbed with work, Low disturbed, Not disturbed, Disturbed.
     *
     * @return the result as list of {@link LineUiModel}
     */
    @NotNull
    public static final List<LineUiModel> getAlertLineUiModel() {
        return CollectionsKt.listOf(
                new LineUiModel(
                        "lineId:A",
                        BusinessMode.RER,
                        new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        TrafficSituationPreviewHelperKt.getStoppedWithWork()
                ),
                new LineUiModel(
                        "lineId:C",
                        BusinessMode.RER,
                        new LineIconUiModel("C", "file:///android_asset/icons/LIG_IDFM_C01727.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        TrafficSituationPreviewHelperKt.getLowDisturbedWithWork()
                ),
                new LineUiModel(
                        "lineId:2",
                        BusinessMode.METRO,
                        new LineIconUiModel("2", "file:///android_asset/icons/LIG_IDFM_C01372.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        TrafficSituationPreviewHelperKt.getLowDisturbed()
                ),
                new LineUiModel(
                        "lineId:3",
                        BusinessMode.METRO,
                        new LineIconUiModel("3", "file:///android_asset/icons/LIG_IDFM_C01373.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        TrafficSituationPreviewHelperKt.getNotDisturbed()
                ),
                new LineUiModel(
                        "lineId:9",
                        BusinessMode.METRO,
                        new LineIconUiModel("9", "file:///android_asset/icons/LIG_IDFM_C01379.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        TrafficSituationPreviewHelperKt.getDisturbed()
                )
        );
    }

    /**
     * Get metro line selection ui model.
     * 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14.
     *
     * @return the result as list of {@link LineSelectionUiModel}
     */
    @NotNull
    public static final List<LineSelectionUiModel> getMetroLineSelectionUiModel() {
        // Fourteen metro selection entries that differ only in id, icon label and icon asset path.
        // The id suffix, the label and the trailing digits of the asset name stay in step, for
        // example "10" pairs with the path ending C01380. Every entry gets its own two-element
        // direction list with the same two strings, and the final flag is false on all fourteen. A
        // preview using this list therefore starts with no entry flagged, and any flagged state
        // has to be built separately.
        return CollectionsKt.listOf(
                new LineSelectionUiModel(
                        "lineId:1",
                        BusinessMode.METRO,
                        new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:2",
                        BusinessMode.METRO,
                        new LineIconUiModel("2", "file:///android_asset/icons/LIG_IDFM_C01372.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:3",
                        BusinessMode.METRO,
                        new LineIconUiModel("3", "file:///android_asset/icons/LIG_IDFM_C01373.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:4",
                        BusinessMode.METRO,
                        new LineIconUiModel("4", "file:///android_asset/icons/LIG_IDFM_C01374.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:5",
                        BusinessMode.METRO,
                        new LineIconUiModel("5", "file:///android_asset/icons/LIG_IDFM_C01375.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:6",
                        BusinessMode.METRO,
                        new LineIconUiModel("6", "file:///android_asset/icons/LIG_IDFM_C01376.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:7",
                        BusinessMode.METRO,
                        new LineIconUiModel("7", "file:///android_asset/icons/LIG_IDFM_C01377.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:8",
                        BusinessMode.METRO,
                        new LineIconUiModel("8", "file:///android_asset/icons/LIG_IDFM_C01378.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:9",
                        BusinessMode.METRO,
                        new LineIconUiModel("9", "file:///android_asset/icons/LIG_IDFM_C01379.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:10",
                        BusinessMode.METRO,
                        new LineIconUiModel("10", "file:///android_asset/icons/LIG_IDFM_C01380.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:11",
                        BusinessMode.METRO,
                        new LineIconUiModel("11", "file:///android_asset/icons/LIG_IDFM_C01381.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:12",
                        BusinessMode.METRO,
                        new LineIconUiModel("12", "file:///android_asset/icons/LIG_IDFM_C01382.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:13",
                        BusinessMode.METRO,
                        new LineIconUiModel("13", "file:///android_asset/icons/LIG_IDFM_C01383.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:14",
                        BusinessMode.METRO,
                        new LineIconUiModel("14", "file:///android_asset/icons/LIG_IDFM_C01384.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                )
        );
    }

    /**
     * Get metro lines section ui model.
     * Business mode: [BusinessMode.METRO], Lines: 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14.
     *
     * @return the result as {@link TrafficLinesSectionUiModel}
     */
    @NotNull
    public static final TrafficLinesSectionUiModel getMetroLinesSectionUiModel() {
        return new TrafficLinesSectionUiModel(
                R.string.business_mode_metro,
                CollectionsKt.listOf(BusinessMode.METRO),
                CollectionsKt.listOf(
                        new LineUiModel(
                                "lineId:1",
                                BusinessMode.METRO,
                                new LineIconUiModel("1", "file:///android_asset/icons/LIG_IDFM_C01371.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:2",
                                BusinessMode.METRO,
                                new LineIconUiModel("2", "file:///android_asset/icons/LIG_IDFM_C01372.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getLowDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:3",
                                BusinessMode.METRO,
                                new LineIconUiModel("3", "file:///android_asset/icons/LIG_IDFM_C01373.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getNotDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:4",
                                BusinessMode.METRO,
                                new LineIconUiModel("4", "file:///android_asset/icons/LIG_IDFM_C01374.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getStoppedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:5",
                                BusinessMode.METRO,
                                new LineIconUiModel("5", "file:///android_asset/icons/LIG_IDFM_C01375.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getDisturbedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:6",
                                BusinessMode.METRO,
                                new LineIconUiModel("6", "file:///android_asset/icons/LIG_IDFM_C01376.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getLowDisturbedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:7",
                                BusinessMode.METRO,
                                new LineIconUiModel("7", "file:///android_asset/icons/LIG_IDFM_C01377.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getComingWork()
                        ),
                        new LineUiModel(
                                "lineId:8",
                                BusinessMode.METRO,
                                new LineIconUiModel("8", "file:///android_asset/icons/LIG_IDFM_C01378.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getStopped()
                        ),
                        new LineUiModel(
                                "lineId:9",
                                BusinessMode.METRO,
                                new LineIconUiModel("9", "file:///android_asset/icons/LIG_IDFM_C01379.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:10",
                                BusinessMode.METRO,
                                new LineIconUiModel("10", "file:///android_asset/icons/LIG_IDFM_C01380.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getLowDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:11",
                                BusinessMode.METRO,
                                new LineIconUiModel("11", "file:///android_asset/icons/LIG_IDFM_C01381.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getNotDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:12",
                                BusinessMode.METRO,
                                new LineIconUiModel("12", "file:///android_asset/icons/LIG_IDFM_C01382.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:13",
                                BusinessMode.METRO,
                                new LineIconUiModel("13", "file:///android_asset/icons/LIG_IDFM_C01383.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getNotDisturbed()
                        ),
                        new LineUiModel(
                                "lineId:14",
                                BusinessMode.METRO,
                                new LineIconUiModel("14", "file:///android_asset/icons/LIG_IDFM_C01384.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getComingWork()
                        )

                )
        );
    }

    /**
     * Get tram cable section ui model.
     * Business mode: [BusinessMode.TRAM, BusinessMode.CABLE], Lines: empty.
     *
     * @return the result as {@link TrafficLinesSectionUiModel}
     */
    @NotNull
    public static final TrafficLinesSectionUiModel getTramCableSectionUiModel() {
        // Section that groups two modes, TRAM then CABLE, under a single string resource, but
        // carries an empty line list. Previews using it exercise a section header whose body has
        // no rows. The list comes from CollectionsKt.emptyList, so it cannot be added to.
        return new TrafficLinesSectionUiModel(
                R.string.business_mode_group_tramway_cable,
                CollectionsKt.listOf(BusinessMode.TRAM, BusinessMode.CABLE),
                CollectionsKt.emptyList()
        );
    }

    /**
     * Get bus section ui model.
     * Business mode: [BusinessMode.BUS, BusinessMode.NOCTILIEN], Lines: empty.
     *
     * @return the result as {@link TrafficLinesSectionUiModel}
     */
    @NotNull
    public static final TrafficLinesSectionUiModel getBusLinesSectionUiModel() {
        // Same empty-section shape as the tram and cable factory, here pairing BUS with NOCTILIEN
        // under the traffic_situation_bus_noctilien string. Together the two empty sections show
        // how more than one mode shares one heading with no lines beneath it.
        return new TrafficLinesSectionUiModel(
                R.string.traffic_situation_bus_noctilien,
                CollectionsKt.listOf(BusinessMode.BUS, BusinessMode.NOCTILIEN),
                CollectionsKt.emptyList()
        );
    }

    /**
     * Get RER lines section ui model.
     * Business mode: [BusinessMode.RER], Lines: A, B, C, D, E.
     *
     * @return the result as {@link TrafficLinesSectionUiModel}
     */
    @NotNull
    public static final TrafficLinesSectionUiModel getRERLinesSectionUiModel() {
        // RER section with five lines, each with a distinct status: A stopped with work, B
        // disturbed with work, C low disturbed with work, D coming work, E stopped. The status set
        // differs from the first eight metro lines, so both sections are needed to cover every
        // work-related state. Icon arguments match getRERLineSelectionUiModel for the same letter.
        // The asset numbering is not alphabetical: A and B end in C0174x, while C, D and E end in
        // C0172x.
        return new TrafficLinesSectionUiModel(
                R.string.business_mode_rer,
                CollectionsKt.listOf(BusinessMode.RER),
                CollectionsKt.listOf(
                        new LineUiModel(
                                "lineId:A",
                                BusinessMode.RER,
                                new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getStoppedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:B",
                                BusinessMode.RER,
                                new LineIconUiModel("B", "file:///android_asset/icons/LIG_IDFM_C01743.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getDisturbedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:C",
                                BusinessMode.RER,
                                new LineIconUiModel("C", "file:///android_asset/icons/LIG_IDFM_C01727.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getLowDisturbedWithWork()
                        ),
                        new LineUiModel(
                                "lineId:D",
                                BusinessMode.RER,
                                new LineIconUiModel("D", "file:///android_asset/icons/LIG_IDFM_C01728.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getComingWork()
                        ),
                        new LineUiModel(
                                "lineId:E",
                                BusinessMode.RER,
                                new LineIconUiModel("E", "file:///android_asset/icons/LIG_IDFM_C01729.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                                TrafficSituationPreviewHelperKt.getStopped()
                        )
                )
        );
    }

    /**
     * Get RER line selection ui model.
     * A, B, C, D, E.
     *
     * @return the result as list of {@link LineSelectionUiModel}
     */
    @NotNull
    public static final List<LineSelectionUiModel> getRERLineSelectionUiModel() {
        // Five RER selection entries built the same way as the metro selection list. They have the
        // same two direction strings, the false flag on every entry, and icon arguments identical
        // to the RER section for the same letter. Only the id, label and asset path change between
        // entries.
        return CollectionsKt.listOf(
                new LineSelectionUiModel(
                        "lineId:A",
                        BusinessMode.RER,
                        new LineIconUiModel("A", "file:///android_asset/icons/LIG_IDFM_C01742.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:B",
                        BusinessMode.RER,
                        new LineIconUiModel("B", "file:///android_asset/icons/LIG_IDFM_C01743.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:C",
                        BusinessMode.RER,
                        new LineIconUiModel("C", "file:///android_asset/icons/LIG_IDFM_C01727.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:D",
                        BusinessMode.RER,
                        new LineIconUiModel("D", "file:///android_asset/icons/LIG_IDFM_C01728.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                ),
                new LineSelectionUiModel(
                        "lineId:E",
                        BusinessMode.RER,
                        new LineIconUiModel("E", "file:///android_asset/icons/LIG_IDFM_C01729.svg", "fake_icon_url", 0xFF000000, 0xFFFFFFFF, "Content Description", false),
                        CollectionsKt.listOf("Direction 1", "Direction 2"),
                        false
                )
        );
    }

    /**
     * Get RER A line with mode ui model.
     * Business mode: [BusinessMode.RER], Line: A.
     *
     * @return the result as {@link LineWithModeUiModel}
     */
    @NotNull
    public static final LineWithModeUiModel getRERAWithModeUiModel() {
        // Single RER A line model with an empty trailing list. Unlike the list factories, its
        // icon's third argument is a full web address rather than the short string used elsewhere.
        // The disruption factories call this method three times per item, to read the business
        // mode, the icon's line code and the icon itself. Each call returns a new but equal
        // instance, so those three values always describe the same line.
        return new LineWithModeUiModel(
                "lineId:A",
                BusinessMode.RER,
                new LineIconUiModel(
                        "A",
                        "file:///android_asset/icons/LIG_IDFM_C01742.svg",
                        "https://cachesync.example/svg/LIG_IDFM_C01742.svg",
                        0xFF000000,
                        0xFFFFFFFF,
                        "Content Description",
                        false
                ),
                CollectionsKt.emptyList()
        );
    }

    /**
     * Get ongoing perturbations.
     * Line: A.
     *
     * @return the result as list of {@link TrafficLinePerturbationUiModel.Perturbations}
     */
    @NotNull
    public static final List<TrafficLinePerturbationUiModel.Perturbations> getOngoingPerturbations() {
        // One Perturbations block holding three items, in the order low, high, medium. Each item
        // pairs a faded TrafficSituationColor with a drawable and its outline variant of the same
        // family: low goes with notice, high with critical and medium with warning. Arguments run
        // color, title, icon, body, line details, then the published label. The second body holds
        // HTML tags while the other two are plain text, so previews show both kinds of body
        // content. The published labels mix a relative form and an absolute form.
        return CollectionsKt.listOf(
                new TrafficLinePerturbationUiModel.Perturbations(CollectionsKt.listOf(
                        // The seventh parameter, null, is its default
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                                new TextContent.TextString("Information trafic"),
                                R.drawable.ic_perturbation_notice,
                                new TextContent.TextString("Le trafic est interrompu entre La Défense et Esplanade de la Défense en raison d’un incident d’exploitation à La Défense. Heure de reprise estimée : 10h10."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_notice_outline
                                ),
                                "Publié : il y a 20 min",
                                null
                        ),
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getHighFaded_0d7_KjU(),
                                new TextContent.TextString("Le trafic est interrompu"),
                                R.drawable.ic_perturbation_critical,
                                new TextContent.TextString("<p><b>Le trafic est interrompu</b> entre <u>La Défense</u> et <u>Esplanade de la Défense</u> en raison d’un incident d’exploitation à La Défense.<br>Heure de reprise estimée : 10h10.</p><p>Second block</p>"),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_critical_outline
                                ),
                                "Publié : le lundi 23 février à 18:56",
                                null
                        ),
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getMediumFaded_0d7_KjU(),
                                new TextContent.TextString("Le trafic est perturbé"),
                                R.drawable.ic_perturbation_warning,
                                new TextContent.TextString("Lundi 28 octobre 2024 à 10h10, le trafic reprend progressivement entre les stations La Défense et Esplanade de la Défense sur la ligne 1 du Métro."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_warning_outline
                                ),
                                "Publié : le lundi 23 février à 19:53",
                                null
                        )
                ))
        );
    }

    /**
     * Get coming work perturbations.
     * Line: A.
     *
     * @return the result as list of {@link TrafficLinePerturbationUiModel}
     */
    @NotNull
    public static final List<TrafficLinePerturbationUiModel> getComingWorkPerturbations() {
        // Flat list in which each PerturbationHeader comes before the Perturbations block it
        // labels, three pairs in total. The list is typed as the shared parent so both kinds fit,
        // and consumers must keep this order to match headers to blocks. The count in each header
        // text is a literal: the first block holds two items, the others one each. All four items
        // share the low color, the future-work drawables and the same title and body, and differ
        // only in the published label.
        return CollectionsKt.listOf(
                new TrafficLinePerturbationUiModel.PerturbationHeader(
                        new TextContent.TextString("Aujourd'hui: 1")
                ),
                new TrafficLinePerturbationUiModel.Perturbations(CollectionsKt.listOf(
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                                new TextContent.TextString("Des perturbations sont prévues"),
                                R.drawable.ic_perturbation_future_work,
                                new TextContent.TextString("Du 29 octobre au 31 octobre, du mardi au jeudi à partir de 10h10, le trafic sera interrompu sur l’ensemble de la ligne."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_future_work_outline
                                ),
                                "Publié : le lundi 23 février à 18:56",
                                null
                        ),
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                                new TextContent.TextString("Des perturbations sont prévues"),
                                R.drawable.ic_perturbation_future_work,
                                new TextContent.TextString("Du 29 octobre au 31 octobre, du mardi au jeudi à partir de 10h10, le trafic sera interrompu sur l’ensemble de la ligne."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_future_work_outline
                                ),
                                "Publié : il y a 20 min",
                                null
                        )
                )),
                new TrafficLinePerturbationUiModel.PerturbationHeader(
                        new TextContent.TextString("Cette semaine: 1")
                ),
                new TrafficLinePerturbationUiModel.Perturbations(CollectionsKt.listOf(
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                                new TextContent.TextString("Des perturbations sont prévues"),
                                R.drawable.ic_perturbation_future_work,
                                new TextContent.TextString("Du 29 octobre au 31 octobre, du mardi au jeudi à partir de 10h10, le trafic sera interrompu sur l’ensemble de la ligne."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_future_work_outline
                                ),
                                "Publié : le lundi 23 février à 18:56",
                                null
                        )
                )),
                new TrafficLinePerturbationUiModel.PerturbationHeader(
                        new TextContent.TextString("À partir de la semaine prochaine: 1")
                ),
                new TrafficLinePerturbationUiModel.Perturbations(CollectionsKt.listOf(
                        DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                                TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                                new TextContent.TextString("Des perturbations sont prévues"),
                                R.drawable.ic_perturbation_future_work,
                                new TextContent.TextString("Du 29 octobre au 31 octobre, du mardi au jeudi à partir de 10h10, le trafic sera interrompu sur l’ensemble de la ligne."),
                                new DisruptionLineDetails(
                                        getRERAWithModeUiModel().getBusinessMode(),
                                        getRERAWithModeUiModel().getIconUiModel().getLineCode(),
                                        getRERAWithModeUiModel().getIconUiModel(),
                                        R.drawable.ic_perturbation_future_work_outline
                                ),
                                "Publié : il y a 20 min",
                                null
                        )
                ))
        );
    }
}
