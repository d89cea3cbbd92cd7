package app.match2;

import lanvovan.footballerlifelite.Subject.MatchInfo;

public interface MatchInfoListener {
    void onMatchInfo(MatchInfo matchInfo);
}
