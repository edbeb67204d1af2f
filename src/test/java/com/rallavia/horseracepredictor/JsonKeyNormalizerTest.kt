/*
 * Fixes by example the two string rules of JsonKeyNormalizer: normalize keeps a title's lowercased
 * first word and a zero-padded 24-hour time, and normalizeMeetingName drops brackets, Park and
 * Racecourse and title-cases the rest.
 */
package com.rallavia.horseracepredictor

import org.junit.Assert.assertEquals
import org.junit.Test

class JsonKeyNormalizerTest {

    @Test
    fun normalizeKeepsTheFirstWordAndThe24HourTime() {
        // 7:30pm gives 19:30 and 12:15am gives 00:15, while a dotted time with no am or pm keeps
        // its hour, as 02:05.
        assertEquals("kempton 19:30", JsonKeyNormalizer.normalize("Kempton 7:30pm Handicap (C&D)"))
        assertEquals("kempton 00:15", JsonKeyNormalizer.normalize("Kempton 12:15am Stakes"))
        assertEquals("ascot 02:05", JsonKeyNormalizer.normalize("Ascot 2.05 Novice Hurdle"))
        assertEquals("perth&kinross 14:10", JsonKeyNormalizer.normalize("Perth&amp;Kinross 14:10"))
        assertEquals("kempton 17:30", JsonKeyNormalizer.normalize("Kempton(AW) 17:30 Handicap"))
        assertEquals("ascot ", JsonKeyNormalizer.normalize("Ascot Handicap"))
    }

    @Test
    fun normalizeMeetingNameDropsBracketsParkAndRacecourse() {
        assertEquals("Sandown", JsonKeyNormalizer.normalizeMeetingName("Sandown Park (AW)"))
        assertEquals("Chester", JsonKeyNormalizer.normalizeMeetingName("CHESTER Racecourse"))
        assertEquals("Newton Abbot", JsonKeyNormalizer.normalizeMeetingName("newton abbot"))
    }
}
