/*
 * Checks that user 7's custom settings, stored as rows with a type column, load through
 * CustomSettings.get as ints, bools and strings, and that the typed setters write through to the
 * table. ServerTest starts each test with an empty table and no cache.
 */
package beny.plugins.statscommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beny.plugins.statscommand.customsettings.CustomSettings;
import beny.plugins.statscommand.customsettings.CustomSettingsWrapper;

import org.junit.jupiter.api.Test;

class CustomSettingsTest extends ServerTest
{
    @Test
    void rowsLoadAsTheirType() throws Exception
    {
        String insert = "INSERT INTO `users_custom_settings` (`user_id`, `key`, `value`, `type`) VALUES (7, ?, ?, ?)";
        ServerTest.sql(insert, "count", "42", "int");
        ServerTest.sql(insert, "one", "1", "bool");
        ServerTest.sql(insert, "word", "true", "bool");
        ServerTest.sql(insert, "other", "yes", "bool");
        ServerTest.sql(insert, "name", "Alice", "string");

        CustomSettingsWrapper settings = CustomSettings.get(7);
        assertEquals(42, settings.getInt("count"));
        assertTrue(settings.getBool("one"));
        assertTrue(settings.getBool("word"));
        // A stored "yes" reads false even though getBool is given true as the default, so a row
        // that is present wins over the default. Only "1" and "true" read as true here.
        assertFalse(settings.getBool("other", true));
        assertEquals("Alice", settings.getString("name"));
    }

    @Test
    void settersInsertNewKeysAndUpdateKnownOnes() throws Exception
    {
        CustomSettingsWrapper settings = CustomSettings.get(7);
        settings.setInt("count", 1);
        settings.setString("name", "Alice");
        settings.setBool("flag", true);
        settings.setInt("count", 2);
        settings.setString("name", "Bob");
        settings.setBool("flag", false);

        // Dropping the cache makes the next get reload from the table, so these checks see what
        // the setters stored. The count of 3 rows shows that setting a known key again updates its
        // row rather than adding one.
        CustomSettings.removeCache(7);
        settings = CustomSettings.get(7);
        assertEquals(2, settings.getInt("count"));
        assertEquals("Bob", settings.getString("name"));
        assertFalse(settings.getBool("flag", true));
        assertEquals("3", ServerTest.sql("SELECT COUNT(*) FROM `users_custom_settings` WHERE `user_id` = 7"));
    }
}
