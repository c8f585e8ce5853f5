/*
 * Static per-user cache of key/value settings stored in users_custom_settings. get(userId) returns
 * the cached wrapper or reads every row for that user, converting each value by its type column
 * into an Integer, Double, Boolean or String, and caches the result when loading succeeds. init
 * creates the table, and removeCache drops an entry so the next get loads from the database again.
 */
package beny.plugins.statscommand.customsettings;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomSettings
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CustomSettings.class);

    /**
     * Created on first use by mkCache, which get and removeCache call before touching it.
     */
    public static THashMap<Integer, CustomSettingsWrapper> _cache;
    private static void mkCache()
    {
        if (_cache == null) _cache = new THashMap<>();
    }

    public static CustomSettingsWrapper get(int userId)
    {
        mkCache();
        // A cached wrapper is shared, so writes made through it are seen by later get calls for
        // the same user.
        if (_cache.containsKey(userId)) return _cache.get(userId);

        THashMap<String, Object> customSettings = new THashMap<>();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT * FROM `users_custom_settings` WHERE `user_id` = ?"))
        {
            statement.setInt(1, userId);

            try (ResultSet set = statement.executeQuery())
            {
                while (set.next()) {
                    Object obj = null;

                    // 'int' or 'integer' and 'bool' or 'boolean' are accepted alike; a bool is
                    // true only for '1' or 'true' in any case, and unknown types keep the raw
                    // string.
                    switch (set.getString("type")) {
                        case "int":
                        case "integer":
                            // A non-numeric value throws NumberFormatException, which the generic
                            // catch below handles.
                            obj = Integer.parseInt(set.getString("value"));
                            break;
                        case "double":
                            obj = Double.parseDouble(set.getString("value"));
                            break;
                        case "bool":
                        case "boolean":
                            obj = (set.getString("value").equalsIgnoreCase("1") || set.getString("value").equalsIgnoreCase("true"));
                            break;
                        default:
                            obj = set.getString("value");
                            break;
                    }

                    // If a user has duplicate keys, the last row read wins.
                    customSettings.put(set.getString("key"), obj);
                }
            }
        }
        catch (SQLException e)
        {
            // After an error the wrapper holds the rows read so far and is not cached, so the next
            // request loads again.
            LOGGER.error("Caught SQL exception", e);
            return new CustomSettingsWrapper(userId, customSettings);
        }
        catch (Exception e)
        {
            // Parse failures end loading the same way as SQL errors.
            LOGGER.error("Caught exception", e);
            return new CustomSettingsWrapper(userId, customSettings);
        }

        CustomSettingsWrapper c = new CustomSettingsWrapper(userId, customSettings);
        // Only a fully loaded map is cached.
        _cache.put(userId, c);

        return c;
    }
    /**
     * Settings are keyed by the user's numeric id.
     */
    public static CustomSettingsWrapper get(Habbo habbo) { return get(habbo.getHabboInfo().getId()); }

    public static void removeCache(int userId)
    {
        mkCache();
        _cache.remove(userId);
    }
    public static void removeCache(Habbo habbo) { removeCache(habbo.getHabboInfo().getId()); }

    public static void init()
    {
        // Creates the table only if it is absent.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS `users_custom_settings` ( `user_id` int NOT NULL, `key` varchar(255) NULL, `value` varchar(255) NULL, `type` enum('string','int','bool') NULL DEFAULT 'string' )"))
        {
            statement.execute();
        }
        catch (SQLException e)
        {
            LOGGER.error("Caught SQL exception", e);
        }
    }
}
