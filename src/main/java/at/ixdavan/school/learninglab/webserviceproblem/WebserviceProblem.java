/*
 * Holds one arithmetic problem from the service: convert reads its id, two operands and operator,
 * and the getters return them.
 */
package at.ixdavan.school.learninglab.webserviceproblem;

import at.ixdavan.school.learninglab.SoapElement;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class WebserviceProblem extends SoapElement<SoapObject> {

    private Integer problemId;

    private Integer first;
    private String operator;
    private Integer second;

    public WebserviceProblem(final Vector properties) {
        super(properties);
    }

    /**
     * The getters unbox Integer fields, so calling them before convert has run throws a
     * NullPointerException.
     */
    public int getProblemId() {
        return problemId;
    }

    public int getFirst() {
        return first;
    }
    public int getSecond() { return second; }
    public String getOperator() { return operator; }

    //convert takes a SoapObject which is sent from the webservice and reads its properties with getPrimitiveProperty()
    @Override
    protected void convert(SoapObject element) {

        // The service names the problem id "id".
        problemId = (int) element.getPrimitiveProperty("id");

        first = (int) element.getPrimitiveProperty("first");
        second = (int) element.getPrimitiveProperty("second");
        operator = (String) element.getPrimitiveProperty("operator");

    }

}
