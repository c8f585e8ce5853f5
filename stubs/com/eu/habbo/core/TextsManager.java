// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The hotel's texts, by key.
 */
public class TextsManager
{
    private final Map<String, String> texts = new HashMap<>();

    /**
     * Sets a default: a value already there is kept.
     */
    public void register(String key, String value)
    {
        this.texts.putIfAbsent(key, value);
    }

    public String getValue(String key)
    {
        return this.texts.get(key);
    }

    /**
     * Sets a text, as a hotel's admin would.
     */
    public void update(String key, String value)
    {
        this.texts.put(key, value);
    }
}
