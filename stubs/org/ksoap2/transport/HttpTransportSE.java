/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** POSTs the request over HTTP and reads the answer from the connection's input stream. */
public class HttpTransportSE extends Transport {

  public HttpTransportSE(String url) {
    super(url);
  }

  public ServiceConnection getServiceConnection() throws IOException {
    return new ServiceConnectionSE(url);
  }

  @Override
  public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
    byte[] requestData = createRequestData(envelope, "UTF-8");
    ServiceConnection connection = getServiceConnection();
    connection.setRequestMethod("POST");
    // This stub always sends the SOAP 1.2 content type with the action appended, while ksoap2
    // picks the content type from the envelope's version and sends a SOAPAction header for SOAP
    // 1.1.
    connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
    sendData(requestData, connection, envelope);
    int status = connection.getResponseCode();
    if (status != 200) {
      connection.disconnect();
      throw new IOException("HTTP request failed, HTTP status: " + status);
    }
    try (InputStream in = connection.openInputStream()) {
      XmlPullParser parser = Xml.newPullParser();
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
      parser.setInput(in, null);
      envelope.parse(parser);
    } finally {
      connection.disconnect();
    }
  }

  protected byte[] createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XmlSerializer writer = Xml.newSerializer();
    writer.setOutput(out, encoding);
    envelope.write(writer);
    writer.flush();
    return out.toByteArray();
  }

  protected void sendData(byte[] requestData, ServiceConnection connection, SoapEnvelope envelope)
      throws IOException {
    connection.setFixedLengthStreamingMode(requestData.length);
    try (OutputStream out = connection.openOutputStream()) {
      out.write(requestData);
    }
  }

}
