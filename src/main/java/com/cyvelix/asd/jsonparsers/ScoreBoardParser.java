/*
 * Reads the knowledge and timeline scores from a response into one ScoreBoardDTO, replaces the
 * score board table with that single row, and returns the DTO. Each score block is read in its own
 * try, so a missing block leaves only its own fields unset.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.ScoreBoardDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ScoreBoardDTO;

import java.util.ArrayList;

import org.json.JSONObject;

public class ScoreBoardParser {

    static ArrayList<ScoreBoardDTO> scoreBoardDTOS = new ArrayList<>();

    /**
     * A null argument returns an empty DTO without touching the table; database errors are printed
     * and the DTO is still returned.
     */
    public static ScoreBoardDTO scoreBoardJsonParser(JSONObject jsonObject) {

        ScoreBoardDTO scoreBoardDTO = new ScoreBoardDTO();
        if (jsonObject!=null){
            try {

                ArrayList<ScoreBoardDTO> scoreBoardDTOS1 = new ArrayList<>();
                try{
                    // The knowledge block fills the DTO's orientation fields. getJSONObject throws
                    // when the key is missing or not an object, and that skips only this block.
                    JSONObject responseJSONObject = jsonObject.getJSONObject("knowledgescore");
                    scoreBoardDTO.setOrientation_name(responseJSONObject.optString("knowledge_name"));
                    scoreBoardDTO.setOrientation_score(responseJSONObject.optString("knowledge_percentage"));
                    System.out.println("_____knowledge_percentage______ : "+scoreBoardDTO.getOrientation_score());
                }catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    JSONObject responseJSONObject = jsonObject.getJSONObject("timelinescore");
                    scoreBoardDTO.setTimeline_score(responseJSONObject.optString("timeline_percentage"));
                    scoreBoardDTO.setTimeline_name(responseJSONObject.optString("timeline_name"));
                    System.out.println("_____timeline_percentage______ : "+scoreBoardDTO.getTimeline_score());
                }catch (Exception e){
                    e.printStackTrace();
                }

                scoreBoardDTOS1.add(scoreBoardDTO);

                // Clearing before the insert leaves one score board row, even when both blocks
                // were missing.
                ScoreBoardDAO.getInstance().deleteScoreBoardAll(DatabaseContext.getDBObject(1));
                ScoreBoardDAO.getInstance().insertRecordsScoreBoard(DatabaseContext.getDBObject(1), scoreBoardDTOS1);

            } catch(Exception e){
                e.printStackTrace();
            }

        }
            return scoreBoardDTO;
    }
}
