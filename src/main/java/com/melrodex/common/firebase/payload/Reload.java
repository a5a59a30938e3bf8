/*
 * Reload payload reporting Action.RELOAD, which adds a list of reload data that starts empty.
 */
package com.melrodex.common.firebase.payload;

import com.melrodex.common.firebase.Action;
import com.melrodex.common.firebase.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class Reload extends PushMessage {
    private List<String> reloadData = new ArrayList<String>();

    @Override
    public Action action() {
        return Action.RELOAD;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and passing null replaces the empty
     * default.
     */
    public Reload reloadData(List<String> reloadData) {
        this.reloadData = reloadData;
        return this;
    }

    public List<String> reloadData() {
        return this.reloadData;
    }
}
