package com.fenvaro;

/**
 * Package-private, so only code in com.fenvaro can implement or call it.
 */
interface SquareTextureListener {

    void onSquareTextureLoaded();

    void onSquareTextureLoadingFailed();
}
