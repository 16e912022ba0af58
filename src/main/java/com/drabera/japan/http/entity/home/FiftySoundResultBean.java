/*
 * Holds the outcome of a kana row test: a star count, grade and description texts, radar map data,
 * a type text and the next row. Each has a plain getter and setter, and nothing is checked.
 */
package com.drabera.japan.http.entity.home;

/**
 * Result of a kana row test, passed by the test page. nextRow is "all", "over" or a row.
 */
public class FiftySoundResultBean {
    /**
     * An int count that stays 0 if it is never set.
     */
    private int star;
    private String grade;
    private String describe;
    /**
     * Stays null until set, so callers reading the radar values must handle that case.
     */
    private RadarMap radar_map;
    private String type;
    private String nextRow;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public RadarMap getRadar_map() {
        return radar_map;
    }

    public void setRadar_map(RadarMap radar_map) {
        this.radar_map = radar_map;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNextRow() {
        return nextRow;
    }

    public void setNextRow(String nextRow) {
        this.nextRow = nextRow;
    }
}
