/*
 * Read payload reporting Action.READ, which adds a list of read commands that starts empty.
 */
package com.melrodex.common.firebase.payload;

import com.melrodex.common.firebase.Action;
import com.melrodex.common.firebase.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class Read extends PushMessage {
    private List<String> readCommand = new ArrayList<String>();

    @Override
    public Action action() {
        return Action.READ;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and passing null replaces the empty
     * default.
     */
    public Read readCommand(List<String> readCommand) {
        this.readCommand = readCommand;
        return this;
    }

    public List<String> readCommand() {
        return this.readCommand;
    }
}
