package com.cyletec.model.domain.sidekick;

/**
 * A voucher the user holds.
 */
public final class Voucher {
}
