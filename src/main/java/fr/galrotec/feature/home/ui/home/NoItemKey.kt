package fr.galrotec.feature.home.ui.home

// Default content type: every item maps to null.
object NoItemKey : (Any) -> Any? {
    /**
     * Ignores the item, so every input yields the same null result.
     */
    override fun invoke(item: Any): Any? = null
}
