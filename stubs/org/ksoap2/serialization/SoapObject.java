/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** An element with named properties in document order; a name may repeat, as array items do. */
public class SoapObject {

  final String namespace;
  final String name;
  final List<String> names = new ArrayList<>();
  final List<Object> values = new ArrayList<>();

  public SoapObject(String namespace, String name) {
    this.namespace = namespace;
    this.name = name;
  }

  public SoapObject addProperty(String name, Object value) {
    names.add(name);
    values.add(value);
    return this;
  }

  public int getPropertyCount() {
    return values.size();
  }

  public Object getProperty(int index) {
    return values.get(index);
  }

  /** The first property of that name, or null when there is none. */
  public Object getProperty(String name) {
    int index = names.indexOf(name);
    return index < 0 ? null : values.get(index);
  }

  /** Like getProperty, but an untyped leaf comes back as its text. */
  public Object getPrimitiveProperty(String name) {
    Object value = getProperty(name);
    return value instanceof SoapPrimitive ? value.toString() : value;
  }

}
