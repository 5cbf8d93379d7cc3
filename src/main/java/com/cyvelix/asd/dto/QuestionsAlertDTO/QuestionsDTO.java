/*
 * Holds one quiz question with its answer, hint, type and grouping ids as strings, and only the
 * getters and setters touch each field. Eight fields are private, while quiz_set_id, category_id
 * and module_id are public and declared after their accessors, so those three can also be set
 * directly. Nothing is validated, and every field is null until set.
 */
package com.cyvelix.asd.dto.QuestionsAlertDTO;

public class QuestionsDTO {

    private String id;
    private String question;
    /**
     * The answer text and its id are stored separately, and nothing keeps them consistent, so
     * callers must set both together.
     */
    private String correctanswer;
    private String correctanswerid;
    private String hint;
    private String comp_id;
    /**
     * The date is kept as an unparsed string, so its format is whatever the caller supplies.
     */
    private String createddate;
    private String quiztype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuiztype() {
        return quiztype;
    }

    public void setQuiztype(String quiztype) {
        this.quiztype = quiztype;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getCorrectanswer() {
        return correctanswer;
    }

    public void setCorrectanswer(String correctanswer) {
        this.correctanswer = correctanswer;
    }

    public String getCorrectanswerid() {
        return correctanswerid;
    }

    public void setCorrectanswerid(String correctanswerid) {
        this.correctanswerid = correctanswerid;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getQuiz_set_id() {
        return quiz_set_id;
    }

    public void setQuiz_set_id(String quiz_set_id) {
        this.quiz_set_id = quiz_set_id;
    }

    /**
     * Java allows this field to be declared after the methods that use it; being public, it can be
     * written without the setter.
     */
    public String quiz_set_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String category_id;
    public String module_id;


}
