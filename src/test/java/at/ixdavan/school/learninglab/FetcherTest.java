/*
 * Tests the learning lab client against fixture answers instead of a network: a signed login
 * answer and its hmac check, problem and result answers parsed off the caller's thread, an answer
 * without its return value, and a key/value map with number parsing. A fixture Fetcher is handed
 * to UserManagement or called through fetch with a service path, a method name, Parameters and a
 * parser that builds the result from the answer Vector. Results come back as Futures read with
 * get, which wraps a failure in an ExecutionException.
 */
package at.ixdavan.school.learninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.ixdavan.school.learninglab.usermanagement.LoginCredentials;
import at.ixdavan.school.learninglab.usermanagement.Role;
import at.ixdavan.school.learninglab.usermanagement.UserManagement;
import at.ixdavan.school.learninglab.webserviceproblem.ReceivedResult;
import at.ixdavan.school.learninglab.webserviceproblem.WebserviceProblem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the tests on the JVM with the Android framework classes available.
 */
@RunWith(RobolectricTestRunner.class)
public class FetcherTest {

    /**
     * The hmac the login fixture must carry for the check to pass with the app key "key" used
     * below; the tamper test alters it.
     */
    private static final String HMAC = "b32e8482ce43fc412d13bbe8efe58211f56c068ecfe952bda96d9f119456e448";

    /**
     * Fills the given hmac into the login fixture, so the one answer serves both the accepted and
     * the tampered case.
     */
    private static Fetcher loginFixture(String hmac) {
        return FetcherFactory.createForTestsMustache("fixtures/isUserAllowed.xml", Collections.singletonMap("hmac", hmac));
    }

    @Test
    public void isUserAllowedParsesTheSignedAnswerWithItsRoles() throws Exception {
        // get blocks until the answer is parsed; the arguments are user name, password, app id and
        // app key, as the login screen passes them.
        LoginCredentials credentials = new UserManagement(loginFixture(HMAC)).isUserAllowed("alice", "secret", 7, "key").get();
        assertTrue(credentials.isAccepted());
        assertEquals(42, credentials.getIdUser());
        assertEquals("Welcome", credentials.getMessage());
        assertFalse(credentials.isPrivacyDeclarationConfirmed());
        // Roles come back in the answer's order: the first is checked in its concatenated form,
        // the second by name and rank, and no third follows.
        Iterator<Role> roles = credentials.getRoles().iterator();
        assertEquals("student1", roles.next().asConcatString());
        Role teacher = roles.next();
        assertEquals("teacher", teacher.getName());
        assertEquals(2, teacher.getRank());
        assertFalse(roles.hasNext());
    }

    @Test
    public void anAnswerWhoseHmacDoesNotMatchFailsTheFuture() throws Exception {
        try {
            // Replacing each 'b' with 'c' changes the hmac, so the answer no longer verifies and
            // the failure arrives as the cause of the ExecutionException from get.
            new UserManagement(loginFixture(HMAC.replace('b', 'c'))).isUserAllowed("alice", "secret", 7, "key").get();
            fail("a tampered answer was accepted");
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().startsWith("Hmac did not match"));
        }
    }

    @Test
    public void fetchParsesProblemsAndResultsOffTheCallersThread() throws Exception {
        // Records the thread the parser runs on.
        AtomicReference<Thread> parsedOn = new AtomicReference<>();
        WebserviceProblem problem = FetcherFactory.createForTests("fixtures/getProblem.xml")
                .fetch("plusminus/webservice", "getProblem", Parameters.builder().add("userId", 42).build(),
                        (Vector<?> v) -> { parsedOn.set(Thread.currentThread()); return new WebserviceProblem(v); }).get();
        // The parser ran on another thread; joining it for up to five seconds and then finding it
        // dead shows that thread ends once the work is done.
        assertNotSame(Thread.currentThread(), parsedOn.get());
        parsedOn.get().join(5000);
        assertFalse(parsedOn.get().isAlive());
        assertEquals(5, problem.getProblemId());
        assertEquals(47, problem.getFirst());
        assertEquals("-", problem.getOperator());
        assertEquals(38, problem.getSecond());

        // A parser can be a constructor reference taking the answer Vector, and an empty
        // Parameters is accepted.
        ReceivedResult result = FetcherFactory.createForTests("fixtures/receiveResult.xml")
                .fetch("plusminus/webservice", "receiveResult", Parameters.builder().build(), ReceivedResult::new).get();
        assertTrue(result.getsolutionCheck());
    }

    @Test
    public void anAnswerWithoutAReturnValueFailsTheFuture() {
        try {
            // Only the element at index 1 reaches Settings, leaving out the return value that the
            // same fixture's full Vector supplies in the next test.
            FetcherFactory.createForTests("fixtures/settings.xml")
                    .fetch("", "settings", Parameters.builder().build(), (Vector<?> v) -> new Settings(new Vector<>(v.subList(1, 2)))).get();
            fail("an answer without its result name was accepted");
        } catch (ExecutionException | InterruptedException e) {
            assertEquals("Return value not found.", e.getCause().getMessage());
        }
    }

    @Test
    public void soapMapReadsKeyValueItemsAndParsesNumbers() throws Exception {
        SoapMap map = FetcherFactory.createForTests("fixtures/settings.xml")
                .fetch("", "settings", Parameters.builder().build(), Settings::new).get().map;
        // A whole number comes back as a Long, a non-numeric item as its SoapObject, and an absent
        // key as null.
        assertEquals(3L, map.get("rounds"));
        assertTrue(map.get("label") instanceof SoapObject);
        assertNull(map.get("missing"));
        // With the default locale set to Germany, whose decimal separator is a comma, "pause" must
        // still read as 2.5; finally restores the locale so later tests are unaffected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(2.5, map.get("pause"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** An answer whose return value is a key/value map. */
    static class Settings extends SoapElement<SoapObject> {
        /**
         * Set by convert from the answer's return value and read right after get.
         */
        SoapMap map;

        Settings(Vector<?> vector) {
            super(vector);
        }

        @Override
        protected void convert(SoapObject value) {
            map = new SoapMap(value);
        }
    }
}
