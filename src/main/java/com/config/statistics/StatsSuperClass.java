/*
 * Keeps one screen's trail of statistics levels and saves it so the next screen can continue it.
 * onCreate takes a model passed in the "statistics" extra, or else a getClone of the last saved
 * stats, and stamps app details on it. addStatistics appends levels after validation. The model is
 * saved and pushed to ConfigManager as encoded JSON after each add, on each resume, and when
 * onCreate receives a model. Two flags, set by their setters, turn off the save on resume and turn
 * on clearing of the saved stats at destroy.
 */
package com.config.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.config.util.EncryptData;

public class StatsSuperClass implements StatsInterface {

    private final Context context;

    /**
     * The live model; getStatisticsModel hands out getClone results, while attachStatsModel passes
     * this object itself.
     */
    private StatisticsModel statisticsModel;

    private boolean isClearLastSavedData = false;
    private boolean isDisableOnResumeMethod = false;

    public StatsSuperClass(Context context){
       this.context = context;
    }

    public void onCreate(Bundle extras) {
        if (extras != null && extras.getSerializable("statistics") instanceof StatisticsModel) {
            // Saved immediately, before any resume, so the incoming trail becomes the saved one.
            statisticsModel = ((StatisticsModel) extras.getSerializable("statistics")).getClone();
            updateLastStats();
        }else if (statisticsModel == null) {
            statisticsModel = LastStats.getLastStats(context).getClone();
        }

        addMoreDetails();
    }

    private void addMoreDetails(){
        addMoreDetails(statisticsModel);
    }

    private void addMoreDetails(StatisticsModel statisticsModel){
        if(statisticsModel != null) {
            statisticsModel.setApplicationId(context.getPackageName());
            // Version and stats type are fixed at 1; the timestamp is refreshed each time details
            // are added.
            statisticsModel.setVersion(1);
            statisticsModel.setStatsType(1);
            statisticsModel.setUuid(CryptoUtil.getUuidSimple(context));
            statisticsModel.setTimestamp(ConfigUtil.getCurrentTimeStamp());
        }
    }

    public void onResume() {
        if(!isDisableOnResumeMethod) {
            // Saves on each resume, so coming back to this screen makes its trail the saved one
            // again.
            updateLastStats();
        }
    }

    public void onDestroy() {
        if(isClearLastSavedData){
            LastStats.clear(context);
        }
    }

    /**
     * Decides whether a level may be appended. It is rejected when statistics are off, there is no
     * model, the level is null, its id is 0, or its id is already present. Only a check of the live
     * model clears the saved stats.
     */
    private boolean isValidData(StatisticsModel statisticsModel, StatisticsLevel level, String levelType){
        // True only when the model being checked is this instance's own field.
        boolean isLive = statisticsModel == this.statisticsModel;
        if(ConfigPreferences.isEnableStatistics(context) && statisticsModel != null && level != null && level.getId() != 0){
            boolean canAdd = true;
            boolean hasContentLevel = false;
            for (StatisticsLevel existing: statisticsModel.getLevels() ) {
                // The levelType argument, not the level's own type, picks the branch. Content
                // scans the whole list without breaking, to find both a duplicate id and any
                // existing content level. Example: with levels [category 5, content 9], adding
                // content 12 finds a content level and is rejected.
                if(levelType.equalsIgnoreCase("content")){
                    if(existing.getLevelType().equalsIgnoreCase("content")) {
                        hasContentLevel = true;
                    }
                    if(existing.getId() == level.getId()){
                        canAdd = false;
                    }
                }else if(existing.getId() == level.getId()){
                    canAdd = false;
                    break;
                }
            }

            // A content level is rejected, and both the level list and (for the live model) the
            // saved stats are cleared, when the list is empty or already holds a content level.
            if(levelType.equalsIgnoreCase("content") && (hasContentLevel || statisticsModel.getLevels().size() == 0)){
                if(statisticsModel != null){
                    statisticsModel.getLevels().clear();
                }
                if(isLive) {
                    LastStats.clear(context);
                }
                canAdd = false;
            }
            return canAdd;
        }
        // For the live model, a rejected content level clears the saved stats here too.
        if(isLive && levelType.equalsIgnoreCase("content")){
            LastStats.clear(context);
        }
        return false;
    }

