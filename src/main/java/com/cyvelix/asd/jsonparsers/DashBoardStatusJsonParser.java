/*
 * Builds a list holding at most one DashboardsStatusDTO with the company id and the two dashboard
 * visibility flags; it is empty when "dashboard_status" is absent or a field is missing.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.DashboardsStatusDTO;

import java.util.ArrayList;

import org.json.JSONObject;

public class DashBoardStatusJsonParser {



        /**
         * Only the presence of "dashboard_status" is checked, and the values come from sibling
         * keys. getString throws on a missing key before the add, so a response without
         * "cornseed_dashboard_status" returns an empty list.
         */
        public static ArrayList<DashboardsStatusDTO> dashboardsStatusDTO(JSONObject response) {


            DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
            ArrayList<DashboardsStatusDTO> dashboardsStatusDTOS = new ArrayList<>();

            try {

                if (response.has("dashboard_status")) {

                    String login_company_id="";
                    String activity_dahsboard_visibilty="";
                    String cornseed_dahsboard_visibilty="";
                    login_company_id=response.getString("company_id");
                    activity_dahsboard_visibilty = response.getString("activity_dashboard_status");
                    cornseed_dahsboard_visibilty = response.getString("cornseed_dashboard_status");
                    dashboardsStatusDTO.setLogin_company_id(login_company_id);
                    dashboardsStatusDTO.setActivity_dahsboard_visibilty(activity_dahsboard_visibilty);
                    dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseed_dahsboard_visibilty);
                    dashboardsStatusDTOS.add(dashboardsStatusDTO);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dashboardsStatusDTOS;

        }
}
