package com.cyvelix.asd.dto;

/**
 * The company id of the signed-in user (table loggedin_company_id).
 */
public class LoggedinCompanyIdDTO {

    private String company_Id;

    public String getCompany_Id() {
        return company_Id;
    }

    public void setCompany_Id(String company_Id) {
        this.company_Id = company_Id;
    }
}
