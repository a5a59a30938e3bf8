/*
 * Builds a confirmation dialog whose positive button opens the phone dialer or an SMS composer for
 * a given number. newBuilder returns the builder rather than a shown dialog, so the caller must
 * still show it and can adjust it first. Both branches share the same shape. The negative button
 * runs negativeCallback, and the positive button runs positiveCallback before it starts the
 * activity. If no activity can be started, the user sees a toast instead of a crash.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.galrotec.feature.maas.R
import timber.log.Timber

class ContactDriverDialogBuilder {
    /**
     * The action chooses the title, the positive button text and the intent built in newBuilder.
     */
    enum class PhoneAction {
        DIAL, SMS
    }

    fun newBuilder(
        phoneNumber: String,
        action: PhoneAction,
        context: Context,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
    ): AlertDialog.Builder =
        when (action) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            PhoneAction.DIAL -> {
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.maas_vfh_driver_dial_dialog_title)
                    .setNegativeButton(R.string.common_cancel) { _, _ -> negativeCallback?.invoke() }
                    .setPositiveButton(R.string.common_call) { _, _ ->
                        positiveCallback?.invoke()
                        // positiveCallback has already run at this point, so it fires even when
                        // the launch below fails.
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:$phoneNumber"),
                                ),
                            )
                        } catch (e: Exception) {
                            // Any exception, such as having no app that handles "tel:", ends here.
                            // This branch shows a toast but, unlike the SMS branch, logs nothing.
                            Toast.makeText(context, context.getString(R.string.maas_vfh_driver_dial_dialog_no_application), Toast.LENGTH_SHORT).show()
                        }
                    }
            }

            PhoneAction.SMS -> {
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.maas_vfh_driver_sms_dialog_title)
                    .setNegativeButton(R.string.common_cancel) { _, _ -> negativeCallback?.invoke() }
                    .setPositiveButton(R.string.common_continue) { _, _ ->
                        positiveCallback?.invoke()
                        // With ACTION_SENDTO, the "smsto:" scheme limits the choice to messaging
                        // apps and fills in the number as the recipient.
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_SENDTO,
                                    Uri.parse("smsto:$phoneNumber"),
                                ),
                            )
                        } catch (e: Exception) {
                            // The failure is logged through Timber before the toast is shown.
                            Timber.e(e, "User can't use intent to send sms")
                            Toast.makeText(context, context.getString(R.string.maas_vfh_driver_sms_dialog_no_application), Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
}
