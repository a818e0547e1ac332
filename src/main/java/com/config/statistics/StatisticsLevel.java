package com.config.statistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One step of the trail: the item id, its type ("category" or "content") and its 1-based place.
 */
public class StatisticsLevel implements Serializable {

    @Expose
    private int id;
    @Expose
    private int level;
    @Expose
    private String levelType;

    public StatisticsLevel(int id, String levelType) {
        this.id = id;
        this.levelType = levelType;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }
}
