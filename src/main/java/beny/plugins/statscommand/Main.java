/*
 * Plugin entry point that registers its event handlers and, once the emulator has loaded, creates
 * the settings table, adds a cmd_stats permission column, registers default texts and installs the
 * :stats command. onEnable calls the load handler itself when the emulator is already running, so
 * enabling after startup still runs setup. Config updates install the command again so a changed
 * key list takes effect. Disconnects drop the user's cached settings held by CustomSettings.
 */
package beny.plugins.statscommand;

import beny.plugins.statscommand.commands.StatsCommand;
import beny.plugins.statscommand.customsettings.CustomSettings;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorConfigUpdatedEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main extends HabboPlugin implements EventListener
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    @Override
    public void onEnable() throws Exception
    {
        // Handlers are registered before the ready check, so events fired from here on reach the
        // methods below.
        Emulator.getPluginManager().registerEvents(this, this);

        // When enabled after startup the loaded event has already passed, so setup runs here with
        // a null event; onEmulatorLoaded never reads its argument.
        if (Emulator.isReady && !Emulator.isShuttingDown)
        {
            this.onEmulatorLoaded(null);
        }
    }

    @Override
    public void onDisable() throws Exception
    {
    }

    /**
     * Adds an ENUM column to the permissions table with the given quoted option list and default.
     * Returns true only when the statement succeeds; any SQLException gives false, as on later
     * loads where the column is already present.
     */
    private static boolean registerPermission(String name, String options, String defaultValue)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + name + "` ENUM(  " + options + " ) NOT NULL DEFAULT  '" + defaultValue + "'");)
        {
            statement.execute();
            return true;
        }
        catch (SQLException e)
        {
            return false;
        }
    }

    @EventHandler
    public void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        CustomSettings.init();
        // The permissions manager is reloaded only when the column was newly added, e.g. on the
        // first load against a fresh database.
        boolean reloadPermissions = Main.registerPermission("cmd_stats", "'0', '1', '2'", "0");
        if (reloadPermissions)
        {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        // These keys are the ones StatsCommand and reloadCommands read; the keys entry is a
        // ';'-separated list of command words.
        Emulator.getTexts().register("commands.description.cmd_stats", ":stats [user]");
        Emulator.getTexts().register("commands.keys.cmd_stats", "stats");

        Emulator.getTexts().register("cmd_stats.errors.not_found", "%user% was not found");
        Emulator.getTexts().register("cmd_stats.errors.disabled", "%user% has disabled :stats for their account");

        /**
         * Input
         */
        Emulator.getTexts().register("cmd_stats.input.disable", "disable");
        Emulator.getTexts().register("cmd_stats.input.enable", "enable");

        /**
         * Messages
         */
        Emulator.getTexts().register("cmd_stats.message.stats", "Stats for %user%\n\nCredits: %currency.credits%\nDuckets: %currency.pixels%\nDiamonds: %currency.5%\nThrones: %furni.throne%\nRespects: %stats.respectPointsReceived%");
        Emulator.getTexts().register("cmd_stats.message.disabled", "Stats have now been disabled. Others cannot use the :stats command on you");
        Emulator.getTexts().register("cmd_stats.message.enabled", "Stats are now enabled. Others can view your information using :stats");

        // Must run after the keys text is registered, because reloadCommands reads
        // commands.keys.cmd_stats.
        this.reloadCommands();
    }

    @EventHandler
    public void onEmulatorConfigUpdatedEvent(EmulatorConfigUpdatedEvent event)
    {
        // Updates before the emulator is ready are ignored; the load handler installs the command
        // at that point.
        if (!Emulator.isReady) return;

        this.reloadCommands();
    }

    private void reloadCommands()
    {
        try
        {
            // Splitting on ';' lets the keys text hold aliases, e.g. "stats;st" gives the keys
            // stats and st.
            CommandHandler.addCommand(new StatsCommand("cmd_stats", Emulator.getTexts().getValue("commands.keys.cmd_stats").split(";")));
        }
        catch (Exception ex)
        {
            // Failures are logged and not rethrown, so the rest of setup continues.
            LOGGER.error(ex.toString());
        }
    }

    @Override
    public boolean hasPermission(Habbo habbo, String permission)
    {
        return false;
    }

    @EventHandler
    public void onUserDisconnectEvent(UserDisconnectEvent event) throws Exception
    {
        // Dropping the cache entry makes the next lookup for this user read the database again.
        CustomSettings.removeCache(event.habbo);
    }
}
