/*
 * A suspending source of next stops with a preview call and a view call; both return a
 * NextStopsModel and default every filter to null.
 */
package fr.galrotec.domain.nextstops.repositories

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import kotlinx.datetime.Instant

interface NextStopsRepository {

    suspend fun getNextStopsPreview(
        stopAreaId: String? = null,
        lineId: String? = null,
        directionId: String? = null,
        transitId: String? = null,
        startDate: Instant? = null
    ): NextStopsModel

    /**
     * Unlike the preview, this call also takes the generated remote request mode, which defaults
     * to NEXT.
     */
    suspend fun getNextStopsView(
        stopAreaId: String? = null,
        lineId: String? = null,
        directionId: String? = null,
        transitId: String? = null,
        startDate: Instant? = null,
        mode: RemoteViewNextStopsRequestV2.RemoteMode = RemoteViewNextStopsRequestV2.RemoteMode.NEXT,
    ): NextStopsModel

}
