/*
 * Robolectric tests of the purchase events, run against the billing stub. Before each test the
 * system property billing.products names the product file and the store is set not to pay. After
 * each test both settings are undone, so neither reaches other tests. Each test launches the game,
 * sends initIAPService and QueryProducts when it needs them, settles the looper and then reads the
 * events sent back to the script.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.a_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void listProducts() {
        System.setProperty("billing.products", "src/test/resources/products.json");
        a_2.setPays(false);
    }

    @After
    public void unlistProducts() {
        System.clearProperty("billing.products");
        a_2.setPays(false);
    }

    @Test
    public void queryListsTheAskedProductsThatTheStoreHas() throws Exception {
        Game.launch();
        Game.send("initIAPService", "");
        Game.settle(100);
        // Three ids are asked for but two entries are expected, so ids the store lacks are
        // dropped; the entries come back in the order they were asked for.
        Game.send("QueryProducts", "coins,gems,unknown");
        Game.settle(100);

        assertEquals(1, Game.events().size());
        // AppActivity puts a java.util.List, which org.json writes as a string of the JSON array
        JSONArray list = new JSONArray(argument(0, "OnGetListProducts").getString("list"));
        assertEquals(2, list.length());
        assertEquals("coins", list.getJSONObject(0).getString("id"));
        // localPrice holds the price in micros as a number, 990000 micros being 0.99, while price
        // is the store's formatted string $0.99.
        assertEquals("{\"id\":\"gems\",\"title\":\"Gems\",\"description\":\"100 gems\",\"price\":\"$0.99\","
                + "\"localPrice\":990000,\"type\":\"inapp\",\"currency\":\"USD\"}", list.getJSONObject(1).toString());
    }

    @Test
    public void queryWithoutTheStoreFailsAfterThreeTriesOneSecondApart() throws Exception {
        Game.launch();
        Game.send("QueryProducts", "gems");
        // With no initIAPService, three tries one second apart end near 3 s, so nothing may be
        // sent by 2.5 s and the failure must have arrived by 3.5 s.
        Game.settle(2500);
        assertTrue(Game.events().isEmpty());
        Game.settle(1000);
        assertEquals(List.of("OnPurchaseInitFailed"), Game.events());
    }

    @Test
    public void purchaseFailsUnpaidCompletesPaidAndFailsForAnUnknownId() throws Exception {
        Game.launch();
        Game.send("PurchaseProduct", "gems");
        // Before the store is set up, a purchase is expected to fail at once, with no settling.
        assertEquals(List.of("OnPurchaseInitFailed"), Game.events());

        Game.send("initIAPService", "");
        Game.settle(100);
        Game.send("QueryProducts", "gems,coins");
        Game.settle(100);
        // Drops the query reply so that indices 0, 1 and 2 below count only purchase results.
        Game.events().clear();

        Game.send("PurchaseProduct", "gems");
        Game.settle(100);
        assertEquals("gems", argument(0, "OnPurchaseFailed").getString("id"));

        // The stub reads this flag when a purchase starts, so only the coins purchase and the ones
        // after it are paid.
        a_2.setPays(true);
        Game.send("PurchaseProduct", "coins");
        Game.settle(100);
        assertEquals("coins", argument(1, "OnPurchaseCompleted").getString("id"));

        Game.send("PurchaseProduct", "unknown");
        Game.settle(100);
        assertEquals("OnPurchaseFailed", Game.events().get(2));
        assertEquals(3, Game.events().size());
    }

    private static JSONObject argument(int index, String event) throws Exception {
        String sent = Game.events().get(index);
        assertTrue(sent, sent.startsWith(event + " "));
        return new JSONObject(sent.substring(event.length() + 1));
    }
}
