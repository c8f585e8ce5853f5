// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the plug-in and passes events to its listeners.
 */
public class PluginManager
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PluginManager.class);

    private final List<EventListener> listeners = new ArrayList<>();

    public void registerEvents(HabboPlugin plugin, EventListener listener)
    {
        this.listeners.add(listener);
    }

    /**
     * Creates the class that plugin.json names as "main" and enables it.
     */
    public void loadPlugin() throws Exception
    {
        try (Reader reader = new InputStreamReader(PluginManager.class.getResourceAsStream("/plugin.json"), StandardCharsets.UTF_8))
        {
            String main = JsonParser.parseReader(reader).getAsJsonObject().get("main").getAsString();
            HabboPlugin plugin = (HabboPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
            plugin.onEnable();
        }
    }

    /**
     * Calls every @EventHandler method of a registered listener whose parameter takes the event.
     */
    public void fireEvent(Object event)
    {
        for (EventListener listener : this.listeners)
        {
            for (Method method : listener.getClass().getMethods())
            {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(listener, event);
                    }
                    catch (Exception e)
                    {
                        LOGGER.error("Event handler " + method.getName() + " failed", e);
                    }
                }
            }
        }
    }
}
