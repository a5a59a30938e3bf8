/*
 * Lists the tabs and gives the selected one by its tab value of type T.
 */
package fr.galrotec.designcompose.model

data class RssTabsUiModel<T>(
    val tabs: List<RssTabUiModel<T>>,
    val selectedTab: T,
)
