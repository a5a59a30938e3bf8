/*
 * Keeps, in a singleton, two fixed lists of CalypsoFile descriptors for reading a card. Both
 * getters return the same static list instances on every call, so all callers share them.
 */
package com.cysafen.sdk.ugap.start.operation.card.model;

import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ContextCardOperation {

    @NotNull
    public static final ContextCardOperation INSTANCE = new ContextCardOperation();

    @NotNull
    public static final List<CalypsoFile> readFiles = CollectionsKt.listOf(new CalypsoFile[]{new CalypsoFile("Environnements", "07", 1, 29), new CalypsoFile("Liste des contrats", "1E", 1, 29), new CalypsoFile("Contrats", "09", 4, 29), new CalypsoFile("Compteurs", "19", 1, 29), new CalypsoFile("Journal", "08", 3, 29)});

    /**
     * This list has the same five entries in the same order as readFiles; the only difference is
     * the third argument of the "Contrats" entry, which is 2 here and 4 there.
     */
    @NotNull
    public static final List<CalypsoFile> readFilesSocs = CollectionsKt.listOf(new CalypsoFile[]{new CalypsoFile("Environnements", "07", 1, 29), new CalypsoFile("Liste des contrats", "1E", 1, 29), new CalypsoFile("Contrats", "09", 2, 29), new CalypsoFile("Compteurs", "19", 1, 29), new CalypsoFile("Journal", "08", 3, 29)});

    private ContextCardOperation() {
    }

    @NotNull
    public final List<CalypsoFile> getReadFiles() {
        return readFiles;
    }

    @NotNull
    public final List<CalypsoFile> getReadFilesSocs() {
        return readFilesSocs;
    }
}
