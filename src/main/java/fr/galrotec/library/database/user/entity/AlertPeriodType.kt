/*
 * The kinds of item an alert period can target: a line or a route.
 */
package fr.galrotec.library.database.user.entity

enum class AlertPeriodType {
    LINE,
    ROUTE
}
