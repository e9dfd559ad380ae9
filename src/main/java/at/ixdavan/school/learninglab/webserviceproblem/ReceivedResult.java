/*
 * Wraps the boolean answer of the receiveResult call; convert stores it, and getsolutionCheck
 * returns it.
 */
package at.ixdavan.school.learninglab.webserviceproblem;

import at.ixdavan.school.learninglab.SoapElement;

import java.util.Vector;

public class ReceivedResult extends SoapElement<Boolean> {

    private boolean solution_check;

    public ReceivedResult(final Vector properties) {
        super(properties);
    }

    public boolean getsolutionCheck() {
        return solution_check;
    }

    @Override
    protected void convert(Boolean result) {
        // Unboxing means a null result throws a NullPointerException here.
        solution_check = result;
    }
}
