/*
 * Works as a launcher rather than a check. It runs the splash MainActivity, lets its delayed start
 * fire, builds Startmenu from the intent that the splash started, and prints that screen's class
 * name and every text it shows.
 */
package at.ixdavan.school.plusminustrainer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric: MainActivity, then the screen the splash opens, printed
 * as its texts. Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by 2.5 seconds so that the splash's delayed work runs
        // and starts the next screen.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Always built as Startmenu; the intent's target class is not checked here.
        Activity screen = Robolectric.buildActivity(Startmenu.class, next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. Every TextView is printed, buttons included since Button
     * extends TextView, and other leaf views are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
