/*
 * Checks, under Robolectric, that KV keeps a string and a long written under their keys after
 * init, and that a removed key then reads as null and is no longer contained.
 */
package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KVTest {
    @Test
    public void storesAndReadsBackUntilRemoved() {
        KV.init(RuntimeEnvironment.getApplication(), "driver");
        KV.putString(KV.KEYS.TOKEN, "t-1").commit();
        KV.putLong("last", 42L).commit();
        assertEquals("t-1", KV.getString(KV.KEYS.TOKEN));
        assertEquals(42L, KV.getLong("last"));
        KV.remove(KV.KEYS.TOKEN).commit();
        // A removed key gives null, not an empty string.
        assertNull(KV.getString(KV.KEYS.TOKEN));
        assertFalse(KV.contains(KV.KEYS.TOKEN));
    }
}
