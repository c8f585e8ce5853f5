/*
 * Checks how the plug-in reacts to server events. Loading creates the users_custom_settings table
 * and the cmd_stats permission column, and registers :stats. A config update re-reads the command
 * keys from the hotel texts. A disconnect drops the user's cached settings.
 */
package beny.plugins.statscommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eu.habbo.Emulator;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest
{
    private static final String BOB = "login 2 Bob 5 6 7 8";

    @Test
    void loadCreatesTheTableAndColumnAndRegistersTheCommand() throws Exception
    {
        // Both are dropped first, so the start below has to create them for the assertions to
        // pass.
        ServerTest.sql("DROP TABLE `users_custom_settings`");
        ServerTest.sql("ALTER TABLE `permissions` DROP COLUMN IF EXISTS `cmd_stats`");
        Emulator.start();

        assertEquals("1", ServerTest.sql("SELECT COUNT(*) FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?", "users_custom_settings"));
        assertEquals("enum('0','1','2') '0'", ServerTest.sql("SELECT CONCAT(COLUMN_TYPE, ' ', COLUMN_DEFAULT) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ? AND COLUMN_NAME = ?", "permissions", "cmd_stats"));
        assertTrue(ServerTest.type(BOB, "Bob: :stats").startsWith("[alert to Bob] Stats for Bob"));

        // A second load, with the column already there
        Emulator.start();
        assertTrue(ServerTest.type(BOB, "Bob: :stats").startsWith("[alert to Bob] Stats for Bob"));
    }

    @Test
    void configUpdateRegistersTheKeysFromTheText()
    {
        // Before the config update, no command has the key st, so nothing is sent and type returns
        // an empty string.
        assertEquals("", ServerTest.type(BOB, "Bob: :st"));
        // The text gives the keys as a ';'-separated list. The config event makes the plug-in
        // register both, so :st now runs the command.
        assertTrue(ServerTest.type("text commands.keys.cmd_stats stats;st", "config", "Bob: :st").startsWith("[alert to Bob] Stats for Bob"));
    }

    @Test
    void disconnectDropsTheCachedSettings() throws Exception
    {
        ServerTest.type("login 1 Alice 1 2 3 4", BOB, "Bob: :stats disable");
        // The row changes behind the cache, so the next :stats still sees Bob as disabled. Only
        // after logout fires UserDisconnectEvent and Bob logs in again is '0' read from the table,
        // which leaves stats enabled.
        ServerTest.sql("UPDATE `users_custom_settings` SET `value` = '0' WHERE `user_id` = 2");

        assertEquals("[whisper to Alice] Bob has disabled :stats for their account\n", ServerTest.type("Alice: :stats Bob"));
        assertTrue(ServerTest.type("logout Bob", BOB, "Alice: :stats Bob").startsWith("[alert to Alice] Stats for Bob"));
    }
}
