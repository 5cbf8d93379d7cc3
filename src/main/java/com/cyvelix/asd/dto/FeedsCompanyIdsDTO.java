package com.cyvelix.asd.dto;

/**
 * The company id whose feeds the user sees (the first entry of the sync reply's
 * "feeds_company_id", table feeds_company_ids).
 */
public class FeedsCompanyIdsDTO {

    private String company_Id;

    public String getCompany_Id() {
        return company_Id;
    }

    public void setCompany_Id(String company_Id) {
        this.company_Id = company_Id;
    }
}