    private void updateLastStats(){
        if(ConfigPreferences.isEnableStatistics(context)){
            if(statisticsModel != null) {
                LastStats.setLastStats(context, statisticsModel.getClone());
            }
            // The shared config gets the current encrypted JSON, or null when there are no levels.
            if(ConfigManager.getInstance() != null){
                ConfigManager.getInstance().setAppLevelStats(getStatistics());
            }
        }
    }

    public void removeLastStatistics(){
        // Drops the newest level, if there is one, and saves even when nothing was removed.
        if(statisticsModel != null && statisticsModel.getLevels().size() > 0) {
            statisticsModel.getLevels().remove(statisticsModel.getLevels().size() - 1);
        }
        updateLastStats();
    }

    @Override
    public void addStatistics(StatisticsLevel level) {
        // default level type pass as category
        addStatistics(level, "category");
    }

    @Override
    public void addStatistics(StatisticsLevel level, String levelType) {
        if(statisticsModel != null){
            if(isValidData(statisticsModel, level, levelType)) {
                // Levels are numbered from 1: with two levels present, the new one gets 3.
                level.setLevel(statisticsModel.getLevels() != null ? statisticsModel.getLevels().size() + 1 : 0);
                level.setLevelType(levelType);
                statisticsModel.getLevels().add(level);
            }
        }
        // Saved whether or not the level was accepted.
        updateLastStats();
    }

    @Override
    public void addStatisticsContent(StatisticsLevel level) {
        addStatistics(level, "content");
    }

    @Override
    public void addNewStatistics(StatisticsLevel level) {
        // Starts a new trail. The saved stats and current levels are cleared, then the level is
        // added as a category, which an empty list accepts.
        LastStats.clear(context);
        if (statisticsModel != null && statisticsModel.getLevels() != null) {
            statisticsModel.getLevels().clear();
        }
        addStatistics(level, "category");
    }

    @Override
    public String getStatistics(boolean isEncrypted) {
        // Returns null when statistics are disabled or the trail is empty, so an empty model is
        // never serialised.
        if(!ConfigPreferences.isEnableStatistics(context))
            return null;
        if(statisticsModel != null && statisticsModel.getLevels().size() != 0){
            return isEncrypted ? EncryptData.encode(StatsJsonCreator.toJson(statisticsModel)) : StatsJsonCreator.toJson(statisticsModel);
        }
        return null;
    }

    @Override
    public String getStatistics() {
        return getStatistics(true);
    }

    @Override
    public String getStatisticsWithoutMaintainState(StatisticsLevel level, String levelType) {
        if(!ConfigPreferences.isEnableStatistics(context))
            return null;
        // Appends to a clone of the saved stats. isValidData checks that clone, so neither this
        // instance's model nor the saved stats change.
        StatisticsModel statisticsModel = LastStats.getLastStats(context).getClone();
        // Returns null when the saved trail is empty. Otherwise the encoded JSON is returned even
        // if the level was rejected, and a content level rejected for an existing content level
        // leaves the clone's levels empty.
        if(statisticsModel != null && statisticsModel.getLevels().size() != 0){
            if(isValidData(statisticsModel, level, levelType)) {
                level.setLevel(statisticsModel.getLevels() != null ? statisticsModel.getLevels().size() + 1 : 0);
                level.setLevelType(levelType);
                statisticsModel.getLevels().add(level);

                // Fills in app details only when the saved model lacks them.
                if (TextUtils.isEmpty(statisticsModel.getApplicationId())) {
                    addMoreDetails(statisticsModel);
                }
            }
            return EncryptData.encode(StatsJsonCreator.toJson(statisticsModel));
        }
        return null;
    }

    @Override
    public StatisticsModel getStatisticsModel() {
        return statisticsModel != null ? statisticsModel.getClone() : new StatisticsModel();
    }

    public void attachStatsModel(Intent intent){
        if(intent != null) {
            // Uses the same "statistics" key that onCreate reads, passing the live model rather
            // than getClone.
            intent.putExtra("statistics", statisticsModel);
        }
    }

    @Override
    public void setDisableOnResumeMethod() {
        isDisableOnResumeMethod = true;
    }

    @Override
    public void setEnableOnDestroyMethod() {
        isClearLastSavedData = true;
    }

    @Override
    public StatsSuperClass getSuperClass() {
        return this;
    }

    @Override
    public StatisticsLevel getStatisticsLevel(int id, String levelType) {
        return new StatisticsLevel(id, levelType);
    }
}
