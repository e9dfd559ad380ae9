/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

  public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
  public static final String ENC2003 = "http://www.w3.org/2003/05/soap-encoding";
  public static final String XSD = "http://www.w3.org/2001/XMLSchema";
  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  /** SOAP 1.2, the only version written and read here. */
  public static final int VER12 = 120;

  public final int version;

  protected SoapEnvelope(int version) {
    this.version = version;
  }

  /** Writes the whole envelope of the request. */
  public abstract void write(XmlSerializer writer) throws IOException;

  /** Reads the whole envelope of the answer. */
  public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;

}
