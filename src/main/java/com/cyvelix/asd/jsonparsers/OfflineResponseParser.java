package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.SerializeObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "offline_response" of a reply whose request carried offline data (the "offline" object
 * of OfflineJsonBuilder). The server acknowledges there each offline card it stored, in the same
 * form as the plan_cards of the offline_url reply (see SettingsJsonParser):
 * {"plan_cards": [{"plan_card_id": "57", "mapping_id": "12"}, ...]}.
 * plan_card_id is the card's id on the server; mapping_id is the id the card was sent under, which
 * is the id its images are stored under locally (a card planned offline has a local id until the
 * server gives it one, otherwise the two ids are equal).
 */
public class OfflineResponseParser {

    /**
     * Returns one ServiceDetailsDTO per acknowledged card (cardId = plan_card_id, mappingId =
     * mapping_id), for ImagesSyncServiceRequestUtil to move the card's images to the server id and
     * upload them. The acknowledged cards are then dropped from the offline file fileName, so they
     * are not sent again; cards the server did not acknowledge stay in it, and a file left with no
     * card is written empty. The list is never null: it is empty for a null offline_response or one
     * without plan_cards.
     */
    public static ArrayList<ServiceDetailsDTO> getImagesDtoList(Context context, JSONObject offline_response, String fileName) {

        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS = new ArrayList<ServiceDetailsDTO>();
        ArrayList<String> syncedIds = new ArrayList<String>();

        if (offline_response != null) {
            JSONArray planCardsArray = offline_response.optJSONArray("plan_cards");
            if (planCardsArray != null) {
                for (int index = 0; index < planCardsArray.length(); index++) {
                    // Each element has its own try, so a non-object element is skipped and the
                    // rest still parse.
                    try {
                        JSONObject cardJsonObject = planCardsArray.getJSONObject(index);

                        ServiceDetailsDTO serviceDetailsDTO = new ServiceDetailsDTO();
                        serviceDetailsDTO.setCardId(cardJsonObject.optString("plan_card_id"));
                        // optLong yields 0 for a missing or unparsable mapping_id, so it is kept as
                        // "0"; a value of 12 is kept as "12".
                        serviceDetailsDTO.setMappingId(cardJsonObject.optLong("mapping_id") + "");

                        serviceDetailsDTOS.add(serviceDetailsDTO);
                        syncedIds.add(serviceDetailsDTO.getMappingId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (syncedIds.size() > 0) {
            removeSyncedCards(context, fileName, syncedIds);
        }
        return serviceDetailsDTOS;
    }

    /**
     * Rewrites the offline file without the cards whose plan card id is in syncedIds. A missing,
     * empty or unreadable file is left as it is.
     */
    private static void removeSyncedCards(Context context, String fileName, ArrayList<String> syncedIds) {
        String offlineData = SerializeObject.ReadSettings(context, fileName);
        if (offlineData == null || offlineData.equalsIgnoreCase("")) {
            return;
        }
        Object object = SerializeObject.stringToObject(offlineData);
        if (!(object instanceof ArrayList)) {
            return;
        }
        ArrayList<HistoryCardsDto> offlineCards = (ArrayList<HistoryCardsDto>) object;
        ArrayList<HistoryCardsDto> remainingCards = new ArrayList<HistoryCardsDto>();
        for (HistoryCardsDto historyCardsDto : offlineCards) {
            if (!syncedIds.contains(String.valueOf(historyCardsDto.getPlanCardIdD()).trim())) {
                remainingCards.add(historyCardsDto);
            }
        }
        // Only a change is written back, and the file keeps its newest-first order. A list that
        // cannot be serialized leaves the file unchanged.
        if (remainingCards.size() != offlineCards.size()) {
            if (remainingCards.size() > 0) {
                String remainingData = SerializeObject.objectToString(remainingCards);
                if (remainingData != null) {
                    SerializeObject.WriteSettings(context, remainingData, fileName);
                }
            } else {
                SerializeObject.WriteSettings(context, "", fileName);
            }
        }
    }
}
