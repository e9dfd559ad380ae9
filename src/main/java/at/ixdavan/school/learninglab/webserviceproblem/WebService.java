/*
 * Calls the plusminus SOAP service: getProblem fetches a problem for a user as WebserviceProblem,
 * and receiveResult sends the user's answer and gets back a ReceivedResult. Both use one Fetcher
 * from the app factory.
 */
package at.ixdavan.school.learninglab.webserviceproblem;

import at.ixdavan.school.learninglab.Fetcher;
import at.ixdavan.school.learninglab.FetcherFactory;
import at.ixdavan.school.learninglab.Parameters;

import java.util.concurrent.Future;

public class WebService {

    private Fetcher fetcher;

    public WebService() {
        fetcher = FetcherFactory.createForApp();
    }

    public Future<WebserviceProblem> getProblem(int idUser) {
        // The service expects the key "userId", not "idUser".
        Parameters parameters = Parameters.builder()
                .add("userId", idUser)
                .build();

        return fetcher.fetch("plusminus/webservice", "getProblem", parameters, WebserviceProblem::new);
    }

    /**
     * The two patterns go out under the keys "result_pattern" and "carry_pattern", and duration is
     * sent as a float.
     */
    public Future<ReceivedResult> receiveResult(int userId, int problemId, int result, int carry,
                                          String resultPattern, String carryPattern, float duration) {
        Parameters parameters = Parameters.builder()
                .add("userId", userId)
                .add("problemId", problemId)
                .add("result", result)
                .add("carry", carry)
                .add("result_pattern", resultPattern)
                .add("carry_pattern", carryPattern)
                .add("duration",duration)
                .build();

        return fetcher.fetch("plusminus/webservice", "receiveResult", parameters, ReceivedResult::new);
    }
}
