package com.cyvelix.asd.dao.iFive;

import java.io.Serializable;

/**
 * The data of one push message (its "type", "title" and "message", and for feed messages the ids
 * of the feed). Serializable, so it travels in an Intent extra to the screen the notification
 * opens.
 */
public class NotificationData implements Serializable {

    private int userId;
    private int feedId;
    private int companyFeedShareId;
    private int testimonialId;
    private String notificationType;
    private String title;
    private String message;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getCompanyFeedShareId() {
        return companyFeedShareId;
    }

    public void setCompanyFeedShareId(int companyFeedShareId) {
        this.companyFeedShareId = companyFeedShareId;
    }

    public void setTestimonialId(int testimonialId) {
        this.testimonialId = testimonialId;
    }

    /**
     * @return the message type, such as "feed", "start", "stop", "submit", "sync" or
     * "manager_review"
     */
    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
