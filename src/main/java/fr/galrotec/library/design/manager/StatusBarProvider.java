/*
 * Contract for applying a status bar style, which may be null, together with a full-screen flag.
 */
package fr.galrotec.library.design.manager;

import fr.galrotec.library.design.model.StatusBarStyle;

import org.jetbrains.annotations.Nullable;

public interface StatusBarProvider {
    void configureStatusBar(@Nullable StatusBarStyle statusBarStyle, boolean fullScreen);
}
