package at.ixdavan.school.plusminustrainer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Moves from screen to screen as the app does, and reads the written sum that Calculation draws. */
final class Screens {

    private Screens() {
    }

    /** Clicks the view and builds the screen that the click opened, which must be of that class. */
    static <T extends Activity> T click(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return next(from, expected);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static int number(Activity screen, int hundreds, int tens, int ones) {
        return Integer.parseInt(text(screen, hundreds) + text(screen, tens) + text(screen, ones));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The solution of the sum on screen. */
    static int solution(Activity screen) {
        int upper = number(screen, R.id.upperDigit3, R.id.upperDigit2, R.id.upperDigit1);
        int lower = number(screen, R.id.lowerDigit3, R.id.lowerDigit2, R.id.lowerDigit1);
        return text(screen, R.id.sign).equals("+") ? upper + lower : upper - lower;
    }

    /** Types a number into the solution fields, ones into solutionDigit1. */
    static void answer(Activity screen, int value) {
        int[] fields = {R.id.solutionDigit1, R.id.solutionDigit2, R.id.solutionDigit3, R.id.solutionDigit4};
        String digits = new StringBuilder(Integer.toString(value)).reverse().toString();
        for (int i = 0; i < fields.length; i++) {
            ((TextView) screen.findViewById(fields[i])).setText(i < digits.length() ? digits.substring(i, i + 1) : "");
        }
    }
}
