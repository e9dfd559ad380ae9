/*
 * Turns a collection into a SOAP array parameter, converting each element with the same rules as
 * Parameters.Builder under the name item, so nested collections become nested arrays.
 */
package at.ixdavan.school.learninglab;

import java.util.Collection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;

public class CollectionParameter extends Parameter<SoapObject> {

  public CollectionParameter(String name, Collection<?> value) {
    super(name, convert(value));
  }

  private static SoapObject convert(Collection<?> value) {
    SoapObject object = new SoapObject(SoapEnvelope.ENC2003, "Array");
    value.stream().map(o -> Parameters.Builder.createParameter("item", o))
        .forEach(node -> object.addProperty(node.getName(), node.getValue()));
    return object;
  }

}
