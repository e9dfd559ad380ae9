/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2;

public class HeaderProperty {

  private final String key;
  private final String value;

  public HeaderProperty(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

}
