/*
 * Lists the known event clients, each carrying its lowercase string value.
 */
package com.calvevel.services.domain.fetchevents.model

enum class EventClientDomain(val value : String) {
    CALVEVEL("calvevel"),
    BONJOUR("bonjour")
}
