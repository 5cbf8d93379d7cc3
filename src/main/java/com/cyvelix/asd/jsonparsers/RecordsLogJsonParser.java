/*
 * Turns a server response into the records log table: it copies the response's start count into
 * TimelineFragment, clears the table, and builds one RecordsLogDTO per element of the
 * "fieldforcelist" array. It then clears the table again and inserts the whole list through
 * RecordsLogDAO. A field is copied only when its text is neither empty nor the word "null" in any
 * letter case, so absent keys, which optString reads as "", leave the DTO field unset. The static
 * date fields are overwritten as elements are read, so after a run they hold values from the last
 * element that has an updated date.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.RecordsLogDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.fragments.TimelineFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordsLogJsonParser {

	public static String currentDate_today = "";
	public static String parser_date = "";
	public static String start_count = "0";

	/**
	 * A null argument fails in the first try block and returns before the table is touched. Any
	 * later exception, such as an array element that is not an object, lands in the outer catch,
	 * which empties the table, so a failed parse leaves no rows behind.
	 */
	public static void travelJsonParser(JSONObject jsonObject) {

		try {
			// optString gives "" when "startcount" is missing, so the fragment's start count
			// becomes empty rather than keeping its old value; the "currentdate" value read next
			// is discarded.
			TimelineFragment.start_count = jsonObject.optString("startcount");
			jsonObject.optString("currentdate");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			try {
				// deletes the table before inserting data
				RecordsLogDAO.getInstance().deleteRecordsTable(
						DatabaseContext.getDBObject(1));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JSONArray parseArray = jsonObject.optJSONArray("fieldforcelist");
			// The table was already cleared above, so a missing or empty list returns with no rows
			// stored.
			if (parseArray == null || parseArray.length() == 0) {
				return;
			}

			ArrayList<RecordsLogDTO> dtoList = new ArrayList<RecordsLogDTO>();
			for (int i = 0; i < parseArray.length(); i++) {
				RecordsLogDTO recordsLogDTO = new RecordsLogDTO();
				JSONObject jObject = parseArray.getJSONObject(i);

				if (!jObject.optString("plan_card_count").equalsIgnoreCase("") && !jObject.optString("plan_card_count").equalsIgnoreCase(null) && !jObject.optString("plan_card_count").equalsIgnoreCase("null")) {

					recordsLogDTO.setPlan_card_count(jObject.optString("plan_card_count"));
				}

				if (!jObject.optString("updated_date").equalsIgnoreCase("") && !jObject.optString("updated_date").equalsIgnoreCase(null) && !jObject.optString("updated_date").equalsIgnoreCase("null")) {


					// A value with no space has no str[1], so that part is printed only when present.
					String[] str = jObject.optString("updated_date").split(" ");
					System.out.println("str[0]  : "+str[0]);
					// For text shaped like "yyyy-MM-dd HH:mm:ss", str[0] is the date part; each
					// element with an updated date replaces parser_date, so the last such element
					// wins.
					parser_date = str[0];
					if (str.length > 1) {
						System.out.println("str[1]  : "+str[1]);
					}




					recordsLogDTO.setUpdated_date(jObject.optString("updated_date"));

					Calendar c2 = Calendar.getInstance();

					SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
					// currentDate_today is the device's own date in the same yyyy-MM-dd shape as
					// parser_date; it keeps its previous value when no element has an updated
					// date.
					currentDate_today = df2.format(c2.getTime());


				}

				if (!jObject.optString("distance_travelled").equalsIgnoreCase("") && !jObject.optString("distance_travelled").equalsIgnoreCase(null) && !jObject.optString("distance_travelled").equalsIgnoreCase("null")) {

					recordsLogDTO.setDistance_travelled(jObject.optString("distance_travelled"));
				}
				if (!jObject.optString("assign_to").equalsIgnoreCase("") && !jObject.optString("assign_to").equalsIgnoreCase(null) && !jObject.optString("assign_to").equalsIgnoreCase("null")) {

					recordsLogDTO.setAssign_to(jObject.optString("assign_to"));
				}
				if (!jObject.optString("first_name").equalsIgnoreCase("") && !jObject.optString("first_name").equalsIgnoreCase(null) && !jObject.optString("first_name").equalsIgnoreCase("null")) {

					recordsLogDTO.setFirst_name(jObject.optString("first_name"));
				}
				System.out.println("********recordsLogDTO.getFirst_name()********* : "+recordsLogDTO.getFirst_name());
				if (!jObject.optString("access_token").equalsIgnoreCase("") && !jObject.optString("access_token").equalsIgnoreCase(null) && !jObject.optString("access_token").equalsIgnoreCase("null")) {

					recordsLogDTO.setAccess_token(jObject.optString("access_token"));
				}
				if (!jObject.optString("area_of_operatoin").equalsIgnoreCase("") && !jObject.optString("area_of_operatoin").equalsIgnoreCase(null) && !jObject.optString("area_of_operatoin").equalsIgnoreCase("null")) {

					recordsLogDTO.setArea_of_operatoin(jObject.optString("area_of_operatoin"));
				}

				// Every element adds one DTO, even one whose fields were all skipped.
				dtoList.add(recordsLogDTO);
			}
			// The whole array is read before this second clear, so the insert receives the full
			// list in one call after the loop.
			try {
				// deletes the table before inserting data
				RecordsLogDAO.getInstance().deleteRecordsTable(
						DatabaseContext.getDBObject(1));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try{
				// An insert failure is only printed, and the table stays empty in that case.
				RecordsLogDAO.getInstance().insertRecordsLog(DatabaseContext.getDBObject(1), dtoList);
			}catch(Exception e){
				e.printStackTrace();
			}

		} catch (Exception e) {
			// clears the table when parsing fails
			try {
				RecordsLogDAO.getInstance().deleteRecordsTable(DatabaseContext.getDBObject(1));
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}}
}
