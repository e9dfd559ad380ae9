/*
 * Collects named request parameters in insertion order through a builder; Fetcher iterates the
 * built list to fill the SOAP request.
 */
package at.ixdavan.school.learninglab;

import java.util.ArrayList;
import java.util.Collection;

public class Parameters extends ArrayList<Parameter<?>> {

  private Parameters(Builder builder) {
    super(builder.parameters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private Collection<Parameter<?>> parameters;

    public Builder() {
      this.parameters = new ArrayList<>();
    }

    /**
     * Floats and collections get their own SOAP encodings; anything else, null included, is
     * wrapped as is. Collection elements pass back through here, so nesting works.
     */
    static <T> Parameter<?> createParameter(final String name, final T value) {
      if (value instanceof Float) {
        return new FloatParameter(name, (Float) value);
      } else if (value instanceof Collection) {
        return new CollectionParameter(name, (Collection<?>) value);
      } else {
        return new Parameter<>(name, value);
      }
    }

    public <T> Builder add(final String name, final T t) {
      this.parameters.add(createParameter(name, t));
      return this;
    }

    public Parameters build() {
      return new Parameters(this);
    }
  }

}
