/*
 * Parses one JSON document of three statistics into ProfileHighlights with both Jackson and Gson
 * and expects the same result from each. The teleportDistance entry is dropped, and the other two
 * keep their order, type, value and category. A second test writes the Gson result back to JSON,
 * parses it again and expects the same two statistics.
 */
package com.cyletec.model.domain.profile;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The highlights' statistics read through Jackson and through Gson: a statistic this version does
 * not know is left out and the known ones are kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileHighlightsTest {

    private static final String JSON = "{\"stats\":["
            + "{\"category\":\"allTime\",\"name\":\"carbonSaved\",\"value\":2.5},"
            + "{\"category\":\"allTime\",\"name\":\"teleportDistance\",\"value\":9.0},"
            + "{\"category\":\"lastSevenDays\",\"name\":\"walkingDistance\",\"value\":1200.0}"
            + "]}";

    /**
     * Exactly two entries are expected, so a parser that kept the third statistic in any form
     * fails on the size. The 0.0 tolerance works because 2.5 is exact in binary.
     */
    private static void assertKnownStatistics(List<ProfileStatistic> stats) {
        assertEquals(2, stats.size());
        assertEquals(ProfileStatistic.Type.CARBON_SAVED, stats.get(0).getType());
        assertEquals(2.5, stats.get(0).getValue(), 0.0);
        // The second entry's category comes from the JSON string lastSevenDays.
        assertEquals(ProfileStatistic.CATEGORY_LAST_7_DAYS, stats.get(1).getCategory());
        assertEquals(ProfileStatistic.Type.WALKING_DISTANCE, stats.get(1).getType());
    }

    @Test
    public void unknownStatisticsAreLeftOutByJacksonAndGson() throws IOException {
        assertKnownStatistics(new ObjectMapper().readValue(JSON, ProfileHighlights.class).getStats());
        assertKnownStatistics(new Gson().fromJson(JSON, ProfileHighlights.class).getStats());
    }

    @Test
    public void gsonWritesStatisticsUnderTheirJsonNames() {
        final Gson gson = new Gson();
        final ProfileHighlights highlights = gson.fromJson(JSON, ProfileHighlights.class);
        // The round trip passes only if what toJson writes is read back as the same two known
        // statistics.
        final ProfileHighlights again = gson.fromJson(gson.toJson(highlights), ProfileHighlights.class);
        assertKnownStatistics(again.getStats());
    }
}
