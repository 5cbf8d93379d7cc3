/*
 * Holds the values of one category as plain strings. Each setter stores its argument unchanged and
 * each getter returns it, with no parsing or checks, so every field is null until it is set.
 */
package com.cyvelix.asd.dto;

/**
 * One knowledge category (the "category" array of the category_url reply, table
 * feed_category_table): id, name, image URL, certificate PDF path and total score, all as text.
 */
public class FeedCategoryDTO {

    /**
     * Ids are kept as text, so callers must compare categories with equals rather than by numeric
     * order.
     */
    private String category_id;
    private String category_name;
    private String category_image;
    private String category_cetificate_path;
    private String category_total_score;
    private String last_updated_cat;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_cetificate_path() {
        return category_cetificate_path;
    }

    public void setCategory_cetificate_path(String category_cetificate_path) {
        this.category_cetificate_path = category_cetificate_path;
    }

    /**
     * The score stays text, so a caller that needs a number parses it itself: "45" comes back as
     * "45", not as 45.
     */
    public String getCategory_total_score() {
        return category_total_score;
    }

    public void setCategory_total_score(String category_total_score) {
        this.category_total_score = category_total_score;
    }

    public void setLast_updated_cat(String last_updated_cat) {
        this.last_updated_cat = last_updated_cat;
    }
}
