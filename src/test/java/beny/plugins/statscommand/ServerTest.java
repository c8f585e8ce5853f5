package beny.plugins.statscommand;

import beny.plugins.statscommand.customsettings.CustomSettings;

import com.eu.habbo.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in on MariaDB, with no stored settings, and feeds it
 * typed lines as its start does.
 */
abstract class ServerTest
{
    @BeforeEach
    void startServer() throws Exception
    {
        Emulator.start();
        ServerTest.sql("DELETE FROM `users_custom_settings`");
        // A fresh server holds no cached settings
        CustomSettings._cache = null;
    }

    /**
     * Handles the lines and returns what the server printed.
     */
    static String type(String... lines)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true);
        for (String line : lines)
        {
            Emulator.handleLine(line, out);
        }
        return bytes.toString();
    }

    /**
     * Runs one statement with the values as parameters, and returns the first column of the first
     * row it gives, if any.
     */
    static String sql(String statement, Object... values) throws Exception
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement prepared = connection.prepareStatement(statement))
        {
            for (int i = 0; i < values.length; i++)
            {
                prepared.setObject(i + 1, values[i]);
            }
            if (!prepared.execute()) return null;
            try (ResultSet set = prepared.getResultSet())
            {
                return set.next() ? set.getString(1) : null;
            }
        }
    }
}
