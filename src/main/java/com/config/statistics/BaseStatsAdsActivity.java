/*
 * Gives CountingAdsActivity the same statistics wiring as BaseStatsActivity. onCreate builds a
 * StatsSuperClass from this activity and its intent extras after the parent's onCreate, and
 * onResume and onDestroy forward to it after the parent's handling. Each statistics method passes
 * through behind a null check, so before onCreate, adds and flags are ignored, string getters
 * return null and getStatisticsModel gives an empty model.
 */
package com.config.statistics;

import android.os.Bundle;

import app.ads.CountingAdsActivity;

public class BaseStatsAdsActivity extends CountingAdsActivity implements StatsInterface {

    private StatsSuperClass superClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superClass = new StatsSuperClass(this);
        // A null extras bundle is accepted; the delegate then loads the last saved stats.
        superClass.onCreate(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(superClass != null) {
            // The delegate skips this once setDisableOnResumeMethod has been called.
            superClass.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(superClass != null) {
            // Clears the saved stats only if setEnableOnDestroyMethod was called earlier.
            superClass.onDestroy();
        }
    }

    @Override
    public void addStatistics(StatisticsLevel level) {
        if (superClass != null) {
            superClass.addStatistics(level);
        }
    }

    @Override
    public void addStatistics(StatisticsLevel level, String parentContentType) {
        if (superClass != null) {
            superClass.addStatistics(level, parentContentType);
        }
    }

    @Override
    public void addStatisticsContent(StatisticsLevel level) {
        if (superClass != null) {
            superClass.addStatisticsContent(level);
        }
    }

    @Override
    public void addNewStatistics(StatisticsLevel level) {
        if (superClass != null) {
            superClass.addNewStatistics(level);
        }
    }

    @Override
    public String getStatistics(boolean isEncrypted) {
        if(superClass == null)
            return null;
        return superClass.getStatistics(isEncrypted);
    }

    @Override
    public String getStatistics() {
        // Encrypted by default.
        return getStatistics(true);
    }

    @Override
    public StatisticsModel getStatisticsModel() {
        // Returns a fresh empty model, not null, when there is no delegate.
        return superClass != null ? superClass.getStatisticsModel() : new StatisticsModel();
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
    public void setEnableOnDestroyMethod() {
        if(superClass != null) {
            superClass.setEnableOnDestroyMethod();
        }
    }

    @Override
    public StatsSuperClass getSuperClass() {
        // Exposes the delegate so callers can use attachStatsModel or removeLastStatistics.
        return superClass;
    }

    @Override
    public StatisticsLevel getStatisticsLevel(int id, String levelType) {
        // Made without the delegate, so it can be used before onCreate.
        return new StatisticsLevel(id, levelType);
    }
}
