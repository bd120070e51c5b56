/*
 * Plays the game from a script file. Each nonblank line is split at its first space into an event
 * name and an optional argument, sent with Game.send, and followed by a four-second settle. After
 * each line, a new permission request is granted in full and answered, the latest toast is printed
 * if the toast count grew, and every activity started since the last line is printed, with a
 * chooser shown by the intent it wraps.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (not a test): launches the game and plays the script file named by -Dscript, one
 * "EventName argument" a line, printing what comes back. The plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void play() throws Exception {
        // Sends Robolectric's log output to standard output, so the game's log lines appear among
        // the script lines.
        ShadowLog.stream = System.out;
        Activity activity = Game.launch();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] parts = line.split(" ", 2);
            System.out.println("script: " + line);
            Game.send(parts[0], parts.length > 1 ? parts[1] : "");
            Game.settle(4000);

            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same request, so comparing it by
            // identity with the one last answered keeps any request from being granted twice.
            if (request != null && request != answered) {
                answered = request;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                System.out.println("permission allowed: " + String.join(",", request.requestedPermissions));
                Game.settle(4000);
            }
            // Only the latest toast is printed, so if one line shows two toasts, the first is not
            // printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each call removes the intent it returns, so the loop empties the queue and prints
            // each start once.
            for (Intent started = shadow.getNextStartedActivity(); started != null; started = shadow.getNextStartedActivity()) {
                boolean chooser = Intent.ACTION_CHOOSER.equals(started.getAction());
                Intent shown = chooser ? started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : started;
                System.out.println("started: " + (chooser ? "chooser of " : "") + shown.getAction() + " "
                        + shown.getType() + " " + shown.getExtras());
            }
        }
    }
}
