// Stand-in for the Batch SDK (not served by the registry): the profile editor keeps its arrays (addToArray,
// removeAttribute) as the installation's tag collections at save(), which Batch.User.fetchTagCollections answers;
// scalar attributes go nowhere.

package com.batch.android

class BatchProfileAttributeEditor {
    private val edits = mutableListOf<(MutableMap<String, Set<String>>) -> Unit>()

    fun setAttribute(key: String, value: String?) = this

    fun setAttribute(key: String, value: Boolean) = this

    fun setAttribute(key: String, value: Long) = this

    fun removeAttribute(key: String) = apply { edits += { it.remove(key) } }

    fun addToArray(key: String, values: List<String>) = apply { edits += { it[key] = it[key].orEmpty() + values } }

    fun save() {
        Batch.TagCollections.edit { collections -> edits.forEach { it(collections) } }
    }
}
