/*
 * Sentinel for an absent value; unbox maps it to null, else casts.
 */
package arrow.continuations.generic

internal object EMPTY_VALUE {
  inline fun <T> unbox(value: Any?): T? = if (value === this) null else value as T?
}
