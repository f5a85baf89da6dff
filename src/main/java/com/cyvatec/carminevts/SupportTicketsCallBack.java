/*
 * Receives a list of SupportTicket objects through its single done method.
 */
package com.cyvatec.carminevts;

import com.cyvatec.carminevts.models.SupportTicket;

import java.util.ArrayList;

public interface SupportTicketsCallBack {
    public void done(ArrayList<SupportTicket> supportTickets);
}
