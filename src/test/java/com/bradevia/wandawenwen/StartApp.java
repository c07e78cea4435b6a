package com.bradevia.wandawenwen;

import com.bradevia.wandawenwen.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the suite): the backend stand-in, then the app from its
 * launcher activity, signed in as -Duid=... when given; prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {
    @Test
    public void start() throws Exception {
        String uid = System.getProperty("uid");
        if (uid != null && !uid.isEmpty()) {
            signInAs(uid);
        }
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Class<?> screen = waitForStarted(start);
        Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup();
        System.out.println("The app started and reached the screen: " + screen.getSimpleName());
    }
}
