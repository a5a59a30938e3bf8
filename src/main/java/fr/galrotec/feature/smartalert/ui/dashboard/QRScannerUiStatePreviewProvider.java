/*
 * Supplies three fixed QRScannerUiState values to a Compose preview, so a preview that uses this
 * provider renders once for each value.
 */
package fr.galrotec.feature.smartalert.ui.dashboard;

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider;

import fr.galrotec.feature.smartalert.model.QRScannerUiState;

import kotlin.collections.CollectionsKt;

final class QRScannerUiStatePreviewProvider extends CollectionPreviewParameterProvider<QRScannerUiState> {
    /**
     * The entries differ only in their second and third arguments: TRUE/false, FALSE/false and
     * FALSE/true.
     */
    public QRScannerUiStatePreviewProvider() {
        // The first constructor argument is the default, a null surface request
        super(CollectionsKt.listOf(
                new QRScannerUiState(null, Boolean.TRUE, false),
                new QRScannerUiState(null, Boolean.FALSE, false),
                new QRScannerUiState(null, Boolean.FALSE, true)
        ));
    }
}
