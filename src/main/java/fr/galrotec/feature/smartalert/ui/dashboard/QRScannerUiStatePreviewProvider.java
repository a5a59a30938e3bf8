package fr.galrotec.feature.smartalert.ui.dashboard;

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.smartalert.model.QRScannerUiState;

import kotlin.collections.CollectionsKt;

/**
 * Supplies three preview states: flag TRUE, flag FALSE, and FALSE with the third argument true.
 * The null first argument is never used because of mask 1.
 */
final class QRScannerUiStatePreviewProvider extends CollectionPreviewParameterProvider<QRScannerUiState> {
    public QRScannerUiStatePreviewProvider() {
        // The first constructor argument keeps its default value (mask 1)
        super(CollectionsKt.listOf(
                new QRScannerUiState(null, Boolean.TRUE, false, 1, null),
                new QRScannerUiState(null, Boolean.FALSE, false, 1, null),
                new QRScannerUiState(null, Boolean.FALSE, true, 1, null)
        ));
    }
}
