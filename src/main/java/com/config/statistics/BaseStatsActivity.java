/*
 * Base activity that records statistics through a StatsSuperClass delegate tied to its own
 * lifecycle. onCreate calls the parent first, then builds the delegate from this activity and its
 * intent's extras. onResume and onDestroy forward to the delegate after the parent's handling. The
 * statistics methods pass straight through behind a null check, so calls made before onCreate do
 * nothing or return null, and getStatisticsModel never returns null.
 */
package com.config.statistics;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseStatsActivity extends AppCompatActivity implements StatsInterface {

    private StatsSuperClass superClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superClass = new StatsSuperClass(this);
        // getExtras may be null; the delegate then falls back to the saved stats.
        superClass.onCreate(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(superClass != null) {
            // Saves the current model unless setDisableOnResumeMethod was called.
            superClass.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(superClass != null) {
            // Whether the saved stats are cleared here depends on whether setEnableOnDestroyMethod
            // was called.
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
        // Returns the encrypted form by default.
        return getStatistics(true);
    }

    @Override
    public StatisticsModel getStatisticsModel() {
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
        // Lets callers reach delegate-only operations such as attachStatsModel and
        // removeLastStatistics.
        return superClass;
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @Override
    public StatisticsLevel getStatisticsLevel(int id, String levelType) {
        // Built directly, without the delegate, so it can be used at any time.
        return new StatisticsLevel(id, levelType);
    }
}
