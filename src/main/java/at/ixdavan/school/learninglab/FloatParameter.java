/*
 * Wraps a float as a SOAP primitive of type float in the SOAP 1.2 encoding namespace.
 */
package at.ixdavan.school.learninglab;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;

public class FloatParameter extends Parameter<SoapPrimitive> {

  public FloatParameter(String name, float value) {
    super(name, convert(value));
  }

  private static SoapPrimitive convert(float value) {
    return new SoapPrimitive(SoapEnvelope.ENC2003, "float", value);
  }

}
