/*
 * Holds a statistics trail as a list of levels, along with the app id, version, stats type, uuid
 * and timestamp that travel with it. Every field is marked @Expose for Gson. Screens pass the
 * trail along, and getClone lets each one extend its own copy without changing the sender's
 * levels.
 */
package com.config.statistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The statistics trail with the app and device details sent along with it.
 */
public class StatisticsModel implements Serializable {

    @Expose
    private String applicationId;
    @Expose
    private int version;
    @Expose
    private int statsType;
    @Expose
    private String uuid;
    @Expose
    private String timestamp;
    @Expose
    private ArrayList<StatisticsLevel> levels = new ArrayList<>();

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStatsType(int statsType) {
        this.statsType = statsType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Never null, even after JSON holding "levels": null.
     */
    public ArrayList<StatisticsLevel> getLevels() {
        // The null list is replaced in place, so callers can append to the returned list straight
        // away and those additions stay in this model.
        if (levels == null) {
            levels = new ArrayList<>();
        }
        return levels;
    }

    /**
     * A deep copy: the levels are copied one by one.
     */
    public StatisticsModel getClone() {
        StatisticsModel clone = new StatisticsModel();
        clone.applicationId = applicationId;
        clone.version = version;
        clone.statsType = statsType;
        clone.uuid = uuid;
        clone.timestamp = timestamp;
        // The loop goes through getLevels, so a model whose list is null clones as empty; in the
        // tests, screen b adds 9:3 to its clone while screen a keeps 5:1 7:2.
        for (StatisticsLevel level : getLevels()) {
            StatisticsLevel copy = new StatisticsLevel(level.getId(), level.getLevelType());
            // The constructor takes no place, so the 1-based level is copied separately; without
            // this every copied level would read 0.
            copy.setLevel(level.getLevel());
            clone.levels.add(copy);
        }
        return clone;
    }
}
