/*
 * Turns one domain line into a line-detail row for the plans list. The row's title comes from the
 * mode's display name and the line code, and the icon converter supplies the icon.
 */
package fr.galrotec.feature.planslegacy.ui.mapper

import android.content.Context
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LineToPlanLineUiModelConverter @Inject constructor(
    private val context: Context,
    private val lineIconConverter: LineIconConverter,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * Runs on the provider's default dispatcher, so the caller suspends until the two string
     * lookups and the icon conversion have finished.
     */
    suspend fun convert(line: Line): PlansItemUiModel.LineDetail = withContext(coroutineContextProvider.default) {
        PlansItemUiModel.LineDetail(
            id = line.lineId,
            name = context.getString(
                R.string.plan_line_detail_title,
                context.getString(line.mode.displayName),
                line.lineCode
            ),
            code = line.lineCode,
            lineMode = line.mode,
            directions = line.directions,
            lineIcon = lineIconConverter.getLineIcon(line)
        )
    }
}
