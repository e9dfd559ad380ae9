package at.ixdavan.school.learninglab;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SoapMap {

  private Map<String, Object> map = new HashMap<>();

  /**
   * Each property must be a SoapObject with a "key" primitive and a "value"; a repeated key keeps
   * the last value.
   */
  public SoapMap(final SoapObject xmlReturn) {
    for (int i = 0; i < xmlReturn.getPropertyCount(); i++) {
      SoapObject thisItem = (SoapObject) xmlReturn.getProperty(i);
      String key = (String) thisItem.getPrimitiveProperty("key");
      map.put(key, thisItem.getProperty("value"));
    }
  }

  public Object get(final String key) {
    Object obj = map.get(key);
    // Numeric primitives are parsed with a period as decimal separator, whatever the device
    // locale, and come back as Long or Double, e.g. "3" gives 3L; non-numeric text throws.
    if (obj instanceof SoapPrimitive) {
      SoapPrimitive primitive = (SoapPrimitive) obj;
      try {
        return NumberFormat.getInstance(Locale.ROOT).parse(primitive.toString());
      } catch (ParseException e) {
        throw new RuntimeException(e);
      }
    }
    // Non-primitive values are returned as stored, and a missing key gives null.
    return map.get(key);
  }

}
