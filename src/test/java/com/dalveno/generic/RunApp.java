package com.dalveno.generic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Starts the program under Robolectric, its host here: the stand-in backend on 127.0.0.1 (seeded
 * from -Dapp.seed=FILE when given), MainActivity, the sign-in as -Dapp.user / -Dapp.password, then
 * prints what the home screen shows. Not part of the test run (its name matches no test pattern):
 * {@code mvn -q test -Dtest=RunApp -Dapp.user=NAME -Dapp.password=SECRET}.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        String seed = System.getProperty("app.seed");
        StandInServer server = new StandInServer().start(seed == null ? null : Path.of(seed));
        try {
            AppDriver.useServer(server);
            Activity login = AppDriver.start();
            Activity home = AppDriver.signIn(login,
                    System.getProperty("app.user", ""), System.getProperty("app.password", ""));
            AppDriver.idle(Duration.ofSeconds(3));
            System.out.println("== " + home.getClass().getSimpleName());
            System.out.print(AppDriver.visibleTexts(home.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
