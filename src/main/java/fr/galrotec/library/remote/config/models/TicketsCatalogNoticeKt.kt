/*
 * Converts remote-config notice models into tickets-catalog domain notices, with one extension for
 * category notices and one for product-list notices. Each optional section is mapped only when
 * present; otherwise its domain slot stays null. Within a section, enable, title and description
 * are copied as they are. The button is kept only when it exists and has a non-empty url and
 * title, and category buttons must also be flagged enabled. The calls share no state, so their
 * order does not matter.
 */
@file:JvmName("TicketsCatalogNoticeKt")

package fr.galrotec.library.remote.config.models

import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogMenuNoticeButtonDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogNoticeDomain
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogProductsListNoticesDomain

/**
 * Phone and pass are mapped independently, and a null section gives a null domain field rather
 * than a disabled notice.
 */
fun TicketsCatalogNotices.toDomain(): TicketsCatalogCategoryNoticesDomain =
    TicketsCatalogCategoryNoticesDomain(
        phone = phone?.let { notices ->
            val button = notices.button
            // The button is kept only when its enable is exactly true, so a null or false flag
            // drops it. For example, enable = true with an empty url still gives button = null,
            // while the notice keeps its own enable value.
            TicketsCatalogNoticeDomain(
                enable = notices.enable,
                title = notices.title,
                description = notices.description,
                button = if (button != null &&
                    button.enable == true &&
                    !button.url.isNullOrEmpty() &&
                    !button.title.isNullOrEmpty()
                )
                    TicketsCatalogMenuNoticeButtonDomain(
                        title = button.title,
                        url = button.url
                    )
                else null
            )
        },
        pass = pass?.let { notices ->
            val button = notices.button
            // This uses the same rules as phone. The notice's enable flag and the button's enable
            // flag are separate, so a disabled notice can still carry a button.
            TicketsCatalogNoticeDomain(
                enable = notices.enable,
                title = notices.title,
                description = notices.description,
                button = if (button != null &&
                    button.enable == true &&
                    !button.url.isNullOrEmpty() &&
                    !button.title.isNullOrEmpty()
                )
                    TicketsCatalogMenuNoticeButtonDomain(
                        title = button.title,
                        url = button.url
                    )
                else null
            )
        }
    )


// Product list notices map their button without looking at its enable flag.
fun TicketsCatalogProductsNotices.toDomain(): TicketsCatalogProductsListNoticesDomain =
    TicketsCatalogProductsListNoticesDomain(
        units = units?.let { notices ->
            val button = notices.button
            // Here only a null or empty url or title drops the button. For example, a button with
            // enable = false, a url and a title is still mapped.
            TicketsCatalogNoticeDomain(
                enable = notices.enable,
                title = notices.title,
                description = notices.description,
                button = if (button != null &&
                    !button.url.isNullOrEmpty() &&
                    !button.title.isNullOrEmpty()
                )
                    TicketsCatalogMenuNoticeButtonDomain(
                        title = button.title,
                        url = button.url
                    )
                else null
            )
        },
        subscriptions = subscriptions?.let { notices ->
            val button = notices.button
            // Subscriptions follow the units rules, so the button's enable value has no effect on
            // the result.
            TicketsCatalogNoticeDomain(
                enable = notices.enable,
                title = notices.title,
                description = notices.description,
                button = if (button != null &&
                    !button.url.isNullOrEmpty() &&
                    !button.title.isNullOrEmpty()
                )
                    TicketsCatalogMenuNoticeButtonDomain(
                        title = button.title,
                        url = button.url
                    )
                else null
            )
        },
        parisVisit = parisVisit?.let { notices ->
            val button = notices.button
            // The domain notice's enable comes only from the parisVisit notice itself, never from
            // its button.
            TicketsCatalogNoticeDomain(
                enable = notices.enable,
                title = notices.title,
                description = notices.description,
                button = if (button != null &&
                    !button.url.isNullOrEmpty() &&
                    !button.title.isNullOrEmpty()
                )
                    TicketsCatalogMenuNoticeButtonDomain(
                        title = button.title,
                        url = button.url
                    )
                else null
            )
        }
    )
