/*
 * Forwards a roadmap share model to the fragment's prepareRoadmapShareFile, so the share step can
 * be passed as a lambda.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.model.RoadmapShareModel

internal class ShareFileReference(private val fragment: RoadmapFragment) :
  (RoadmapShareModel) -> Unit {
  override fun invoke(start: RoadmapShareModel) {
    fragment.prepareRoadmapShareFile(shareModel = start)
  }
}
