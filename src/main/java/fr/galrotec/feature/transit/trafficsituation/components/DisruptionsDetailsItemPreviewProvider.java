/*
 * Supplies four sample disruption detail items to Compose previews as a parameter provider. The
 * items are built once, when the provider is constructed, and kept in a sequence field. getValues
 * hands that sequence out unchanged, while the count and display name fall back to the interface
 * defaults, so the count follows the sequence length. The three items that carry line details
 * share the single icon model in the first field. The screen-state preview provider reuses this
 * same sequence and copies it into a list.
 */
package fr.galrotec.feature.transit.trafficsituation.components;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.designcompose.theme.TrafficSituationColor;
import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionLineDetails;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel;
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModelKt;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.model.TextContent;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class DisruptionsDetailsItemPreviewProvider implements PreviewParameterProvider<DisruptionsDetailsItemUiModel> {
    /**
     * This icon is embedded in all three items that have line details, so their previews show the
     * same icon whatever their mode and line code (RER A, RER A, METRO 1). It must stay declared
     * above values, which reads it during field initialisation; Java does not allow that
     * initialiser to refer to a field declared later by its simple name.
     */
    @NotNull
    private final LineIconUiModel lineIconUiModel = new LineIconUiModel(
            "1",
            "file:///android_asset/icons/LIG_IDFM_C01371.svg",
            "fake_icon_url",
            0xFF000000,
            0xFFFFFFFF,
            "Content Description",
            false
    );

    // The colour goes through the Java-callable factory, since the constructor takes an inline Color.
    @NotNull
    private final Sequence<DisruptionsDetailsItemUiModel> values = SequencesKt.sequenceOf(
            DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                    TrafficSituationColor.INSTANCE.getMediumFaded_0d7_KjU(),
                    new TextContent.TextString("Trafic perturbé"),
                    R.drawable.ic_perturbation_warning,
                    new TextContent.TextString(
                            "<p><b>Le trafic est perturbé</b> entre <u>La Défense</u> et <u>Esplanade de la Défense</u> en raison d’un incident d’exploitation à La Défense.<br>Heure de reprise estimée : 10h10.</p>" +
                                    "<p>Second block</p>"
                    ),
                    new DisruptionLineDetails(
                            BusinessMode.RER,
                            "A",
                            lineIconUiModel,
                            R.drawable.ic_perturbation_warning_outline
                    ),
                    "Publié : il y a 20 min",
                    null
            ),
            DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                    TrafficSituationColor.INSTANCE.getHighFaded_0d7_KjU(),
                    new TextContent.TextString("Le trafic est interrompu"),
                    R.drawable.ic_perturbation_critical,
                    new TextContent.TextString(
                            "<p><b>Le trafic est interrompu</b> entre <u>La Défense</u> et <u>Esplanade de la Défense</u> en raison d’un incident d’exploitation à La Défense.<br>Heure de reprise estimée : 10h10.</p>" +
                                    "<p>Second block</p>"
                    ),
                    new DisruptionLineDetails(
                            BusinessMode.RER, "A",
                            lineIconUiModel,
                            R.drawable.ic_perturbation_critical_outline
                    ),
                    "Publié : le lundi 23 février à 18:56",
                    null
            ),
            DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                    TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                    new TextContent.TextResource(R.string.special_fare_label, CollectionsKt.emptyList()),
                    R.drawable.ic_perturbation_notice,
                    new TextContent.TextResource(R.string.special_fare_message, CollectionsKt.emptyList()),
                    new DisruptionLineDetails(
                            BusinessMode.METRO, "1",
                            lineIconUiModel,
                            R.drawable.ic_perturbation_notice_outline
                    ),
                    null,
                    null
            ),
            DisruptionsDetailsItemUiModelKt.disruptionsDetailsItemUiModel(
                    TrafficSituationColor.INSTANCE.getLowFaded_0d7_KjU(),
                    new TextContent.TextString("Trajet recommandé"),
                    R.drawable.ic_perturbation_notice,
                    new TextContent.TextString(
                            "Cet itinéraire vous est recommandé en raison de perturbations sur le réseau.<br><br>" +
                                    "Il a été conçu pour contourner les zones perturbées ou fortement fréquentées, afin de vous garantir un trajet plus serein et plus confortable jusqu’à votre destination.<br><br>" +
                                    "Même s’il peut différer de votre parcours habituel, cet itinéraire offre les meilleures conditions de trajet."
                    ),
                    null,
                    null,
                    "En savoir plus sur les trajets recommandés"
            )
    );

    /**
     * Uses the interface default, which counts the elements of getValues; here that gives four.
     */
    @Override
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    /**
     * Keeps the interface default, so no custom label is given for any index.
     */
    @Override
    @Nullable
    public String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    /**
     * Returns the very instance that the three line-detail items embed, not a new model.
     */
    @NotNull
    public final LineIconUiModel getLineIconUiModel() {
        return lineIconUiModel;
    }

    /**
     * The items are, in order: warning, critical, a fare notice built from string resources, and a
     * recommended route with no line details. Parameters the items leave out are passed as their
     * defaults: null, and an empty format-argument list in TextResource.
     */
    @Override
    @NotNull
    public Sequence<DisruptionsDetailsItemUiModel> getValues() {
        // Returns the same sequence object on every call. sequenceOf is backed by fixed elements,
        // so the sequence can be iterated again and yields the same four instances each time.
        return values;
    }
}
