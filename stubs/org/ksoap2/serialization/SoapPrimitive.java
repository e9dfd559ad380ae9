/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.serialization;

/** A leaf value with its type (namespace and name); toString() is its text. */
public class SoapPrimitive {

  final String namespace;
  final String name;
  private final Object value;

  public SoapPrimitive(String namespace, String name, Object value) {
    this.namespace = namespace;
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

}
