package com.calvevel.calvevel_navigation_log.logs

import java.io.File

/**
 * Listener for log dump file creation
 */
interface LogsFileCreationListener {
  /**
   * when the file has been created
   */
  fun onLogsFileCreated(logFile: File?)

  /**
   * Called instead of onLogsFileCreated when no dump file could be produced.
   */
  fun onLogsFileNotCreated()
}
