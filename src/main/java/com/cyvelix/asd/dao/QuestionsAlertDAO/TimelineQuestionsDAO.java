/*
 * Stores timeline alert questions in timeline_questions_alert_table, through one shared instance
 * from getInstance. It reuses QuestionsDTO with its eleven text fields (id, quiz type, question
 * text, correct answer and its id, hint, comp_id, created date, quiz set, category and module).
 * Inserting writes a list inside one transaction. Listing reads back every row. Deleting clears
 * the table. Each method works on the SQLiteDatabase the caller supplies.
 */
package com.cyvelix.asd.dao.QuestionsAlertDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;

import java.util.ArrayList;

public class TimelineQuestionsDAO {
    private static TimelineQuestionsDAO timelineQuestionsDAO;

    private TimelineQuestionsDAO() {

    }

    /**
     * Lazily builds the single instance and returns it on every call.
     */
    public static TimelineQuestionsDAO getInstance() {
        if (timelineQuestionsDAO == null) {
            timelineQuestionsDAO = new TimelineQuestionsDAO();
        }
        return timelineQuestionsDAO;
    }

    public boolean insertRecordsQuestions(SQLiteDatabase database, ArrayList<QuestionsDTO> questionsDTOS) {
        SQLiteStatement statement = null;
        try {
            // One transaction covers all rows. A failure on any row leaves the transaction
            // unmarked, so endTransaction rolls everything back and false is returned. An empty
            // list still returns true.
            database.beginTransaction();
            // INSERT OR REPLACE replaces a stored question when the new row matches a unique or
            // primary key of the table. Reloading the same questions therefore does not raise a
            // constraint error.
            statement = database.compileStatement("INSERT OR REPLACE  INTO timeline_questions_alert_table(id,quiztype,question,correctanswer,correctanswerid,hint,comp_id,createddate,quiz_set_id,category_id,module_id) values (?,?,?,?,?,?,?,?,?,?,?)");
            for (QuestionsDTO dto : questionsDTOS) {
                // Bind positions 1 to 11 follow the column list in the SQL. bindString rejects
                // null, so every DTO field must be filled.
                statement.bindString(1, dto.getId());
                statement.bindString(2, dto.getQuiztype());
                statement.bindString(3, dto.getQuestion());
                System.out.println("===========>questionsDTO.getQuestion () Insertin DB : " + dto.getQuestion());
                statement.bindString(4, dto.getCorrectanswer());
                statement.bindString(5, dto.getCorrectanswerid());
                statement.bindString(6, dto.getHint());
                statement.bindString(7, dto.getComp_id());
                statement.bindString(8, dto.getCreateddate());
                statement.bindString(9, dto.getQuiz_set_id());
                statement.bindString(10, dto.getCategory_id());
                statement.bindString(11, dto.getModule_id());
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

    public ArrayList<QuestionsDTO> getQuestonsList(SQLiteDatabase database) {
        ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No WHERE clause or ORDER BY, so every row comes back in the order SQLite returns. An
            // empty table gives an empty list, and an exception gives the rows read so far.
            cursor = database.rawQuery("SELECT * from timeline_questions_alert_table", null);
            if (cursor.moveToFirst()) {
                do {
                    QuestionsDTO questionsDTO = new QuestionsDTO();
                    // Values are read by column position, 0 to 10, which assumes the table's
                    // columns are in the same order as the insert's column list.
                    questionsDTO.setId(cursor.getString(0));
                    questionsDTO.setQuiztype(cursor.getString(1));

                    questionsDTO.setQuestion(cursor.getString(2));

                    questionsDTO.setCorrectanswer(cursor.getString(3));
                    questionsDTO.setCorrectanswerid(cursor.getString(4));

                    questionsDTO.setHint(cursor.getString(5));
                    questionsDTO.setComp_id(cursor.getString(6));
                    questionsDTO.setCreateddate(cursor.getString(7));

                    questionsDTO.setQuiz_set_id(cursor.getString(8));
                    questionsDTO.setCategory_id(cursor.getString(9));
                    questionsDTO.setModule_id(cursor.getString(10));

                    questionsDTOS.add(questionsDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return questionsDTOS;
    }

    public boolean deleteQuestionsList(SQLiteDatabase database) {
        try {
            // Removes every timeline question in one statement. It returns false only when execSQL
            // throws.
            database.execSQL("delete from timeline_questions_alert_table");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
