/*
 * Holds one support ticket as the server sends it, with a nested Message list and
 * SupportTicketAttachments list. It has only getters, so every value arrives by deserialization.
 * ViewSupportTicketActivity draws the fields, joins the messages in list order into one text block
 * and turns each attachment into a tappable label.
 */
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
    /**
     * Tapping an attachment sends its id, not its link, to the server, which answers with the
     * download link.
     */
    private List<SupportTicketAttachments> attachments;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<SupportTicketAttachments> getAttachments() {
        return attachments;
    }

    /**
     * One message of the conversation; sender is "user" or "support".
     */
    public static class Message {
        private int id;
        private String sender;
        private String message;
        private long created_at;

        public String getSender() {
            return sender;
        }

        public String getMessage() {
            return message;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
