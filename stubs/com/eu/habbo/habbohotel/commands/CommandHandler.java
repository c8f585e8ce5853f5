// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The registered commands. The stand-in has no ranks, so any online user may run any of them.
 */
public class CommandHandler
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandHandler.class);

    private static final List<Command> commands = new ArrayList<>();

    /**
     * Registering the same command class again replaces the old one.
     */
    public static void addCommand(Command command)
    {
        CommandHandler.commands.removeIf(c -> c.getClass() == command.getClass());
        CommandHandler.commands.add(command);
    }

    public static void clear()
    {
        CommandHandler.commands.clear();
    }

    /**
     * Runs the command one of whose keys is the first word after ':', with that key and the words
     * after it as args. Returns false when no command has the key.
     */
    public static boolean handleCommand(GameClient gameClient, String text)
    {
        String[] args = text.substring(1).trim().split("\\s+");
        for (Command command : CommandHandler.commands)
        {
            for (String key : command.keys)
            {
                if (key.equals(args[0]))
                {
                    try
                    {
                        return command.handle(gameClient, args);
                    }
                    catch (Exception e)
                    {
                        LOGGER.error("Command " + key + " failed", e);
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
