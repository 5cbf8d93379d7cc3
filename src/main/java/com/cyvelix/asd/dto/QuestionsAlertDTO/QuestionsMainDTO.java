/*
 * Bundles four lists into one object: questions, their answers, feed category modules and feed
 * categories. Each setter stores the list reference it is given and each getter returns that same
 * list, so a change through either is visible to every holder. All four are null until set.
 */
package com.cyvelix.asd.dto.QuestionsAlertDTO;

import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;

import java.util.ArrayList;

public class QuestionsMainDTO {

    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class.
     */
    private ArrayList<QuestionsDTO> questionsDTOS;

    /**
     * Nothing here pairs answers with questions; whoever reads both lists has to match them.
     */
    private ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS;

    private ArrayList<FeedCategoryModuleDTO> feedCategoryModuleDTOS;

    private ArrayList<FeedCategoryDTO> feedCategoryDTOS;

    public ArrayList<QuestionsDTO> getQuestionsDTOS() {
        return questionsDTOS;
    }

    public void setQuestionsDTOS(ArrayList<QuestionsDTO> questionsDTOS) {
        this.questionsDTOS = questionsDTOS;
    }

    public ArrayList<QuestionsAnswersDTO> getQuestionsAnswersDTOS() {
        return questionsAnswersDTOS;
    }

    public void setQuestionsAnswersDTOS(ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS) {
        this.questionsAnswersDTOS = questionsAnswersDTOS;
    }

    public ArrayList<FeedCategoryModuleDTO> getFeedCategoryModuleDTOS() {
        return feedCategoryModuleDTOS;
    }

    public void setFeedCategoryModuleDTOS(ArrayList<FeedCategoryModuleDTO> feedCategoryModuleDTOS) {
        this.feedCategoryModuleDTOS = feedCategoryModuleDTOS;
    }

    public ArrayList<FeedCategoryDTO> getFeedCategoryDTOS() {
        return feedCategoryDTOS;
    }

    public void setFeedCategoryDTOS(ArrayList<FeedCategoryDTO> feedCategoryDTOS) {
        this.feedCategoryDTOS = feedCategoryDTOS;
    }

}
