/*
 * Builds consent snapshots for the current user from a set of injected repositories, and turns a
 * snapshot back into a set of changes. getCurrentUserStatus produces one enabled flag per purpose
 * and per vendor, plus the token strings. getUserStatus produces enabled and disabled id sets from
 * the consent token, the purpose statuses and the vendor lists. computeStatusChanges goes the
 * other way: it sorts a CurrentUserStatus into sets of purposes and vendors to enable or disable.
 * The token and iabString are fetched again on every access. The regulation is read once, on first
 * use, and kept for the life of this singleton. Under regulation NONE, the builders mark every
 * listed id enabled, and computeStatusChanges returns null.
 */
package io.didomi.sdk

import android.content.SharedPreferences

import io.didomi.sdk.consent.model.ConsentStatus
import io.didomi.sdk.consent.model.ConsentToken
import io.didomi.sdk.models.CurrentUserStatus
import io.didomi.sdk.models.InternalPurpose
import io.didomi.sdk.models.InternalVendor
import io.didomi.sdk.models.UserStatus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class Factory2 @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val additionalConsentRepository: AdditionalConsentRepository,
    private val dcsRepository: DcsRepository,
    private val gppRepository: GppRepository,
    private val iabStorageRepository: IabStorageRepository,
    private val purposeStatusRepository: PurposeStatusRepository,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val vendorRepository: VendorRepository,
    private val sharedPreferences: SharedPreferences
) {
    fun getConfigurationRepository(): ConfigurationRepository {
        return configurationRepository
    }

    /**
     * There is no caching here, so each use in a method calls tokenRepository again.
     */
    private val token: ConsentToken
        get() = tokenRepository.getConsentToken()

    private val iabString: String?
        get() = additionalConsentRepository.getAdditionalConsentString()

    /**
     * Lazy, so the regulation seen on first use stays fixed for this singleton even if the
     * configuration repository later reports another one. isRegulationNone is cached the same way.
     */
    private val regulation: Regulation by lazy {
        getConfigurationRepository().getRegulation()
    }

    private val isRegulationNone: Boolean by lazy {
        regulation == Regulation.NONE
    }

    /**
     * Under NONE, every purpose id is enabled and no disabled set is passed. Otherwise, enabled is
     * the always-enabled purposes plus the token's consent-enabled and legitimate-interest-enabled
     * purposes, and disabled is every other known purpose. Example: all {a,b,c}, always {a}, token
     * consent {b}, token LI none gives enabled {a,b} and disabled {c}.
     */
    private fun buildUserIds(): UserStatus.Ids {
        if (isRegulationNone) {
            return UserStatus.Ids(enabled = vendorRepository.getAllPurposeIds())
        }

        val vendorEnabled =
            (
                ConsentTokenUtils.getEnabledPurposeIds(token) +
                    ConsentTokenUtils.getEnabledLegitimatePurposeIds(token)
                ).let { enabledList ->
                    purposeStatusRepository.getAlwaysEnabledPurposeIds().toSet() + enabledList
                }

        // Ids enabled in the token but missing from getAllPurposeIds stay in the enabled set and
        // never appear in the disabled set.
        val vendorDisabled = vendorRepository.getAllPurposeIds().subtract(vendorEnabled)

        return UserStatus.Ids(vendorDisabled, vendorEnabled)
    }

    /**
     * This value fills the additional consent field of both status objects. The separate iabString
     * getter fills the next field.
     */
    fun getAdditionalConsentString(): String? {
        return iabStorageRepository.getConsentString(sharedPreferences)
    }

    /**
     * Under NONE, every purpose and vendor is reported enabled without consulting any status.
     * Otherwise, the statuses come from purposeStatusRepository, not from the token.
     */
    fun getCurrentUserStatus(): CurrentUserStatus {
        // Build the purposes status map
        val purposeStatuses = vendorRepository
            .getAllPurposes()
            .associate { internalPurpose ->
                val isConsentEnabled = if (regulation == Regulation.NONE) {
                    // In case of NONE regulation always return true
                    true
                } else {
                    // In the case of a consent purpose check consent status is enabled
                    if (internalPurpose.isConsent && purposeStatusRepository.getPurposeConsentStatus(
                            internalPurpose.id
                        ) != ConsentStatus.ENABLE
                    ) {
                        // A consent purpose counts as enabled only when its status is exactly
                        // ENABLE, so an unset status gives false. A purpose that is both consent
                        // and legitimate interest must pass both checks.
                        false
                    } else if (internalPurpose.isLegitimateInterest && purposeStatusRepository.getPurposeLegitimateInterestStatus(
                            internalPurpose.id
                        ) == ConsentStatus.DISABLE
                    ) {
                        // In the case of a legit interest purpose check consent status is not disabled
                        false
                    } else {
                        // Reached when neither check rejects the purpose. This includes a purpose
                        // that is neither consent nor legitimate interest, which is therefore
                        // enabled.
                        true
                    }
                }

                // associate keeps the last entry when two purposes share an id.
                internalPurpose.id to CurrentUserStatus.PurposeStatus(
                    internalPurpose.id,
                    isConsentEnabled
                )
            }

        // Build the vendors status map
        val vendorStatuses =
            vendorRepository.getVendors().associate { vendor ->
                val vendorId = vendor.didomiId ?: vendor.id
                // The map key prefers didomiId, but the status lookups below use vendor.id.
                val isConsentEnabled = if (regulation == Regulation.NONE) {
                    true
                } else {
                    // A vendor that needs consent is enabled only with an explicit ENABLE. One
                    // that needs legitimate interest is enabled unless its status is explicitly
                    // DISABLE. A vendor that needs neither is enabled.
                    val isVendorConsentEnabled = if (VendorPredicates.isConsentRequired(vendor)) {
                        purposeStatusRepository.getVendorConsentStatus(vendor.id) == ConsentStatus.ENABLE
                    } else {
                        true
                    }

                    val isVendorLegitimateInterestNotDisabled =
                        if (VendorPredicates.isLegitimateInterestRequired(vendor)) {
                            purposeStatusRepository.getVendorLegitimateInterestStatus(vendor.id) != ConsentStatus.DISABLE
                        } else {
                            true
                        }

                    isVendorConsentEnabled && isVendorLegitimateInterestNotDisabled
                }

                vendorId to CurrentUserStatus.VendorStatus(
                    vendorId,
                    isConsentEnabled
                )
            }
        // Null token and repository strings become empty strings, so every string field is
        // non-null. The arguments are positional, so their order must match the CurrentUserStatus
        // constructor.
        return CurrentUserStatus(
            userRepository.getUserId(),
            ConsentTokenUtils.getConsentTokenString(token).orEmpty(),
            ConsentTokenUtils.getPurposesLITokenString(token).orEmpty(),
            getAdditionalConsentString().orEmpty(),
            iabString.orEmpty(),
            dcsRepository.getDcsString().orEmpty(),
            gppRepository.getGppString().orEmpty(),
            regulation,
            purposeStatuses,
            vendorStatuses
        )
    }

    /**
     * Full IAB vendor ids are added as enabled in both the consent and the legitimate-interest
     * vendor sets, whatever the token says. The plain IAB vendor ids are only added during the
     * merge.
     */
    fun getUserStatus(): UserStatus {
        val fullIabVendors = vendorRepository.getFullIabVendorIds()
        val iabVendors = vendorRepository.getIabVendorIds()

        val vendorIds = buildVendorIds(fullIabVendors)
        val purposeIds =
            buildPurposeIds(fullIabVendors)
        // These are purpose ids taken from the token's consent purposes, or all consent purpose
        // ids under NONE, even though the name mentions LI.
        val vendorLIIds =
            if (isRegulationNone) {
                UserStatus.Ids(enabled = vendorRepository.getConsentPurposeIds())
            } else {
                UserStatus.Ids(
                    ConsentTokenUtils.getDisabledPurposeIds(token),
                    ConsentTokenUtils.getEnabledPurposeIds(token)
                )
            }
        // The combined purpose set from buildUserIds, covering always-enabled, consent and
        // legitimate-interest purposes.
        val purposeLIIds =
            buildUserIds()
        // Passed as a plain collection, not as an Ids pair, and the regulation does not change it.
        val globalVendorStatuses = purposeStatusRepository.getAlwaysEnabledPurposeIds()
        val globalPurposeLIStatuses =
            if (isRegulationNone) {
                UserStatus.Ids(enabled = vendorRepository.getLegitimateInterestPurposeIds())
            } else {
                UserStatus.Ids(
                    ConsentTokenUtils.getDisabledLegitimatePurposeIds(token),
                    ConsentTokenUtils.getEnabledLegitimatePurposeIds(token)
                )
            }
        // Positional arguments: the combined purposes, the consent purposes, the
        // legitimate-interest purposes, then the always-enabled ids.
        val purposes = UserStatus.Purposes(
            purposeLIIds,
            vendorLIIds,
            globalPurposeLIStatuses,
            globalVendorStatuses
        )
        // Vendor ids taken straight from the token, with no check against purposeStatusRepository.
        // buildVendorIds, by contrast, filters its ids.
        val vendorLegitimateInterestIds =
            if (isRegulationNone) {
                UserStatus.Ids(enabled = vendorRepository.getConsentVendorIds())
            } else {
                UserStatus.Ids(
                    ConsentTokenUtils.getDisabledVendorIds(token),
                    ConsentTokenUtils.getEnabledVendorIds(token)
                )
            }
        val mergedIds =
            mergeVendorIds(
                vendorIds,
                purposeIds,
                iabVendors
            )
        // Positional arguments: the merged set, the consent set, the legitimate-interest set, the
        // raw token consent vendors, then the raw token legitimate-interest vendors.
        val vendors = UserStatus.Vendors(
            mergedIds,
            if (isRegulationNone) {
                UserStatus.Ids(enabled = vendorRepository.getConsentVendorIds())
            } else {
                vendorIds
            },
            if (isRegulationNone) {
                UserStatus.Ids(enabled = vendorRepository.getLegitimateInterestVendorIds())
            } else {
                purposeIds
            },
            vendorLegitimateInterestIds,
            if (isRegulationNone) UserStatus.Ids(enabled = vendorRepository.getLegitimateInterestVendorIds())
            else UserStatus.Ids(
                ConsentTokenUtils.getDisabledLegitimateVendorIds(token),
                ConsentTokenUtils.getEnabledLegitimateVendorIds(token)
            )
        )
        // Unlike CurrentUserStatus, this takes no GPP string and stores the regulation as its
        // value rather than the enum.
        return UserStatus(
            purposes,
            vendors,
            userRepository.getUserId(),
            ConsentTokenUtils.getConsentTokenString(token).orEmpty(),
            ConsentTokenUtils.getPurposesLITokenString(token).orEmpty(),
            getAdditionalConsentString().orEmpty(),
            iabString.orEmpty(),
            dcsRepository.getDcsString().orEmpty(),
            regulation.value
        )
    }

    /**
     * Example: token-enabled {v1,v2} where only v1 has status ENABLE, fullIabVendors {v9}, and
     * consent vendors {v1,v2,v3}. That gives enabled {v1,v9} and disabled {v2,v3}.
     */
    private fun buildVendorIds(fullIabVendors: Set<String>): UserStatus.Ids {
        // Enabled vendors are the token's consented vendors whose consent is still enabled, plus the given vendors
        val vendorEnabled =
            ConsentTokenUtils.getEnabledVendorIds(token).filter {
                purposeStatusRepository.getVendorConsentStatus(it) == ConsentStatus.ENABLE
            }.toSet() + fullIabVendors
        val vendorDisabled = vendorRepository.getConsentVendorIds().subtract(vendorEnabled)
        return UserStatus.Ids(vendorDisabled, vendorEnabled)
    }

    /**
     * Same shape as buildVendorIds, but it reads the token's legitimate-interest vendors and their
     * legitimate-interest status, and takes the disabled set from the legitimate-interest vendor
     * ids.
     */
    private fun buildPurposeIds(fullIabVendors: Set<String>): UserStatus.Ids {
        // Enabled vendors are the token's legitimate interest vendors whose status is still enabled, plus the given vendors
        val purposeEnabled =
            ConsentTokenUtils.getEnabledLegitimateVendorIds(token).filter {
                purposeStatusRepository.getVendorLegitimateInterestStatus(it) == ConsentStatus.ENABLE
            }.toSet() + fullIabVendors
        val purposeDisabled = vendorRepository.getLegitimateInterestVendorIds().subtract(purposeEnabled)
        return UserStatus.Ids(purposeDisabled, purposeEnabled)
    }

    /**
     * Under NONE, every vendor id is enabled. Otherwise, an id is enabled only if it is enabled in
     * one input and disabled in neither.
     */
    private fun mergeVendorIds(
        v1: UserStatus.Ids,
        v2: UserStatus.Ids,
        fullIabVendors: Set<String>
    ): UserStatus.Ids {
        if (isRegulationNone) {
            return UserStatus.Ids(enabled = vendorRepository.getAllVendorIds())
        }

        // The third argument is added after the subtractions, so those ids stay enabled even if an
        // input disabled them. Example: v1 enabled {a,b} disabled {c}, v2 enabled {c} disabled
        // {b}, third argument {x}. Then enabled = {a,b,c} − {c} − {b} + {x} = {a,x}.
        val enabled = (v1.enabled + v2.enabled).subtract(v1.disabled).subtract(v2.disabled) + fullIabVendors
        // Disabled is every consent or legitimate-interest vendor not in the merged enabled set.
        val disabled = (vendorRepository.getConsentVendorIds() + vendorRepository.getLegitimateInterestVendorIds()).subtract(enabled)
        return UserStatus.Ids(disabled, enabled)
    }

    /**
     * Returns null when the validator rejects the input or the regulation is NONE. The validator
     * runs first, so an invalid status is reported even under NONE.
     */
    fun computeStatusChanges(currentUserStatus: CurrentUserStatus): UserStatusChanges? {
        if (!UserStatusValidator.isValid(currentUserStatus)) {
            Log.e("currentUserStatus is not valid, user status not set")
            return null
        }

        if (isRegulationNone) {
            Log.e("Regulation is NONE, user status not set")
            return null
        }

        // Compute purposes the user has agreed or rejected
        val purposesEnabled = mutableSetOf<InternalPurpose>()
        val purposesDisabled = mutableSetOf<InternalPurpose>()
        val purposesLIEnabled = mutableSetOf<InternalPurpose>()
        val purposesLIDisabled = mutableSetOf<InternalPurpose>()
        // Only purposes that the repository resolves from the map keys are considered. A purpose
        // that is both consent and legitimate interest lands in one set of each kind.
        vendorRepository.getPurposesByIds(currentUserStatus.purposes.keys).forEach { purpose ->
            (currentUserStatus.purposes.get(purpose.id))?.let {
                if (purpose.isLegitimateInterest) {
                    if (it.enabled) {
                        purposesLIEnabled.add(purpose)
                    } else {
                        purposesLIDisabled.add(purpose)
                    }
                }

                if (purpose.isConsent) {
                    if (it.enabled) {
                        purposesEnabled.add(purpose)
                    } else {
                        purposesDisabled.add(purpose)
                    }
                }
            }
        }

        // Compute partners the user has agreed or rejected
        val partnersEnabled = mutableSetOf<InternalVendor>()
        val partnersDisabled = mutableSetOf<InternalVendor>()
        val partnersLIEnabled = mutableSetOf<InternalVendor>()
        val partnersLIDisabled = mutableSetOf<InternalVendor>()
        // Vendors are matched only by didomiId. A vendor keyed by its plain id in
        // getCurrentUserStatus, because its didomiId was null, is not matched here.
        vendorRepository.getVendors()
            .filter { currentUserStatus.vendors.keys.contains(it.didomiId) }
            .forEach { partner ->
                currentUserStatus.vendors.get(partner.didomiId)?.let {
                    if (VendorPredicates.isLegitimateInterestRequired(partner)) {
                        if (it.enabled) {
                            partnersLIEnabled.add(partner)
                        } else {
                            partnersLIDisabled.add(partner)
                        }
                    }
                    if (VendorPredicates.isConsentRequired(partner)) {
                        if (it.enabled) {
                            partnersEnabled.add(partner)
                        } else {
                            partnersDisabled.add(partner)
                        }
                    }
                }
            }

        // Any set with no matches stays empty. The sets hold the repository objects, not ids.
        return UserStatusChanges(
            purposesEnabled,
            purposesDisabled,
            purposesLIEnabled,
            purposesLIDisabled,
            partnersEnabled,
            partnersDisabled,
            partnersLIEnabled,
            partnersLIDisabled
        )
    }
}
