/*
 * Pushes locally stored card images to the server. First, for each service detail whose mapping id
 * differs from its card id, the image rows in local database 1 are moved from the mapping id to
 * the card id. Then every image row is read back and sent as its own JSON POST through the shared
 * Volley queue. The requests run asynchronously, and each reply arrives separately in
 * jsonObjectResponse, which hands it to ImagesSyncJsonParser.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.jsonbuilders.OfflineJsonBuilder;
import com.cyvelix.asd.jsonparsers.ImagesSyncJsonParser;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class ImagesSyncServiceRequestUtil implements JsonResponse {
    Context con;

    public void imageServiceRequest(ArrayList<ServiceDetailsDTO> serviceDetailsDTOList,AppCompatActivity con) {
        /**
         * Updating the MappingIds from local db for failed image cards
         */
        for (ServiceDetailsDTO serviceDetailsDTO : serviceDetailsDTOList) {
            // The ids are compared ignoring case, and entries whose two ids already match are left
            // alone.
            if (!serviceDetailsDTO.getMappingId().equalsIgnoreCase(serviceDetailsDTO.getCardId())) {
                //Update the mappingId in pando images table
                ImagesDAO.getInstance().updateImageMappingId(DatabaseContext.getDBObject(1),
                        TextUtils.paseInt(serviceDetailsDTO.getMappingId()), TextUtils.paseInt(serviceDetailsDTO.getCardId()));
            }
        }

        // The list is read only after the id updates, so each request carries the card ids just
        // written.
        ArrayList<HistoryCardsDto> imageList = ImagesDAO.getInstance().getImagesList(DatabaseContext.getDBObject(1));
        if (imageList.size() != 0) {
            for (HistoryCardsDto historyCardsDto : imageList) {
                // The token is read again for every image, with an empty string as the default,
                // and is appended to the end of the request URL.
                String accessToken = PreferenceConnector.readString(con, con.getResources().getString(R.string.access_token), "");
                if (historyCardsDto != null) {
                    JSONObject jsonObject = OfflineJsonBuilder.imageJsonBuilder(historyCardsDto);
                    System.out.println("*************** planSubmissionDto.imagePlan_card_id ***** :  " + historyCardsDto.getPlanCardIdD());
                    // This object is the callback for every request, so the replies for all images
                    // go to the same two response methods.
                    VolleyInstance.getInstance(con).addToRequestQueue(VolleyServiceRequest.getInstance().initiateRequest(con, Request.Method.POST, jsonObject, ImagesSyncServiceRequestUtil.this, con.getResources().getString(R.string.common_url) + con.getResources().getString(R.string.offline_images_url) + accessToken));
                }
            }
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        // Each server reply is parsed on its own, and the dialog argument is not used.
        ImagesSyncJsonParser.imagesSyncJsonParser(jsonObject);
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {

    }
}
