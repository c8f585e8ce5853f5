/*
 * Holds one user's loaded settings map and writes changes through to users_custom_settings.
 * Getters read only the map and return the default when the key is absent. Setters update the
 * existing row when the key is already in the map and insert a new typed row otherwise, then store
 * the value in the map. The map is the one CustomSettings.get built, so the cached wrapper matches
 * the database after each successful write.
 */
package beny.plugins.statscommand.customsettings;

import com.eu.habbo.Emulator;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class CustomSettingsWrapper
{
    private final int _userId;
    /**
     * Key presence here decides between UPDATE and INSERT in the setters.
     */
    private final THashMap<String, Object> _data;
    /**
     * Package-private, so instances come from CustomSettings.get.
     */
    CustomSettingsWrapper(int userId, THashMap<String, Object> data)
    {
        this._userId = userId;
        this._data   = data;
    }

    public boolean getBool(String key) { return this.getBool(key, false); }
    /**
     * A key must be read with the type it was stored under; the cast throws ClassCastException
     * otherwise, e.g. getBool on a key loaded from a 'string' row.
     */
    public boolean getBool(String key, boolean defaultValue) { return !this._data.containsKey(key) ? defaultValue : (boolean)this._data.get(key); }
    public String getString(String key) { return this.getString(key, ""); }
    public String getString(String key, String defaultValue) { return !this._data.containsKey(key) ? defaultValue : (String)this._data.get(key); }
    public Integer getInt(String key) { return this.getInt(key, 0); }
    /**
     * A key loaded from a 'double' row holds a Double and fails this cast.
     */
    public Integer getInt(String key, Integer defaultValue) { return !this._data.containsKey(key) ? defaultValue : (Integer)this._data.get(key); }

    /**
     * Writes '1' or '0' with type 'bool', which CustomSettings.get reads back as true or false.
     */
    public void setBool(String key, boolean value)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            // The map, not the database, decides whether a row exists: a key absent from the map
            // is always inserted.
            if (this._data.containsKey(key))
            {
                try (PreparedStatement statement = connection.prepareStatement("UPDATE `users_custom_settings` SET `value` = ? WHERE `user_id` = ? AND `key` = ?"))
                {
                    statement.setString(1, value ? "1" : "0");
                    statement.setInt(2, this._userId);
                    statement.setString(3, key);
                    statement.execute();
                }
            }
            else
            {
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `users_custom_settings` (`user_id`, `key`, `value`, `type`) VALUES (?, ?, ?, ?)"))
                {
                    statement.setInt(1, this._userId);
                    statement.setString(2, key);
                    statement.setString(3, value ? "1" : "0");
                    statement.setString(4, "bool");
                    statement.execute();
                }
            }
            // The map is updated only after the database write, so a key whose insert failed is
            // inserted again on the next write.
            this._data.put(key, value);
        }
        catch (SQLException e)
        {
            // On error the map keeps its old value, so reads go on returning it.
            e.printStackTrace();
        }
    }
    /**
     * Writes the text as given with type 'string'; on reload the default branch returns it
     * unchanged as a String.
     */
    public void setString(String key, String value)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            if (this._data.containsKey(key))
            {
                try (PreparedStatement statement = connection.prepareStatement("UPDATE `users_custom_settings` SET `value` = ? WHERE `user_id` = ? AND `key` = ?"))
                {
                    statement.setString(1, value);
                    statement.setInt(2, this._userId);
                    statement.setString(3, key);
                    statement.execute();
                }
            }
            else
            {
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `users_custom_settings` (`user_id`, `key`, `value`, `type`) VALUES (?, ?, ?, ?)"))
                {
                    statement.setInt(1, this._userId);
                    statement.setString(2, key);
                    statement.setString(3, value);
                    statement.setString(4, "string");
                    statement.execute();
                }
            }
            // As in setBool, the map changes only after the statement runs.
            this._data.put(key, value);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Writes the decimal text with type 'int', which CustomSettings.get parses back with
     * Integer.parseInt, e.g. 42 is stored as "42".
     */
    public void setInt(String key, Integer value)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            if (this._data.containsKey(key))
            {
                try (PreparedStatement statement = connection.prepareStatement("UPDATE `users_custom_settings` SET `value` = ? WHERE `user_id` = ? AND `key` = ?"))
                {
                    statement.setString(1, "" + value);
                    statement.setInt(2, this._userId);
                    statement.setString(3, key);
                    statement.execute();
                }
            }
            else
            {
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `users_custom_settings` (`user_id`, `key`, `value`, `type`) VALUES (?, ?, ?, ?)"))
                {
                    statement.setInt(1, this._userId);
                    statement.setString(2, key);
                    statement.setString(3, "" + value);
                    statement.setString(4, "int");
                    statement.execute();
                }
            }
            // Stores the boxed value, so getInt returns it without a reload.
            this._data.put(key, value);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }
}
