// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

import java.util.Map;

/**
 * A user's id, name and purse. Currencies other than credits and duckets (pixels) are kept by type.
 */
public class HabboInfo
{
    private final int id;
    private final String username;
    private final int credits;
    private final int pixels;
    private final Map<Integer, Integer> currencies;

    public HabboInfo(int id, String username, int credits, int pixels, Map<Integer, Integer> currencies)
    {
        this.id         = id;
        this.username   = username;
        this.credits    = credits;
        this.pixels     = pixels;
        this.currencies = currencies;
    }

    public int getId()
    {
        return this.id;
    }

    public String getUsername()
    {
        return this.username;
    }

    public int getCredits()
    {
        return this.credits;
    }

    public int getPixels()
    {
        return this.pixels;
    }

    public int getCurrencyAmount(int type)
    {
        return this.currencies.getOrDefault(type, 0);
    }
}
