package fr.galrotec.library.design.manager

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.renderToDrawable
import fr.galrotec.library.design.extension.toLayerDrawable
import fr.galrotec.library.glidehelper.toDrawableSync
import javax.inject.Inject
import timber.log.Timber

/**
 * Resources are always resolved through the Application, not through a caller's context.
 */
class TransportIconManager @Inject constructor(private val application: Application) {

  // ---------------------------------------------------------------------- Icônes ----------------------------------------------------------------------

  /**
   * Construit un [Drawable] à partir d'une image SVG.
   * S'il ne peut pas être construit, une erreur Timber est remontée et la valeur renvoyé est nulle.
   */
  fun transformSvgToDrawable(svg: String?): Drawable? {
    // A null SVG gives null without logging. Only parse or render failures are logged.
    return svg?.let {
      // Catching Exception turns any parse or render failure into null instead of propagating it.
      try {
        SVG.getFromString(it).renderToDrawable(application.resources)
      } catch (throwable: Exception) {
        Timber.e(throwable, "Le SVG suivant ne peut pas être transformé en Drawable: `$svg`")
        null
      }
    }
  }

  /**
   * Construit un [Drawable] à partir d'un SVG s'il existe.
   * Si le SVG est null ou ne peut être transformé en [Drawable], un [DefaultTransportIconDrawable] est utilisé
   * à la place, avec du [defaultIconText].
   */
  fun transformSvgToDrawable(svg: String?, defaultIconText: String, ratio: Float = 1f): Drawable =
    transformSvgToDrawable(svg) ?: DefaultTransportIconDrawable(defaultIconText, scale = ratio)

  /**
   * Ajoute, le cas échéant, un fond opaque nécessaire par rapport au [groupOfLinesId] sous forme de [LayerDrawable] superposé au [Drawable] en cours.
   */
  fun addOpaqueBackgroundIfNecessary(drawable: Drawable, groupOfLinesId: Int?): Drawable {
    // Only group 4 gets a white background. A null or any other id returns the same drawable
    // instance unchanged.
    return groupOfLinesId?.takeIf { it == 4 }?.let {    // on ajoute un fond blanc pour le tram
      // Layer order is drawing order: the white rectangle comes first so the icon is drawn on top
      // of it.
      arrayOf(
        application.getDrawableCompat(R.drawable.bg_white_rectangular_icon)!!,
        drawable
      ).toLayerDrawable()
    } ?: drawable     // sinon on renvoie une icône sans aucun fond opaque
  }

  /**
   * Construit un [Drawable] à partir d'une ressource s'il existe.
   */
  fun transformResourceToDrawable(resourceId: Int?): Drawable? {
    // A null id gives null.
    return resourceId?.let {
      ContextCompat.getDrawable(application, it)
    }
  }

  /**
   * Tente de construire un [Drawable] à partir d'une URL.
   * Si l'image ne peut être chargée, un [DefaultTransportIconDrawable] est utilisé
   * à la place, avec du [defaultIconText].
   */
  fun transformUrlToDrawable(url: String, defaultIconText: String): Drawable =
    url.toDrawableSync(application) ?: DefaultTransportIconDrawable(defaultIconText)
}
