package com.fenvaro;

/**
 * Implements this interface to receive information about Panoramic's cube. */
public interface CubeListener
{
    /**
     * Called when the cube has been updated. */
    public void onCubeUpdated();
    
    /**
     * Reports whether the cube can currently be shown.
     */
    public void onCubeDisplayable(boolean isDisplayable);
}
