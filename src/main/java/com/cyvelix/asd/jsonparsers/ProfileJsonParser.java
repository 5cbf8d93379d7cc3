/*
 * Applies a profile-related server reply to the single stored profile and reports whether the
 * reply fell through to a "data" key. The branches are tried in order. "status" true stores the
 * ProfileDto the caller passed in. "profile_status" true builds a ProfileDto from the reply and
 * stores that one. Otherwise, a "data" key makes the result false. Each store clears the profile
 * table and then inserts one row.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.utils.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileJsonParser
{

    /**
     * Returns false only when neither flag is true and "data" is present. Every other outcome
     * returns true, including a reply matching no branch and a JSONException.
     */
    public static boolean profileJsonParser(JSONObject jsonObject,ProfileDto profileDto, Context context)
    {
        boolean profileStatus=true;

        try
        {
            // optBoolean treats a missing or non-boolean flag as false, so such a reply falls
            // through to the next check.
            if(jsonObject.optBoolean("status"))
            {
                // The caller's profileDto is stored as given; a failed delete skips the insert and
                // keeps the old row.
                if (ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                {
                    ProfileDAO.getInstance().insertProfile(DatabaseContext.getDBObject(1), profileDto);
                }
                CommonMethods.getToastMessage(context,context.getResources().getString(R.string.profile_edit));
            }else if(jsonObject.optBoolean("profile_status"))
            {
                JSONArray jsonArray = jsonObject.optJSONArray("profile");
                // Only the first element of "profile" is read. A missing or empty array stores
                // nothing and still returns true.
                if(jsonArray!=null && jsonArray.length()>0)
                {
                    ProfileDto profileDto1 =new ProfileDto();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    profileDto1.setEmployee_number(jsonObject1.optString("employee_number"));
                    profileDto1.setHead_quarters(jsonObject1.optString("head_quarters"));
                    profileDto1.setId(jsonObject1.optInt("id"));
                    profileDto1.setFirst_name(jsonObject1.optString("first_name"));
                    profileDto1.setActiviedays_count(jsonObject1.optString("active_days"));
                    profileDto1.setActivity_count(jsonObject1.optString("activiy_count"));
                    profileDto1.setPhone_number(jsonObject1.optString("phone_number"));
                    profileDto1.setEmail_address(jsonObject1.optString("email_address"));
                    profileDto1.setReporting_manager(jsonObject1.optString("reporting_manager"));
                    // The photo address is plain concatenation: with base B, photo_path "img/" and
                    // photo "a.jpg", the result is B + "img/a.jpg". Missing keys each add "",
                    // leaving just B.
                    profileDto1.setPhoto(context.getResources().getString(R.string.common_image_url)+jsonObject1.optString("photo_path")+jsonObject1.optString("photo"));
                    profileDto1.setCoins_name(jsonObject1.optString("coins_name"));
                    profileDto1.setTotal_coins(jsonObject1.optString("total_coins"));
                    profileDto1.setTimeline_text_TV(jsonObject1.optString("timeline_name"));
                    profileDto1.setTimeline_value_TV(jsonObject1.optString("time_value"));
                    profileDto1.setKnowledge_name_TV(jsonObject1.optString("knowledge_name"));
                    profileDto1.setKnowledge_value_TV(jsonObject1.optString("knowledge_value"));
                    // Same replace rule as above, applied to the profile built from the reply.
                    if (ProfileDAO.getInstance().deleteRecord(DatabaseContext.getDBObject(1)))
                    {
                        ProfileDAO.getInstance().insertProfile(DatabaseContext.getDBObject(1), profileDto1);
                    }
                }


            }else if(jsonObject.has("data"))
            {
                profileStatus=false;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return profileStatus;
    }
}
