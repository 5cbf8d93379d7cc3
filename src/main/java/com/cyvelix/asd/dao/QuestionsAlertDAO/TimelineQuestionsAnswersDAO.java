/*
 * Stores answer options for timeline alert questions in timeline_questions_answers_alert_table,
 * through one shared instance from getInstance. It reuses QuestionsAnswersDTO, so each row has id,
 * question_id, value (the answer text), comp_id and created_date. Callers insert a batch and read
 * one question's options by question id. They can also map a selected answer's text back to its
 * numeric id, or clear the table. The caller owns the SQLiteDatabase passed to each method.
 */
package com.cyvelix.asd.dao.QuestionsAlertDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;

import java.util.ArrayList;

public class TimelineQuestionsAnswersDAO {

    private static TimelineQuestionsAnswersDAO timelineQuestionsAnswersDAO;

    private TimelineQuestionsAnswersDAO() {

    }

    /**
     * Creates the instance on first use, then returns the same one each time.
     */
    public static TimelineQuestionsAnswersDAO getInstance() {
        if (timelineQuestionsAnswersDAO == null) {
            timelineQuestionsAnswersDAO = new TimelineQuestionsAnswersDAO();
        }
        return timelineQuestionsAnswersDAO;
    }

    public boolean insertRecordsQuestionsAnswers(SQLiteDatabase database, ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS) {
        SQLiteStatement statement = null;
        try {
            // The whole list is written in one transaction. An exception on any row skips
            // setTransactionSuccessful, so endTransaction discards the batch and the method
            // returns false. An empty list returns true.
            database.beginTransaction();
            // INSERT OR REPLACE lets a new row that collides with a unique or primary key of the
            // table replace the stored row instead of aborting.
            statement = database.compileStatement("INSERT OR REPLACE  INTO timeline_questions_answers_alert_table(id,question_id,value,comp_id,created_date) values (?,?,?,?,?)");
            for (QuestionsAnswersDTO dto : questionsAnswersDTOS) {
                // bindString throws on null, so all five getters must return non-null text for the
                // batch to commit.
                statement.bindString(1, dto.getId());
                statement.bindString(2, dto.getQuestion_id());
                statement.bindString(3, dto.getValue());
                statement.bindString(4, dto.getComp_id());
                statement.bindString(5, dto.getCreated_date());
                statement.execute();
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (statement != null) {
                statement.close();
            }
            database.endTransaction();
        }
    }

    public ArrayList<QuestionsAnswersDTO> getQuestonsAnswersList(SQLiteDatabase database, String questionID) {
        ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
        System.out.println("________question_id : " + questionID);
        Cursor cursor = null;
        try {
            // The question id is a bound parameter, and only exact matches on question_id come
            // back. Columns are mapped by position, 0 to 4. If nothing matches, the list is empty.
            // If an exception occurs, the rows read so far are returned.
            cursor = database.rawQuery("SELECT * from timeline_questions_answers_alert_table WHERE question_id=?", new String[]{questionID});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
                    questionsAnswersDTO.setId(cursor.getString(0));

                    questionsAnswersDTO.setQuestion_id(cursor.getString(1));
                    questionsAnswersDTO.setValue(cursor.getString(2));
                    System.out.println("=======***questionsAnswersDTO.setValue () Insertin DB : " + cursor.getString(2));

                    questionsAnswersDTO.setComp_id(cursor.getString(3));
                    questionsAnswersDTO.setCreated_date(cursor.getString(4));

                    questionsAnswersDTOS.add(questionsAnswersDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return questionsAnswersDTOS;
    }


    /**
     * Searches rows whose value equals the given answer text and returns the last match's id as an
     * int. For example, matches with ids "2" and "5" give 5. With no match the result stays 0.
     */
    public int geselected_answer_id(SQLiteDatabase database, String selected_answer_name) {
        ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
        System.out.println("________selected_answer_name : " + selected_answer_name);
        int select_id = 0;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * from timeline_questions_answers_alert_table WHERE value=?", new String[]{selected_answer_name});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
                    questionsAnswersDTO.setId(cursor.getString(0));
                    // If an id is not numeric, parseInt throws and the catch below ends the loop.
                    // The method then returns 0, or the id of an earlier matching row.
                    select_id = Integer.parseInt(cursor.getString(0));
                    System.out.println("________selected_answer_id : " + select_id);
                    questionsAnswersDTO.setQuestion_id(cursor.getString(1));
                    questionsAnswersDTO.setValue(cursor.getString(2));
                    System.out.println("=======***questionsAnswersDTO.setValue () Insertin DB : " + cursor.getString(0));

                    questionsAnswersDTO.setComp_id(cursor.getString(3));
                    questionsAnswersDTO.setCreated_date(cursor.getString(4));

                    questionsAnswersDTOS.add(questionsAnswersDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return select_id;
    }

    public boolean deleteQuestionsAnswersList(SQLiteDatabase database) {
        try {
            // Clears every answer of every timeline question. It returns false only if execSQL
            // throws.
            database.execSQL("delete from timeline_questions_answers_alert_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
