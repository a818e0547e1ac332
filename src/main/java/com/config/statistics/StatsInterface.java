/*
 * Declares the trail operations: adding levels as a category, as content or as a fresh start,
 * reading the trail as text or as a model, and the lifecycle switches. Forwarding classes hand
 * back the StatsSuperClass that does the work.
 */
package com.config.statistics;

/**
 * Statistics calls shared by StatsSuperClass and the classes that forward to it.
 */
public interface StatsInterface {

    void addStatistics(StatisticsLevel level);

    void addStatistics(StatisticsLevel level, String levelType);

    void addStatisticsContent(StatisticsLevel level);

    void addNewStatistics(StatisticsLevel level);

    String getStatistics();

    String getStatistics(boolean isEncrypted);

    StatisticsModel getStatisticsModel();

    String getStatisticsWithoutMaintainState(StatisticsLevel level, String levelType);

    void setDisableOnResumeMethod();

    void setEnableOnDestroyMethod();

    StatsSuperClass getSuperClass();

    StatisticsLevel getStatisticsLevel(int id, String levelType);
}
