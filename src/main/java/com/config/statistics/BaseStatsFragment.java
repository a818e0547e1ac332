/*
 * Fragment version of the statistics base classes. onCreate builds a StatsSuperClass that uses the
 * host activity as its context and reads a passed-in model from the fragment's arguments instead
 * of an intent. onResume and onDestroy forward to it after the parent's handling. Each statistics
 * method is a null-guarded pass-through, so before onCreate, adds and flags are ignored, string
 * getters return null and getStatisticsModel returns an empty model.
 */
package com.config.statistics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseStatsFragment extends Fragment implements StatsInterface {

    private StatsSuperClass superClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        superClass = new StatsSuperClass(getActivity());
        // With no arguments, or none holding a statistics model, the delegate starts from the last
        // saved stats instead.
        superClass.onCreate(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();

        if(superClass != null) {
            // Each resume saves the model unless setDisableOnResumeMethod was called.
            superClass.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (superClass != null) {
            // Clears the saved stats only after setEnableOnDestroyMethod.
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
        // Null until onCreate has run.
        return superClass;
    }

    @Override
    public StatisticsLevel getStatisticsLevel(int id, String levelType) {
        // Does not touch the delegate.
        return new StatisticsLevel(id, levelType);
    }
}
