/*
 * A flat row that can carry a detasseled figure at three levels at once. It holds the village id,
 * name, acres and percentage; the hybrid name, acres and percentage; and the FQR id, name, acres
 * and percentage. The hybrid_ and fqr_ prefixes keep the three acre and percentage pairs apart in
 * one object. By contrast, CornSeedDetasseledHybridDTO and CornSeedDetasseledFQRDTO each hold only
 * one level's fields.
 */
package com.cyvelix.asd.dto.CornSeedDTO;

public class CornSeedDetasseledDTO {
    public String VillageId;
    public String VillageName;
    /**
     * Acres and percentage here are the village-level pair. As Strings, they get no unit
     * conversion and no bound such as 0 to 100.
     */
    public String Acres;
    public String percentage;
    public String HybridName;
    /**
     * These are the hybrid-level acres and percentage, kept separate from the village pair so both
     * can be filled on one row.
     */
    public String hybrid_Acres;
    public String hybrid_percentage;
    /**
     * The FQR fields use lower-case fqrid and fqrname, the same names as in
     * CornSeedDetasseledFQRDTO.
     */
    public String fqrid;
    public String fqrname;
    public String fqr_Acres;
    public String fqr_percentage;

    public String getVillageId() {
        return VillageId;
    }

    public void setVillageId(String villageId) {
        VillageId = villageId;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getAcres() {
        return Acres;
    }

    public void setAcres(String acres) {
        Acres = acres;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getHybridName() {
        return HybridName;
    }

    public void setHybridName(String hybridName) {
        HybridName = hybridName;
    }

    public String getHybrid_Acres() {
        return hybrid_Acres;
    }

    public void setHybrid_Acres(String hybrid_Acres) {
        this.hybrid_Acres = hybrid_Acres;
    }

    public String getHybrid_percentage() {
        return hybrid_percentage;
    }

    public void setHybrid_percentage(String hybrid_percentage) {
        this.hybrid_percentage = hybrid_percentage;
    }

    public String getFqrid() {
        return fqrid;
    }

    public void setFqrid(String fqrid) {
        this.fqrid = fqrid;
    }

    public String getFqrname() {
        return fqrname;
    }

    public void setFqrname(String fqrname) {
        this.fqrname = fqrname;
    }

    public String getFqr_Acres() {
        return fqr_Acres;
    }

    public void setFqr_Acres(String fqr_Acres) {
        this.fqr_Acres = fqr_Acres;
    }

    public String getFqr_percentage() {
        return fqr_percentage;
    }

    public void setFqr_percentage(String fqr_percentage) {
        this.fqr_percentage = fqr_percentage;
    }
}
