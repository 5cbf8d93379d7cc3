/*
 * Serializable holder for one feed module inside a category: six private identity fields and
 * twelve public status and count fields, all strings that start null. Each public field also has a
 * getter and setter, but code can read or write it directly, bypassing both. No value is computed
 * from another, and no serialVersionUID is declared, so field changes alter the derived one.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class FeedCategoryModuleDTO implements Serializable {
    /**
     * These six can be reached only through their accessors.
     */
    private String category_id, category_name, module_id, module_name, module_image, company_id;
    /**
     * Public, so direct assignment and setFeed_read_status_module have the same effect.
     */
    public String feed_read_status_module;
    public String last_updated_mod;
    /**
     * total_score and total_score_module are separate fields; setting one leaves the other
     * unchanged.
     */
    public String total_score;
    /**
     * total_ques_count is independent of question_count_module.
     */
    public String total_ques_count;
    /**
     * The capitalised field is distinct from total_module_feeds, and neither is filled from the
     * other.
     */
    public String Feeds_Modulewise_size;
    /**
     * Independent of unread_module_feeds.
     */
    public String Feeds_Modulewise_unread;
    public String total_module_feeds;
    public String unread_module_feeds;
    public String total_score_module;
    public String question_count_module;
    /**
     * quest_submit_status and questionstatus are two separate fields.
     */
    public String quest_submit_status;
    public String questionstatus;

    public String getFeed_read_status_module() {
        return feed_read_status_module;
    }

    public void setFeed_read_status_module(String feed_read_status_module) {
        this.feed_read_status_module = feed_read_status_module;
    }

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

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_image() {
        return module_image;
    }

    public void setModule_image(String module_image) {
        this.module_image = module_image;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getLast_updated_mod() {
        return last_updated_mod;
    }

    public void setLast_updated_mod(String last_updated_mod) {
        this.last_updated_mod = last_updated_mod;
    }

    /**
     * Counts and scores stay as text and are never parsed by this class.
     */
    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTotal_ques_count() {
        return total_ques_count;
    }

    public void setTotal_ques_count(String total_ques_count) {
        this.total_ques_count = total_ques_count;
    }

    public String getFeeds_Modulewise_size() {
        return Feeds_Modulewise_size;
    }

    /**
     * The assignment needs no this. because the parameter starts with a lower-case letter and so
     * does not shadow the capitalised field.
     */
    public void setFeeds_Modulewise_size(String feeds_Modulewise_size) {
        Feeds_Modulewise_size = feeds_Modulewise_size;
    }

    public String getFeeds_Modulewise_unread() {
        return Feeds_Modulewise_unread;
    }

    /**
     * The field is assigned without this.; the lower-case parameter name keeps the two distinct.
     */
    public void setFeeds_Modulewise_unread(String feeds_Modulewise_unread) {
        Feeds_Modulewise_unread = feeds_Modulewise_unread;
    }

    public String getTotal_module_feeds() {
        return total_module_feeds;
    }

    public void setTotal_module_feeds(String total_module_feeds) {
        this.total_module_feeds = total_module_feeds;
    }

    public String getUnread_module_feeds() {
        return unread_module_feeds;
    }

    public void setUnread_module_feeds(String unread_module_feeds) {
        this.unread_module_feeds = unread_module_feeds;
    }

    public String getTotal_score_module() {
        return total_score_module;
    }

    public void setTotal_score_module(String total_score_module) {
        this.total_score_module = total_score_module;
    }

    public String getQuestion_count_module() {
        return question_count_module;
    }

    public void setQuestion_count_module(String question_count_module) {
        this.question_count_module = question_count_module;
    }

    public String getQuest_submit_status() {
        return quest_submit_status;
    }

    public void setQuest_submit_status(String quest_submit_status) {
        this.quest_submit_status = quest_submit_status;
    }

    public String getQuestionstatus() {
        return questionstatus;
    }

    public void setQuestionstatus(String questionstatus) {
        this.questionstatus = questionstatus;
    }
}
