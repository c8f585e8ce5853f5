// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.database;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

/**
 * The MariaDB database. Each setting is a system property (db.host), else an environment variable
 * (DB_HOST), else a default on this machine.
 */
public class Database
{
    private final MariaDbDataSource dataSource;

    public Database() throws SQLException
    {
        this.dataSource = new MariaDbDataSource("jdbc:mariadb://" + Database.setting("db.host", "localhost") + ":" + Database.setting("db.port", "3306") + "/" + Database.setting("db.name", "hotel"));
        this.dataSource.setUser(Database.setting("db.user", "hotel"));
        this.dataSource.setPassword(Database.setting("db.password", "hotel"));
    }

    private static String setting(String name, String defaultValue)
    {
        String value = System.getProperty(name, System.getenv(name.replace('.', '_').toUpperCase()));
        return value == null ? defaultValue : value;
    }

    public DataSource getDataSource()
    {
        return this.dataSource;
    }
}
