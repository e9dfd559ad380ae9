/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.transport;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Transport {

  protected final String url;

  protected Transport(String url) {
    this.url = url;
  }

  /** Sends the envelope's request and reads the answer into the envelope. */
  public abstract void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException;

}
