/*
 * Statistics helper that an activity holds rather than extends. The activity calls onCreate,
 * onResume and onDestroy itself, and each call goes to a StatsSuperClass created in onCreate.
 * Until onCreate runs with an activity whose intent is non-null, there is no delegate. Until then
 * the add and flag methods do nothing, the string getters return null, getStatisticsModel returns
 * a fresh empty model and getSuperClass returns null.
 */
package com.config.statistics;

import android.app.Activity;

public class AppStatistics implements StatsInterface {

    private StatsSuperClass superClass;

    /**
     * Each call creates a new delegate that replaces any earlier one, and seeds it from the
     * intent's extras, which may be null.
     */
    public void onCreate(Activity activity){
        if(activity.getIntent() != null) {
            superClass = new StatsSuperClass(activity);
            superClass.onCreate(activity.getIntent().getExtras());
        }
    }

    public void onResume(){
        if(superClass != null) {
            superClass.onResume();
        }
    }

    public void onDestroy(){
        if(superClass != null) {
            superClass.onDestroy();
        }
    }

    @Override
    public void addStatistics(StatisticsLevel level) {
        if(superClass != null) {
            superClass.addStatistics(level);
        }
    }

    @Override
    public void addStatistics(StatisticsLevel level, String parentContentType) {
        if(superClass != null) {
            superClass.addStatistics(level, parentContentType);
        }
    }

    @Override
    public String getStatistics() {
        // With no argument, the statistics are returned encrypted.
        return getStatistics(true);
    }

    @Override
    public String getStatistics(boolean isEncrypted) {
        if(superClass == null)
            return null;
        return superClass.getStatistics(isEncrypted);
    }

    @Override
    public StatisticsModel getStatisticsModel() {
        // Never null: when there is no delegate, a blank model is returned instead.
        return superClass != null ? superClass.getStatisticsModel() : new StatisticsModel();
    }

    @Override
    public void addStatisticsContent(StatisticsLevel level) {
        if(superClass != null) {
            superClass.addStatisticsContent(level);
        }
    }

    @Override
    public void addNewStatistics(StatisticsLevel level) {
        if(superClass != null) {
            superClass.addNewStatistics(level);
        }
    }

    @Override
    public String getStatisticsWithoutMaintainState(StatisticsLevel level, String parentContentType) {
        if(superClass == null) {
            return null;
        }
        return superClass.getStatisticsWithoutMaintainState(level, parentContentType);
    }

    @Override
    public void setDisableOnResumeMethod() {
        if(superClass != null) {
            superClass.setDisableOnResumeMethod();
        }
    }

    @Override
    public StatsSuperClass getSuperClass() {
        return superClass;
    }

    @Override
    public void setEnableOnDestroyMethod() {
        if(superClass != null) {
            superClass.setEnableOnDestroyMethod();
        }
    }

    @Override
    public StatisticsLevel getStatisticsLevel(int id, String levelType) {
        // Needs no delegate, so it works before onCreate.
        return new StatisticsLevel(id, levelType);
    }
}
