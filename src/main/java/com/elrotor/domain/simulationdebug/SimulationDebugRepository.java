package com.elrotor.domain.simulationdebug;

/**
 * Repository interface for simulation debug operations.
 */
public interface SimulationDebugRepository {

    /**
     * Indicates if the simulation is currently running
     */
    boolean getRunning();

    /**
     * Indicates if the simulation has been started
     */
    boolean getStarted();

    /**
     * Start the simulation
     */
    void start();

    /**
     * Pause the simulation
     */
    void pause();

    /**
     * Resume the simulation
     */
    void resume();

    /**
     * Increase the speed factor
     */
    void increaseSpeed();

    /**
     * Reduce the speed factor
     */
    void reduceSpeed();

    /**
     * Simulate an off-route scenario
     */
    void simulateOffRoute();
}
