package com.cyvatec.carminevts.models;

import java.util.List;

/**
 * One support ticket from support/alltickets or support/ticket, with its conversation and
 * attachments. Times are epoch seconds.
 */
public class SupportTicket {
    private int id;
    private String subject;
    private String description;
    private String status;
    private long created_at;
    private long updated_at;
    private List<Message> messages;
    private List<SupportTicketAttachments> attachments;

    /**
     * One message of the conversation; sender is "user" or "support".
     */
    public static class Message {
        private int id;
        private String sender;
        private String message;
        private long created_at;
    }
}
