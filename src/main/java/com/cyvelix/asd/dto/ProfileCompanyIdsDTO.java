package com.cyvelix.asd.dto;

/**
 * The company id whose profiles the user works with (the first entry of the sync reply's
 * "profile_company_id", table profile_company_ids).
 */
public class ProfileCompanyIdsDTO {

    private String company_Id;

    public String getCompany_Id() {
        return company_Id;
    }

    public void setCompany_Id(String company_Id) {
        this.company_Id = company_Id;
    }
}
