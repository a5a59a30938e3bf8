/*
 * Restore payload reporting Action.RESTORE, which adds a card id that stays null until
 * cardId(String) sets it.
 */
package com.melrodex.common.firebase.payload;

import com.melrodex.common.firebase.Action;
import com.melrodex.common.firebase.PushMessage;

public class Restore extends PushMessage {
    private String cardId;

    @Override
    public Action action() {
        return Action.RESTORE;
    }

    public Restore cardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String cardId() {
        return this.cardId;
    }
}
