/*
 * Defines a log tag constant; JvmName sets the Java-facing class name.
 */
@file:JvmName("HomeBookmarkRouteModuleKt")

package fr.galrotec.app.android.home.bookmark.route

const val LOG_TAG = "[HomeBookmarkRoute]"
