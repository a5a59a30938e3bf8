package fr.galrotec.library.tickets.data.eligibility.repository

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.tickets.data.pref.TicketsEligibleSupports

import javax.inject.Inject

/**
 * Converts the legacy code SE that can still be stored in the preference to ESE.
 */
private fun String.mapLegacyCode(): String {
    return if (this == "SE") "ESE" else this
}

class EligibleSupportsRepository @Inject constructor(
   @TicketsEligibleSupports private val preference: StringSetPreference
) {

    /**
     * Name of the type as it is stored in the preference.
     */
    private fun SourceTypeDomain.toTypeName() = name

    private fun parseType(type: String) : SourceTypeDomain? {
        // valueOf throws on an unknown name, so only strings matching a known type (or the legacy
        // SE) reach it; anything else is dropped as null.
        return if(type.matches(sourceTypeRegex)){
            SourceTypeDomain.valueOf(type.mapLegacyCode())
        }else{
            null
        }
    }

    fun getEligibleSupports(): Set<SourceTypeDomain> {
        // A preference never written gives an empty set, the same as one holding no known type.
        return (preference.get()?.mapNotNull{ parseType(it) }?.toSet() ?: setOf())
    }

    fun hasValue(): Boolean{
        // Tells a never-saved preference (null) apart from a saved empty set.
        return preference.get() != null
    }

    /**
     * Save support eligibility in the repository. Each support that is Ready is stored,
     * the others are removed.
     */
    fun saveSupports(supportsEligibilityValues: Map<SourceTypeDomain, EligibilityStatusDomain>) {
        val currentLocalPref = preference.get()
        // Starts from the stored set, so types absent from the map keep their stored state.
        val newActiveSupports = currentLocalPref?.toMutableSet() ?: mutableSetOf()
        supportsEligibilityValues.map { it.key.toTypeName() to it.value }.forEach {
            val key = it.first
            if (it.second is EligibilityStatusDomain.Ready) {
                newActiveSupports.add(key)
            } else {
                newActiveSupports.removeAll { stored -> stored.mapLegacyCode() == key }
            }
        }
        preference.set(newActiveSupports)
    }

    private companion object {
        // Matches every known type name, including the legacy SE code.
        private val sourceTypeRegex = Regex("^" +
                SourceTypeDomain.values().joinToString(separator = "|",
                    transform = ::regexAlternative) +
                "$")

        private fun regexAlternative(domain: SourceTypeDomain): CharSequence {
            return when (domain) {
                SourceTypeDomain.ESE -> "SE|ESE"
                else -> domain.name
            }
        }
    }
}
