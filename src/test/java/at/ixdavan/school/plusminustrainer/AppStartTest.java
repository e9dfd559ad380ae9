/*
 * Checks the splash screen: its subheading's left margin is half the width it measured, and it
 * opens the start menu and finishes itself once 2500 ms of main looper time have passed, not
 * before.
 */
package at.ixdavan.school.plusminustrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashSizesItsTextsAndOpensTheStartMenuAfterTwoAndAHalfSeconds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity splash = controller.get();
        TextView subheading = splash.findViewById(R.id.textView2);
        // width is the splash's own field, so the margin is compared with the width it measured
        // itself.
        assertEquals(splash.width / 2, ((android.widget.RelativeLayout.LayoutParams) subheading.getLayoutParams()).leftMargin);

        // At 2400 ms nothing has started; 100 ms more reaches the 2500 ms delay, and the start
        // menu opens while the splash finishes.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Startmenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
