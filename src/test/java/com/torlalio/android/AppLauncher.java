package com.torlalio.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: `mvn -q test -Dtest=AppLauncher -Dlaunch.actions='...'` opens the launcher activity against the
 * replacement backend and runs the actions (see AppHost). Its name keeps it out of the plain `mvn test` run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() {
        String intent = System.getProperty("launch.intent", "");
        AppHost host = intent.isEmpty() ? new AppHost().launch() : new AppHost().intent(intent);
        host.run(System.getProperty("launch.actions", ""));
        AppHost.server().stop();
    }
}
