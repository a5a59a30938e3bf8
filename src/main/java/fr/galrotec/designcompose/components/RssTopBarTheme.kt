/*
 * Lists the top bar theme variants; Primary is the only one.
 */
package fr.galrotec.designcompose.components

enum class RssTopBarTheme {
    Primary,
}
