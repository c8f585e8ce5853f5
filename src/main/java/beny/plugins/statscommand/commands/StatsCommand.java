/*
 * Handles the :stats chat command. With the configured enable or disable word it sets the caller's
 * own cmd_stats.disabled flag through CustomSettings; otherwise it looks up a user by name and,
 * unless that user has the flag set, shows the caller an alert built from the stats template. The
 * template is filled in three passes: fixed placeholders by plain replace, then %currency.N%
 * tokens by numeric currency type, then %furni.X% tokens by counting the target's inventory items
 * whose base item matches an id or a name.
 */
package beny.plugins.statscommand.commands;

import beny.plugins.statscommand.customsettings.CustomSettings;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsCommand extends Command
{
    public StatsCommand(String permission, String[] keys)
    {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] args) throws Exception
    {
        Habbo habbo       = gameClient.getHabbo();
        // The command only works for a caller whose room unit is in a room; otherwise it returns
        // false with no message.
        if (habbo == null)                   return false;
        if (habbo.getRoomUnit() == null)     return false;
        Room room         = habbo.getRoomUnit().getRoom();
        if (room == null)                    return false;

        // With no argument the caller's own name is used, so a bare :stats shows the caller's
        // stats; args[0] is kept as it is.
        if (args.length < 2) args = new String[] { args[0], habbo.getHabboInfo().getUsername() };

        // The disable and enable words are checked case-insensitively and before the name lookup,
        // so they take precedence over a user with that name.
        if (args[1].equalsIgnoreCase(Emulator.getTexts().getValue("cmd_stats.input.disable")))
        {
            // The flag is stored on the caller and read on the target further down.
            CustomSettings.get(habbo).setBool("cmd_stats.disabled", true);
            habbo.whisper(Emulator.getTexts().getValue("cmd_stats.message.disabled"));
            return true;
        }

        if (args[1].equalsIgnoreCase(Emulator.getTexts().getValue("cmd_stats.input.enable")))
        {
            CustomSettings.get(habbo).setBool("cmd_stats.disabled", false);
            habbo.whisper(Emulator.getTexts().getValue("cmd_stats.message.enabled"));
            return true;
        }

        Habbo foundHabbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(args[1]);
        if (foundHabbo == null)
        {
            // The name echoed back is the one typed, not the stored username.
            habbo.whisper(Emulator.getTexts().getValue("cmd_stats.errors.not_found").replace("%user%", args[1]));
            return true;
        }

        // A user with no stored flag counts as enabled.
        if (CustomSettings.get(foundHabbo).getBool("cmd_stats.disabled", false))
        {
            habbo.whisper(Emulator.getTexts().getValue("cmd_stats.errors.disabled").replace("%user%", args[1]));
            return true;
        }

        // A replace is a no-op when its token is absent, so the template may use any subset of
        // these placeholders.
        String message = Emulator.getTexts().getValue("cmd_stats.message.stats");
        message = message.replace("%user%", foundHabbo.getHabboInfo().getUsername());
        message = message.replace("%currency.credits%", foundHabbo.getHabboInfo().getCredits() + "");
        message = message.replace("%currency.pixels%", foundHabbo.getHabboInfo().getPixels() + "");
        message = message.replace("%stats.achievementScore%", foundHabbo.getHabboStats().achievementScore + "");
        message = message.replace("%stats.citizenshipLevel%", foundHabbo.getHabboStats().citizenshipLevel + "");
        message = message.replace("%stats.respectPointsReceived%", foundHabbo.getHabboStats().respectPointsReceived + "");
        message = message.replace("%stats.respectPointsGiven%", foundHabbo.getHabboStats().respectPointsGiven + "");
        message = message.replace("%stats.respectPointsToGive%", foundHabbo.getHabboStats().respectPointsToGive + "");
        message = message.replace("%stats.petRespectPointsToGive%", foundHabbo.getHabboStats().petRespectPointsToGive + "");
        message = message.replace("%stats.loginStreak%", foundHabbo.getHabboStats().loginStreak + "");
        message = message.replace("%stats.hofPoints%", foundHabbo.getHabboStats().hofPoints + "");
        message = message.replace("%stats.helpersLevel%", foundHabbo.getHabboStats().helpersLevel + "");
        message = message.replace("%stats.roomEnterTimestamp%", foundHabbo.getHabboStats().roomEnterTimestamp + "");
        message = message.replace("%stats.lastChat%", foundHabbo.getHabboStats().lastChat + "");
        message = message.replace("%stats.lastUsersSearched%", foundHabbo.getHabboStats().lastUsersSearched + "");
        message = message.replace("%stats.nuxStep%", foundHabbo.getHabboStats().nuxStep + "");
        message = message.replace("%stats.mutedCount%", foundHabbo.getHabboStats().mutedCount + "");
        message = message.replace("%stats.forumPostsCount%", foundHabbo.getHabboStats().forumPostsCount + "");

        // The lazy group stops at the nearest '%', so 'Diamonds: %currency.5%' yields group "5";
        // credits and pixels were already replaced above and do not reach this pass.
        String rx = "\\%currency\\.([^}]+?)\\%";
        StringBuilder sb = new StringBuilder();
        Pattern p = Pattern.compile(rx, Pattern.MULTILINE);
        Matcher m = p.matcher(message);

        // index marks the end of the previous match; text between matches is copied unchanged and
        // the tail is appended after the loop.
        int index = 0;
        while( m.find() )
        {
            sb.append( message.substring(index, m.start()) );
            index = m.end();
            String repString = "0";

            try
            {
                // A non-numeric type keeps the "0" default, e.g. %currency.abc% becomes 0.
                repString = foundHabbo.getHabboInfo().getCurrencyAmount(Integer.parseInt(m.group(1))) + "";
            }
            catch (NumberFormatException ignored)
            {
            }

            sb.append(repString);
        }
        sb.append(message.substring(index));
        message = sb.toString();

        // Same rebuild loop for %furni.X% tokens, replaced by a count of inventory items.
        rx = "\\%furni\\.([^}]+?)\\%";
        sb = new StringBuilder();
        p = Pattern.compile(rx);
        m = p.matcher(message);

        index = 0;
        while( m.find() )
        {
            sb.append( message.substring(index, m.start()) );
            index = m.end();
            String repString = "0";

            try
            {
                // A numeric token counts by base item id, e.g. %furni.230% counts items whose base
                // item id is 230.
                int itemId = Integer.parseInt(m.group(1));
                repString = foundHabbo.getInventory().getItemsComponent().getItems().valueCollection().stream().filter(i -> i.getBaseItem().getId() == itemId).count() + "";
            }
            catch (NumberFormatException ignored)
            {
                String itemName = m.group(1);
                // A non-numeric token is matched case-insensitively against base item names, e.g.
                // %furni.throne% counts items named throne.
                repString = foundHabbo.getInventory().getItemsComponent().getItems().valueCollection().stream().filter(i -> i.getBaseItem().getName().equalsIgnoreCase(itemName)).count() + "";
            }

            sb.append(repString);
        }
        sb.append(message.substring(index));
        message = sb.toString();

        // The finished text goes to the caller as an alert, not a whisper.
        habbo.alert(message);
        return true;
    }
}
