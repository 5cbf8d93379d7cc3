/*
 * Parses one response object into feed category modules, feed categories and a score board, saving
 * each to the database from DatabaseContext.getDBObject(1). It returns a QuestionsMainDTO that
 * holds the parsed module and category lists. Sections are handled in turn: modules from "module",
 * categories from "category", then scores from "timelinescore" and "knowledgescore". Each section
 * that is present replaces its table by deleting before inserting. Parse errors are caught and
 * printed so a later section can still run.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.FeedCategoryDAO;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.dao.ScoreBoardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsMainDTO;
import com.cyvelix.asd.dto.ScoreBoardDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedCategoryParser {

    static ArrayList<FeedCategoryModuleDTO> feedCategoryModuleDTOS = new ArrayList<>();
    ArrayList<FeedCategoryModuleDTO> feedCategoryModuleDTOArrayList = new ArrayList<FeedCategoryModuleDTO>();


    /**
     * Returns an empty QuestionsMainDTO without touching the database when object is null;
     * otherwise its lists hold whatever was set while parsing, and stay unset for a section that
     * is missing.
     */
    public static QuestionsMainDTO categoryJsonParser(JSONObject object) {

        QuestionsMainDTO questionsMainDTO = new QuestionsMainDTO();
        if (object != null) {
        try {
                // "module" is read as three levels of nested arrays: the outer array holds arrays
                // whose elements are arrays of module objects, and the objects from all of them
                // are flattened into one list.
                JSONArray ModuleJsonData = object.optJSONArray("module");
                if (ModuleJsonData != null) {
                    ArrayList<FeedCategoryModuleDTO> feedCategorySubDTOS = new ArrayList<FeedCategoryModuleDTO>();
                    try {
                    for (int moducnt = 0; moducnt < ModuleJsonData.length(); moducnt++) {
                        JSONArray question = ModuleJsonData.getJSONArray(moducnt);
                        for (int j = 0; j < question.length(); j++) {
                            JSONArray question1 = question.getJSONArray(j);
                            for (int k = 0; k < question1.length(); k++) {
                                JSONObject mod = question1.getJSONObject(k);
                                FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
                                feedCategoryModuleDTO.setCategory_id(mod.optString("category_id"));
                                feedCategoryModuleDTO.setCategory_name(mod.optString("category_name"));
                                System.out.println("_____category_id in Parser_____  : " + feedCategoryModuleDTO.getCategory_id());
                                feedCategoryModuleDTO.setModule_id(mod.optString("module_id"));
                                feedCategoryModuleDTO.setModule_name(mod.optString("module_name"));
                                feedCategoryModuleDTO.setModule_image(mod.optString("module_image"));
                                feedCategoryModuleDTO.setCompany_id(mod.optString("company_id"));
                                feedCategoryModuleDTO.setLast_updated_mod(mod.optString("created_date"));
                                feedCategoryModuleDTO.setTotal_module_feeds(mod.optString("totalfeeds"));
                                feedCategoryModuleDTO.setUnread_module_feeds(mod.optString("unreadfeeds"));
                                System.out.println("_______After Where setUnread_module_feeds_____: " + feedCategoryModuleDTO.getUnread_module_feeds());
                                try {
                                    // optString gives "" for a missing key and the text "null" for
                                    // a JSON null, so both cases fall back to "0"; for example
                                    // {"Total_score": null} stores "0" while {"Total_score": "45"}
                                    // stores "45".
                                    if (mod.optString("Total_score").equalsIgnoreCase("null") || mod.optString("Total_score").equalsIgnoreCase("")) {
                                        feedCategoryModuleDTO.setTotal_score("0");
                                    } else {
                                        feedCategoryModuleDTO.setTotal_score(mod.optString("Total_score"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (mod.optString("questioncount").equalsIgnoreCase("null") || mod.optString("questioncount").equalsIgnoreCase("")) {
                                        feedCategoryModuleDTO.setTotal_ques_count("0");
                                    } else {
                                        feedCategoryModuleDTO.setTotal_ques_count(mod.optString("questioncount"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (mod.optString("quest_submit_status").equalsIgnoreCase("null") || mod.optString("quest_submit_status").equalsIgnoreCase("")) {
                                        // Unlike the other fields, a missing or null submit status
                                        // is stored as the literal text "null", not "0".
                                        feedCategoryModuleDTO.setQuest_submit_status("null");
                                    } else {
                                        feedCategoryModuleDTO.setQuest_submit_status(mod.optString("quest_submit_status"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (mod.optString("questionstatus").equalsIgnoreCase("null") || mod.optString("questionstatus").equalsIgnoreCase("")) {
                                        feedCategoryModuleDTO.setQuestionstatus("0");
                                    } else {
                                        feedCategoryModuleDTO.setQuestionstatus(mod.optString("questionstatus"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                feedCategorySubDTOS.add(feedCategoryModuleDTO);
                            }
                            // The same list object is set after each inner array, so the final DTO
                            // holds modules from every nesting level; if parsing fails before the
                            // first inner array finishes, it is never set before the save below.
                            questionsMainDTO.setFeedCategoryModuleDTOS(feedCategorySubDTOS);
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The delete and insert run whenever "module" is an array, even when parsing
                    // threw partway, so only the modules parsed before the failure are inserted.
                    FeedCategoryModuleDAO.getInstance().deleteFeedCategoryModule(DatabaseContext.getDBObject(1));
                    FeedCategoryModuleDAO.getInstance().insertRecordsfeedcategorymodule(DatabaseContext.getDBObject(1), questionsMainDTO.getFeedCategoryModuleDTOS());
                }
            try {
                    JSONArray CategoryJsonData = object.optJSONArray("category");

                    if (CategoryJsonData != null) {
                        ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<FeedCategoryDTO>();
                        try {
                        for (int feedcnt = 0; feedcnt < CategoryJsonData.length(); feedcnt++) {
                            JSONObject cat = CategoryJsonData.getJSONObject(feedcnt);
                            FeedCategoryDTO feedCategoryDTO = new FeedCategoryDTO();
                            feedCategoryDTO.setCategory_id(cat.optString("category_id"));
                            feedCategoryDTO.setCategory_name(cat.optString("category_name"));
                            feedCategoryDTO.setCategory_image(cat.optString("category_image"));
                            feedCategoryDTO.setLast_updated_cat(cat.optString("created_date"));
                            feedCategoryDTO.setCategory_cetificate_path(cat.optString("certificate_path"));
                            feedCategoryDTO.setCategory_total_score(cat.optString("totalpercentage"));
                            feedCategoryDTOS.add(feedCategoryDTO);
                        }
                        // The list is set only after the whole loop succeeds; one bad element
                        // leaves the categories unset on the DTO, yet the delete below still runs.
                        questionsMainDTO.setFeedCategoryDTOS(feedCategoryDTOS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FeedCategoryDAO.getInstance().deleteFeedCategory(DatabaseContext.getDBObject(1));
                        FeedCategoryDAO.getInstance().insertRecordsfeedcategory(DatabaseContext.getDBObject(1), questionsMainDTO.getFeedCategoryDTOS());
                    }
                } catch (Exception e) {
                e.printStackTrace();

            }
                // Exactly one ScoreBoardDTO is built and inserted, holding both the timeline and
                // the knowledge scores.
                ArrayList<ScoreBoardDTO> scoreDTOSS = new ArrayList<ScoreBoardDTO>();
                ScoreBoardDTO scoreBoardDTO = new ScoreBoardDTO();
                try {
                    // getJSONObject throws when the key is missing or not an object; the catch
                    // leaves the timeline fields unset and the row is still saved.
                    JSONObject score = object.getJSONObject("timelinescore");
                    scoreBoardDTO.setTimeline_score(score.optString("timeline_percentage"));
                    scoreBoardDTO.setTimeline_name(score.optString("timeline_name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The DTO is added before the knowledge fields are set; because the list holds the
                // same object reference, the fields set afterwards still reach the inserted row.
                scoreDTOSS.add(scoreBoardDTO);
                try {
                    JSONObject score = object.getJSONObject("knowledgescore");
                    scoreBoardDTO.setOrientation_score(score.optString("knowledge_percentage"));
                    scoreBoardDTO.setOrientation_name(score.optString("knowledge_name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the module and category tables, the score board is cleared and rewritten
                // even when neither score object is present.
                ScoreBoardDAO.getInstance().deleteScoreBoardAll(DatabaseContext.getDBObject(1));
                ScoreBoardDAO.getInstance().insertRecordsScoreBoard(DatabaseContext.getDBObject(1), scoreDTOSS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        }


        return questionsMainDTO;
    }
}
