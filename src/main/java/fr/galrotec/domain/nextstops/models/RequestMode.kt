/*
 * Names four request modes; the repository's view call takes the generated RemoteMode instead.
 */
package fr.galrotec.domain.nextstops.models

enum class RequestMode {
    NEXT,
    DELAYED,
    FIRST,
    LAST,
}
