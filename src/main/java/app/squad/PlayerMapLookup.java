package app.squad;

import java.util.Map;

import lanvovan.footballerlifelite.Subject.Player;

/** Looks up a player's entry in a map keyed by player id (match statistics, stamina, odds ...). */
public class PlayerMapLookup {

    public static <T> T lookupByPlayer(Player player, Map<Integer, T> byPlayerId) {
        return byPlayerId.get(player.getPlayerId());
    }
}
