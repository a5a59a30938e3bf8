// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

class BatchProfileAttributeEditor {
    fun setAttribute(key: String, value: String?) = this

    fun setAttribute(key: String, value: Boolean) = this

    fun setAttribute(key: String, value: Long) = this

    fun removeAttribute(key: String) = this

    fun addToArray(key: String, values: List<String>) = this

    fun save() {}
}
