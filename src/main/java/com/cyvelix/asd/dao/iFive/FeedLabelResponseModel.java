/*
 * Holds a status flag, function name and message that Gson matches by field name.
 */
package com.cyvelix.asd.dao.iFive;

public class FeedLabelResponseModel {

    public boolean status;
    public String function;
    public String message;
}
