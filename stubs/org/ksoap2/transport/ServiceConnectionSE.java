/*
 * Stand-in for ksoap2, which no registry here serves: a small SOAP 1.2 client written from the
 * calls that the learninglab package makes, and nothing more.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;

/** A ServiceConnection on HttpURLConnection. */
public class ServiceConnectionSE implements ServiceConnection {

  private final HttpURLConnection connection;

  public ServiceConnectionSE(String url) throws IOException {
    // This stub sets no connect or read timeout and leaves caching as it is, while ksoap2's
    // connection sets a default timeout for both and turns caches off.
    connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setDoOutput(true);
    connection.setDoInput(true);
  }

  public void connect() throws IOException {
    connection.connect();
  }

  public void disconnect() {
    connection.disconnect();
  }

  public void setRequestProperty(String key, String value) {
    connection.setRequestProperty(key, value);
  }

  public void setRequestMethod(String method) throws IOException {
    connection.setRequestMethod(method);
  }

  public int getResponseCode() throws IOException {
    return connection.getResponseCode();
  }

  public List<HeaderProperty> getResponseProperties() {
    List<HeaderProperty> headers = new ArrayList<>();
    for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
      for (String value : field.getValue()) {
        headers.add(new HeaderProperty(field.getKey(), value));
      }
    }
    return headers;
  }

  public void setFixedLengthStreamingMode(int contentLength) {
    connection.setFixedLengthStreamingMode(contentLength);
  }

  public void setChunkedStreamingMode() {
    connection.setChunkedStreamingMode(4096);
  }

  public OutputStream openOutputStream() throws IOException {
    return connection.getOutputStream();
  }

  public InputStream openInputStream() throws IOException {
    return connection.getInputStream();
  }

  public InputStream getErrorStream() {
    return connection.getErrorStream();
  }

  public String getHost() {
    return connection.getURL().getHost();
  }

  public int getPort() {
    return connection.getURL().getPort();
  }

  public String getPath() {
    return connection.getURL().getPath();
  }

}
