/*
 * Stand-in for AnyChart Android (com.anychart), which no registry here serves.
 * Only the members the app calls, plus getters that read back what it was given; written for
 * this project, not the library's code.
 */
package com.anychart.data;

/**
 * A set's points as a series reads them, with the field mapping text it was made with.
 */
public class Mapping {

    private final Set set;
    private final String mapping;

    Mapping(Set set, String mapping) {
        this.set = set;
        this.mapping = mapping;
    }

    public Set getSet() {
        return set;
    }

    public String getMapping() {
        return mapping;
    }
}
