/*
 * Builds the quiz submission body: one JSON entry per answered question, each carrying its ids,
 * per-answer score and the total score.
 */
package com.cyvelix.asd.jsonbuilders;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizJsonBuilder {

    /**
     * All lists are read by the indices of answers_ArrList, so each must be at least as long. A
     * shorter one throws, the catch prints it, and json keeps the entries added before that index.
     * Example: two answers give "ques_request" holding two objects, both with "total_score":
     * totalScore and "quiz_status": "submitted".
     */
    public static JSONObject quiz_ques_ans_JsonBuilder(String compId, String userId,
                                                       ArrayList<String> question_IDs,
                                                       ArrayList<String> answers_ArrList,
                                                       ArrayList<String> selected_AnsIDs,
                                                       int totalScore,
                                                       ArrayList<String> quiz_scores,
                                                       ArrayList<String> quiz_setIds,
                                                       ArrayList<String> quiz_catIds,
                                                       ArrayList<String> quiz_modIds) {

        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            JSONArray quesArr = new JSONArray();
            // Copies of the answers and question ids; the second loop reads question ids from this
            // copy.
            ArrayList<String> quesId_arrList = new ArrayList<String>();
            ArrayList<String> ans_arrList = new ArrayList<String>();
            ArrayList<String> scor_arrList = new ArrayList<String>();

            try {
                for (int i = 0; i < answers_ArrList.size(); i++) {
                    ans_arrList.add(answers_ArrList.get(i));
                    quesId_arrList.add(question_IDs.get(i));
                    System.out.println("________ answers_ArrList.get(i) in BUilder________ : "+ answers_ArrList.get(i));
                    System.out.println("________ Ques_Id_arrList.get(i) in BUilder________ : "+ question_IDs.get(i));
                }

                for (int i = 0; i < answers_ArrList.size(); i++) {

                    JSONObject jAnswer = new JSONObject();

                    jAnswer.put("comp_id", compId);
                    jAnswer.put("user_id", userId);
                    jAnswer.put("question_id", quesId_arrList.get(i));
                    jAnswer.put("selected_answer_id", selected_AnsIDs.get(i));

                    String ss_Index = ans_arrList.get(i);

                    jAnswer.put("indivitual_ans_score", quiz_scores.get(i));
                    jAnswer.put("quiz_set_id", quiz_setIds.get(i));
                    jAnswer.put("quiz_category_id", quiz_catIds.get(i));
                    jAnswer.put("quiz_module_id", quiz_modIds.get(i));
                    jAnswer.put("total_score", totalScore);
                    jAnswer.put("quiz_status", "submitted");

                    quesArr.put(jAnswer);

                    jsonObject.put("ques_arr", quesArr);

                    // The same array is put again on each pass, so the key holds every entry built
                    // so far. With no answers the loop never runs and json is an empty object
                    // without "ques_request".
                    json.put("ques_request", quesArr);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("________ Json Object Request ________ : "+ json);
        return json;
    }
}
