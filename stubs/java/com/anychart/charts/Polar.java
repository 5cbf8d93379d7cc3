/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.charts;

import com.anychart.core.ui.Title;
import com.anychart.core.ui.Tooltip;
import com.anychart.data.Mapping;
import com.anychart.enums.PolarSeriesType;
import com.anychart.enums.ScaleTypes;
import com.anychart.scales.Linear;

import java.util.ArrayList;
import java.util.List;

/**
 * A polar (radar) chart. It keeps its series' data (read it back with getColumns()); the title,
 * sorting, series type, axis and scale settings only affect drawing and are ignored.
 */
public class Polar {

    private final List<Mapping> columns = new ArrayList<>();
    private final Title title = new Title();
    private final Tooltip tooltip = new Tooltip();
    private final Linear yScale = new Linear();

    /**
     * Adds a column series reading the given mapping.
     */
    public Polar column(Mapping data) {
        columns.add(data);
        return this;
    }

    public List<Mapping> getColumns() {
        return columns;
    }

    public Polar title(String text) {
        return this;
    }

    public Title title() {
        return title;
    }

    public Polar sortPointsByX(Boolean sort) {
        return this;
    }

    public Polar defaultSeriesType(PolarSeriesType type) {
        return this;
    }

    public Polar yAxis(Boolean enabled) {
        return this;
    }

    public Polar xScale(ScaleTypes type) {
        return this;
    }

    /**
     * The chart's value scale; the stand-in has only a linear one, whatever class is asked for.
     */
    public Object yScale(Class<?> scaleClass) {
        return yScale;
    }

    public Tooltip tooltip() {
        return tooltip;
    }
}
