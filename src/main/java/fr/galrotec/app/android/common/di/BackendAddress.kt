package fr.galrotec.app.android.common.di

/**
 * The backend address setting, read as each address is made (when the app starts): the Java system property
 * `backend.url` (for example `http://127.0.0.1:8123`, which the start command sets for the local
 * stand-in). Unset or blank, every address stays as [EnvConfigModule] names it. Set, an address
 * `https://host/path` becomes `<backend.url>/host/path`, so that one server answers every service
 * and still tells them apart by their first path segment.
 */
internal object BackendAddress {

    private val backendUrl: String?
        get() = System.getProperty("backend.url")?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    fun of(address: String): String {
        val backend = backendUrl ?: return address
        return "$backend/${address.substringAfter("://")}"
    }
}
