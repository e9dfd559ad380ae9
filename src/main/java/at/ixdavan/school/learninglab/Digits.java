/*
 * Converts between a non-negative int and its list of decimal digits, most significant first,
 * optionally left-padded with zeros.
 */
package at.ixdavan.school.learninglab;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;

public class Digits {

  public static int intCollectionToNumber(final Collection<Integer> collection) {
    int result = 0;
    for (int i = 0; i < collection.size(); ++i) {
      // Each step shifts one place left and adds the next digit: [4, 0, 5] gives 4, then 40, then
      // 405.
      result = result * 10 + Iterables.get(collection, i);
    }
    return result;
  }

  public static Collection<Integer> numberToIntCollection(final int n) {
    // Zero needs its own case because the loop below would yield an empty list; a negative n also
    // skips the loop and yields an empty list.
    if (n == 0) {
      return new ArrayList<>(ImmutableList.of(0));
    }
    final Deque<Integer> ds = new ArrayDeque<>();
    int tmp = n;
    while (tmp > 0) {
      ds.offerFirst(tmp % 10);
      tmp /= 10;
    }
    return new ArrayList<>(ds);
  }


  public static Collection<Integer> numberToIntCollection(final int n, final int minLen) {
    final Deque<Integer> ds = new ArrayDeque<>(numberToIntCollection(n));
    // Padding only adds zeros: 7 with minLen 3 gives [0, 0, 7], and longer numbers stay whole.
    while (ds.size() < minLen) {
      ds.offerFirst(0);
    }
    return new ArrayList<>(ds);
  }

}
