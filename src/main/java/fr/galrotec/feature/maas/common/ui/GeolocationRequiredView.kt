/*
 * Inflates a geolocation-required message into itself and starts hidden, so its owner decides when
 * to show it. Binding fills the label with a sentence embedding a link span in the theme accent
 * color. Tapping the link runs the caller's callback.
 */
package fr.galrotec.feature.maas.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.maas.R
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.spanifyLink

internal class GeolocationRequiredView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  private val labelView: TextView

  init {
    inflate(context, R.layout.maas_offers_geolocation_required, this)
    labelView = findViewById(R.id.maas_offer_geolocation_required_text)
    visibility = View.GONE
  }

  fun bindView(activateGeolocation: () -> Unit) {
    // The hypertext is fetched once so the same string is both substituted into the label and
    // handed to spanifyLink as the part to turn into a link.
    val hypertext = getString(R.string.maas_offer_geolocation_required_hypertext)
    with(labelView) {
      text = getString(R.string.maas_offer_geolocation_required_label, hypertext)
      spanifyLink(
        hypertext,
        1,
        color = context.getThemeColorCompat(R.attr.colorAccent),
        onClickLink = { activateGeolocation.invokeAction() }
      )
    }
  }

  private fun (() -> Unit).invokeAction() {
    invoke()
  }
}
