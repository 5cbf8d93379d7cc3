/*
 * Bundles a feed id, its read status, a user id and a function name into one object. All four are
 * Strings that start null.
 */
package com.cyvelix.asd.dto;

public class ReadFeedIDDTO {
    private String feed_id;
    private String readStatus;

    public String getFunction_name() {
        return function_name;
    }

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    /**
     * function_name has no default, so it is null unless setFunction_name is called.
     */
    private String function_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }


    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
