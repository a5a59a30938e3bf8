/*
 * Supplies group-of-lines icons in two forms: get loads the group's SVG through ReferentialDao and
 * renders it with TransportIconManager, while getWithoutBackground maps ids 1 to 7 onto fixed
 * resources from GroupOfLinesResources. Unknown ids are logged and give null, so callers must
 * handle a missing icon.
 */
package fr.galrotec.library.design.manager

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.extension.getDrawableCompat
import timber.log.Timber

/**
 * Adaptateur de groupes de lignes qui renvoie une icône distincte par groupe de lignes, sans
 * comptabiliser les différentes lignes de bus.
 */
class DistinctGroupOfLinesDrawableProvider(
  private val context: Context,
  private val referentialDao: ReferentialDao,
  private val transportIconManager: TransportIconManager
) : GroupOfLinesDrawableProvider {

  /**
   * The annotation keeps this off the main thread, where the DAO lookup would run.
   */
  @WorkerThread
  override fun get(groupOfLinesId: Int): Drawable? {
    val svg: String? = referentialDao.findSvgForGroupOfLinesId(groupOfLinesId)?.content
    // Either a missing SVG row or a failed render ends in null here.
    return transportIconManager.transformSvgToDrawable(svg)
  }

  override fun getWithoutBackground(groupOfLinesId: Int): Drawable? {
    return when (groupOfLinesId) {
      1 -> context.getDrawableCompat(GroupOfLinesResources.metroDrawable)
      2 -> context.getDrawableCompat(GroupOfLinesResources.rerDrawable)
      3 -> context.getDrawableCompat(GroupOfLinesResources.sncfDrawable)
      4 -> context.getDrawableCompat(GroupOfLinesResources.tramDrawable)
      5 -> context.getDrawableCompat(GroupOfLinesResources.busDrawable)
      6 -> context.getDrawableCompat(GroupOfLinesResources.noctilienDrawable)
      // Id 7 still draws the bus image, because optileDrawable is the same resource as
      // busDrawable.
      7 -> context.getDrawableCompat(GroupOfLinesResources.optileDrawable)
      else -> {
        Timber.e("Identifiant de groupe de ligne non supporté : `$groupOfLinesId`")
        null
      }
    }
  }
}
