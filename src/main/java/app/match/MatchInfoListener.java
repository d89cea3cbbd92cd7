/*
 * Single-method callback that receives a MatchInfo.
 */
package app.match;

import lanvovan.footballerlifelite.Subject.MatchInfo;

public interface MatchInfoListener {
    void onMatchInfo(MatchInfo matchInfo);
}
