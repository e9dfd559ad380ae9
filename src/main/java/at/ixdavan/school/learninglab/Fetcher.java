/*
 * Sends a SOAP 1.2 request on a background thread and turns the reply into a validated
 * SoapElement. fetch hands run to its own executor; run builds the request from the Parameters in
 * order, gets a transport from transportFactory, calls it and passes the response vector to the
 * caller's constructor. Production fetchers resolve paths against a BaseUri over HTTP, while test
 * fetchers ignore the path and answer from a fixture file.
 */
package at.ixdavan.school.learninglab;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Optional;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

public class Fetcher {

  /**
   * Receives the resolved URI; the test factories ignore it.
   */
  private Function<String, Transport> transportFactory;
  private Optional<BaseUri> baseUri;

  Fetcher(final BaseUri baseUri) {
    this.transportFactory = HttpTransportSE::new;
    this.baseUri = Optional.of(baseUri);
  }

  Fetcher(final String testFixtureFilename) {
    this.transportFactory = s -> new TestTransport(testFixtureFilename);
    this.baseUri = Optional.empty();
  }

  Fetcher(final String testFixtureFilename, final Map<String, Object> mustacheContext) {
    this.transportFactory = s -> new TestTransport(testFixtureFilename, mustacheContext);
    this.baseUri = Optional.empty();
  }

  /**
   * Each call gets its own single-thread executor, so separate fetches run concurrently. The
   * executor is shut down at once, so its thread ends when the call is done.
   */
  private <T> Future<T> runAsThread(final Callable<T> c) {
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    try {
      return executor.submit(c);
    } finally {
      executor.shutdown();
    }
  }

  /**
   * Without a base, the path is returned as is. The leading slash makes the path absolute, so it
   * replaces any path of the base instead of being appended to it.
   */
  private String getUriFromBaseAndPath(final String path) {
    if (!this.baseUri.isPresent()) {
      return path;
    }
    final URI base;
    try {
      base = new URI(this.baseUri.get().getBase());
      return base.resolve("/" + path).toString();
    } catch (final URISyntaxException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  private <T extends SoapElement> T run(final String path, final String methodName, final Parameters parameters,
                                        final Function<Vector<?>, T> constructor) throws IOException, XmlPullParserException {
    final SoapObject request = new SoapObject("", methodName);

    parameters.forEach(p -> request.addProperty(p.getName(), p.getValue()));

    final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
    envelope.bodyOut = request;

    final String uri = getUriFromBaseAndPath(path);
    final Transport transport = this.transportFactory.apply(uri);
    transport.call("", envelope);

    // The response is cast to a Vector; the constructor reads it, and validate may then reject the
    // result.
    T result = constructor.apply((Vector) envelope.getResponse());
    result.validate();
    return result;
  }

  public <T extends SoapElement> Future<T> fetch(final String path, final String methodName,
                                                 final Parameters parameters, final Function<Vector<?>, T> constructor) {
    // Exceptions thrown in run, including those from validate, surface from Future.get wrapped in
    // an ExecutionException.
    return runAsThread(() -> run(path, methodName, parameters, constructor));
  }

  /**
   * Servers a production fetcher can target; FetcherFactory picks one for the app.
   */
  public static enum BaseUri {
    PROD("https://schule.learninglab.ixdavan.at"),
    DEV("https://schule-dev.ixdavan.at");

    private String base;

    private BaseUri(final String base) {
      this.base = base;
    }

    /**
     * The system property learninglab.base, where set, points every base at another server.
     */
    private String getBase() {
      return System.getProperty("learninglab.base", base);
    }
  }

}
