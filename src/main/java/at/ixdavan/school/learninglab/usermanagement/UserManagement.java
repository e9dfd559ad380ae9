/*
 * Sends a login check to the user manager SOAP service and returns the pending LoginCredentials
 * result.
 */
package at.ixdavan.school.learninglab.usermanagement;

import at.ixdavan.school.learninglab.Fetcher;
import at.ixdavan.school.learninglab.FetcherFactory;
import at.ixdavan.school.learninglab.Hashing;
import at.ixdavan.school.learninglab.Parameters;

import java.util.concurrent.Future;

public class UserManagement {
    private Fetcher fetcher;

    public UserManagement(){
        fetcher = FetcherFactory.createForApp();
    }

    /**
     * Lets a caller supply its own Fetcher instead of the app default.
     */
    public UserManagement(Fetcher fetcher){
        this.fetcher = fetcher;
    }

    public Future<LoginCredentials> isUserAllowed(String username, String password, int idApp, String hmacKey){
        String hashedPassword = Hashing.sha256(password);
        // The plain password is only ever hashed before use; the client HMAC covers username,
        // hashed password and app id joined directly, e.g. "anna" + hash + "7".
        String hmacClient = Hashing.hmacSha256(username + hashedPassword + idApp, hmacKey);

        Parameters parameters = Parameters.builder()
                .add("username", username)
                .add("password", hashedPassword)
                .add("idApp", idApp)
                .add("hmacClient", hmacClient)
                .build();
        // Fetcher builds LoginCredentials from the response; checking its HMAC is left to a later
        // validate call.
        return fetcher.fetch("usermanager/soap", "isUserAllowed", parameters, LoginCredentials::new);
    }
}
