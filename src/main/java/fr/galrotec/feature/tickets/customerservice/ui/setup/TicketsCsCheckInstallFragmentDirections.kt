/*
 * Builds the navigation actions that TicketsCsCheckInstallFragment may fire. Three factories make
 * actions local to this screen, and two of those carry arguments in private data classes that turn
 * their fields into a Bundle on each read of arguments. The remaining factories return the
 * customer service graph's own directions, so graph-wide actions can be fired from here too. The
 * constructor is private, so the companion is the only way in.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import java.io.Serializable

public class TicketsCsCheckInstallFragmentDirections private constructor() {
    /**
     * Carries the nullable source type to the setup form; as a data class, two instances with the
     * same source type are equal.
     */
    private data class ToCsSetupFormFragment(
        public val sourceType: SourceTypeDomain?,
    ) : NavDirections {
        public override val actionId: Int = R.id.to_csSetupFormFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The Bundle type is chosen at run time from whether SourceTypeDomain implements
                // Parcelable, else Serializable. A null sourceType is stored as a null value under
                // "sourceType" on either path. A type that is neither throws when arguments is
                // read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
                    result.putParcelable("sourceType", this.sourceType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SourceTypeDomain::class.java)) {
                    result.putSerializable("sourceType", this.sourceType as Serializable?)
                } else {
                    throw UnsupportedOperationException(SourceTypeDomain::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the compatibility flag to the done screen; TicketsCsCheckInstallFragment passes true
     * for a Compatible result and false for NotCompatible.
     */
    private data class ToCsSetupDoneFragment(
        public val isSeCompatible: Boolean,
    ) : NavDirections {
        public override val actionId: Int = R.id.to_csSetupDoneFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                // A fresh Bundle is built on each read, so changes to a returned Bundle never
                // reach later reads.
                val result = Bundle()
                result.putBoolean("isSeCompatible", this.isSeCompatible)
                return result
            }
    }

    public companion object {
        /**
         * Carries no arguments, so ActionOnlyNavDirections holding just the action id is enough.
         */
        @CheckResult
        public fun toSetupFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.to_setupFragment)

        @CheckResult
        public fun toCsSetupFormFragment(sourceType: SourceTypeDomain?): NavDirections =
                ToCsSetupFormFragment(sourceType)

        @CheckResult
        public fun toCsSetupDoneFragment(isSeCompatible: Boolean): NavDirections =
                ToCsSetupDoneFragment(isSeCompatible)

        /**
         * From here down, each factory forwards to the graph directions with the same arguments,
         * so this screen can fire those graph-level actions under the same names.
         */
        @CheckResult
        public fun toCsCategoriesPassFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

        @CheckResult
        public fun toCsCategoriesFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        @CheckResult
        public fun toCsFormSentFragment(email: String): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

        @CheckResult
        public fun toCsCategoriesDematFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

        @CheckResult
        public fun popOutOfCsGraph(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

        @CheckResult
        public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        @CheckResult
        public fun toCsAttachmentLocationDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        @CheckResult
        public fun toCsInvalidFileSizeDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        @CheckResult
        public fun toCsInvalidFileFormatDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        @CheckResult
        public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        @CheckResult
        public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
    }
}
