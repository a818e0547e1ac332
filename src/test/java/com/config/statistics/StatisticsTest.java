/*
 * Robolectric tests of the statistics trail. They cover how levels are numbered and saved as
 * LastStats, and how the trail passes to the next screen through the intent. They also check how a
 * fragment and a plain activity pick the trail up, and the rules for repeats, zero ids, content
 * levels, starting anew and turning statistics off.
 */
package com.config.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.config.config.ConfigManager;

import hindi.remedies.home.homeremedies.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class StatisticsTest extends AppTest {
    /**
     * These empty subclasses let the base activities be built as real screens.
     */
    public static class Screen extends BaseStatsActivity {
    }

    public static class AdsScreen extends BaseStatsAdsActivity {
    }

    /**
     * Renders levels as id:place pairs, such as "5:1 7:2", so a whole trail compares in one
     * assertion.
     */
    private static String trail(List<StatisticsLevel> levels) {
        StringBuilder text = new StringBuilder();
        for (StatisticsLevel level : levels) {
            text.append(level.getId()).append(':').append(level.getLevel()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Returns the trail as last saved in preferences, or empty text when nothing is saved.
     */
    private String saved() {
        return trail(LastStats.getLastStats(app).getLevels());
    }

    @Test
    public void trailFollowsTheScreens() {
        // Creates the shared ConfigManager, so the screens' stats have somewhere to be pushed as
        // appLevelStats.
        ConfigManager.getInstance(app, "code", "", false);
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        Screen a = first.get();
        // A fresh screen has no trail yet, so getStatistics gives null.
        assertNull(a.getStatistics());
        // Places follow the order of addition: 5 becomes place 1 and 7 becomes place 2.
        a.addStatistics(a.getStatisticsLevel(5, "category"));
        a.addStatistics(new StatisticsLevel(7, "category"));
        String json = a.getStatistics(false);
        StatisticsModel model = StatsJsonCreator.fromJson(json);
        assertEquals("5:1 7:2", trail(model.getLevels()));
        assertEquals(app.getPackageName(), model.getApplicationId());
        // getStatistics() is the Base64 of the plain JSON that getStatistics(false) returns.
        assertEquals(json, new String(Base64.decode(a.getStatistics(), Base64.DEFAULT)));
        assertEquals("5:1 7:2", saved());

        // The next screen continues the trail; its additions never reach the sender's model.
        Intent next = new Intent(app, AdsScreen.class);
        // attachStatsModel puts the current trail into the intent for the next screen.
        a.getSuperClass().attachStatsModel(next);
        AdsScreen b = Robolectric.buildActivity(AdsScreen.class, next).setup().get();
        // The new level takes place 3 even though its type is neither category nor content.
        b.addStatisticsContent(new StatisticsLevel(9, "x"));
        assertEquals("5:1 7:2 9:3", trail(b.getStatisticsModel().getLevels()));
        assertEquals("5:1 7:2", trail(a.getStatisticsModel().getLevels()));
        assertEquals("5:1 7:2 9:3", saved());
        // The newest trail is also pushed to ConfigManager as its appLevelStats.
        assertEquals(b.getStatistics(), ReflectionHelpers.getField(ConfigManager.getInstance(), "appLevelStats"));

        // Back on the first screen, onResume saves its own trail again.
        first.pause().resume();
        assertEquals("5:1 7:2", saved());

        // A screen not built on the base classes forwards to AppStatistics; it starts from the saved stats.
        AppStatistics stats = new AppStatistics();
        // The activity here is not derived from the base classes; its trail starts from the saved
        // 5:1 7:2, so 11 takes place 3.
        stats.onCreate(Robolectric.buildActivity(Activity.class).get());
        stats.addStatistics(new StatisticsLevel(11, "category"));
        assertEquals("5:1 7:2 11:3", saved());

        // A fragment is seeded from its arguments.
        Bundle arguments = new Bundle();
        arguments.putSerializable("statistics", model);
        BaseStatsFragment fragment = new BaseStatsFragment();
        fragment.setArguments(arguments);
        // commitNow creates the fragment at once, so its model can be read on the next line.
        a.getSupportFragmentManager().beginTransaction().add(fragment, "stats").commitNow();
        assertEquals("5:1 7:2", trail(fragment.getStatisticsModel().getLevels()));
        // Seeding from the arguments leaves the saved trail as it was.
        assertEquals("5:1 7:2", saved());
    }

    @Test
    public void levelRules() {
        StatsSuperClass stats = new StatsSuperClass(app);
        stats.onCreate(null);
        stats.addStatisticsContent(new StatisticsLevel(3, "content"));
        stats.addStatistics(new StatisticsLevel(0, "category"));
        stats.addStatistics(new StatisticsLevel(5, "category"));
        stats.addStatistics(new StatisticsLevel(5, "category"));
        stats.addStatisticsContent(new StatisticsLevel(5, "content"));
        stats.addStatisticsContent(new StatisticsLevel(8, "content"));
        // Of the six calls above, only two leave a level. The leading content 3, the id 0, the
        // repeated 5 and the content 5 are all left out, which gives 5:1 8:2.
        assertEquals("5:1 8:2", saved());
        // The 8 keeps the content type it was added with.
        assertEquals("content", stats.getStatisticsModel().getLevels().get(1).getLevelType());

        // A second content level ends the trail and the saved stats.
        stats.addStatisticsContent(new StatisticsLevel(9, "content"));
        assertTrue(stats.getStatisticsModel().getLevels().isEmpty());
        assertEquals("", saved());
        // With the trail empty, getStatistics gives null again.
        assertNull(stats.getStatistics());

        stats.addStatistics(new StatisticsLevel(4, "category"));
        stats.addNewStatistics(new StatisticsLevel(6, "category"));
        // addNewStatistics starts the trail over, so 4 is dropped and 6 takes place 1.
        assertEquals("6:1", saved());

        // Without maintaining state: checked against a copy of the saved stats; nothing live or saved changes.
        StatsSuperClass other = new StatsSuperClass(app);
        other.onCreate(null);
        other.addStatistics(new StatisticsLevel(7, "category"));
        // By this point the saved trail is 6:1 7:2, while stats itself still holds 6:1.
        String copy = stats.getStatisticsWithoutMaintainState(new StatisticsLevel(7, "category"), "category");
        // The result is Base64 JSON, decoded here the same way as getStatistics().
        assertEquals("6:1 7:2", trail(StatsJsonCreator.fromJson(new String(Base64.decode(copy, Base64.DEFAULT))).getLevels()));
        // A content level with id 0 is tried as well; the checks below show that neither trail
        // changes.
        stats.getStatisticsWithoutMaintainState(new StatisticsLevel(0, "content"), "content");
        assertEquals("6:1 7:2", saved());
        assertEquals("6:1", trail(stats.getStatisticsModel().getLevels()));

        // Statistics turned off: nothing is added or given out.
        app.getSharedPreferences("config_prefs", 0).edit().putBoolean("enable_statistics", false).commit();
        stats.addStatistics(new StatisticsLevel(7, "category"));
        assertEquals("6:1", trail(stats.getStatisticsModel().getLevels()));
        // This gives null while statistics are off, even though the trail still holds 6:1.
        assertNull(stats.getStatistics(false));
    }
}
