package fr.galrotec.library.design.manager

import android.content.Context
import android.graphics.drawable.Drawable
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getDrawableCompat
import javax.inject.Inject

/**
 * Implémentation d'un fabriquant d'icône de zones d'arrêt.
 *
 * Il délégue la création des icônes de groupes de lignes à un fabriquant
 * pour les groupes de lignes, et crée une icône multi-transports dans le cas ou
 * plusieurs groupes de lignes desservent la zone d'arrêt.
 */
class StopAreaDrawableProviderImpl @Inject constructor(
  val context: Context,
  @GroupedBusGolProvider private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider
) : StopAreaDrawableProvider {

  /**
   * Obtient l'icône d'une zone d'arrêt dont les identifiants des groupes de lignes associés
   * sont [groupOfLinesIds]. Si plusieurs identifants de groupes de lignes sont fournis,
   * l'icône renvoyé est un logo multi-transports. Si aucun n'est fourni, une exception est levé.
   */
  @Throws(IllegalArgumentException::class)
  override fun getStopAreaIcon(groupOfLinesIds: Set<Int>): Drawable? {
    // Several groups always give the multi-transport icon without consulting the provider. With
    // one group, a null from the provider (unsupported id) also falls back to that icon.
    return if (groupOfLinesIds.size > 1) {
      context.getDrawableCompat(R.drawable.design_ic_multi_transport)
    } else if (groupOfLinesIds.isEmpty()) {
      // An empty set is treated as a caller error and throws instead of returning null.
      throw IllegalArgumentException("Aucun identifiant de groupe de lignes fourni")
    } else {
      // Ne fabrique l'icône (sans fond) que s'il n'y a qu'un seul groupe de lignes
      // disponible.
      groupOfLinesDrawableProvider.getWithoutBackground(groupOfLinesIds.first())
        ?: context.getDrawableCompat(R.drawable.design_ic_multi_transport)
    }
  }
}
