/*
 * Holds the answer of the login check from the SOAP service. convert copies the accepted flag,
 * HMAC, user id, message, privacy flag and roles out of the response, and validate recomputes an
 * HMAC-SHA256 over some of them and compares it with the received one. validate reads the fields
 * that convert sets, so it must run after conversion.
 */
package at.ixdavan.school.learninglab.usermanagement;

import at.ixdavan.school.learninglab.Hashing;
import at.ixdavan.school.learninglab.SoapElement;

import java.util.Collection;
import java.util.Vector;
import java.util.stream.Collectors;

import org.ksoap2.serialization.SoapObject;

public class LoginCredentials extends SoapElement<SoapObject> {
    /**
     * Key for the HMAC in validate; it has to equal the key the service signs responses with, or
     * every check fails.
     */
    private static final String WEBSERVICE_PASSWORD = "YOUR_WEBSERVICE_HMAC_KEY";

    private boolean accepted;
    private String hmac;
    private int idUser;
    private String message;
    private boolean privacyDeclarationConfirmed;
    private Collection<Role> roles;

    public LoginCredentials(final Vector properties){
        super(properties);
    }

    public boolean isAccepted() {
        return accepted;
    }

    public String getHmac() {
        return hmac;
    }

    public int getIdUser() {
        return idUser;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPrivacyDeclarationConfirmed() {
        return privacyDeclarationConfirmed;
    }

    public Collection<Role> getRoles() {
        return roles;
    }

    @Override
    protected void convert(SoapObject element) {
        accepted = (boolean) element.getPrimitiveProperty("accepted");
        hmac = (String) element.getPrimitiveProperty("hmac");
        idUser = (int) element.getPrimitiveProperty("idUser");
        message = (String) element.getPrimitiveProperty("message");
        privacyDeclarationConfirmed = (boolean) element.getPrimitiveProperty("privacyDeclarationConfirmed");
        // A missing roles element becomes an empty list in Roles.convert, so validate can still
        // stream it.
        roles = Roles.convert((SoapObject) element.getProperty("roles"));
    }

    @Override
    public void validate() {
        String rolesConcat = getRoles().stream()
                .map(Role::asConcatString)
                .collect(Collectors.joining());
        // Order matters and nothing separates the parts: accepted true, idUser 42, message "ok"
        // and one role admin rank 3 give "142okadmin3"; when not accepted the leading "1" is
        // simply dropped, and a null message adds the text "null".
        String input = (isAccepted() ? "1" : "")
                + getIdUser()
                + getMessage()
                + rolesConcat;
        String computedHmac = Hashing.hmacSha256(input, WEBSERVICE_PASSWORD);
        // The compare is an exact, case-sensitive string match, and a mismatch throws with both
        // values in the message.
        if(!computedHmac.equals(getHmac()))
            throw new RuntimeException("Hmac did not match. Input. " + input + ", exptected: " + getHmac() + ", got: " + computedHmac);
    }
}
