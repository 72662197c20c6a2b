/*
 * Shows that values set through one SharedPreferenceManager stay unseen by another until closeDB,
 * and what each getter returns for a key never written.
 */
package com.zalnetra.d2b;

import com.zalnetra.d2b.data.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceManagerTest {
    @Test
    public void valuesAreWrittenOnCloseAndUnwrittenKeysHaveDefaults() {
        SharedPreferenceManager writer = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        writer.connectDB();
        writer.setInt("count", 7);
        writer.setFloat("rate", 2.5f);
        writer.setBoolean("launched", false);
        writer.setString("mobile", "5550100101");
        SharedPreferenceManager reader = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        reader.connectDB();
        // Before writer.closeDB() the reader still gets the empty default.
        assertEquals("", reader.getString("mobile"));

        writer.closeDB();
        assertEquals(7, reader.getInt("count"));
        assertEquals(2.5f, reader.getFloat("rate"), 0);
        // isFirstTimeLaunch gives the stored boolean, here false, and true for a key never stored.
        assertFalse(reader.isFirstTimeLaunch("launched"));
        assertEquals("5550100101", reader.getString("mobile"));

        // Unwritten keys give 0, 0f, false and "".
        assertEquals(0, reader.getInt("none"));
        assertEquals(0f, reader.getFloat("none"), 0);
        assertFalse(reader.getBoolean("none"));
        assertEquals("", reader.getString("none"));
        assertTrue(reader.isFirstTimeLaunch("none"));
    }
}
