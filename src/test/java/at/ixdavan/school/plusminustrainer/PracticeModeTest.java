/*
 * Checks the offline practice screen under Robolectric. Answers typed digit by digit with
 * Screens.answer are graded, wrong fields are tinted red until the next problem, carry fields are
 * graded only when filled, and the finish screen shows both counts. tint reaches into an
 * EditText's background to read the colour set on it. onesCarry works out the expected carry from
 * the digits on screen.
 */
package at.ixdavan.school.plusminustrainer;

import static at.ixdavan.school.plusminustrainer.Screens.answer;
import static at.ixdavan.school.plusminustrainer.Screens.click;
import static at.ixdavan.school.plusminustrainer.Screens.solution;
import static at.ixdavan.school.plusminustrainer.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeModeTest {

    /**
     * Opaque red in ARGB, the tint a wrongly filled field gets.
     */
    private static final int RED = 0xFFFF0000;

    /** The tint on a field's background: the theme's inset nine-patch keeps it on its paint. */
    static int tint(Activity screen, int id) {
        // The casts follow the theme's background layout exactly; a background built another way
        // makes them throw ClassCastException.
        DrawableWrapper background = (DrawableWrapper) ((EditText) screen.findViewById(id)).getBackground();
        // getCurrent picks the drawable for the field's present state, and its paint carries the
        // filter.
        ColorFilter filter = ((NinePatchDrawable) background.getDrawable().getCurrent()).getPaint().getColorFilter();
        // A field with no filter reads as 0, which differs from the opaque black asserted after
        // nextBtn.
        return filter == null ? 0 : ((PorterDuffColorFilter) filter).getColor();
    }

    static void check(Activity screen) {
        screen.findViewById(R.id.checkBtn).performClick();
    }

    @Test
    public void practiceGradesAnswersAndFinishesWithBothCounts() {
        OfflineMenu menu = Robolectric.buildActivity(OfflineMenu.class).setup().get();
        PracticeMode practice = click(menu, R.id.PracticeBtn, PracticeMode.class);
        int solution = solution(practice);
        answer(practice, solution);
        check(practice);
        assertEquals("Correct!", text(practice, R.id.correct_answer_txt));
        // Two spaces follow the colon, as the screen writes it.
        assertEquals("Solution:  " + solution, text(practice, R.id.solution_txt));

        practice.findViewById(R.id.nextBtn).performClick();
        // nextBtn clears the verdict of the previous problem.
        assertEquals("", text(practice, R.id.correct_answer_txt));
        solution = solution(practice);
        answer(practice, solution);
        ((EditText) practice.findViewById(R.id.solutionDigit1)).setText(Integer.toString((solution + 1) % 10));
        check(practice);
        assertEquals("Wrong!", text(practice, R.id.correct_answer_txt));
        assertEquals(RED, tint(practice, R.id.solutionDigit1));
        practice.findViewById(R.id.nextBtn).performClick();
        // The next problem resets the tint to opaque black rather than removing the filter.
        assertEquals(0xFF000000, tint(practice, R.id.solutionDigit1));

        // One right and one wrong answer so far, which the finish screen must count separately.
        PracticeAndOnlineModeFinish results = click(practice, R.id.finishBtn, PracticeAndOnlineModeFinish.class);
        assertEquals("Correct answers:  1", text(results, R.id.txt2));
        assertEquals("Wrong answers:  1", text(results, R.id.txt3));
        // click asserts that the menu button leads back to OfflineMenu.
        click(results, R.id.practice_and_online_mode_menuBtn, OfflineMenu.class);
    }

    /** Draws problems until one shows the ones carry field. */
    private static PracticeMode practiceWithCarryField() {
        // Built with no intent extras, unlike the online tests that pass idUser.
        PracticeMode practice = Robolectric.buildActivity(PracticeMode.class).setup().get();
        // Keeps drawing new problems with nextBtn until one shows the ones carry field.
        while (practice.findViewById(R.id.transferDigit1).getVisibility() != View.VISIBLE) {
            practice.findViewById(R.id.nextBtn).performClick();
        }
        return practice;
    }

    /** The carry (or borrow) out of the ones place of the sum on screen. */
    private static int onesCarry(Activity screen) {
        int upper = Integer.parseInt(text(screen, R.id.upperDigit1));
        int lower = Integer.parseInt(text(screen, R.id.lowerDigit1));
        // With plus, 8 + 5 = 13 carries 1; with minus, a ones digit of 3 under 7, as in 43 - 17,
        // borrows 1.
        return text(screen, R.id.sign).equals("+") ? (upper + lower >= 10 ? 1 : 0) : (upper < lower ? 1 : 0);
    }

    @Test
    public void carriesAreGradedWhenFilledAndExtraFieldsAreWrong() {
        PracticeMode practice = practiceWithCarryField();
        int solution = solution(practice);
        EditText carry = practice.findViewById(R.id.transferDigit1);

        answer(practice, solution);
        check(practice);
        // The same problem is checked several times below, and each check adds to one of the two
        // counters.
        assertEquals("an empty carry field is not wrong", 1, practice.counter_right_answers);

        // The right carry still counts as right, which raises the right count to 2.
        carry.setText(Integer.toString(onesCarry(practice)));
        check(practice);
        assertEquals(2, practice.counter_right_answers);

        // 1 minus the right carry swaps 0 and 1, so this value is always wrong.
        carry.setText(Integer.toString(1 - onesCarry(practice)));
        check(practice);
        assertEquals(1, practice.counter_wrong_answers);
        assertEquals(RED, tint(practice, R.id.transferDigit1));

        carry.setText("");
        ((EditText) practice.findViewById(R.id.solutionDigit4)).setText(solution >= 1000 ? "" : "1");
        check(practice);
        // The carry was cleared first, so only the thousands field counts against this check.
        assertEquals(2, practice.counter_wrong_answers);
        assertEquals(RED, tint(practice, R.id.solutionDigit4));
    }
}
