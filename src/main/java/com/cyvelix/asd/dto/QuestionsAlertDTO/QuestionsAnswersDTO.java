package com.cyvelix.asd.dto.QuestionsAlertDTO;

/**
 * One answer option of a quiz question (the "values" array of the questions reply, table
 * questions_answers_alert_table): its id, the question it belongs to, its text, the company id and the
 * creation date, all as text.
 */
public class QuestionsAnswersDTO {

    private String id;
    private String question_id;
    private String value;
    private String comp_id;
    private String created_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
