/*
 * Factory for NotNullSingleValueVar delegates, with the type inferred from the property.
 */
package com.calvevel.mappygps.utils.extensions

object DelegatesExt {

    fun <T : Any> notNullSingleValue(): NotNullSingleValueVar<T> = NotNullSingleValueVar()
}
