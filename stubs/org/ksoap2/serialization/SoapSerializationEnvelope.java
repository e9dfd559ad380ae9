/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes bodyOut as an RPC request with typed parameters and reads the answer's body element into
 * bodyIn: leaves typed int, boolean or string become Integer, Boolean or String, other leaves
 * SoapPrimitive, elements with children (or typed, empty ones) SoapObject.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

  public Object bodyOut;
  public Object bodyIn;

  public SoapSerializationEnvelope(int version) {
    super(version);
  }

  /** The children of the response element: the result's name, then the value. */
  public Object getResponse() {
    // This stub always returns a Vector holding every child, even when there is only one, and
    // fails with a cast error when bodyIn is not a SoapObject, while ksoap2 returns the single
    // child itself, null when there are none, and a Vector only for several.
    SoapObject response = (SoapObject) bodyIn;
    return new Vector<>(response.values);
  }

  @Override
  public void write(XmlSerializer writer) throws IOException {
    // This stub always writes the SOAP 1.2 envelope and encoding namespaces, whatever version was
    // given to the constructor, while ksoap2 picks them from that version.
    writer.startDocument("UTF-8", null);
    writer.setPrefix("v", ENV2003);
    writer.setPrefix("c", ENC2003);
    writer.setPrefix("d", XSD);
    writer.setPrefix("i", XSI);
    writer.startTag(ENV2003, "Envelope");
    writer.startTag(ENV2003, "Body");
    SoapObject method = (SoapObject) bodyOut;
    writer.startTag(method.namespace, method.name);
    writeProperties(writer, method);
    writer.endTag(method.namespace, method.name);
    writer.endTag(ENV2003, "Body");
    writer.endTag(ENV2003, "Envelope");
    writer.endDocument();
  }

  private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
    for (int i = 0; i < object.values.size(); i++) {
      String name = object.names.get(i);
      Object value = object.values.get(i);
      writer.startTag("", name);
      if (value == null) {
        writer.attribute(XSI, "nil", "true");
      } else if (value instanceof SoapObject) {
        SoapObject child = (SoapObject) value;
        writer.attribute(XSI, "type", writer.getPrefix(child.namespace, true) + ":" + child.name);
        writeProperties(writer, child);
      } else if (value instanceof SoapPrimitive) {
        SoapPrimitive primitive = (SoapPrimitive) value;
        writer.attribute(XSI, "type", writer.getPrefix(primitive.namespace, true) + ":" + primitive.name);
        writer.text(primitive.toString());
      } else {
        writer.attribute(XSI, "type", "d:" + xsdType(value));
        writer.text(value.toString());
      }
      writer.endTag("", name);
    }
  }

  /**
   * Only Integer and Boolean get their own type here, and everything else, Long included, is
   * written as string, while ksoap2 has further mappings such as long for Long.
   */
  private static String xsdType(Object value) {
    if (value instanceof Integer) {
      return "int";
    } else if (value instanceof Boolean) {
      return "boolean";
    }
    return "string";
  }

  @Override
  public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
    parser.nextTag();
    parser.require(XmlPullParser.START_TAG, ENV2003, "Envelope");
    parser.nextTag();
    if (parser.getName().equals("Header")) {
      readElement(parser);
      parser.nextTag();
    }
    parser.require(XmlPullParser.START_TAG, ENV2003, "Body");
    parser.nextTag();
    // A Fault element is read here like any other element into a SoapObject, while ksoap2 turns it
    // into a SoapFault.
    bodyIn = readElement(parser);
  }

  private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
    SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
    String type = parser.getAttributeValue(XSI, "type");
    type = type == null ? null : type.substring(type.indexOf(':') + 1);
    StringBuilder text = new StringBuilder();
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() == XmlPullParser.START_TAG) {
        object.addProperty(parser.getName(), readElement(parser));
      } else if (parser.getEventType() == XmlPullParser.TEXT) {
        text.append(parser.getText());
      }
    }
    if (object.getPropertyCount() > 0) {
      return object;
    } else if ("int".equals(type)) {
      return Integer.valueOf(text.toString().trim());
    } else if ("boolean".equals(type)) {
      return Boolean.valueOf(text.toString().trim());
    } else if ("string".equals(type)) {
      return text.toString();
    } else if (type != null && text.length() == 0) {
      return object;
    }
    return new SoapPrimitive(object.namespace, object.name, text.toString());
  }

}
