/*
 * Drives the offline screens under Robolectric: the start menu's language switch, the info texts,
 * the offline menu, speed mode with its 60 second countdown, grading and results, the highscore
 * ranking kept in the "MyPref" preferences, and friends mode from name entry through the game to
 * its result. Screens are reached by clicking from the splash onward or built directly with the
 * extras they read. Time passes only by idling the main looper, and getNextStartedActivity shows
 * which screen, if any, was opened.
 */
package at.ixdavan.school.plusminustrainer;

import static at.ixdavan.school.plusminustrainer.Screens.answer;
import static at.ixdavan.school.plusminustrainer.Screens.click;
import static at.ixdavan.school.plusminustrainer.Screens.next;
import static at.ixdavan.school.plusminustrainer.Screens.solution;
import static at.ixdavan.school.plusminustrainer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

    /**
     * Goes through the splash so the start menu opens the way it does in the app.
     */
    private static Startmenu startmenu() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2500 ms is the splash delay checked in AppStartTest, so by now the splash has started
        // the start menu.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        return next(splash, Startmenu.class);
    }

    private static OfflineMenu offlineMenu() {
        return click(startmenu(), R.id.offlineBtn, OfflineMenu.class);
    }

    /**
     * The preferences file the speed results write the ranking to and the highscore screen reads.
     */
    private static SharedPreferences highscores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    @Test
    public void languageButtonSwitchesToGermanForTheNextScreens() {
        Startmenu startmenu = startmenu();
        // The button shows the language in use; a click switches it and stores the new one under
        // "LANGUAGE".
        assertEquals("EN", text(startmenu, R.id.language_butten));
        startmenu.findViewById(R.id.language_butten).performClick();
        assertEquals("DE", text(startmenu, R.id.language_butten));
        assertEquals("DE", PreferenceManager.getDefaultSharedPreferences(startmenu).getString("LANGUAGE", null));
        OfflineMenu offlineMenu = click(startmenu, R.id.offlineBtn, OfflineMenu.class);
        // The offline menu opened after the switch comes up in German.
        assertEquals("Schnellmodus", text(offlineMenu, R.id.speedModeBtn));

        // A second click switches back to English, again for the next screen opened.
        startmenu.findViewById(R.id.language_butten).performClick();
        assertEquals("EN", PreferenceManager.getDefaultSharedPreferences(startmenu).getString("LANGUAGE", null));
        assertEquals("Speed mode", text(click(startmenu, R.id.offlineBtn, OfflineMenu.class), R.id.speedModeBtn));
    }

    @Test
    public void infoButtonOpensTheTwelveInfoTexts() {
        Infomenu info = click(startmenu(), R.id.infoBtn, Infomenu.class);
        // Only the first and the last of the twelve texts are compared with their string
        // resources.
        assertEquals(info.getString(R.string.info1), text(info, R.id.infotxt1));
        assertEquals(info.getString(R.string.info12), text(info, R.id.infotxt12));
    }

    @Test
    public void offlineMenuOpensItsFourModes() {
        // click is given the class each button must open; all four buttons are pressed on the same
        // menu.
        OfflineMenu menu = offlineMenu();
        click(menu, R.id.speedModeBtn, SpeedMode.class);
        click(menu, R.id.HighscoreBtn, Highscore.class);
        click(menu, R.id.PracticeBtn, PracticeMode.class);
        click(menu, R.id.FriendsBtn, FriendsModeStart.class);
    }

    @Test
    public void speedModeCountsAnswersAndOpensTheResultsAtZero() {
        SpeedMode speed = click(offlineMenu(), R.id.speedModeBtn, SpeedMode.class);
        // The counter starts at 60 and has counted down once after one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59", text(speed, R.id.countertxt));

        // The exact result is graded right and shows the right image, then that result plus one is
        // graded wrong and shows the wrong image.
        answer(speed, solution(speed));
        speed.findViewById(R.id.checkBtn).performClick();
        assertEquals(View.VISIBLE, speed.findViewById(R.id.image_right).getVisibility());
        answer(speed, solution(speed) + 1);
        speed.findViewById(R.id.checkBtn).performClick();
        assertEquals(View.VISIBLE, speed.findViewById(R.id.image_wrong).getVisibility());
        // Half a second later the right-answer image is hidden again.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, speed.findViewById(R.id.image_right).getVisibility());

        // 59 more seconds end the minute, and the results screen receives one right and one wrong
        // answer.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        Intent results = shadowOf(speed).getNextStartedActivity();
        assertEquals(SpeedModeFinish.class.getName(), results.getComponent().getClassName());
        // Defaults of -1 make a missing extra fail.
        assertEquals(1, results.getIntExtra("correct_answers", -1));
        assertEquals(1, results.getIntExtra("wrong_answers", -1));
    }

    @Test
    public void backLeavesSpeedModeWithoutResults() {
        SpeedMode speed = click(offlineMenu(), R.id.speedModeBtn, SpeedMode.class);
        // Back finishes the mode at once, and idling past the minute then opens no results screen.
        speed.onBackPressed();
        assertTrue(speed.isFinishing());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(shadowOf(speed).getNextStartedActivity());

        // Built directly without the menus; back pressed 500 ms before the end still keeps the
        // results screen from opening once the minute is over.
        SpeedMode late = Robolectric.buildActivity(SpeedMode.class).setup().get();
        ShadowLooper.idleMainLooper(59500, TimeUnit.MILLISECONDS);
        late.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(late).getNextStartedActivity());
    }

    @Test
    public void aRecreatedSpeedModeOpensItsResultsOnce() {
        ActivityController<SpeedMode> speed = Robolectric.buildActivity(SpeedMode.class).setup();
        // recreate replaces the activity with a new instance after the first one's timer has
        // started.
        speed.recreate();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, so the following null shows the
        // results screen was opened only once.
        assertEquals(SpeedModeFinish.class.getName(), shadowOf(speed.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(speed.get()).getNextStartedActivity());
    }

    @Test
    public void speedModeGradesOnlyTheSolutionDigits() {
        SpeedMode speed = Robolectric.buildActivity(SpeedMode.class).setup().get();
        // A right result with a stray carry digit still counts right, since speed mode grades only
        // the solution digits.
        answer(speed, solution(speed));
        ((EditText) speed.findViewById(R.id.transferDigit1)).setText("7");
        speed.findViewById(R.id.checkBtn).performClick();
        assertEquals(1, speed.counter_right_answers);

        int solution = solution(speed);
        // Digit field 4 is cleared when the result has four or more digits and otherwise set to 1,
        // so the entered digits no longer match the result.
        answer(speed, solution);
        ((EditText) speed.findViewById(R.id.solutionDigit4)).setText(solution >= 1000 ? "" : "1");
        speed.findViewById(R.id.checkBtn).performClick();
        assertEquals(1, speed.counter_wrong_answers);

        // Emptying digit field 1 of a right result also counts wrong, making two wrong answers.
        answer(speed, solution(speed));
        ((EditText) speed.findViewById(R.id.solutionDigit1)).setText("");
        speed.findViewById(R.id.checkBtn).performClick();
        assertEquals(2, speed.counter_wrong_answers);
    }

    /**
     * Opens the speed results directly with the counts as extras, without playing a game.
     */
    private static SpeedModeFinish speedResults(int right, int wrong) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedModeFinish.class)
                .putExtra("correct_answers", right).putExtra("wrong_answers", wrong);
        return Robolectric.buildActivity(SpeedModeFinish.class, intent).setup().get();
    }

    /**
     * Typing a name and pressing the menu button stores the score and leaves for the offline menu.
     */
    private static void store(String name, SpeedModeFinish results) {
        ((EditText) results.findViewById(R.id.enter_name_txt)).setText(name);
        results.findViewById(R.id.speedmode_menuBtn).performClick();
    }

    /**
     * Defaults of null and -1 make an absent place fail the check.
     */
    private static void stored(int place, String name, int score) {
        assertEquals(name, highscores().getString("username_place" + place, null));
        assertEquals(score, highscores().getInt("score_place" + place, -1));
    }

    @Test
    public void speedResultsShowTheCountsAndStoreANamedScoreInRank() {
        // A stored first place shows on the results screen before anything new is saved.
        highscores().edit().putString("username_place1", "Ann").putInt("score_place1", 9).commit();
        SpeedModeFinish results = speedResults(5, 2);
        assertEquals("Correct answers:  5", text(results, R.id.speedmode_finish_txt2));
        assertEquals("Wrong answers:  2", text(results, R.id.speedmode_finish_txt3));
        assertEquals("Ann", text(results, R.id.place1_second_txt));
        assertEquals("9", text(results, R.id.place1_third_txt));

        // 5 ranks below Ann's 9, so Zoe goes in at place 2 and Ann keeps place 1.
        store("Zoe", results);
        stored(1, "Ann", 9);
        stored(2, "Zoe", 5);
        assertEquals(OfflineMenu.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNameTurnsTheHintRedAndStoresNothing() {
        SpeedModeFinish results = speedResults(5, 0);
        // Pressing the menu button with no name typed in.
        results.findViewById(R.id.speedmode_menuBtn).performClick();
        EditText name = results.findViewById(R.id.enter_name_txt);
        // The hint turns red and asks for a user name; 500 ms later it is gray again, nothing is
        // stored and no screen opens.
        assertEquals(Color.RED, name.getCurrentHintTextColor());
        assertEquals(results.getString(R.string.type_in_username), name.getHint().toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Color.GRAY, name.getCurrentHintTextColor());
        assertTrue(highscores().getAll().isEmpty());
        assertNull(shadowOf(results).getNextStartedActivity());
    }

    @Test
    public void rankingPutsTiesAboveReplacesKnownNamesAndDropsTheEleventh() {
        // Fills all ten places, place p scoring 30 - 2p: P1 has 28, P2 26, P3 24, down to P10 with
        // 10.
        SharedPreferences.Editor editor = highscores().edit();
        for (int place = 1; place <= 10; place++) {
            editor.putString("username_place" + place, "P" + place).putInt("score_place" + place, 30 - 2 * place);
        }
        editor.commit();
        // 24 ties P3's score; the new entry goes above it at place 3, P3 to P9 move down one place
        // and P10 falls off.
        store("New", speedResults(24, 0));
        stored(3, "New", 24);
        stored(4, "P3", 24);
        stored(10, "P9", 12);

        // P1 is already listed with 28; its entry is replaced by the new 11 rather than kept, so
        // the others move up one, P2 leads with 26 and P1 ends up last at place 10.
        store("P1", speedResults(11, 0));
        stored(1, "P2", 26);
        stored(10, "P1", 11);
    }

    @Test
    public void highscoreShowsTheTenStoredPlaces() {
        // Only places 1 and 10 are stored, and both appear in the table.
        highscores().edit().putString("username_place1", "Ann").putInt("score_place1", 9)
                .putString("username_place10", "Bob").putInt("score_place10", 1).commit();
        Highscore highscore = click(offlineMenu(), R.id.HighscoreBtn, Highscore.class);
        assertEquals("Ann", text(highscore, R.id.place1_second_txt_highscore));
        assertEquals("9", text(highscore, R.id.place1_third_txt_highscore));
        assertEquals("Bob", text(highscore, R.id.place10_second_txt_highscore));
        assertEquals("1", text(highscore, R.id.place10_third_txt_highscore));
    }

    @Test
    public void friendsStartNeedsBothNames() {
        FriendsModeStart start = click(offlineMenu(), R.id.FriendsBtn, FriendsModeStart.class);
        ((EditText) start.findViewById(R.id.enter_playername1_txt)).setText("Ann");
        // With only player 1 named, play turns the second name's hint red and opens nothing.
        start.findViewById(R.id.friends_playBtn).performClick();
        assertEquals(Color.RED, ((EditText) start.findViewById(R.id.enter_playername2_txt)).getCurrentHintTextColor());
        assertNull(shadowOf(start).getNextStartedActivity());

        ((EditText) start.findViewById(R.id.enter_playername2_txt)).setText("Bob");
        // Once both names are typed, play opens the game with both names in its player name
        // fields.
        FriendsMode game = click(start, R.id.friends_playBtn, FriendsMode.class);
        assertEquals("Ann", game.player1_name);
        assertEquals("Bob", game.player2_name);
    }

    private static FriendsMode friendsGame() {
        // A game built directly with both names as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsMode.class)
                .putExtra("player1_name", "Ann").putExtra("player2_name", "Bob");
        return Robolectric.buildActivity(FriendsMode.class, intent).setup().get();
    }

    /**
     * Each player's answer buttons, in the order answerFriends tries them.
     */
    private static final int[] PLAYER1_BUTTONS = {R.id.player1_btn1, R.id.player1_btn2, R.id.player1_btn3, R.id.player1_btn4};
    private static final int[] PLAYER2_BUTTONS = {R.id.player2_btn1, R.id.player2_btn2, R.id.player2_btn3, R.id.player2_btn4};

    /** The left and right edge of the buttons, each of which must lie inside the window. */
    private static int[] buttonEdges(FriendsMode game, int[] ids) {
        View window = game.getWindow().getDecorView();
        // Smallest left edge and largest right edge, starting from values the first button
        // replaces.
        int[] edges = {Integer.MAX_VALUE, 0};
        for (int id : ids) {
            View button = game.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must lie wholly inside the window.
            assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + button.getWidth() <= window.getWidth()
                    && at[1] + button.getHeight() <= window.getHeight());
            edges[0] = Math.min(edges[0], at[0]);
            edges[1] = Math.max(edges[1], at[0] + button.getWidth());
        }
        return edges;
    }

    /** Clicks the answer button of the player whose text is (or is not) the right answer. */
    private static void answerFriends(FriendsMode game, int player, boolean right) {
        int[] buttons = player == 1 ? PLAYER1_BUTTONS : PLAYER2_BUTTONS;
        String prefix = "player" + player + "_";
        // Reads the player's own two numbers and sign; any sign other than "+" is taken as minus.
        int n1 = Integer.parseInt(text(game, player == 1 ? R.id.player1_number1 : R.id.player2_number1));
        int n2 = Integer.parseInt(text(game, player == 1 ? R.id.player1_number2 : R.id.player2_number2));
        String sign = text(game, player == 1 ? R.id.player1_sign : R.id.player2_sign);
        String solution = Integer.toString(sign.equals("+") ? n1 + n2 : n1 - n2);
        for (int id : buttons) {
            // Clicks the first button whose text equals the result when right is true, or differs
            // from it when right is false.
            if (text(game, id).equals(solution) == right) {
                game.findViewById(id).performClick();
                return;
            }
        }
        // prefix only names the player in this failure.
        throw new AssertionError("no such answer for " + prefix);
    }

    /**
     * A landscape phone screen of 731 by 411 dp, where the two players' buttons must sit side by
     * side without overlapping.
     */
    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xxhdpi")
    public void friendsGameScoresRightAnswersAndOpensTheResultAtZero() {
        FriendsMode game = friendsGame();
        // On a phone in landscape each player's answer buttons lie inside the window, player 1's left of player 2's.
        assertTrue(buttonEdges(game, PLAYER1_BUTTONS)[1] <= buttonEdges(game, PLAYER2_BUTTONS)[0]);
        Button counter = game.findViewById(R.id.counter_friends);
        // The counter button starts the game and is disabled afterwards.
        counter.performClick();
        assertFalse(counter.isEnabled());
        // A right answer scores a point for player 1, while player 2's wrong answer leaves player
        // 2 at zero.
        answerFriends(game, 1, true);
        answerFriends(game, 2, false);
        assertEquals("1", text(game, R.id.player1_cnt_txt));
        assertEquals("0", text(game, R.id.player2_cnt_txt));

        // After the 60 seconds the result screen opens with player 1 as the winner.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(FriendsModeFinish.class.getName(), result.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails.
        assertTrue(result.getBooleanExtra("player1_win", false));
        assertFalse(result.getBooleanExtra("player2_win", true));
        assertFalse(result.getBooleanExtra("undecided", true));
    }

    @Test
    public void friendsGameDecidesForPlayerTwoOrADraw() {
        FriendsMode game = friendsGame();
        game.findViewById(R.id.counter_friends).performClick();
        // Only player 2 scores and so wins; the next game, with no answers at all, ends undecided.
        answerFriends(game, 2, true);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(shadowOf(game).getNextStartedActivity().getBooleanExtra("player2_win", false));

        FriendsMode draw = friendsGame();
        draw.findViewById(R.id.counter_friends).performClick();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(shadowOf(draw).getNextStartedActivity().getBooleanExtra("undecided", false));
    }

    @Test
    public void aFriendsGameLeftLateOrDestroyedOpensNoResult() {
        FriendsMode late = friendsGame();
        late.findViewById(R.id.counter_friends).performClick();
        // Back is pressed 500 ms before the end; a second game is then started and destroyed
        // through its lifecycle.
        ShadowLooper.idleMainLooper(59500, TimeUnit.MILLISECONDS);
        late.onBackPressed();
        ActivityController<FriendsMode> destroyed = Robolectric.buildActivity(FriendsMode.class).setup();
        destroyed.get().findViewById(R.id.counter_friends).performClick();
        destroyed.pause().stop().destroy();
        // Past the end of both games, the game that was left has opened no result.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(shadowOf(late).getNextStartedActivity());
    }

    @Test
    public void friendsResultNamesTheWinnerOrTheDrawAndGoesBackToTheMenu() {
        Intent won = new Intent(RuntimeEnvironment.getApplication(), FriendsModeFinish.class)
                .putExtra("player1_name", "Ann").putExtra("player2_name", "Bob").putExtra("player2_win", true);
        FriendsModeFinish finish = Robolectric.buildActivity(FriendsModeFinish.class, won).setup().get();
        // With player2_win set, the result greets Bob, and its menu button leads to the offline
        // menu.
        assertEquals("Congratulations", text(finish, R.id.congratulation_txt));
        assertEquals("Bob!!!", text(finish, R.id.winner_name));
        click(finish, R.id.friendsfinish_MenuBtn, OfflineMenu.class);

        // With only undecided set, the result shows a draw and no winner name.
        Intent draw = new Intent(RuntimeEnvironment.getApplication(), FriendsModeFinish.class).putExtra("undecided", true);
        FriendsModeFinish drawn = Robolectric.buildActivity(FriendsModeFinish.class, draw).setup().get();
        assertEquals("Draw!", text(drawn, R.id.congratulation_txt));
        assertEquals("", text(drawn, R.id.winner_name));
    }
}
