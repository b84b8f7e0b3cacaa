/*
 * Runs the app from its launcher activity to the main screen and waits until the sample trainings
 * show. It prints every shown text under the activity's class name and writes a PNG of the screen.
 * Native graphics are used at a fixed 360 by 720 dp, extra-high-density size.
 */
package com.cylelix.lom;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (not one of the tests): runs the stand-in server and the app from its launcher
 * activity to the first screen, prints that screen's texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StartDriver.startServer();
        Activity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);
        System.out.println("---- " + main.getClass().getSimpleName() + " ----");
        for (String text : StartDriver.texts(main)) System.out.println(text);
        // The output path comes from the start.png system property, defaulting to
        // target/start-screen.png; the printed path is the absolute one writePng returns.
        File png = StartDriver.writePng(main, new File(System.getProperty("start.png", "target/start-screen.png")));
        System.out.println("---- screen written to " + png);
    }

}
