// Stand-in for the hotel server, which no registry serves: only what the plug-in calls, and its start.
package com.eu.habbo;

import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.habbohotel.users.HabboStats;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorConfigUpdatedEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

/**
 * Starts the server with the plug-in, then reads typed lines from standard input:
 * "login ID NAME CREDITS DUCKETS DIAMONDS RESPECTS [BASEID:ITEMNAME ...]", "NAME: TEXT",
 * "logout NAME", "text KEY VALUE" and "config".
 */
public class Emulator
{
    public static boolean isReady = false;
    public static boolean isShuttingDown = false;

    private static PluginManager pluginManager;
    private static Database database;
    private static GameEnvironment gameEnvironment;
    private static TextsManager texts;
    // The one room every user stands in
    private static Room room;

    public static void main(String[] args) throws Exception
    {
        Emulator.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = reader.readLine()) != null)
        {
            Emulator.handleLine(line, System.out);
        }
    }

    /**
     * Starts the server afresh: creates its permissions table if absent, loads the plug-in named in
     * plugin.json, then marks itself ready and fires EmulatorLoadedEvent.
     */
    public static void start() throws Exception
    {
        Emulator.isReady         = false;
        Emulator.database        = new Database();
        Emulator.texts           = new TextsManager();
        Emulator.gameEnvironment = new GameEnvironment();
        Emulator.pluginManager   = new PluginManager();
        Emulator.room            = new Room();
        CommandHandler.clear();

        try (Connection connection = Emulator.database.getDataSource().getConnection();
             Statement statement = connection.createStatement())
        {
            statement.execute("CREATE TABLE IF NOT EXISTS `permissions` ( `id` int NOT NULL AUTO_INCREMENT PRIMARY KEY, `rank_name` varchar(25) NOT NULL )");
        }

        // Unlike the real server, which loads plug-in jars from its plugins folder, this creates
        // one plug-in named in plugin.json on the class path.
        Emulator.pluginManager.loadPlugin();
        Emulator.isReady = true;
        Emulator.pluginManager.fireEvent(new EmulatorLoadedEvent());
    }

    /**
     * Handles one typed line, then prints what the server sent each online user.
     */
    public static void handleLine(String line, PrintStream out)
    {
        if (line.isBlank()) return;

        String[] words = line.trim().split("\\s+");
        HabboManager habbos = Emulator.gameEnvironment.getHabboManager();
        Habbo speaker = words[0].endsWith(":") ? habbos.getHabbo(words[0].substring(0, words[0].length() - 1)) : null;
        try
        {
            if (words[0].equals("login") && words.length >= 7)
            {
                HabboInfo info = new HabboInfo(Integer.parseInt(words[1]), words[2], Integer.parseInt(words[3]), Integer.parseInt(words[4]), Map.of(5, Integer.parseInt(words[5])));
                HabboStats stats = new HabboStats();
                stats.respectPointsReceived = Integer.parseInt(words[6]);
                Habbo habbo = new Habbo(info, stats, Emulator.room);
                for (int i = 7; i < words.length; i++)
                {
                    String[] item = words[i].split(":", 2);
                    habbo.getInventory().getItemsComponent().getItems().put(i - 6, new HabboItem(new Item(Integer.parseInt(item[0]), item[1])));
                }
                habbos.addHabbo(habbo);
            }
            else if (words[0].equals("logout") && words.length == 2 && habbos.getHabbo(words[1]) != null)
            {
                Habbo habbo = habbos.getHabbo(words[1]);
                Emulator.pluginManager.fireEvent(new UserDisconnectEvent(habbo));
                habbos.removeHabbo(habbo);
            }
            else if (words[0].equals("text") && words.length >= 3)
            {
                String[] parts = line.trim().split("\\s+", 3);
                Emulator.texts.update(parts[1], parts[2]);
            }
            else if (words[0].equals("config") && words.length == 1)
            {
                Emulator.pluginManager.fireEvent(new EmulatorConfigUpdatedEvent());
            }
            else if (speaker != null)
            {
                // Chat that starts with ':' is a command
                String text = line.substring(line.indexOf(':') + 1).trim();
                if (text.startsWith(":")) CommandHandler.handleCommand(speaker.getClient(), text);
            }
            else
            {
                out.println("Cannot read: " + line);
            }
        }
        catch (RuntimeException e)
        {
            out.println("Cannot read: " + line);
        }

        for (Habbo habbo : habbos.getOnlineHabbos())
        {
            habbo.getClient().sent.forEach(out::println);
            habbo.getClient().sent.clear();
        }
    }

    public static PluginManager getPluginManager()
    {
        return Emulator.pluginManager;
    }

    public static Database getDatabase()
    {
        return Emulator.database;
    }

    public static GameEnvironment getGameEnvironment()
    {
        return Emulator.gameEnvironment;
    }

    public static TextsManager getTexts()
    {
        return Emulator.texts;
    }
}
