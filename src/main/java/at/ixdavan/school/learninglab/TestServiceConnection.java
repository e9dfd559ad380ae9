/*
 * Stands in for an HTTP connection in tests, reporting status 200 and serving the TestTransport's
 * fixture XML as the response body. Each call to the header or stream methods reloads the fixture
 * through the transport.
 */
package at.ixdavan.school.learninglab;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.ServiceConnection;

public class TestServiceConnection implements ServiceConnection {

  private TestTransport transport;

  public TestServiceConnection(TestTransport transport) {
    this.transport = transport;
  }

  @Override
  public void connect() {
    throw new RuntimeException("Stub!");
  }

  @Override
  public void disconnect() {
  }

  /**
   * Headers and the request method are dropped, since the fixture does not depend on the request.
   */
  @Override
  public void setRequestProperty(String string, String string1) {
  }

  @Override
  public void setRequestMethod(String string) {
  }

  @Override
  public int getResponseCode() {
    // Reports success for every request.
    return 200;
  }

  @Override
  public List<HeaderProperty> getResponseProperties() throws IOException {
    List<HeaderProperty> headers = new ArrayList<>();
    // The length is the character count of the fixture text as loaded by the transport.
    headers.add(new HeaderProperty("content-length", Integer.toString(transport.getResponseXml().length())));
    headers.add(new HeaderProperty("Content-type", "xml"));
    return headers;
  }

  @Override
  public void setFixedLengthStreamingMode(int i) {
    throw new RuntimeException("Stub!");
  }

  @Override
  public void setChunkedStreamingMode() {
    throw new RuntimeException("Stub!");
  }

  @Override
  public OutputStream openOutputStream() {
    // No request body is written, because TestTransport's sendData does nothing, so no output
    // stream is needed.
    throw new RuntimeException("Stub!");
  }

  @Override
  public InputStream openInputStream() throws IOException {
    String responseXml = transport.getResponseXml();
    // Encodes with the platform default charset, because getBytes is called without one.
    return new ByteArrayInputStream(responseXml.getBytes());
  }

  @Override
  public InputStream getErrorStream() {
    throw new RuntimeException("Stub!");
  }

  @Override
  public String getHost() {
    throw new RuntimeException("Stub!");
  }

  @Override
  public int getPort() {
    throw new RuntimeException("Stub!");
  }

  @Override
  public String getPath() {
    throw new RuntimeException("Stub!");
  }

}
