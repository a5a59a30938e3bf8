/*
 * Binds the rows of a consent list in a RecyclerView. Each sealed subclass finds its views by id
 * once, when it is built, and offers a bind method that fills those views from its UI model and
 * wires click callbacks passed in by the caller. The two toggle rows share their title,
 * description and switch lookups through a common abstract parent. The other rows only attach one
 * click handler or set one text. Listeners are set again on each bind, so a recycled holder
 * reports clicks for the item it was last bound to.
 */
package fr.galrotec.feature.consent.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.consent.R
import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink

sealed class ConsentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Shared by both toggle rows, so both of their layouts must contain the consent_title,
     * consent_description and consent_switch ids.
     */
    abstract class AbstractConsentItem(itemView: View) : ConsentItemViewHolder(itemView) {
        protected val title: TextView = itemView.findViewById(R.id.consent_title)
        protected val description: TextView = itemView.findViewById(R.id.consent_description)
        protected val switch: SwitchCompat = itemView.findViewById(R.id.consent_switch)
    }

    class ConsentItem(itemView: View) : AbstractConsentItem(itemView) {
        fun bind(
            data: ConsentItemUiModel.ConsentItem,
            onConsentStatusUpdate: (consentId: String, value: Boolean) -> Unit,
        ) {
            title.text = data.title
            description.text = data.description

            // The checks run in order, so a single item with both isFirst and isLast set gets the
            // top background. Middle items get the theme surface colour instead of a drawable.
            if (data.isFirst) {
                itemView.setBackgroundResource(R.drawable.card_bg_top)
            } else if (data.isLast) {
                itemView.setBackgroundResource(R.drawable.card_bg_bottom)
            } else {
                itemView.setBackgroundColor(itemView.context.getThemeColorCompat(R.attr.colorSurface))
            }

            switch.isChecked = data.value
            // The new value comes from the model, not from the switch's current state: a bound
            // value of true makes a click report (consentId, false).
            switch.setDebouncedOnClickListener { onConsentStatusUpdate.invoke(data.consentId, !data.value) }
            // Disabled rows are shown at half opacity and their switch ignores input. Because
            // these values are set on every bind, a recycled row returns to full opacity once it
            // is bound to an enabled item.
            val alpha = if (data.isEnabled) 1.0f else 0.5f
            title.alpha = alpha
            switch.alpha = alpha
            switch.isEnabled = data.isEnabled
            description.alpha = alpha
        }
    }

    class ConsentAlertItem(
        itemView: View,
    ) : AbstractConsentItem(itemView) {
        private val alertLink: TextView = itemView.findViewById(R.id.consent_alert_link)

        fun bind(
            data: ConsentItemUiModel.ConsentAlertItem,
            onOpenAlertClick: () -> Unit,
            onConsentStatusUpdate: (consentId: String, value: Boolean) -> Unit,
        ) {
            title.text = data.title
            description.text = data.description
            switch.isChecked = data.value
            // As in ConsentItem, the switch reports the opposite of the bound value.
            switch.setDebouncedOnClickListener { onConsentStatusUpdate.invoke(data.consentId, !data.value) }
            // The alert link passes no consent id, so the caller only learns that the link was
            // tapped.
            alertLink.setDebouncedOnClickListener { onOpenAlertClick.invoke() }
        }
    }

    class Footer(itemView: View) : ConsentItemViewHolder(itemView) {
        private val faqText: TextView = itemView.findViewById(R.id.consent_faq_text)

        fun bind(
            data: ConsentItemUiModel.Footer,
            onPrivacyPolicyClick: (url: String) -> Unit,
        ) {
            // Turns the FAQ string into a link coloured with the theme's inverse primary text
            // colour. Tapping it forwards this model's url.
            faqText.spanifyLink(
                faqText.context.getString(R.string.consent_faq_text),
                color = itemView.context.getThemeColorCompat(android.R.attr.textColorPrimaryInverse),
                onClickLink = { onPrivacyPolicyClick.invoke(data.url) },
            )
        }
    }

    class Denied(itemView: View) : ConsentItemViewHolder(itemView) {
        private val notificationButton: TextView = itemView.findViewById(R.id.consent_notification_btn)

        fun bind(onSettingsClick: () -> Unit) {
            notificationButton.setDebouncedOnClickListener { onSettingsClick.invoke() }
        }
    }

    class MailNotConnected(itemView: View) : ConsentItemViewHolder(itemView) {
        private val connectButton: TextView = itemView.findViewById(R.id.consent_notification_btn)

        fun bind(onMailConnectClick: () -> Unit) {
            connectButton.setDebouncedOnClickListener { onMailConnectClick.invoke() }
        }
    }

    class MailConnected(itemView: View) : ConsentItemViewHolder(itemView) {
        private val mailConnectedView: TextView = itemView.findViewById(R.id.consent_mail_connected)

        fun bind(onMailConsentClick: () -> Unit) {
            mailConnectedView.setDebouncedOnClickListener {
                onMailConsentClick.invoke()
            }
        }
    }

    class TrackingDisabled(itemView: View) : ConsentItemViewHolder(itemView) {
        private val disabledButton: TextView = itemView.findViewById(R.id.consent_notification_disabled_btn)
        private val disabledText: TextView = itemView.findViewById(R.id.consent_notification_disabled_text)

        fun bind(onTrackingDisabledClick: () -> Unit) {
            disabledButton.setDebouncedOnClickListener { onTrackingDisabledClick.invoke() }
            // This text comes from resources on each bind and does not depend on any model.
            disabledText.text = disabledText.context.getString(R.string.consent_audience_description)
        }
    }
}
