/*
 * Robolectric tests that start the game from its launcher intent with Game.launch, send script
 * events with Game.send, and check what can be seen from outside: the window flags, the lines
 * logged under the FirebaseAnalytics tag, the events sent back to the script, and the chooser
 * intents the activity starts. Every test launches afresh, and launching clears the script events
 * collected so far.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherIntentStartsTheGameWithTheScreenKeptOn() throws Exception {
        Activity activity = Game.launch();
        assertTrue(activity instanceof AppActivity);
        // FLAG_KEEP_SCREEN_ON is one bit of the flags mask, so masking it out tests that bit
        // whatever other flags are set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void logAnalyticEventLogsNestedDataAndSkipsMalformedJson() throws Exception {
        Activity activity = Game.launch();
        Game.send("LogAnalyticEvent", "{\"event\":\"level_up\",\"data\":{\"level\":\"3\",\"reward\":{\"coins\":\"50\"}}}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(1, logs.size());
        String logged = logs.get(0).msg;
        // The nested reward object is expected inside the event's Bundle as a Bundle of its own,
        // printed by Bundle.toString as Bundle[{coins=50}].
        assertTrue(logged, logged.contains("level_up") && logged.contains("level=3")
                && logged.contains("reward=Bundle[{coins=50}]"));

        Game.send("LogAnalyticEvent", "{\"event\":\"broken\",\"data\":");
        // The cut-off JSON must add no log line, so the count stays at 1, and the activity must
        // still not be finishing, so the parse failure does not end the game.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showVideoAdsRewardsOnceTheAdHasLoaded() throws Exception {
        Game.launch();
        // Settling 1.5 s on the looper clock and on real threads gives the ad time to load before
        // the show request, so exactly one OnRewardAd is expected.
        Game.settle(1500);
        Game.send("ShowVideoAds", "");
        assertEquals(List.of("OnRewardAd"), Game.events());
    }

    @Test
    public void shareInfoOpensAChooserWithTheUrlOrTheSavedImage() throws Exception {
        Activity activity = Game.launch();
        Game.send("ShareInfo", "{\"image\":\"\",\"url\":\"https://example.com/g\",\"title\":\"Win\",\"text\":\"Play\"}");
        Intent shared = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(Uri.parse("https://example.com/g"), shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("Play", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Win", shared.getStringExtra(Intent.EXTRA_SUBJECT));

        // The PNG goes as URL-safe Base64 with no line wraps, and it is expected back through the
        // file provider as sharable_image.jpg with the type image/jpg.
        String image = Base64.encodeToString(Files.readAllBytes(Paths.get("src/test/resources/qr.png")), Base64.URL_SAFE | Base64.NO_WRAP);
        Game.send("ShareInfo", "{\"image\":\"" + image + "\",\"url\":\"\",\"title\":\"Win\",\"text\":\"Play\"}");
        shared = sharedIntent(activity);
        assertEquals("image/jpg", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.cocos.game.fileprovider/share/sharable_image.jpg", stream.toString());
        assertTrue(activity.getContentResolver().openInputStream(stream).read() >= 0);
    }

    private static Intent sharedIntent(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the second share sees only its
        // own chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
