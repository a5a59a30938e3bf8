package com.cysafen.sdk.ugap.reading.card.callback;

import android.os.IInterface;

/**
 * A record read from the card (environment, contract, event, counters).
 */
public interface IRecord extends IInterface {
}
