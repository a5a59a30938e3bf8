package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.component.RowUiModel
import fr.galrotec.feature.tickets.component.TableUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * All text is hard-coded rather than taken from resources, so it is not localised. Every row must
 * hold as many cells as the header, three here.
 */
@Composable
@Preview(name = "ProductDetail")
private fun ProductDetailContent() {
    // In this sample the third column is 80% of the second for the first two rows: 2,55 € becomes
    // 2,04 € and 2,05 € becomes 1,64 €. The last row is the same in both columns. The newline in
    // the airport label splits that cell over two lines.
    nlpProductDetailContent(
        discounts = TableUiModel(
            title = "Réductions sur les tarifs",
            header =
                RowUiModel(
                    listOf(
                        "Titre",
                        "Sans Liberté +",
                        "Avec Liberté +"
                    )
                ),
            rows =
                listOf(
                    RowUiModel(
                        listOf(
                            "Metro - Train - RER",
                            "2,55 €",
                            "2,04 €"
                        )
                    ),
                    RowUiModel(
                        listOf(
                            "Bus - Tram",
                            "2,05 €",
                            "1,64 €"
                        )
                    ),
                    RowUiModel(
                        listOf(
                            "Paris Région\n<> Aéroports",
                            "14,00 €",
                            "14,00 €"
                        )
                    )
                )
        ),
        capitulation = "daily cap",
        modelCta =
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Subscribe")),
                onClick = ::onSubscribeClick
            )
    )
}

private fun onSubscribeClick() = Unit
