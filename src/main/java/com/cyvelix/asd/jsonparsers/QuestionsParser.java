/*
 * Loads quiz questions and their answer values from a reply into a QuestionsMainDTO and replaces
 * the matching stored tables. The "questions" and "values" sections are handled one after the
 * other. Each section is parsed in full into a list, and only then is its table cleared and
 * refilled. A table is therefore touched only when its section is present, non-empty and parsed
 * without error. Any error ends the method, and the returned object keeps whatever was already set
 * on it.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsMainDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionsParser {

    /**
     * Never returns null; a missing or empty section leaves its list unset on the result. If
     * "values" fails after "questions" succeeded, the question table has already been replaced
     * while the answer table keeps its old rows.
     */
    public static QuestionsMainDTO questionsDTO(JSONObject jsonObject) {
        JSONArray locationsArray;
        QuestionsMainDTO questionsMainDTO = new QuestionsMainDTO();

        try {
            if (jsonObject.has("questions")) {
                // getJSONArray throws if "questions" is not an array, which also skips the whole
                // "values" section.
                locationsArray = jsonObject.getJSONArray("questions");
                ArrayList<QuestionsDTO> questionsDTOArrayList = new ArrayList<>();
                // An empty array leaves both the stored questions and the result's question list
                // untouched.
                if (locationsArray.length() != 0) {
                    for (int j = 0; j < locationsArray.length(); j++) {
                        JSONObject itemObject = locationsArray.getJSONObject(j);
                        QuestionsDTO questionsDTO = new QuestionsDTO();
                        // A missing key is passed on to the outer catch, so the stored
                        // questions are kept as they were.
                        try {
                            questionsDTO.setId(itemObject.getString("id"));
                            questionsDTO.setQuiztype(itemObject.getString("quiztype"));
                            questionsDTO.setQuestion(itemObject.getString("question"));
                            questionsDTO.setCorrectanswer(itemObject.getString("correctqnswer"));
                            // Always "0", whatever the reply holds.
                            questionsDTO.setCorrectanswerid("0");
                            questionsDTO.setHint(itemObject.getString("hint"));
                            questionsDTO.setComp_id(itemObject.getString("comp_id"));
                            questionsDTO.setCreateddate(itemObject.getString("createddate"));
                            questionsDTO.setQuiz_set_id(itemObject.getString("quiz_set_id"));
                            questionsDTO.setCategory_id(itemObject.getString("category_id"));
                            questionsDTO.setModule_id(itemObject.getString("module_id"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                        questionsDTOArrayList.add(questionsDTO);
                    }
                    questionsMainDTO.setQuestionsDTOS(questionsDTOArrayList);
                    // Here the insert does not depend on the delete's result.
                    QuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                    QuestionsDAO.getInstance().insertRecordsQuestions(DatabaseContext.getDBObject(1), questionsDTOArrayList);
                }
            }


            if (jsonObject.has("values")) {
                // A non-array "values" throws and is absorbed by the outer catch, leaving the
                // stored answers as they were.
                JSONArray questionsAnswersArray = jsonObject.getJSONArray("values");
                ArrayList<QuestionsAnswersDTO> questionsAnswersDTOArrayList = new ArrayList<>();
                if (questionsAnswersArray.length() != 0) {
                    for (int j = 0; j < questionsAnswersArray.length(); j++) {
                        // "values" is an array of arrays that is flattened in order: [[a,b],[c]]
                        // gives three answers a, b, c.
                        JSONArray itemsArray = questionsAnswersArray.getJSONArray(j);
                        for (int k = 0; k < itemsArray.length(); k++) {
                            JSONObject itemObject = itemsArray.getJSONObject(k);
                            QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
                            // A missing key is passed on to the outer catch, so the stored
                            // answers are kept as they were.
                            try {
                                questionsAnswersDTO.setId(itemObject.getString("id"));
                                questionsAnswersDTO.setQuestion_id(itemObject.getString("question_id"));
                                questionsAnswersDTO.setValue(itemObject.getString("value"));
                                System.out.println("__________questionsAnswersDTO.setValue() in Parser : " + questionsAnswersDTO.getValue());
                                // Always "0", whatever the reply holds.
                                questionsAnswersDTO.setComp_id("0");
                                questionsAnswersDTO.setCreated_date(itemObject.getString("created_date"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }
                            questionsAnswersDTOArrayList.add(questionsAnswersDTO);
                        }
                    }
                    questionsMainDTO.setQuestionsAnswersDTOS(questionsAnswersDTOArrayList);
                    // Clears and refills the answer table only after every nested item has parsed.
                    QuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                    QuestionsAnswersDAO.getInstance().insertRecordsQuestionsAnswers(DatabaseContext.getDBObject(1), questionsAnswersDTOArrayList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionsMainDTO;
    }
}
