/*
 * Pairs one OrderPageInfo with the list of ServiceTicket objects that goes with it. Both are read
 * and written through plain accessors with no checks, so either stays null until its setter runs.
 */
package com.ralsatix.mendian.model;

import java.util.List;

public class ServiceTicketListInfo {

    private OrderPageInfo pageQuery;
    private List<ServiceTicket> serviceTicketList;

    public OrderPageInfo getPageQuery() {
        return pageQuery;
    }

    public void setPageQuery(OrderPageInfo pageQuery) {
        this.pageQuery = pageQuery;
    }

    public List<ServiceTicket> getServiceTicketList() {
        return serviceTicketList;
    }

    public void setServiceTicketList(List<ServiceTicket> serviceTicketList) {
        this.serviceTicketList = serviceTicketList;
    }
}
