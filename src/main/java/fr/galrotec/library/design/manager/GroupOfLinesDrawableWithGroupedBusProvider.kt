package fr.galrotec.library.design.manager

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.extension.getDrawableCompat
import timber.log.Timber

/**
 * Adaptateur de groupes de lignes qui renvoie une icône par groupe de lignes qui
 * dessers du bus.
 *
 * Par exemple :
 *
 * - Noctilien => l'icône générique de bus est retourné
 * - Tram => l'icône de tram est retourné
 */
class GroupOfLinesDrawableWithGroupedBusProvider(
  private val context: Context,
  private val referentialDao: ReferentialDao,
  private val transportIconManager: TransportIconManager
) : GroupOfLinesDrawableProvider {

  @WorkerThread
  override fun get(groupOfLinesId: Int): Drawable? {
    // Ids 6 and 7 are looked up as 5, so all three share the SVG stored for group 5. Must run off
    // the main thread.
    val svg: String? = referentialDao.findSvgForGroupOfLinesId(when (groupOfLinesId) {
      6, 7 -> 5
      else -> groupOfLinesId
    })?.content
    return transportIconManager.transformSvgToDrawable(svg)
  }

  override fun getWithoutBackground(groupOfLinesId: Int): Drawable? {
    return when (groupOfLinesId) {
      1 -> context.getDrawableCompat(GroupOfLinesResources.metroDrawable)
      2 -> context.getDrawableCompat(GroupOfLinesResources.rerDrawable)
      3 -> context.getDrawableCompat(GroupOfLinesResources.sncfDrawable)
      4 -> context.getDrawableCompat(GroupOfLinesResources.tramDrawable)
      // Same grouping as in get: groups 6 and 7 show the generic bus icon.
      5, 6, 7 -> context.getDrawableCompat(GroupOfLinesResources.busDrawable)
      else -> {
        // Unknown ids are logged and give null, so callers must handle a missing icon.
        Timber.e("Identifiant de groupe de ligne non supporté : `$groupOfLinesId`")
        null
      }
    }
  }
}
