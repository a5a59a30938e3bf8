/*
 * Declares a no-argument way to start and to stop a navigation service.
 */
package com.garlano.present.common.service;

public interface NavigationServiceManager {
        void startService();

       void stopService();
    }
