/*
 * Describes one competition as loaded from data and derives its schedule and group layout from the
 * stored fields. Competitions link to each other through fatherMatchId, which getRootCompetitionId
 * follows by reloading records through JSONHelper, and through matchStage, whose id lists
 * getMatchStageList and isSelfAttendance scan. Match weeks are stored relative to a season and
 * turned into absolute weeks using yearOfCurrentSeason. A separate test week list replaces them
 * when the MatchSettings debug flags allow it. The nested TeamRange and GroupSelectionRule types
 * are plain holders used by the attend and exclude range lists.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.ArrayList;
import java.util.Iterator;

import app.squad.MatchSettings;
import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Assist.CreatePlayer;

import app.data.GameDatabase;
import lanvovan.footballerlifelite.Database.JSONHelper;

public class Competition {
    private int id;
    private int countryId;
    private int matchType;
    private String country_id;
    private String league_id;
    private String name;
    private String nameShort;
    private int importance;
    private int yearOfCurrentSeason;
    private int seasonInterval;
    private int teamAmount;
    private int teamType;
    private int teamsPerGroup;
    /**
     * When non-null and non-empty, this array is returned as is by getActualTeamsPerGroup,
     * overriding both numberOfGroups and teamsPerGroup.
     */
    private int[] teamsPerGroupEach;
    /**
     * Defaults to 1, so unless it is changed, getActualTeamsPerGroup puts every team (teamAmount)
     * into a single group.
     */
    private int numberOfGroups = 1;
    private int usePreSeasonList;
    /**
     * -1 marks a competition with no parent; the root lookups stop at the first record whose value
     * is -1.
     */
    private int fatherMatchId = -1;
    private int layer;
    private ArrayList<Integer> matchWeeks;
    /**
     * Read only through getRelativeMatchWeeks, and only while shouldUseMatchWeeksTest is true.
     */
    private ArrayList<Integer> matchWeeksTest;
    private ArrayList<Integer> defaultTeamList;
    private ArrayList<TeamRange> attendTeamRange;
    private ArrayList<TeamRange> excludeTeamRange;
    /**
     * Starts as an empty list so getMatchStageList and isSelfAttendance can iterate it;
     * setMatchStage replaces it with whatever list is passed.
     */
    private ArrayList<ArrayList<Integer>> matchStage = new ArrayList();
    private ArrayList<Integer> preMatchId = new ArrayList();
    private int nextMatchId = -1;
    /**
     * Only one of two inputs to isGroupStage(); league-type competitions count as group stage even
     * when this is false.
     */
    private boolean isGroupStage = false;
    private boolean isDoubleRound = true;
    private boolean isFinished = false;
    private boolean isOpen = false;
    private boolean isAvailable = false;
    private boolean isChosen = false;
    private boolean isMainCompetition = false;
    private boolean isIndependentCompetition = false;
    private boolean isNeedUpdate = false;
    private boolean canChangePlayerList = false;

    /**
     * Only attendTeamRange is created here; matchWeeks, matchWeeksTest, defaultTeamList and
     * excludeTeamRange stay null until set or, for matchWeeks, until addMatchWeeks is first
     * called.
     */
    public Competition() {
        attendTeamRange = new ArrayList();
    }

    /**
     * Loads the stored record for id and keeps loading its father until one has fatherMatchId -1,
     * then returns that record's id. Example: 7 has father 3 and 3 has father -1, so the result is
     * 3; a competition without a father returns its own id.
     */
    public static int getRootCompetitionId(int id){
        Competition competition = JSONHelper.loadCompetitionById(id);
        while (competition.getFatherMatchId() != -1){
            competition = JSONHelper.loadCompetitionById(competition.getFatherMatchId());
        }
        return competition.getId();
    }

    /**
     * Same walk as the static version, but it starts from the stored record for this.id, so it
     * follows the saved fatherMatchId chain rather than this object's field.
     */
    public int getRootCompetitionId(){
        Competition competition = JSONHelper.loadCompetitionById(this.id);
        while (competition.getFatherMatchId() != -1){
            competition = JSONHelper.loadCompetitionById(competition.getFatherMatchId());
        }
        return competition.getId();
    }

    /**
     * True only for id 100 and for ids 10001 through 10006 inclusive; these competitions always
     * keep their normal week list.
     */
    private boolean isWorldCupMainTournament() {
        return this.id == 100 || (this.id >= 10001 && this.id <= 10006);
    }

    /**
     * All four conditions must hold; if any is false, getRelativeMatchWeeks falls back to
     * matchWeeks.
     */
    private boolean shouldUseMatchWeeksTest() {
        return MatchSettings.DEBUG_MODE
                && MatchSettings.IS_USE_MATCH_WEEKS_TEST
                && matchWeeksTest != null
                && !isWorldCupMainTournament();
    }

    /**
     * Creates the list on first use, then appends without sorting or removing duplicates, so weeks
     * keep the order they were added in.
     */
    public void addMatchWeeks(int week) {
        if (matchWeeks == null) {
            matchWeeks = new ArrayList();
        }

        matchWeeks.add(week);
    }

    /**
     * Each relative week is shifted by 52 weeks for every year the season lies past
     * ConstantUtil.BASIC_YEAR. Example: season year BASIC_YEAR + 2 and relative week 10 give 52 *
     * 2 + 10 = 114, the same scale Date.getAbsoluteWeek uses. The week list chosen by
     * getRelativeMatchWeeks must be non-null.
     */
    public ArrayList<Integer> getAbsoluteMatchWeeks() {
        ArrayList<Integer> weeks = new ArrayList();

        Iterator<Integer> row = this.getRelativeMatchWeeks().iterator();

        while(row.hasNext()) {
            Integer relativeWeek = row.next();
            int absoluteWeek = 52 * (this.getYearOfCurrentSeason() - ConstantUtil.BASIC_YEAR) + relativeWeek;
            weeks.add(absoluteWeek);
        }

        return weeks;
    }

    /**
     * Picks one of three layouts. A non-empty teamsPerGroupEach is returned directly. With one
     * group, the result is a single entry holding teamAmount, so 20 teams give {20}. Otherwise
     * every group gets teamsPerGroup, so 4 groups of 6 give {6, 6, 6, 6}.
     */
    public int[] getActualTeamsPerGroup() {
        if (this.teamsPerGroupEach != null && this.teamsPerGroupEach.length > 0) {
            return this.teamsPerGroupEach;
        } else if (this.getNumberOfGroups() == 1) {
            return new int[]{this.getTeamAmount()};
        } else {
            int[] result = new int[this.getNumberOfGroups()];

            // Each group gets the same size here; teamAmount is not read in this branch, so it is
            // not checked against numberOfGroups times teamsPerGroup.
            for(int group = 0; group < this.getNumberOfGroups(); ++group) {
                result[group] = this.teamsPerGroup;
            }

            return result;
        }
    }

    public ArrayList<TeamRange> getAttendTeamRange() {
        return this.attendTeamRange;
    }

    public boolean getCanChangePlayerList() {
        return this.canChangePlayerList;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public String getCountry_id() {
        return this.country_id;
    }

    public ArrayList<Integer> getDefaultTeamList() {
        return this.defaultTeamList;
    }

    public ArrayList<TeamRange> getExcludeTeamRange() {
        return this.excludeTeamRange;
    }

    public int getFatherMatchId() {
        return this.fatherMatchId;
    }

    public int getId() {
        return this.id;
    }

    public int getImportance() {
        return this.importance;
    }

    public int getLayer() {
        return this.layer;
    }

    public String getLeague_id() {
        return this.league_id;
    }

    public ArrayList<ArrayList<Integer>> getMatchStage() {
        return this.matchStage;
    }

    /**
     * Joins the stage lists in order and keeps duplicates; when there are no stages or every stage
     * is empty, it returns a one-item list holding this competition's own id.
     */
    public ArrayList<Integer> getMatchStageList() {
        ArrayList<Integer> list = new ArrayList();
        for (ArrayList<Integer> stage : this.getMatchStage()) {
            list.addAll(stage);
        }
        if (list.isEmpty()) {
            list.add(this.id);
        }
        return list;
    }

    public int getMatchType() {
        return this.matchType;
    }

    public String getName() {
        return this.name;
    }

    public String getNameShort() {
        return this.nameShort;
    }

    public int getNextMatchId() {
        return this.nextMatchId;
    }

    public int getNumberOfGroups() {
        return this.numberOfGroups;
    }

    public ArrayList<Integer> getPreMatchId() {
        return this.preMatchId;
    }

    /**
     * Returns the list field itself, not a copy, so changes to the result change the competition's
     * weeks.
     */
    public ArrayList<Integer> getRelativeMatchWeeks() {
        return shouldUseMatchWeeksTest() ? matchWeeksTest : matchWeeks;
    }

    public ArrayList<Integer> getMatchWeeksTest() {
        return this.matchWeeksTest;
    }

    public int getSeasonInterval() {
        return this.seasonInterval;
    }

    /**
     * With usePreSeasonList at 0, the result is the current season year; any other value steps
     * back one interval. Example: year 30, interval 2 gives 28.
     */
    public int getSeasonListYear() {
        return this.getYearOfCurrentSeason() + (getUsePreSeasonList() == 0 ? 0 : -getSeasonInterval());
    }

    public int getTeamAmount() {
        return this.teamAmount;
    }

    public int getTeamType() {
        return this.teamType;
    }

    public int getTeamsPerGroup() {
        return this.teamsPerGroup;
    }

    public int[] getTeamsPerGroupEach() {
        return this.teamsPerGroupEach;
    }

    public int getUsePreSeasonList() {
        return this.usePreSeasonList;
    }

    public int getYearOfCurrentSeason() {
        return this.yearOfCurrentSeason;
    }

    public boolean isAvailable() {
        return this.isAvailable;
    }

    public boolean isChosen() {
        return this.isChosen;
    }

    public boolean isDoubleRound() {
        return this.isDoubleRound;
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    /**
     * League type is enough on its own; for other types the isGroupStage field decides.
     */
    public boolean isGroupStage() {
        return this.getMatchType() == ConstantUtil.COMPETITION_TYPE.LEAGUE.getValue() || this.isGroupStage;
    }

    public boolean isIndependentCompetition() {
        return this.isIndependentCompetition;
    }

    public boolean isMainCompetition() {
        return this.isMainCompetition;
    }

    public boolean isNeedUpdate() {
        return this.isNeedUpdate;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    /**
     * Checks this competition's id first, then every id in every stage, against
     * Character.competitionList; once flag turns true it is never reset, so the result is true if
     * any id matches.
     */
    public boolean isSelfAttendance() {
        boolean flag = Character.competitionList.contains(this.getId());
        if (!flag && !this.getMatchStage().isEmpty()) {
            for (ArrayList<Integer> arrayList : this.getMatchStage()) {
                for (Integer id : arrayList) {
                    if (Character.competitionList.contains(id)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    public void setAttendTeamRange(ArrayList<TeamRange> attendTeamRange) {
        this.attendTeamRange = attendTeamRange;
    }

    public void setAvailable(boolean available) {
        this.isAvailable = available;
    }

    public void setCanChangePlayerList(boolean canChangePlayerList) {
        this.canChangePlayerList = canChangePlayerList;
    }

    public void setChosen(boolean chosen) {
        this.isChosen = chosen;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setDefaultTeamList(ArrayList<Integer> defaultTeamList) {
        this.defaultTeamList = defaultTeamList;
    }

    public void setDoubleRound(boolean doubleRound) {
        isDoubleRound = doubleRound;
    }

    public void setExcludeTeamRange(ArrayList<TeamRange> excludeTeamRange) {
        this.excludeTeamRange = excludeTeamRange;
    }

    public void setFatherMatchId(int fatherMatchId) {
        this.fatherMatchId = fatherMatchId;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setGroupStage(boolean groupStage) {
        isGroupStage = groupStage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setIndependentCompetition(boolean independentCompetition) {
        isIndependentCompetition = independentCompetition;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public void setMainCompetition(boolean mainCompetition) {
        isMainCompetition = mainCompetition;
    }

    public void setMatchStage(ArrayList<ArrayList<Integer>> matchStage) {
        this.matchStage = matchStage;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMatchWeeks(ArrayList<Integer> matchWeeks) {
        this.matchWeeks = matchWeeks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public void setNextMatchId(int nextMatchId) {
        this.nextMatchId = nextMatchId;
    }

    public void setNumberOfGroups(int numberOfGroups) {
        this.numberOfGroups = numberOfGroups;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPreMatchId(ArrayList<Integer> preMatchId) {
        this.preMatchId = preMatchId;
    }

    public void setSeasonInterval(int seasonInterval) {
        this.seasonInterval = seasonInterval;
    }

    public void setTeamAmount(int teamAmount) {
        this.teamAmount = teamAmount;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public void setTeamsPerGroup(int teamsPerGroup) {
        this.teamsPerGroup = teamsPerGroup;
    }

    public void setTeamsPerGroupEach(int[] teamsPerGroupEach) {
        this.teamsPerGroupEach = teamsPerGroupEach;
    }

    public void setUsePreSeasonList(int usePreSeasonList) {
        this.usePreSeasonList = usePreSeasonList;
    }

    public void setYearOfCurrentSeason(int yearOfCurrentSeason) {
        this.yearOfCurrentSeason = yearOfCurrentSeason;
    }

    /**
     * Treats each id in defaultTeamList as a country id, looks it up in GameDatabase and generates
     * that nation's team with one shared CreatePlayer instance, one country at a time in list
     * order.
     */
    public void updateAllNationalTeams() {
        CreatePlayer squadGenerator = new CreatePlayer();

        for (Integer teamId : this.defaultTeamList) {
            squadGenerator.createNationalTeamForCountryPublic(GameDatabase.getCountry(teamId));
        }

    }

    /**
     * Plain holder of a start rank, a count and sort keys; nothing in this class reads or checks
     * them.
     */
    public static class GroupSelectionRule {
        private int fromRank;
        private int selectCount;
        private String[] sortBy;

        public int getFromRank() {
            return this.fromRank;
        }

        public int getSelectCount() {
            return this.selectCount;
        }

        public String[] getSortBy() {
            return this.sortBy;
        }

        public void setFromRank(int fromRank) {
            this.fromRank = fromRank;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public void setSortBy(String[] sortBy) {
            this.sortBy = sortBy;
        }
    }

    /**
     * One entry of the attend or exclude range lists: an id, rank and per-group count arrays, and
     * an optional GroupSelectionRule, all stored without checks.
     */
    public static class TeamRange {
        private int id;
        private int[] rank;
        private int[] perGroupCount;
        private GroupSelectionRule groupSelectionRule;

        public GroupSelectionRule getGroupSelectionRule() {
            return this.groupSelectionRule;
        }

        public int getId() {
            return this.id;
        }

        public int[] getPerGroupCount() {
            return this.perGroupCount;
        }

        public int[] getRank() {
            return this.rank;
        }

        public void setGroupSelectionRule(GroupSelectionRule groupSelectionRule) {
            this.groupSelectionRule = groupSelectionRule;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPerGroupCount(int[] perGroupCount) {
            this.perGroupCount = perGroupCount;
        }

        public void setRank(int[] rank) {
            this.rank = rank;
        }
    }
}
