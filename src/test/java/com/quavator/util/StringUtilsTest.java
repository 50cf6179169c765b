/*
 * Pins down the rules of StringUtils and VersionUtils on plain inputs: regex checks, version
 * order, money text from cents, emptiness, and lenient JSON parsing.
 */
package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void regexCheckMatchesWholeValueAndRejectsEmpty() {
        assertTrue(StringUtils.regexCheck("^1\\d{10}$", "13800138000"));
        assertFalse(StringUtils.regexCheck("^1\\d{10}$", "1380013800"));
        // Empty input is false even though .* matches it, so emptiness is refused before any
        // matching.
        assertFalse(StringUtils.regexCheck(".*", ""));
    }

    @Test
    public void higherOfferedVersionIsNew() {
        assertTrue(VersionUtils.hasNewVersion("1.0", "2.0"));
        // The result is true when the second version is higher than the first, and false the other
        // way round.
        assertFalse(VersionUtils.hasNewVersion("2.0", "1.0"));
    }

    @Test
    public void moneyFromCents() {
        assertEquals("12.34", StringUtils.getMoneyStr(1234));
        // Cents become a decimal amount with trailing zeros dropped: 1230 gives 12.3, 1200 gives
        // 12, and 5 gives 0.05.
        assertEquals("12.3", StringUtils.getMoneyStr(1230));
        assertEquals("12", StringUtils.getMoneyStr(1200));
        assertEquals("0.05", StringUtils.getMoneyStr(5));
    }

    @Test
    public void emptinessAndJsonRules() throws Exception {
        // The text null counts as empty, even when padded with spaces.
        assertTrue(StringUtils.isEmpty((Object) " null "));
        assertTrue(StringUtils.isEmpty(new ArrayList<>()));
        assertFalse(StringUtils.isEmpty((Object) "a"));
        // Unparseable text gives an empty object rather than an exception.
        assertEquals(0, StringUtils.toJSONObject("not json").length());
        assertEquals("杭州", StringUtils.jaToLm(new JSONArray("[{\"name\":\"杭州\"}]")).get(0).get("name"));
    }
}
