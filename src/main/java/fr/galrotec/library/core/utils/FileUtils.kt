@file:JvmName("FileUtilsKt")

package fr.galrotec.library.core.utils

/**
 * Each size is in bytes and uses binary multiples, so 2.asKB gives 2048 and 1.asMB gives
 * 1048576.
 */
val Int.asB: FileSize get() = toLong().asB
val Int.asKB: FileSize get() = toLong().asKB
val Int.asMB: FileSize get() = toLong().asMB
val Int.asGB: FileSize get() = toLong().asGB

val Long.asB: FileSize get() = FileSize(this)
val Long.asKB: FileSize get() = FileSize(1024L * this)
val Long.asMB: FileSize get() = FileSize(1024L * 1024L * this)
val Long.asGB: FileSize get() = FileSize(1024L * 1024L * 1024L * this)
