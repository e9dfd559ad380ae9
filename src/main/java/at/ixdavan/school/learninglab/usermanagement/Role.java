/*
 * Reads one role's name and rank from a SOAP object; asConcatString joins them with no separator,
 * e.g. "admin" and 3 give "admin3", as used in the login HMAC input.
 */
package at.ixdavan.school.learninglab.usermanagement;

import org.ksoap2.serialization.SoapObject;

public class Role {
    private String name;
    private int rank;

    public Role(SoapObject role){
        name = (String) role.getPrimitiveProperty("name");
        rank = (int) role.getPrimitiveProperty("rank");
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String asConcatString(){
        return name + rank;
    }
}
