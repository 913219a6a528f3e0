package com.fennetec.drinkwiser.entity;

import com.orm.SugarRecord;

/**
 * Units drunk on one day; date is that day's local midnight in milliseconds.
 */
public class Day extends SugarRecord {

    /**
     * There is no setter, so a day keeps its date and only its units change.
     */
    private Long date;
    private Float units;

    /**
     * Sugar builds records read from the database through this no-argument constructor.
     */
    public Day() {
    }

    public Day(Long date, Float units) {
        this.date = date;
        this.units = units;
    }

    public Long getDate() {
        return date;
    }

    public Float getUnits() {
        return units;
    }

    public void setUnits(Float units) {
        this.units = units;
    }
}
