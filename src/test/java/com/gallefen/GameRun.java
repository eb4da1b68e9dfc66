/*
 * The app's start under Robolectric: mvn -B test -Dtest=GameRun -Dcalls=FILE
 * Each line of FILE is a game call (a JSON message or a JsbApi query); every reply, toast,
 * dialog, started activity and log line of the app is printed. Not part of the default test run.
 */
package com.gallefen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        GameHost host = new GameHost();
        host.start().forEach(System.out::println);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            host.play(line).forEach(System.out::println);
        }
    }
}
