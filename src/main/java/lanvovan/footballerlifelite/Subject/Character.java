/*
 * Keeps the one player's whole career state in static fields, so every part of the game reads and
 * writes one shared profile rather than an instance. Skills, vision, composure, match experience
 * and relations are stored as ints scaled by 100 and are read back through getters that divide by
 * 100, so 5000 is shown as 50.0. initialize() resets most of this state for a new career.
 * getPlayer() copies the current fields into a new Player, and getCapacity() scores that snapshot.
 * Transfer history is appended through addTransferRecord, which drops blank targets and
 * duplicates.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lanvovan.footballerlifelite.Club.Club;

public class Character implements Serializable {
    /**
     * Stays null until initialize() assigns a list.
     */
    public static List<PlayerHistory> historicalStatus;
    public static String name = "张三";
    public static String nation;
    public static int nationId;
    public static int playerId = 1;
    /**
     * The default age is the current absolute year minus 2000, which matches the default bornYear;
     * initialize() replaces it with 8.
     */
    public static int age = Date.getAbsoluteYear() - 2000;
    public static int bornYear = 2000;
    public static int height = 10000;
    public static int weight = 10000;
    public static double money = 0;
    public static Contract contract;
    public static String careerTarget = null;
    public static ArrayList<String> trait = new ArrayList<>();
    public static int currentClubId = 0;
    public static int motherClubId = 0;
    public static int nationalTeamId = 0;
    public static boolean hasCalledUpNationalTeam = false;
    public static Club currentClub = new Club();
    public static HashSet<Integer> competitionList = new HashSet<>();
    public static String leagueCountry = "无";
    public static int joinCurrentClubDay = 0;
    public static int clubPosition = 0;
    public static int levelInClub = 0;
    public static int goldenBall = 0;
    public static int lastGoldenBallYear = -1;
    public static Map<String, String> competitionWinner = new HashMap<>();
    public static List<AwardRecord> awards = new ArrayList<>();
    public static List<TransferRecord> transferRecords = new ArrayList<>();
    public static double potential = 80;
    public static int mainPosition = 11;
    /**
     * Twelve entries, so valid indices are 0 to 11.
     */
    public static int[] positionProficiency ={0,0,0,0,0,0,0,0,0,0,0,0};
    public static double fame = 20;
    public static double charm = 50;
    public static double maxStamina = 100;
    /**
     * Private so that writes go through setCurrentStamina, which clamps to the range 0 to
     * maxStamina.
     */
    private static double currentStamina = 100;
    public static double happiness = 60;
    public static int matchStatus = 60;
    public static int lastCityExploreWeek = -1;
    public static int physique = 80;
    public static double health = 100;
    public static int injure = 0;
    /**
     * Seven slots scaled by 100; the getters read 0 as attack, 1 as defense, 2 as speed, 3 as
     * strength, 4 as skill and 5 as pass, and no accessor here reads index 6.
     */
    private static int[] playerAttributes = new int[7];
    public static int save = 1000;
    public static int stability = 80;
    public static int vision = 5000;
    public static int composure = 5000;
    /**
     * addMatchExperience and setMatchExperience hold this between 0 and 10000; the getter shows it
     * divided by 100.
     */
    public static int matchExperience = 0;
    /**
     * Sized to the length of Ability.abilities when the class loads.
     */
    public static boolean[] ability = new boolean[Ability.abilities.length];
    public static ArrayList<String> getAbility = new ArrayList<>();
    /**
     * Slots 0 to 6 are manager, coach, mate, fan, sponsor, gf and media; the setters keep each
     * slot between 0 and 10000.
     */
    private static int[] relationAttributes = new int[7];
    public static TreeMap<Integer, Integer> suspensionCuzOfCard = new TreeMap<Integer, Integer>();
    public static int suspensionCuzOfInjury = 0;
    public static boolean retire = false;
    public static boolean captain = false;
    public static boolean HAVE_SAVED_FILE = false;
    public static boolean isTransfer = false;
    public static boolean isRent = false;
    public static boolean hasAgent = false;
    public static int agentLevel = 0;
    public static int agentWeeklyCost = 0;
    public static int agentEnergy = 0;
    public static boolean agentAutoRenewal = false;
    public static int maxTrainingPoint = 5;
    public static int trainingPoint[] = {0,0,0,0,0,0,0,0,0};

    /**
     * Clamps the sum rather than the increment, so 9900 plus 300 gives 10000 and 200 minus 500
     * gives 0.
     */
    public static void addMatchExperience(int value) {
        matchExperience = Math.max(0, Math.min(10000, matchExperience + value));
    }

    /**
     * A null or blank fromClub is stored as "自由身" before the duplicate check, so calls with null
     * and with "" for the same move count as one record. A record with the same year, source,
     * target and offer type is skipped even when transferValue differs, so the first value is
     * kept.
     */
    public static void addTransferRecord(int year, String fromClub, String toClub, int offerType, int transferValue) {
        if (toClub == null || toClub.trim().isEmpty()) {
            return;
        }
        String normalizedFromClub = (fromClub == null || fromClub.trim().isEmpty()) ? "自由身" : fromClub;
        for (TransferRecord record : transferRecords) {
            if (record.getYear() == year
                    && normalizedFromClub.equals(record.getFromClub())
                    && toClub.equals(record.getToClub())
                    && record.getOfferType() == offerType) {
                return;
            }
        }
        transferRecords.add(new TransferRecord(year, normalizedFromClub, toClub, offerType, transferValue));
    }

    public static void clampRelationAttributes() {
        for (int i = 0; i < relationAttributes.length; i++) {
            relationAttributes[i] = Math.max(0, Math.min(10000, relationAttributes[i]));
        }
    }

    /**
     * Builds a fresh Player snapshot on every call, so the capacity reflects the current field
     * values.
     */
    public static double getCapacity() {
        return Capacity.getCapacity(getPlayer());
    }

    public static double getCoachRelation() {
        // An int slot is divided by 100.0, so 7350 reads as 73.5.
        return relationAttributes[1] / 100.0;
    }

    public static double getComposure() { return composure / 100.0; }

    public static double getCurrentStamina() { return currentStamina; }

    public static double getFanRelation() {
        return relationAttributes[3] / 100.0;
    }

    public static double getGfRelation() {
        return relationAttributes[5] / 100.0;
    }

    public static double getManagerRelation() {
        return relationAttributes[0] / 100.0;
    }

    public static double getMatchExperienceDisplay() { return matchExperience / 100.0; }

    public static double getMateRelation() {
        return relationAttributes[2] / 100.0;
    }

    public static double getMediaRelation() {
        return relationAttributes[6] / 100.0;
    }

    /**
     * Creates a new Player on each call. Every scaled stat is first divided by 100 and then
     * truncated by the int cast, so an attack slot of 7389 gives 73. The attribute arrays,
     * positionProficiency and the card-suspension map are passed as the same references that this
     * class holds.
     */
    public static Player getPlayer() {
        Player player = new Player();
        player.setPlayerId(playerId);
        player.setName(name);
        player.setNation(nationId);
        player.setBornYear(bornYear);
        player.setMainPosition(mainPosition);
        player.setCurrentClubId(currentClubId);
        player.setMotherClubId(motherClubId);
        player.setNationalTeamId(nationalTeamId);
        player.setClubName(currentClub.getName());
        player.setContract(contract);
        player.setFame((int) fame);
        player.setHealth(health);
        player.setLevelInClub(levelInClub);
        player.setHealth(health);
        player.setAttack((int) getSelfAttack());
        player.setDefense((int) getSelfDefense());
        player.setSpeed((int) getSelfSpeed());
        player.setStrength((int) getSelfStrength());
        player.setPass((int) getSelfPass());
        player.setDribble((int) getSelfSkill());
        player.setPlayerAttributes(playerAttributes);
        player.setRelationAttributes(relationAttributes);
        player.setPositionProficiency(positionProficiency);
        player.setSuspensionCuzOfInjury(suspensionCuzOfInjury);
        player.setSuspensionCuzOfCard(suspensionCuzOfCard);
        player.setVision((int) getVision());
        player.setComposure((int) getComposure());
        player.setMatchExperience((int) getMatchExperienceDisplay());
        return player;
    }

    /**
     * Returns the live array, so writing to it changes the profile directly.
     */
    public static int[] getPlayerAttributes() {
        return playerAttributes;
    }

    public static int[] getRelationAttributes() {
        return relationAttributes;
    }

    public static double getSelfAttack() {
        return playerAttributes[0] / 100.0;
    }

    public static double getSelfDefense() {
        return playerAttributes[1] / 100.0;
    }

    public static double getSelfPass() {
        return playerAttributes[5] / 100.0;
    }

    public static int getSelfSave() { return save; }

    public static double getSelfSkill() {
        return playerAttributes[4] / 100.0;
    }

    public static double getSelfSpeed() {
        return playerAttributes[2] / 100.0;
    }

    public static double getSelfStrength() {
        return playerAttributes[3] / 100.0;
    }

    public static double getSponsorRelation() {
        return relationAttributes[4] / 100.0;
    }

    public static double getVision() {
        return vision / 100.0;
    }

    /**
     * Sets age before bornYear because bornYear is derived from it: 8 years before the current
     * absolute year. Collections are replaced with new objects rather than cleared. Fields that
     * are not assigned here, for example name, playerId, nationId, currentClubId, motherClubId,
     * potential, charm, save, vision, composure, matchExperience and ability, keep their earlier
     * values.
     */
    public static void initialize() {
        age = 8;
        bornYear = Date.getAbsoluteYear() - age;
        currentClub = new Club();
        nationalTeamId = 0;
        money = 0;
        contract = new Contract();
        leagueCountry = "无";
        mainPosition = 11;
        fame = 20;
        health = 100;
        maxStamina = 100;
        // maxStamina is set first, so assigning directly here starts stamina full at 100.
        currentStamina = 100;
        happiness = 60;
        matchStatus = 60;
        lastCityExploreWeek = -1;
        playerAttributes = new int[]{500, 500, 500, 500, 500, 500, 500};
        // Every relation starts at 50.0 except slot 5 (gf), which starts at 0.
        relationAttributes = new int[]{5000, 5000, 5000, 5000, 5000, 0, 5000};
        competitionList = new HashSet<Integer>();
        levelInClub = 0;
        historicalStatus = new ArrayList<PlayerHistory>() {
        };
        suspensionCuzOfCard = new TreeMap<Integer, Integer>();
        suspensionCuzOfInjury = 0;
        physique = 80;
        injure = 0;
        stability = 80;
        careerTarget = null;
        trait = new ArrayList<>();
        retire = false;
        goldenBall = 0;
        lastGoldenBallYear = -1;
        captain = false;
        hasCalledUpNationalTeam = false;
        isTransfer = false;
        isRent = false;
        hasAgent = false;
        agentLevel = 0;
        agentWeeklyCost = 0;
        agentEnergy = 0;
        agentAutoRenewal = false;
        competitionWinner = new HashMap<>();
        awards = new ArrayList<>();
        transferRecords = new ArrayList<>();
        positionProficiency = new int[]{0,0,0,0,0,0,0,0,0,0,0,0};
        maxTrainingPoint = 5;
        trainingPoint = new int[]{0,0,0,0,0,0,0,0,0};
    }

    /**
     * The input is on the 0 to 100 display scale: 73.456 becomes 7345, 120 becomes 10000 and
     * negative values become 0.
     */
    public static void setCoachRelation(double value) {
        relationAttributes[1] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    /**
     * Scales by 100 and truncates without clamping, so 50.999 is stored as 5099.
     */
    public static void setComposure(double value) { composure = (int) (value * 100); }

    /**
     * The bound is the current maxStamina, so a later rise in maxStamina does not raise stamina by
     * itself.
     */
    public static void setCurrentStamina(double value) { currentStamina = Math.max(0, Math.min(maxStamina, value)); }

    public static void setFanRelation(double value) {
        relationAttributes[3] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    public static void setGfRelation(double value) {
        relationAttributes[5] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    public static void setManagerRelation(double value) {
        relationAttributes[0] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    public static void setMatchExperience(int value) { matchExperience = Math.max(0, Math.min(10000, value)); }

    public static void setMateRelation(double value) {
        relationAttributes[2] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    public static void setMediaRelation(double value) {
        relationAttributes[6] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    /**
     * Stores the caller's array itself; the getters read indices 0 to 5, so the array needs at
     * least six entries.
     */
    public static void setPlayerAttributes(int[] playerAttributes) {
        Character.playerAttributes = playerAttributes;
    }

    /**
     * Clamps in place, so the array the caller passed in is changed as well.
     */
    public static void setRelationAttributes(int[] relationAttributes) {
        Character.relationAttributes = relationAttributes;
        clampRelationAttributes();
    }

    /**
     * Like the other skill setters, this multiplies by 100 and truncates with no range clamp.
     */
    public static void setSelfAttack(double value) {
        playerAttributes[0] = (int) (value * 100);
    }

    public static void setSelfDefense(double value) {
        playerAttributes[1] = (int) (value * 100);
    }

    public static void setSelfPass(double value) {
        playerAttributes[5] = (int) (value * 100);
    }

    public static void setSelfSave(double value) { save = (int) (value * 100); }

    public static void setSelfSkill(double value) {
        playerAttributes[4] = (int) (value * 100);
    }

    public static void setSelfSpeed(double value) {
        playerAttributes[2] = (int) (value * 100);
    }

    public static void setSelfStrength(double value) {
        playerAttributes[3] = (int) (value * 100);
    }

    public static void setSponsorRelation(double value) {
        relationAttributes[4] = (int) Math.max(0, Math.min(10000, value * 100));
    }

    public static void setVision(double value) {
        vision = (int) (value * 100);
    }

    /**
     * An immutable transfer entry whose fields are set once by the constructor; addTransferRecord
     * compares every field except transferValue.
     */
    public static class TransferRecord {
        private String fromClub;
        private int offerType;
        private String toClub;
        private int transferValue;
        private int year;

        public TransferRecord(int year, String fromClub, String toClub, int offerType, int transferValue) {
            this.year = year;
            this.fromClub = fromClub;
            this.toClub = toClub;
            this.offerType = offerType;
            this.transferValue = transferValue;
        }

        public String getFromClub() {
            return fromClub;
        }

        public int getOfferType() {
            return offerType;
        }

        public String getToClub() {
            return toClub;
        }

        public int getTransferValue() {
            return transferValue;
        }

        public int getYear() {
            return year;
        }
    }

    /**
     * An immutable award entry: year, league id and award name, set once in the constructor.
     */
    public static class AwardRecord {
        private int year;
        private int leagueId;
        private String awardName;

        public AwardRecord(int year, int leagueId, String awardName) {
            this.year = year;
            this.leagueId = leagueId;
            this.awardName = awardName;
        }

        public String getAwardName() {
            return awardName;
        }

        public int getLeagueId() {
            return leagueId;
        }

        public int getYear() {
            return year;
        }
    }
}
