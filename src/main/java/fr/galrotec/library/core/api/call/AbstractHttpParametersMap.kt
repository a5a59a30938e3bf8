/*
 * Collects HTTP parameters as trimmed string pairs. Subclasses push values through addParameter
 * inside the addParameters hook. getParametersMap clears the shared map and reruns that hook, so
 * each call rebuilds the map from the subclass's current state.
 */
package fr.galrotec.library.core.api.call

abstract class AbstractHttpParametersMap {

    private val _parametersMap: MutableMap<String, String> = mutableMapOf()

    fun addParameter(paramKey: String, value: Any?, keepBlank: Boolean = false) {
        val strValue = value?.toString()

        // Blank keys are dropped, and null or blank values are skipped unless keepBlank is set, in
        // which case a null value becomes an empty string.
        if (paramKey.isNotBlank() && (keepBlank || !strValue.isNullOrBlank())) {
            _parametersMap[paramKey] = strValue?.trim() ?: ""
        }
    }

    fun addParameter(paramKey: String, collectionValues: Collection<Any>?) {
        val parametersList =
            collectionValues
                ?.map { it?.toString()?.trim() }
                ?.filterNotNull()
                ?.filter { it.isNotBlank() }
        // For [" a ", "", "b"] this stores "a,b"; a null or empty collection yields no parameter.
        addParameter(paramKey, parametersList?.joinToString(","))
    }

    protected abstract fun addParameters()

    fun getParametersMap(): Map<String, String> {
        _parametersMap.clear()
        addParameters()
        // The returned map is the internal mutable instance, so the next call rewrites what
        // earlier callers hold.
        return _parametersMap
    }

    override fun toString(): String {
        return getParametersMap().toString()
    }
}
