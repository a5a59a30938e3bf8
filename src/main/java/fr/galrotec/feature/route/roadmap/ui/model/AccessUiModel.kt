/*
 * Holds the optional texts for one access entry, all null by default.
 */
package fr.galrotec.feature.route.roadmap.ui.model

data class AccessUiModel(
    val title: CharSequence? = null,
    val number: CharSequence? = null,
    val labels: List<String>? = null,
    val mentionType: String? = null,
    val otherMentions: List<String>? = null,
    val mentions: List<String>? = null,
) {

    /**
     * A non-null number counts even if empty; each list counts only when non-null and non-empty. A
     * model with just a title and mentionType returns false.
     */
    fun hasDetails(): Boolean {
        return number != null
            || !labels.isNullOrEmpty()
            || !otherMentions.isNullOrEmpty()
            || !mentions.isNullOrEmpty()
    }
}
