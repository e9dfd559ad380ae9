/*
 * Base for reply objects built by Fetcher: a constructor checks that the reply is tagged return
 * and hands its value to the subclass's convert, after which Fetcher calls validate.
 */
package at.ixdavan.school.learninglab;

import java.util.Vector;

public abstract class SoapElement<T> {

  protected final String PUB_KEY = "0350e9bad5cda11983ea62e95cb331cc4b7d01c6cc5";

  public SoapElement() {

  }

  public SoapElement(final Vector<?> vector) {
    if (vector.get(0).toString().equals("return")) {
      // convert runs before the subclass's field initializers and constructor body.
      convert((T) vector.get(1));
    } else {
      throw new RuntimeException("Return value not found.");
    }
  }

  protected int convertIntValue(final Object value) {
    if (value instanceof Integer) {
      return (int) value;
    } else if (value instanceof String && ((String) value).length() == 0) {
      return 0;
    }
    throw new IllegalArgumentException("Could not parse integer: " + value);
  }

  protected abstract void convert(final T value);

  public void validate() {

  }

}
