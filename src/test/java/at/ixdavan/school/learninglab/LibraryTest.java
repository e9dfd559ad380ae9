/*
 * Checks the library's helpers on their own: ordered Parameters with their typed values,
 * conversion between numbers and digit lists, SHA-256 and HMAC-SHA256 hex digests, and StopWatch
 * readings under Robolectric's controlled clock.
 */
package at.ixdavan.school.learninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void parametersKeepOrderAndTypeFloatsAndCollections() {
        // A float is wrapped as FloatParameter, a list becomes a SoapObject of its items with a
        // nested list as a nested SoapObject, and a null value is kept.
        Parameters parameters = Parameters.builder()
                .add("userId", 42)
                .add("duration", 2.5f)
                .add("digits", Arrays.asList(1, Arrays.asList(2, 3)))
                .add("note", null)
                .build();
        assertEquals("userId", parameters.get(0).getName());
        assertEquals(42, parameters.get(0).getValue());
        assertTrue(parameters.get(1) instanceof FloatParameter);
        assertEquals("2.5", parameters.get(1).getValue().toString());
        SoapObject digits = (SoapObject) parameters.get(2).getValue();
        assertEquals(2, digits.getPropertyCount());
        // By name the first "item" is 1; index 1 holds the nested list of 2 and 3, whose index 1
        // is 3.
        assertEquals(1, digits.getProperty("item"));
        SoapObject nested = (SoapObject) digits.getProperty(1);
        assertEquals(3, nested.getProperty(1));
        assertNull(parameters.get(3).getValue());
    }

    @Test
    public void digitsConvertBothWaysWithLeftPadding() {
        assertEquals(123, Digits.intCollectionToNumber(Arrays.asList(1, 2, 3)));
        // An empty digit list gives 0, and 0 gives the single digit 0 rather than an empty list.
        assertEquals(0, Digits.intCollectionToNumber(Collections.emptyList()));
        assertEquals(Arrays.asList(1, 2, 0), Digits.numberToIntCollection(120));
        assertEquals(Collections.singletonList(0), Digits.numberToIntCollection(0));
        // A width left-pads with zeros, 7 at width 3 giving 0, 0, 7; a width below the digit
        // count, 2 for 1234, cuts nothing off.
        assertEquals(Arrays.asList(0, 0, 7), Digits.numberToIntCollection(7, 3));
        assertEquals(Arrays.asList(1, 2, 3, 4), Digits.numberToIntCollection(1234, 2));
    }

    @Test
    public void hashingGivesLowercaseHex() {
        // Digests are expected as 64 lowercase hex characters.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Hashing.sha256("abc"));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                Hashing.hmacSha256("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void stopWatchGivesRoundedSecondsOrMilliseconds() {
        StopWatch stopWatch = new StopWatch();
        // The shadow clock jumps 1500 ms without waiting; stop rounds 1.5 seconds up to 2, and a
        // second stop in milliseconds still measures from the same start.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertEquals(2, stopWatch.stop());
        assertEquals(1500, stopWatch.stop(StopWatch.TimeUnit.MILLIS));
    }
}
