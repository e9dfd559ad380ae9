/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.ksoap2.HeaderProperty;

public interface ServiceConnection {

  void connect() throws IOException;

  void disconnect();

  void setRequestProperty(String key, String value) throws IOException;

  void setRequestMethod(String method) throws IOException;

  int getResponseCode() throws IOException;

  List<HeaderProperty> getResponseProperties() throws IOException;

  void setFixedLengthStreamingMode(int contentLength);

  void setChunkedStreamingMode();

  OutputStream openOutputStream() throws IOException;

  InputStream openInputStream() throws IOException;

  InputStream getErrorStream();

  String getHost();

  int getPort();

  String getPath();

}
