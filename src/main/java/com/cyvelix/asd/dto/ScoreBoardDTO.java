/*
 * Holds timeline and orientation scores with their names as Strings, all null until set, and
 * implements Serializable.
 */
package com.cyvelix.asd.dto;

import java.io.Serializable;

public class ScoreBoardDTO implements Serializable
{
    private String timeline_score;

    public String getTimeline_score() {
        return timeline_score;
    }

    public void setTimeline_score(String timeline_score) {
        this.timeline_score = timeline_score;
    }

    public String getTimeline_name() {
        return timeline_name;
    }

    public void setTimeline_name(String timeline_name) {
        this.timeline_name = timeline_name;
    }

    private String timeline_name;


    public String getOrientation_score() {
        return orientation_score;
    }

    public void setOrientation_score(String orientation_score) {
        this.orientation_score = orientation_score;
    }

    private String orientation_score;
    /**
     * orientation_name is public, so other code can change it directly without going through
     * setOrientation_name. The other three fields are private.
     */
    public String orientation_name;

    public String getOrientation_name() {
        return orientation_name;
    }

    public void setOrientation_name(String orientation_name) {
        this.orientation_name = orientation_name;
    }
}
