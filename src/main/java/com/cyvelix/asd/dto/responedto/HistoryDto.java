/*
 * Adds a list of history cards, parsed from the "data" key, to Response's status.
 */
package com.cyvelix.asd.dto.responedto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryDto extends Response {

    @SerializedName("data")
    public ArrayList<HistoryCardsDto> data = new ArrayList<>();
}
