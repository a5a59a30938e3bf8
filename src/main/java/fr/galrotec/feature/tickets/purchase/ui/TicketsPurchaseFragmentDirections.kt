/*
 * Builds the navigation actions that leave the tickets purchase screen, each returned as a
 * NavDirections holding an action id and an argument Bundle. Actions without arguments use
 * ActionOnlyNavDirections with just the id. Each action with arguments has its own private data
 * class. That class stores the values and packs them into a new Bundle every time `arguments` is
 * read. Object arguments go in as Parcelable or Serializable, chosen from their declared type, and
 * any other type throws only at that moment.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.design.model.StatusBarStyle
import java.io.Serializable

/**
 * The private constructor stops instances being made, so callers only reach the companion factory
 * functions.
 */
class TicketsPurchaseFragmentDirections private constructor() {

    companion object {
        /**
         * Carries only the action id and no argument values.
         */
        fun toCsRestoreFromAnotherPhoneFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_csRestoreFromAnotherPhoneFragment)
        }

        /**
         * Every parameter has a default, so callers may pass only the values they need; the same
         * defaults are repeated on the data class.
         */
        fun toWriteContractFragment(
            operationId: String = "",
            isFromCustomerService: Boolean = false,
            isDemat: Boolean = false
        ): NavDirections {

            return ToWriteContractFragmentAction(
                operationId,
                isFromCustomerService,
                isDemat
            )
        }

        /**
         * Each factory below hides its concrete action class behind the NavDirections interface,
         * so callers cannot read the stored fields back.
         */
        fun toReadCardFragment(ticketsStyle: StatusBarStyle): NavDirections {
            return ToReadCardFragmentAction(ticketsStyle)
        }

        fun toContractDetailFragment(details: TicketsHomeContractItemValue): NavDirections {
            return ToContractDetailFragmentAction(details)
        }

        fun toMenuFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_menuFragment)
        }

        fun toAssistanceValidationFragment(isHce: Boolean): NavDirections {
            return ToAssistanceValidationFragmentAction(isHce)
        }

        fun toProductListFragment(isDemat: Boolean): NavDirections {
            return ToProductListFragmentAction(isDemat)
        }

        fun toSetupFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_setupFragment)
        }

        fun toExpiredTokenFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_expiredTokenFragment)
        }

        fun toFeatureAccessRequirements(
            params: FeatureAccessRequirements
        ): NavDirections {
            return ToFeatureAccessRequirementsAction(params)
        }

        fun toNlpManagementFragment(
            nlpManagementVerificationArgs: NlpManagementVerificationArgs
        ): NavDirections {
            return ToNlpManagementFragmentAction(nlpManagementVerificationArgs)
        }

        fun toPurchaseNavigationPolicyDeniedFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_purchaseNavigationPolicyDeniedFragment)
        }

    }

    /**
     * Being a data class, two instances with the same three values compare equal and share a hash
     * code.
     */
    private data class ToWriteContractFragmentAction(
        val operationId: String = "",
        val isFromCustomerService: Boolean = false,
        val isDemat: Boolean = false
    ) : NavDirections {
        /**
         * Set once per instance; the same id is returned for any argument values.
         */
        override val actionId: Int = R.id.to_writeContractFragment

        /**
         * A getter rather than a stored value, so each read builds a new Bundle from the current
         * fields; the key strings must match the argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("operationId", this.operationId)
                result.putBoolean("isFromCustomerService", this.isFromCustomerService)
                result.putBoolean("isDemat", this.isDemat)
                return result
            }
    }

    private data class ToReadCardFragmentAction(
        val ticketsStyle: StatusBarStyle
    ) : NavDirections {
        override val actionId: Int = R.id.to_readCardFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the declared class StatusBarStyle, not on the runtime object, so
                // every call takes the same branch. Parcelable is tried before Serializable, so a
                // type implementing both is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
                    result.putParcelable("ticketsStyle", this.ticketsStyle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
                    result.putSerializable("ticketsStyle", this.ticketsStyle as Serializable)
                } else {
                    // Thrown when `arguments` is read, not when the action is built. An enum never
                    // gets here, because Java enums are Serializable and are caught by the branch
                    // above.
                    throw UnsupportedOperationException(StatusBarStyle::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                return result
            }
    }

    private data class ToContractDetailFragmentAction(
        val details: TicketsHomeContractItemValue
    ) : NavDirections {
        override val actionId: Int = R.id.to_contractDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same Parcelable-then-Serializable choice as in ToReadCardFragmentAction, keyed
                // "details".
                if (Parcelable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
                    result.putParcelable("details", this.details as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsHomeContractItemValue::class.java)) {
                    result.putSerializable("details", this.details as Serializable)
                } else {
                    throw UnsupportedOperationException(TicketsHomeContractItemValue::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                return result
            }
    }

    private data class ToAssistanceValidationFragmentAction(
        val isHce: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.to_assistance_validation_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination receives the HCE flag under the key "isHce".
                result.putBoolean("isHce", this.isHce)
                return result
            }
    }

    private data class ToProductListFragmentAction(
        val isDemat: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.to_productListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same "isDemat" key as ToWriteContractFragmentAction.
                result.putBoolean("isDemat", this.isDemat)
                return result
            }
    }

    private data class ToFeatureAccessRequirementsAction(
        val params: FeatureAccessRequirements
    ) : NavDirections {
        override val actionId: Int = R.id.to_featureAccessRequirements

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored under the key "params"; the key comes from the property name, not from
                // the type name.
                if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                return result
            }
    }

    private data class ToNlpManagementFragmentAction(
        val nlpManagementVerificationArgs: NlpManagementVerificationArgs
    ) : NavDirections {
        override val actionId: Int = R.id.to_nlpManagementFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is the full property name "nlpManagementVerificationArgs".
                if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
                    result.putParcelable("nlpManagementVerificationArgs", this.nlpManagementVerificationArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
                    result.putSerializable("nlpManagementVerificationArgs", this.nlpManagementVerificationArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                return result
            }
    }
}
