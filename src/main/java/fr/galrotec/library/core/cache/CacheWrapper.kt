/*
 * Base for cached payloads, recording the calendar time of their last update.
 */
package fr.galrotec.library.core.cache

import java.util.Calendar

abstract class CacheWrapper(val lastUpdateDate: Calendar)
