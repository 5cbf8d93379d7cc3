/*
 * Reads a quiz response into a QuestionsMainDTO and replaces the stored timeline questions and
 * answer values with it. The questions array is handled first, with every entry given a
 * correct-answer id of "0". The values array comes next: an array of arrays, flattened into one
 * list with comp_id "0". Each non-empty list is set on the returned DTO and then written by
 * deleting the old rows and inserting the new ones. A parse error is printed and ends the method,
 * so finished steps keep their effect and later ones are skipped.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsMainDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimelineQuestionsParser {

    /**
     * Never returns null. Fields whose array was missing, empty or failed keep whatever default
     * QuestionsMainDTO gives them.
     */
    public static QuestionsMainDTO questionsDTO(JSONObject responseJsonObj) {

        QuestionsMainDTO questionsMainDTO = new QuestionsMainDTO();

        try{
            if(responseJsonObj.has("questions")) {

                // has checks presence only. If the value is not an array, getJSONArray throws and
                // the outer catch skips both sections.
                JSONArray questionsJsonArr = responseJsonObj.getJSONArray("questions");

                ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();

                // An empty array leaves the stored questions as they are rather than clearing
                // them.
                if (questionsJsonArr.length() != 0) {
                    for (int i = 0; i < questionsJsonArr.length(); i++) {

                        JSONObject jsonObject = questionsJsonArr.getJSONObject(i);

                        QuestionsDTO questionsDTO = new QuestionsDTO();

                        // getString throws at the first missing key. The error is passed on to
                        // the outer catch, so the stored questions are kept as they were.
                        try {

                            questionsDTO.setId(jsonObject.getString("id"));
                            questionsDTO.setQuiztype(jsonObject.getString("quiztype"));
                            questionsDTO.setQuestion(jsonObject.getString("question"));
                            questionsDTO.setCorrectanswer(jsonObject.getString("correctqnswer"));
                            questionsDTO.setCorrectanswerid("0");
                            questionsDTO.setHint(jsonObject.getString("hint"));
                            questionsDTO.setComp_id(jsonObject.getString("comp_id"));
                            questionsDTO.setCreateddate(jsonObject.getString("createddate"));
                            questionsDTO.setQuiz_set_id(jsonObject.getString("quiz_set_id"));
                            questionsDTO.setCategory_id(jsonObject.getString("category_id"));
                            questionsDTO.setModule_id(jsonObject.getString("module_id"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }

                        questionsDTOS.add(questionsDTO);

                    }

                    // The list is attached before the database write, so the returned DTO carries
                    // it even if the write throws.
                    questionsMainDTO.setQuestionsDTOS(questionsDTOS);

                    TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                    TimelineQuestionsDAO.getInstance().insertRecordsQuestions(DatabaseContext.getDBObject(1), questionsDTOS);
                }

            }

            if(responseJsonObj.has("values")) {

                JSONArray listQuestAnsw = responseJsonObj.getJSONArray("values");

                ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();

                // An empty outer array likewise keeps the stored answers.
                if (listQuestAnsw.length() != 0) {

                    for (int i = 0; i < listQuestAnsw.length(); i++){

                        // Each element of values must itself be an array. Entries from all inner
                        // arrays end up in one flat list: [[a,b],[c]] gives three DTOs in the
                        // order a, b, c.
                        JSONArray array = listQuestAnsw.getJSONArray(i);

                        for (int j = 0; j < array.length(); j++){

                            JSONObject jsonObject = array.getJSONObject(j);

                            QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();

                            try{

                                questionsAnswersDTO.setId(jsonObject.getString("id"));
                                questionsAnswersDTO.setQuestion_id(jsonObject.getString("question_id"));
                                questionsAnswersDTO.setValue(jsonObject.getString("value"));
                                System.out.println("__________questionsAnswersDTO.setValue() in Parser : " + questionsAnswersDTO.getValue());
                                questionsAnswersDTO.setComp_id("0");
                                questionsAnswersDTO.setCreated_date(jsonObject.getString("created_date"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rethrowing ends both loops. The outer catch returns the DTO
                                // without an answers list and without touching the answers table,
                                // while questions written above stay replaced.
                                throw new RuntimeException(e);
                            }

                            questionsAnswersDTOS.add(questionsAnswersDTO);
                        }
                    }

                    questionsMainDTO.setQuestionsAnswersDTOS(questionsAnswersDTOS);

                    // Delete comes before insert, so the table ends with only this response's
                    // answers added after the clear.
                    TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
                    TimelineQuestionsAnswersDAO.getInstance().insertRecordsQuestionsAnswers(DatabaseContext.getDBObject(1), questionsAnswersDTOS);
                }

            }

        } catch(Exception e){
            e.printStackTrace();
        }

        return questionsMainDTO;

    }

}
