/*
 * Contract for dark mode: a forced flag with its setter, a switch to light mode, and the chosen
 * DarkMode as both a current value and a Flow.
 */
package com.elrotor.domain.darkmode;

import com.elrotor.domain.darkmode.model.DarkMode;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface DarkModeRepository {
    boolean isForceDarkMode();
    
    void forceDarkMode(boolean force);
    
    void applyLightMode();
    
    @NotNull
    Flow<DarkMode> getAppDarkModeFlow();
    
    @NotNull
    DarkMode getAppDarkMode();
    
    void setAppDarkMode(@NotNull DarkMode darkMode);
}
