/*
 * Mutable, serializable model of a footballer that extends Person but keeps its own name, born
 * year and nation fields, so its overrides read those and never Person's. Seven core ratings live
 * in playerAttributes: the getters for attack, defense, speed, strength, dribble, pass and save
 * read that array, and their setters write both the array and a matching field. Club name and, as
 * a last fallback, capacity come from GameDatabase lookups, and age is derived from Date's current
 * year. The copy constructor gives each copy its own arrays and card map, and
 * setRelationAttributes clamps values through normalizeRelationAttributes.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;
import java.util.TreeMap;

import app.data.GameDatabase;

public class Player extends Person implements Serializable {

    /**
     * Seven defaults, index 5 at 0 and the rest at 5000, used both as starting relation attributes
     * and as fill-in for entries a caller leaves out; always cloned, so no instance can change the
     * shared array.
     */
    private static final int[] DEFAULT_RELATION_ATTRIBUTES = {
            5000, 5000, 5000, 5000, 5000, 0, 5000
    };

    private Contract contract;

    public int suspensionCuzOfInjury = 0;

    /**
     * Shadows Person's name; Player's getName and setName both use this field, so these overrides
     * never touch Person's copy.
     */
    private String name;

    /**
     * Used by getCapacity for the database fallback and kept apart from Person's id.
     */
    private int playerId;

    /**
     * Read by getBornYear and by getAge; the overrides replace Person's age-based accessors.
     */
    private int bornYear;

    private int mainPosition;

    /**
     * Stored fallback that getCapacity uses only when the computed capacity is below 10.
     */
    private double capacity;

    private int potential;

    /**
     * Primitive, so getNation boxes it and never returns null, unlike Person's nation field.
     */
    private int nation;

    /**
     * Drives getClubName through a database lookup on every call.
     */
    private int currentClubId;

    private int shirtNumber;

    private int levelInClub;

    private double health;

    private int vitality;

    private int motherClubId;

    private int goal;

    private int assist;

    private int appearance;

    private int isTransfer;

    /**
     * Public TreeMap created empty by the no-arg constructor; the copy constructor builds a new
     * map with the same entries, so two players' maps change independently.
     */
    public TreeMap<Integer, Integer> suspensionCuzOfCard;

    private int isRent;

    /**
     * Read through isModified and set through setModified; separate from Person's edited flag.
     */
    private boolean isModified;

    /**
     * Starts at 1000 and becomes index 6 of playerAttributes in the rating constructor; getSave
     * reads the array, not this field.
     */
    private int save;

    private int vision;

    private int matchExperience;

    // 0-6 攻,防,速,力,技,传,门将
    private int[] playerAttributes;

    /**
     * Twelve entries after the no-arg constructor; the indexed accessors treat any index outside
     * the array as absent.
     */
    private int[] positionProficiency;

    /**
     * Clamped to 0..10000 and padded to seven entries when set through setRelationAttributes; the
     * copy constructor clones it as it is.
     */
    private int[] relationAttributes;

    /**
     * The no-arg constructor sets these mirror fields to 50 while playerAttributes stays all
     * zeros, so getAttack returns 0 until setAttack or the rating constructor fills index 0.
     */
    public int attack;

    public int shoot;

    public int pass;

    public int cross;

    public int defense;

    public int creativity;

    public int composure;

    public int physical;

    public int strength;

    public int speed;

    public int dribble;

    public int freeKick;

    public int attackIncline;

    public int defenseIncline;

    private int height;

    private int weight;

    private int weekWage;

    private int contractLength;

    private int mainContractId;

    private int loanContractId;

    public int getAge() {
        // Current absolute year from Date minus bornYear; for example a current year of 120 and
        // bornYear 100 give 20.
        return Date.getAbsoluteYear() - bornYear;
    }

    public int getAppearance() {
        return appearance;
    }

    public int getAssist() {
        return assist;
    }

    public int getAttack() {
        return playerAttributes[0];
    }

    public int getAttackIncline() {
        return attackIncline;
    }

    @Override
    public int getBornYear() {
        return bornYear;
    }

    /**
     * The value from Capacity.getCapacity wins when it is at least 10; otherwise a positive stored
     * capacity is used, then a positive database value for playerId, and if neither is positive
     * the computed value is returned anyway. For example computed 7.5, stored 0 and database 0
     * give 7.5, while computed 7.5 with stored 62.0 gives 62.0.
     */
    public double getCapacity() {
        double capacity = Capacity.getCapacity(this);
        if (capacity >= 10) {
            return capacity;
        }
        double storedCapacity = this.capacity;
        if (storedCapacity > 0) {
            return storedCapacity;
        }
        // The database is queried only after both the computed and the stored value failed their
        // checks.
        double dbCapacity = GameDatabase.getCapacityById(playerId);
        return dbCapacity > 0 ? dbCapacity : capacity;
    }

    @Override
    public String getClubName() {
        // Ignores Person's clubName and looks the name up from currentClubId, so changing the club
        // id changes the result.
        return GameDatabase.getClubNameById(currentClubId);
    }

    public int getComposure() {
        return composure;
    }

    public Contract getContract() {
        return contract;
    }

    public int getContractLength() {
        return contractLength;
    }

    public int getCreativity() {
        return creativity;
    }

    public int getCross() {
        return cross;
    }

    public int getCurrentClubId() {
        return currentClubId;
    }

    public int getDefense() {
        return playerAttributes[1];
    }

    public int getDefenseIncline() {
        return defenseIncline;
    }

    public int getDribble() {
        return playerAttributes[4];
    }

    public int getFreeKick() {
        return freeKick;
    }

    public int getGoal() {
        return goal;
    }

    public double getHealth() {
        return health;
    }

    public int getHeight() {
        return height;
    }

    public int getIsRent() {
        return isRent;
    }


    public int getIsTransfer() {
        return isTransfer;
    }

    public int getLevelInClub() {
        return levelInClub;
    }

    public int getLoanContractId() {
        return loanContractId;
    }

    public int getMainContractId() {
        return mainContractId;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public int getMatchExperience() {
        return matchExperience;
    }

    public int getMotherClubId() {
        return motherClubId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getNation() {
        return nation;
    }

    public int getNationalTeamId() {
        return nationalTeamId;
    }

    public int getPass() {
        return playerAttributes[5];
    }

    public int getPhysical() {
        return physical;
    }

    public int[] getPlayerAttributes() {
        return playerAttributes;
    }

    public int getPlayerId() {
        return playerId;
    }

    /**
     * Raw TreeMap that no constructor here sets, so it is null until setRelation is called; skills
     * and playerStatistics below behave the same way.
     */
    private TreeMap relation;

    private int nationalTeamId;

    private PlayerStatistics playerStatistics;

    public PlayerStatistics getPlayerStatistics() {
        return playerStatistics;
    }

    public int[] getPositionProficiency() {
        return positionProficiency;
    }

    public int getPositionProficiencyAt(int index) {
        // Negative or past-the-end indexes return 0 instead of throwing.
        return index < 0 || index >= positionProficiency.length ? 0 : positionProficiency[index];
    }

    public int getPotential() {
        return potential;
    }

    public TreeMap getRelation() {
        return relation;
    }

    public int[] getRelationAttributes() {
        return relationAttributes;
    }

    public int getSave() {
        return playerAttributes[6];
    }

    public int getShirtNumber() {
        return shirtNumber;
    }

    public int getShoot() {
        return shoot;
    }

    private TreeMap skills;

    public TreeMap getSkills() {
        return skills;
    }

    public int getSpeed() {
        return playerAttributes[2];
    }

    public int getStrength() {
        return playerAttributes[3];
    }

    public TreeMap<Integer, Integer> getSuspensionCuzOfCard() {
        return suspensionCuzOfCard;
    }

    public int getSuspensionCuzOfInjury() {
        return suspensionCuzOfInjury;
    }

    public int getVision() {
        return vision;
    }

    public int getVitality() {
        return vitality;
    }

    public int getWeekWage() {
        return weekWage;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isModified() {
        return isModified;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public void setAssist(int assist) {
        this.assist = assist;
    }

    public void setAttack(int attack) {
        // Writes index 0 and then the mirror field, so getAttack and the public attack field agree
        // afterwards.
        playerAttributes[0] = attack;
        this.attack = attack;
    }

    public void setAttackIncline(int attackIncline) {
        this.attackIncline = attackIncline;
    }

    @Override
    public void setBornYear(int bornYear) {
        this.bornYear = bornYear;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setComposure(int composure) {
        this.composure = composure;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setContractLength(int contractLength) {
        this.contractLength = contractLength;
    }

    public void setCreativity(int creativity) {
        this.creativity = creativity;
    }

    public void setCross(int cross) {
        this.cross = cross;
    }

    public void setCurrentClubId(int currentClubId) {
        this.currentClubId = currentClubId;
    }

    public void setDefense(int defense) {
        playerAttributes[1] = defense;
        this.defense = defense;
    }

    public void setDefenseIncline(int defenseIncline) {
        this.defenseIncline = defenseIncline;
    }

    public void setDribble(int dribble) {
        playerAttributes[4] = dribble;
        this.dribble = dribble;
    }

    public void setFreeKick(int freeKick) {
        this.freeKick = freeKick;
    }


    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setLevelInClub(int levelInClub) {
        this.levelInClub = levelInClub;
    }

    public void setLoanContractId(int loanContractId) {
        this.loanContractId = loanContractId;
    }

    public void setMainContractId(int mainContractId) {
        this.mainContractId = mainContractId;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public void setMatchExperience(int matchExperience) {
        this.matchExperience = matchExperience;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public void setMotherClubId(int motherClubId) {
        this.motherClubId = motherClubId;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes int, so it overloads rather than overrides Person.setNation(Integer); a call with an
     * Integer argument resolves to Person's setter and leaves the field getNation reads unchanged.
     */
    public void setNation(int nation) {
        this.nation = nation;
    }

    public void setNationalTeamId(int nationalTeamId) {
        this.nationalTeamId = nationalTeamId;
    }

    public void setPass(int pass) {
        playerAttributes[5] = pass;
        this.pass = pass;
    }

    public void setPhysical(int physical) {
        this.physical = physical;
    }

    public void setPlayerAttributes(int[] playerAttributes) {
        // Keeps the caller's array itself, so the rating setters later write into it; it needs at
        // least seven entries, because those setters and getters index up to 6.
        this.playerAttributes = playerAttributes;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setPlayerStatistics(PlayerStatistics playerStatistics) {
        this.playerStatistics = playerStatistics;
    }

    public void setPositionProficiency(int[] positionProficiency) {
        // Keeps the caller's array itself, so the indexed setter below writes into it.
        this.positionProficiency = positionProficiency;
    }

    public void setPositionProficiencyAt(int index, int value) {
        // Out-of-range indexes are ignored, matching how the reader returns 0 for them.
        if (index >= 0 && index < positionProficiency.length) {
            positionProficiency[index] = value;
        }
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public void setRelation(TreeMap relation) {
        this.relation = relation;
    }

    public void setRelationAttributes(int[] relationAttributes) {
        // Never keeps the given array; normalizeRelationAttributes returns a fresh seven-entry
        // copy.
        this.relationAttributes = normalizeRelationAttributes(relationAttributes);
    }

    public void setSave(int save) {
        // getSave returns this array entry; the field is kept alongside it.
        playerAttributes[6] = save;
        this.save = save;
    }

    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public void setShoot(int shoot) {
        this.shoot = shoot;
    }

    public void setSkills(TreeMap skills) {
        this.skills = skills;
    }

    public void setSpeed(int speed) {
        playerAttributes[2] = speed;
        this.speed = speed;
    }

    public void setStrength(int strength) {
        playerAttributes[3] = strength;
        this.strength = strength;
    }

    public void setSuspensionCuzOfCard(TreeMap<Integer, Integer> suspensionCuzOfCard) {
        this.suspensionCuzOfCard = suspensionCuzOfCard;
    }

    public void setSuspensionCuzOfInjury(int suspensionCuzOfInjury) {
        this.suspensionCuzOfInjury = suspensionCuzOfInjury;
    }

    public void setVision(int vision) {
        this.vision = vision;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    public void setWeekWage(int weekWage) {
        this.weekWage = weekWage;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    //构造器
    public Player() {
        super();
        motherClubId = 0;
        levelInClub = 0;
        save = 1000;
        vision = 5000;
        matchExperience = 0;
        // Seven rating slots, all zero until set, while the public mirror fields below start at
        // 50.
        playerAttributes = new int[7];
        positionProficiency = new int[12];
        // Cloned so each player's relation attributes can change without touching the shared
        // defaults.
        relationAttributes = DEFAULT_RELATION_ATTRIBUTES.clone();
        attack = 50;
        shoot = 50;
        pass = 50;
        cross = 50;
        defense = 50;
        creativity = 50;
        composure = 50;
        physical = 50;
        strength = 50;
        speed = 50;
        dribble = 50;
        freeKick = 50;
        attackIncline = 3;
        defenseIncline = 3;
        // An empty map rather than null, so entries can be added right after construction.
        suspensionCuzOfCard = new TreeMap<>();
        suspensionCuzOfInjury = 0;
        height = 0;
        weight = 0;
        weekWage = 0;
        contractLength = 0;
        mainContractId = 0;
        loanContractId = 0;
    }

    public Player(Player another) {
        // Starts from the no-arg defaults and then overwrites them; fields not copied below, such
        // as relation, skills, playerStatistics and Person's fields, keep those defaults.
        this();
        this.playerId = another.playerId;
        this.name = another.name;
        this.bornYear = another.bornYear;
        this.mainPosition = another.mainPosition;
        this.capacity = another.capacity;
        this.potential = another.potential;
        this.nation = another.nation;
        this.currentClubId = another.currentClubId;
        this.shirtNumber = another.shirtNumber;
        this.levelInClub = another.levelInClub;
        this.health = another.health;
        this.vitality = another.vitality;
        this.goal = another.goal;
        this.assist = another.assist;
        this.appearance = another.appearance;
        this.save = another.save;
        this.vision = another.vision;
        this.matchExperience = another.matchExperience;
        // Each array is cloned so the copy and the original can change independently; a null array
        // stays null.
        this.playerAttributes = another.playerAttributes == null ? null : another.playerAttributes.clone();
        this.positionProficiency = another.positionProficiency == null ? null : another.positionProficiency.clone();
        this.relationAttributes = another.relationAttributes == null ? null : another.relationAttributes.clone();
        this.attack = another.attack;
        this.shoot = another.shoot;
        this.pass = another.pass;
        this.cross = another.cross;
        this.defense = another.defense;
        this.creativity = another.creativity;
        this.composure = another.composure;
        this.physical = another.physical;
        this.strength = another.strength;
        this.speed = another.speed;
        this.dribble = another.dribble;
        this.freeKick = another.freeKick;
        this.attackIncline = another.attackIncline;
        this.defenseIncline = another.defenseIncline;
        this.suspensionCuzOfInjury = another.suspensionCuzOfInjury;
        this.suspensionCuzOfCard = another.suspensionCuzOfCard == null ? null : new TreeMap<>(another.suspensionCuzOfCard);
        this.motherClubId = another.motherClubId;
        this.nationalTeamId = another.nationalTeamId;
        // The contract object is shared rather than copied, so changes made through one player
        // show on the other.
        this.contract = another.contract;
        this.isTransfer = another.isTransfer;
        this.isRent = another.isRent;
        this.isModified = another.isModified;
        this.height = another.height;
        this.weight = another.weight;
        this.weekWage = another.weekWage;
        this.contractLength = another.contractLength;
        this.mainContractId = another.mainContractId;
        this.loanContractId = another.loanContractId;
    }

    //构造器
    public Player(int playerId, String name, int bornYear,
                  int mainPosition, double capacity, int attack, int defense,
                  int speed, int strength, int dribble, int pass) {
        this();
        this.playerId = playerId;
        this.name = name;
        this.bornYear = bornYear;
        this.mainPosition = mainPosition;
        this.capacity = capacity;
        this.attack = attack;
        this.defense = defense;
        this.speed = speed;
        this.strength = strength;
        this.dribble = dribble;
        this.pass = pass;
        // Rebuilt in the order the getters read, with save taken from the default 1000; attack 70
        // and pass 60, for example, give {70, defense, speed, strength, dribble, 60, 1000}.
        playerAttributes = new int[]{
                attack, defense, speed, strength, dribble, pass, save
        };
    }

    /**
     * Always returns a new seven-entry array: it starts from the defaults and copies over up to
     * seven caller values, each clamped to 0..10000. A null argument keeps every default, and
     * values past the seventh are ignored. For example {12000, -5} gives {10000, 0, 5000, 5000,
     * 5000, 0, 5000}.
     */
    private static int[] normalizeRelationAttributes(int[] values) {
        int[] normalized = DEFAULT_RELATION_ATTRIBUTES.clone();
        if (values == null) {
            return normalized;
        }
        int count = Math.min(values.length, normalized.length);
        for (int i = 0; i < count; i++) {
            normalized[i] = Math.max(0, Math.min(10000, values[i]));
        }
        return normalized;
    }

}
