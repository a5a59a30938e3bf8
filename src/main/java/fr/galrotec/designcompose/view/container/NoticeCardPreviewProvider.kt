package fr.galrotec.designcompose.view.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class NoticeCardPreviewProvider : PreviewParameterProvider<(@Composable () -> Unit)?> {
    /**
     * Three previews in this order: null first, then two fixed composable lambdas. The previewed
     * composable must accept a null value, and the default count counts this sequence.
     */
    override val values: Sequence<(@Composable () -> Unit)?> =
        sequenceOf(null, trafficNoticeText, accountIconContent)
}
