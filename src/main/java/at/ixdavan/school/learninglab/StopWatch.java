/*
 * Measures the time elapsed since construction on the device's monotonic clock.
 */
package at.ixdavan.school.learninglab;

import android.os.SystemClock;

public class StopWatch {

  private long startTime = SystemClock.elapsedRealtime();

  public long stop() {
    return stop(TimeUnit.SECONDS);
  }

  public long stop(TimeUnit timeUnit) {
    long time = SystemClock.elapsedRealtime() - this.startTime;
    if (timeUnit != TimeUnit.MILLIS) {
      // Any unit except MILLIS rounds to whole seconds: 1499 ms gives 1, and 1500 ms gives 2.
      return Math.round(time / 1e3);
    }
    return time;
  }

  public static enum TimeUnit {

    SECONDS, MILLIS

  }
}
