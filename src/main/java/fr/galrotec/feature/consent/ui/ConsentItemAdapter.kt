/*
 * Shows a list of ConsentItemUiModel variants in a RecyclerView, with one holder class and layout
 * for each variant. getItemViewType maps each model subtype to a ConsentItemType ordinal,
 * onCreateViewHolder turns that ordinal back into an inflated holder, and onBindViewHolder casts
 * the holder to the matching class and routes its clicks to interactionListener. These three
 * mappings must stay in step: a new subtype needs a branch in each, or the else branches throw.
 * DIFF_CALLBACK diffs list updates, matching consent items by consentId and other items by
 * equality.
 */
package fr.galrotec.feature.consent.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import fr.galrotec.feature.consent.R
import fr.galrotec.feature.consent.ui.model.ConsentItemType
import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel
import fr.galrotec.feature.consent.ui.viewholder.ConsentItemViewHolder
import fr.galrotec.library.design.extension.inflate

/**
 * Adapter for consent items.
 */
class ConsentItemAdapter :
    ListAdapter<ConsentItemUiModel, ConsentItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Listener for consent items user interaction in the UI.
     */
    interface InteractionListener {
        /**
         * Triggered when the user clicks on the settings button.
         */
        fun onSettingsClick()

        /**
         * Triggered when the user clicks on the button to open a mailing list.
         */
        fun onMailConnectClick()

        /**
         * Triggered when the user clicks on a mail subscription.
         */
        fun onMailConsentClick()

        /**
         * Triggered when the user clicks on the tracking disable action.
         */
        fun onTrackingDisableClick()

        /**
         * Triggered when the user clicks on the link to open the consents' alert.
         */
        fun onOpenAlertClick()

        /**
         * Triggered when the user clicks a `privacyPolicy` link in a consent Html text.
         */
        fun onPrivacyPolicyClick(url: String)

        /**
         * Triggered when the user clicks on a consent to update it.
         */
        fun onConsentStatusUpdate(id: String, isEnabled: Boolean)
    }

    /**
     * Registered [InteractionListener].
     */
    var interactionListener: InteractionListener? = null

    /**
     * The view type is the enum ordinal, which onCreateViewHolder compares against. Any other
     * subtype throws IllegalStateException.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ConsentItemUiModel.ConsentItem -> ConsentItemType.CONSENT_ITEM
        is ConsentItemUiModel.ConsentAlertItem -> ConsentItemType.CONSENT_ALERT_ITEM
        is ConsentItemUiModel.Footer -> ConsentItemType.FOOTER
        is ConsentItemUiModel.MailConnected -> ConsentItemType.MAIL_CONNECTED
        is ConsentItemUiModel.MailNotConnected -> ConsentItemType.MAIL_NOT_CONNECTED
        is ConsentItemUiModel.Denied -> ConsentItemType.DENIED
        is ConsentItemUiModel.TrackingDisabled -> ConsentItemType.TRACKING_DISABLED
        else -> error("unknown item type")
    }.ordinal

    /**
     * The cast holds because the holder was created from the view type that was derived from this
     * same item's class. A mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: ConsentItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ConsentItemUiModel.ConsentItem -> (holder as ConsentItemViewHolder.ConsentItem).let {
                // The lambdas read interactionListener when clicked, not when bound, so a listener
                // set after binding still gets events. While it is null, clicks are dropped.
                it.bind(item) { id, status ->
                    interactionListener?.onConsentStatusUpdate(id, status)
                }
            }
            is ConsentItemUiModel.ConsentAlertItem -> (holder as ConsentItemViewHolder.ConsentAlertItem).let {
                // The first lambda handles opening the alert, and the trailing one handles
                // toggling a consent.
                it.bind(
                    item,
                    { interactionListener?.onOpenAlertClick() }
                ) { id, status ->
                    interactionListener?.onConsentStatusUpdate(id, status)
                }
            }
            is ConsentItemUiModel.Footer -> (holder as ConsentItemViewHolder.Footer).let {
                // Forwards the URL of the privacy-policy link that was clicked.
                it.bind(item) { url ->
                    interactionListener?.onPrivacyPolicyClick(url)
                }
            }
            is ConsentItemUiModel.MailConnected -> (holder as ConsentItemViewHolder.MailConnected).let {
                // Only a no-argument click callback is passed here. The item itself is not handed
                // to bind.
                it.bind {
                    interactionListener?.onMailConsentClick()
                }
            }
            is ConsentItemUiModel.MailNotConnected -> (holder as ConsentItemViewHolder.MailNotConnected).let {
                it.bind {
                    interactionListener?.onMailConnectClick()
                }
            }
            is ConsentItemUiModel.Denied -> (holder as ConsentItemViewHolder.Denied).let {
                it.bind {
                    interactionListener?.onSettingsClick()
                }
            }
            is ConsentItemUiModel.TrackingDisabled -> (holder as ConsentItemViewHolder.TrackingDisabled).let {
                it.bind {
                    interactionListener?.onTrackingDisableClick()
                }
            }
        }
    }

    /**
     * Inflates the layout that matches the holder class for each ordinal from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when {
        (viewType == ConsentItemType.CONSENT_ITEM.ordinal) -> {
            ConsentItemViewHolder.ConsentItem(parent.inflate(R.layout.consent_item))
        }
        (viewType == ConsentItemType.CONSENT_ALERT_ITEM.ordinal) -> {
            ConsentItemViewHolder.ConsentAlertItem(parent.inflate(R.layout.consent_alert_item))
        }
        (viewType == ConsentItemType.FOOTER.ordinal) -> {
            ConsentItemViewHolder.Footer(parent.inflate(R.layout.consent_footer_item))
        }
        (viewType == ConsentItemType.MAIL_CONNECTED.ordinal) -> {
            ConsentItemViewHolder.MailConnected(parent.inflate(R.layout.consent_mail_connected_item))
        }
        (viewType == ConsentItemType.MAIL_NOT_CONNECTED.ordinal) -> {
            ConsentItemViewHolder.MailNotConnected(parent.inflate(R.layout.consent_mail_not_connected_item))
        }
        (viewType == ConsentItemType.DENIED.ordinal) -> {
            ConsentItemViewHolder.Denied(parent.inflate(R.layout.consent_denied_item))
        }
        (viewType == ConsentItemType.TRACKING_DISABLED.ordinal) -> {
            ConsentItemViewHolder.TrackingDisabled(parent.inflate(R.layout.consent_tracking_disable_item))
        }
        else -> {
            // getItemViewType never returns a value that lands here, because it throws first.
            error("unknown view type")
        }
    }

    companion object {
        /**
         * ListAdapter uses this callback to compute the changes between the old and new lists.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ConsentItemUiModel> =
            object : DiffUtil.ItemCallback<ConsentItemUiModel>() {
                // Two ConsentItems with the same consentId count as one row. For example, id "A"
                // off then "A" on returns true here but false in areContentsTheSame, so the row is
                // rebound in place instead of being removed and inserted.
                override fun areItemsTheSame(
                    oldItem: ConsentItemUiModel,
                    newItem: ConsentItemUiModel
                ): Boolean {
                    val isConsentItem =
                        oldItem is ConsentItemUiModel.ConsentItem && newItem is ConsentItemUiModel.ConsentItem
                    return when {
                        // Other variants use equals, so any change in content makes them a
                        // different item.
                        isConsentItem -> (oldItem as ConsentItemUiModel.ConsentItem).consentId == (newItem as ConsentItemUiModel.ConsentItem).consentId
                        else -> oldItem == newItem
                    }
                }

                // Whether a matched item is rebound depends entirely on the models' equals.
                override fun areContentsTheSame(
                    oldItem: ConsentItemUiModel,
                    newItem: ConsentItemUiModel
                ): Boolean =
                    oldItem == newItem
            }
    }
}
