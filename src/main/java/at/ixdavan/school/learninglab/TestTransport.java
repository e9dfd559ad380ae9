/*
 * Replaces HTTP with a fixture file for tests: requests are neither serialized nor sent, and each
 * response is read from a classpath resource, optionally rendered first as a Mustache template
 * with the given context.
 */
package at.ixdavan.school.learninglab;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.google.common.io.Resources;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

public class TestTransport extends HttpTransportSE {

    private String testFixtureFilename;
    private Optional<Map<String, Object>> mustacheContext;

    public TestTransport(String testFixtureFilename) {
        // No URL is needed, because the connection comes from getServiceConnection.
        super("");
        this.testFixtureFilename = testFixtureFilename;
        this.mustacheContext = Optional.empty();
    }

    public TestTransport(String testFixtureFilename, Map<String, Object> mustacheContext) {
        super("");
        this.testFixtureFilename = testFixtureFilename;
        this.mustacheContext = Optional.of(mustacheContext);
    }

    @Override
    public ServiceConnection getServiceConnection() {
        return new TestServiceConnection(this);
    }

    protected String getResponseXml() throws IOException {
        // Looking the resource up first makes a missing fixture fail here with an
        // IllegalArgumentException, in both branches.
        URL url = Resources.getResource(testFixtureFilename);
        if (!mustacheContext.isPresent()) {
            return Resources.toString(url, StandardCharsets.UTF_8);
        }
        // The template is compiled by name through the Mustache factory's own resolver, separately
        // from the URL looked up above.
        Mustache m = new DefaultMustacheFactory().compile(testFixtureFilename);
        StringWriter w = new StringWriter();
        m.execute(w, mustacheContext.get()).flush();
        return w.toString();
    }

    @Override
    protected byte[] createRequestData(SoapEnvelope envelope, String encoding) {
        // With an empty body, the parameters never leave the process.
        return new byte[0];
    }

    @Override
    protected void sendData(
            byte[] requestData, ServiceConnection connection, SoapEnvelope envelope) {
        // Nothing todo here.
    }

}
