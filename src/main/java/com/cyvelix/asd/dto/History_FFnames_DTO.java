package com.cyvelix.asd.dto;

/**
 * One field-force user of the manager's team (the "subuserdetails" array of the
 * manager_subuserdetails reply): id, first name and the access token used to load that user's data.
 */
public class History_FFnames_DTO {

    private String user_id;
    private String first_name;
    private String access_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
