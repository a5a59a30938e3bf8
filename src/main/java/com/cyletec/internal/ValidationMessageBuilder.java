package com.cyletec.internal;

import androidx.room.util.TableInfo;

/**
 * Util class to generate error messages for database migration validation.
 */
public abstract class ValidationMessageBuilder {

  public static String build(String oldTableName,
      TableInfo oldInfo,
      String newTableName,
      TableInfo newInfo) {
    // The parts are joined without separators, and each TableInfo contributes its toString form.
    return new StringBuilder(oldTableName).append(oldInfo).append(newTableName).append(newInfo)
        .toString();
  }
}
