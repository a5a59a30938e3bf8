package com.cysafen.sdk.ugap.states.model;

/**
 * One result handed to {@link com.cysafen.sdk.ugap.states.callback.Callback#onResult}.
 */
public final class Result {
}
