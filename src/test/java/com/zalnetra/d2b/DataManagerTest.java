/*
 * Checks DataManager's cart queries against rows written straight into its SQLite file, then makes
 * it reopen a database marked with an older version.
 */
package com.zalnetra.d2b;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetra.d2b.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    @Test
    public void cartQuantityPresenceCountAndDeletes() {
        Application app = RuntimeEnvironment.getApplication();
        DataManager dataManager = new DataManager(app).open();
        // The raw inserts rely on open() having made the cart table in the ABsDB database.
        SQLiteDatabase db = app.openOrCreateDatabase("ABsDB", 0, null);
        String insert = "INSERT INTO cart (cartid, itemid, qty) VALUES (?, ?, ?)";
        db.execSQL(insert, new Object[] {"c1", "p1", "2"});
        db.execSQL(insert, new Object[] {"c1", "p2", "5"});
        db.execSQL(insert, new Object[] {"c2", "p1", "1"});

        assertEquals("5", dataManager.getProductQuantity("c1", "p2"));
        // A cart and item pair with no row gives the text "0", not null.
        assertEquals("0", dataManager.getProductQuantity("c2", "p2"));
        assertTrue(dataManager.isProductPresentinCart("c2", "p1"));
        assertFalse(dataManager.isProductPresentinCart("c2", "p2"));
        assertEquals(2, dataManager.getCartCount("c1"));

        // Deleting by item id alone clears p1 from both carts: c1 drops from 2 rows to 1 and c2
        // from 1 to 0, and the repeat returns false as nothing is left to delete.
        assertTrue(dataManager.deleteProductFromCart("p1"));
        assertFalse(dataManager.deleteProductFromCart("p1"));
        assertEquals(1, dataManager.getCartCount("c1"));
        assertEquals(0, dataManager.getCartCount("c2"));

        assertTrue(dataManager.deleteProductsFromCart());
        assertFalse(dataManager.deleteProductsFromCart());
        assertEquals(0, dataManager.getCartCount("c1"));
        db.setVersion(-1); // an older schema: the next open runs onUpgrade
        db.close();
        dataManager.close();
        // Only the absence of an exception is checked here.
        new DataManager(app).open().close();
    }
}
