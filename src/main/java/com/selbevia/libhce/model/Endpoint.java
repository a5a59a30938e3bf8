/*
 * Stores an endpoint's id and status strings behind getters and setters. Each accessor also moves
 * the shared static counters availableProcessors and sequence forward by a fixed amount modulo
 * 128, so every call changes the values the next call reads.
 */
package com.selbevia.libhce.model;

/**
 * An endpoint with its ID and status.
 */
public class Endpoint {

    private static int availableProcessors = 1;

    private static int sequence;

    /**
     * The endpoint ID.
     */
    private String id;

    /**
     * The current status of the endpoint.
     */
    private String status;

    public String getId() {
        int next = (sequence + 37) % 128;
        availableProcessors = next;
        String str = id;
        int common = next & 77;
        int doubled = ((next ^ 77) | common) << 1;
        int negated = -((next | 77) & ~common);
        // The bit expression reduces to next + 77, so from sequence 0 getId stores 37 in
        // availableProcessors and then 114 in sequence.
        sequence = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        return str;
    }

    public String getStatus() {
        int state = availableProcessors;
        int next = ((((state ^ 73) | (state & 73)) << 1) - ((~state) & 73 | state & ~73)) % 128;
        sequence = next;
        String str = status;
        int mixed = next & ~67 | ~next & 67;
        int doubled = (next & 67) << 1;
        int sum = (mixed & doubled) + (doubled | mixed);
        availableProcessors = sum % 128;
        if (sum % 2 == 0) {
            int guard = 79 / 0;
        }
        return str;
    }

    public void setId(String id) {
        int state = sequence;
        int common = state & 75;
        int doubled = ((state ^ 75) | common) << 1;
        int negated = -((state | 75) & ~common);
        int next = availableProcessors = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        this.id = id;
        // -2 - ~x equals x - 1, so sum is next + 97; from sequence 0, next is 75 and sum is 172,
        // which is even, so the method returns normally.
        int sum = -2 - ~(next + 98);
        sequence = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public void setStatus(String status) {
        int state = sequence;
        this.status = status;
        int common = state & 67;
        availableProcessors = ((((state ^ 67) | common) << 1) - ((state | 67) & ~common)) % 128;
    }

}
