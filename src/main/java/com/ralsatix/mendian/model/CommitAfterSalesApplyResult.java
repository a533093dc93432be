/*
 * Carries the outcome of submitting an after-sales request: a result string and the ServiceTicket
 * returned with it, both settable and possibly null.
 */
package com.ralsatix.mendian.model;

public class CommitAfterSalesApplyResult {

    private String result;
    private ServiceTicket serviceTicket;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ServiceTicket getServiceTicket() {
        return serviceTicket;
    }

    public void setServiceTicket(ServiceTicket serviceTicket) {
        this.serviceTicket = serviceTicket;
    }
}
