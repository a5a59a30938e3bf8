/*
 * Declares Android service bind and unbind calls on top of ContextProvider2, with bindService
 * returning a boolean.
 */
package com.cyletec.internal;

import android.content.Intent;
import android.content.ServiceConnection;

public interface ServiceConnector extends ContextProvider2 {

  boolean bindService(Intent intent, ServiceConnection connection, int flags);

  void unbindService(ServiceConnection connection);
}
