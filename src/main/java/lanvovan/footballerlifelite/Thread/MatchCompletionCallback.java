/*
 * Single-method callback that passes a MatchInfo to its implementer.
 */
package lanvovan.footballerlifelite.Thread;

import lanvovan.footballerlifelite.Subject.MatchInfo;

public interface MatchCompletionCallback {
    void onMatchCompleted(MatchInfo matchInfo);
}
