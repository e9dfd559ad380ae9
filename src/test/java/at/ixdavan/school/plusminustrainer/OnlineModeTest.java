/*
 * Exercises the online path of the app under Robolectric against a local HTTP server that each
 * test gets fresh: startService launches it on a free port and points the learninglab.base
 * property at it, and stopService undoes both. logIn walks from the start menu to the filled login
 * form. The tests then either click through to the exercise or build PracticeMode directly with an
 * idUser extra. The last test calls WebService with no screen at all.
 */
package at.ixdavan.school.plusminustrainer;

import static at.ixdavan.school.plusminustrainer.Screens.answer;
import static at.ixdavan.school.plusminustrainer.Screens.click;
import static at.ixdavan.school.plusminustrainer.Screens.solution;
import static at.ixdavan.school.plusminustrainer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import at.ixdavan.school.learninglab.webserviceproblem.WebService;
import at.ixdavan.school.learninglab.webserviceproblem.WebserviceProblem;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import learninglabserver.LearningLabServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs against the learning lab stand-in, started on a free port with the setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineModeTest {

    /**
     * Kept in a field between startService and stopService so that a test can stop it early and
     * cut the app off from the service.
     */
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system choose a free port, and the users file path is resolved against
        // the working directory the tests run in.
        server = LearningLabServer.start(0, Paths.get("stubs/learninglabserver/users.txt"));
        // The actual port is read back from the bound address, since 0 only asks for one; this
        // runs before each test body, so every call made in a test sees this address.
        System.setProperty("learninglab.base", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopService() {
        // Clearing the property leaves no old address behind for the next test, whose own
        // startService sets a new port.
        System.clearProperty("learninglab.base");
        // A delay of 0 closes at once; in the outage test this is the second stop of the same
        // server.
        server.stop(0);
    }

    /**
     * Leaves the form filled but not submitted, so each test chooses when to click login_btn.
     */
    private static OnlineModeLogIn logIn(String username, String password) {
        Startmenu startmenu = Robolectric.buildActivity(Startmenu.class).setup().get();
        OnlineModeLogIn login = click(startmenu, R.id.onlineBtn, OnlineModeLogIn.class);
        ((EditText) login.findViewById(R.id.username_txt)).setText(username);
        ((EditText) login.findViewById(R.id.password_txt)).setText(password);
        return login;
    }

    @Test
    public void anAcceptedLoginOpensTheOnlineExerciseForThatUser() {
        // Relies on the users file accepting alice with the password secret and giving her id 42;
        // the default of 0 makes a missing idUser extra fail the check.
        PracticeMode exercise = click(logIn("alice", "secret"), R.id.login_btn, PracticeMode.class);
        assertEquals(42, exercise.getIntent().getIntExtra("idUser", 0));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServicesMessage() {
        OnlineModeLogIn login = logIn("alice", "guess");
        // Clicked directly instead of through click, because no screen is expected to open.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Wrong username or password.", text(login, R.id.login_txt));
        // Null means the refused login started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void onlineAnswersGetTheServicesVerdict() {
        // Builds the exercise straight from an intent carrying idUser 42, the extra that a
        // successful login passes, so the login screens are skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeMode.class).putExtra("idUser", 42);
        PracticeMode exercise = Robolectric.buildActivity(PracticeMode.class, intent).setup().get();
        // solution reads the sum off the screen, so the answer is right whatever problem the
        // service drew.
        answer(exercise, solution(exercise));
        exercise.findViewById(R.id.checkBtn).performClick();
        assertEquals("Correct!", text(exercise, R.id.correct_answer_txt));

        exercise.findViewById(R.id.nextBtn).performClick();
        // One more than the solution is a wrong answer for the new problem that nextBtn drew.
        answer(exercise, solution(exercise) + 1);
        exercise.findViewById(R.id.checkBtn).performClick();
        assertEquals("Wrong!", text(exercise, R.id.correct_answer_txt));
    }

    @Test
    public void anUnreachableServiceIsReportedWithoutReusingTheLastVerdictOrProblem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeMode.class).putExtra("idUser", 42);
        PracticeMode exercise = Robolectric.buildActivity(PracticeMode.class, intent).setup().get();
        // A wrong answer first puts Wrong! on screen, so a later Correct! cannot be the old
        // verdict left standing.
        answer(exercise, solution(exercise) + 1);
        exercise.findViewById(R.id.checkBtn).performClick();
        assertEquals("Wrong!", text(exercise, R.id.correct_answer_txt));

        // From here on every request to the service fails while the screen stays open.
        server.stop(0);
        answer(exercise, solution(exercise));
        exercise.findViewById(R.id.checkBtn).performClick();
        // The right answer is still graded as right, and a toast reports that the service is gone.
        assertEquals("Correct!", text(exercise, R.id.correct_answer_txt));
        assertEquals("The learning lab could not be reached.", ShadowToast.getTextOfLatestToast());
        exercise.findViewById(R.id.nextBtn).performClick();
        // The failing check showed the first toast, and nextBtn, which draws a new problem, showed
        // the second.
        assertEquals(2, ShadowToast.shownToastCount());

        // A new exercise screen built with the same intent adds a third toast during setup.
        Robolectric.buildActivity(PracticeMode.class, intent).setup();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void webServiceDrawsProblemsAndChecksResultsOverHttp() throws Exception {
        // Calls the client directly, with no activity, against the server from startService.
        WebService webService = new WebService();
        WebserviceProblem problem = webService.getProblem(42).get();
        // The expected result is worked out from the problem's own fields; for example, first 30,
        // second 12 and operator - give 18.
        int solution = problem.getOperator().equals("+")
                ? problem.getFirst() + problem.getSecond() : problem.getFirst() - problem.getSecond();
        // Differences must be drawn so that they never go below zero.
        assertTrue(solution >= 0);
        // The same problem id is checked twice, so a problem must stay answerable after its first
        // result, and solution + 1 must then be refused.
        assertTrue(webService.receiveResult(42, problem.getProblemId(), solution, 0, "", "", 1.5f).get().getsolutionCheck());
        assertFalse(webService.receiveResult(42, problem.getProblemId(), solution + 1, 0, "", "", 1.5f).get().getsolutionCheck());
    }
}
