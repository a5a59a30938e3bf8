/*
 * Contract for a hook that registers lifecycle handling and receives string-keyed message data.
 */
package fr.galrotec.library.async.notification.common.manager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface EventHook {
  void registerLifecycle();

  void handleMessage(@NotNull Map<String, String> data);
}
