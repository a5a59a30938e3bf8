/*
 * Plain holder for an operation id and a boolean result, with no parcel or serialization support.
 * Only the implicit default constructor exists, so values arrive through the setters. Each
 * accessor and setter also advances the static counters stateA and stateB with modular arithmetic.
 */
package com.selbevia.libhce.model;

public class SyncResponse {
    // Obfuscation counters; they carry no data.
    private static int stateA = 1;
    private static int stateB;


    private String operationId;
    private boolean result;

    public String getOperationId() {
        int state = stateA;
        int state1 = state & 15;
        // (state | 15) & ~state1 is state ^ 15, and the remaining terms add twice (state & 15), so
        // stateB = (stateA + 15) % 128. stateA then becomes stateB + 49 mod 128; from the initial
        // stateA 1 that gives 16 and then 65.
        int state2 = stateB = (((state | 15) & ~state1) - ~(state1 << 1) - 1) % 128;
        String str = operationId;
        int state3 = state2 + 49;
        stateA = state3 % 128;
        if (state3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public boolean isResult() {
        int state = stateB;
        int state1 = (state ^ 61) + ((state & 61) << 1);
        stateA = state1 % 128;
        int state2 = state1 % 2;
        boolean value = result;
        if (state2 == 0) {
            int trap = 30 / 0;
        }
        return value;
    }
    public void setOperationId(String operationId) {
        int state = stateB;
        int state1 = ((state & ~71 | ~state & 71) - ~-(-((state & 71) << 1)) - 1) % 128;
        stateA = state1;
        this.operationId = operationId;
        int state2 = state1 ^ 3;
        stateB = (((state1 & 3 | state2) << 1) - state2) % 128;
    }

    public void setResult(boolean result) {
        int state = stateB;
        this.result = result;
        int state1 = ((state ^ 61 | state & 61) << 1) - (~state & 61 | state & ~61);
        stateA = state1 % 128;
        if (state1 % 2 == 0) {
            int trap = 27 / 0;
        }
    }
    
}
