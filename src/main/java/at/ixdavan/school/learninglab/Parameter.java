package at.ixdavan.school.learninglab;

/**
 * One named value of a request; its value becomes the property of that name.
 */
public class Parameter<T> {

  private final String name;
  private final T value;

  public Parameter(final String name, final T value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public T getValue() {
    return value;
  }

}
