/*
 * Carries two dashboard visibility flags and a login company id, all as strings that start null.
 * The code gives no meaning to any value.
 */
package com.cyvelix.asd.dto;

public class DashboardsStatusDTO {
    /**
     * The three fields are independent, so setting the company id changes neither visibility
     * value.
     */
    private String activity_dahsboard_visibilty, login_company_id, cornseed_dahsboard_visibilty;
    public String getLogin_company_id() {
        return login_company_id;
    }

    public void setLogin_company_id(String login_company_id) {
        this.login_company_id = login_company_id;
    }
    public String getActivity_dahsboard_visibilty() {
        return activity_dahsboard_visibilty;
    }

    public void setActivity_dahsboard_visibilty(String activity_dahsboard_visibilty) {
        this.activity_dahsboard_visibilty = activity_dahsboard_visibilty;
    }
    public String getCornseed_dahsboard_visibilty() {
        return cornseed_dahsboard_visibilty;
    }

    public void setCornseed_dahsboard_visibilty(String cornseed_dahsboard_visibilty) {
        this.cornseed_dahsboard_visibilty = cornseed_dahsboard_visibilty;
    }
}
