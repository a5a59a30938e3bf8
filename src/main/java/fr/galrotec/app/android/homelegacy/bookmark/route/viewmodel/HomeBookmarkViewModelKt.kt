/*
 * Declares a log tag that, being private, only this file can use.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel

private const val LOG_TAG = "[HomeBookmarkRoute]"
