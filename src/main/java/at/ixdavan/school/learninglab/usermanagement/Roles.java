/*
 * Turns the SOAP roles element into a list of Role objects, giving an empty list when the element
 * is null.
 */
package at.ixdavan.school.learninglab.usermanagement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;

public class Roles {
    public static Collection<Role> convert(SoapObject rolesObject){
        if (rolesObject == null) return Collections.emptyList();
        Collection<Role> roles = new ArrayList<>();
        // The passed element wraps a nested "roles" property, and each child of it, read by index,
        // is one role.
        SoapObject outerRolesObject = (SoapObject) rolesObject.getProperty("roles");
        for(int idx = 0; idx < outerRolesObject.getPropertyCount(); ++idx){
            SoapObject role = (SoapObject) outerRolesObject.getProperty(idx);
            roles.add(new Role(role));
        }
        return roles;
    }
}
