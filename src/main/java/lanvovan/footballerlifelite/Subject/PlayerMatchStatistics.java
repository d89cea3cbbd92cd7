/*
 * Serializable tally of one player's numbers in one match, keyed by id, with a start minute where
 * -1 is a special value. The first constructor starts a record at a given minute with every
 * counter at zero. The second sets startMinute to -1 and takes goals, assists, cards and injury
 * weeks directly from the caller. getAppearanceState and shouldShowPoint both branch on
 * startMinute, and getPassSuccessRate turns the pass counts into a percentage.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class PlayerMatchStatistics implements Serializable {
	
	//球员在比赛中的编号
	private int id;
	//球员上场时间
	private int startMinute;
	//球员下场时间
	private int endMinute ;
	
	//射门数据
	private int goal;
	private int assist;
	private int shot;
	private int shotOnTarget;
	
	//传球数据
	private int pass;
	private int passSuccess;
	private int keyPass;
	
	//卡牌数据
	private int yellowCard;
	private int redCard;
	
	//防守数据
	private int clearance;
	private int conceded;
	
	//门将数据
	private int save;
	
	private int injuryWeek;  //伤病周数
	private int tackle;		 //抢断
	
	//比赛总评分
	private double point;
	
	//跑动距离
	private double distance;
	
	//上下场情况
	private boolean isSubstitutedIn;
	private boolean isSubstitutedOut;
	
	
	public PlayerMatchStatistics(int id, int startMinute) {
        super();
        // endMinute starts at -1 until setEndMinute stores a value; only id and startMinute come
        // from the caller.
        this.endMinute = -1;
        this.goal = 0;
        this.assist = 0;
        this.yellowCard = 0;
        this.redCard = 0;
        this.injuryWeek = 0;
        this.save = 0;
        this.tackle = 0;

        this.point = 0;
        this.shot = 0;
        this.shotOnTarget = 0;
        this.pass = 0;
        this.passSuccess = 0;
        this.keyPass = 0;
        this.clearance = 0;
        this.conceded = 0;

        this.distance = 0;
        this.isSubstitutedIn = false;
        this.isSubstitutedOut = false;
        this.id = id;
        this.startMinute = startMinute;
    }

	public int getAppearanceState() {
        // Three-way code from startMinute: -1 gives 2, any other nonzero minute gives 1, and 0
        // gives 0. A record from the second constructor therefore reports 2 until setStartMinute
        // changes it.
        return startMinute == -1 ? 2 : startMinute != 0 ? 1 : 0;
    }

    public int getAssist() {
		return assist;
	}

	public int getClearance() {
		return clearance;
	}

	public int getConceded() {
		return conceded;
	}

	public double getDistance() {
		return distance;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public int getGoal() {
		return goal;
	}

	public int getId() {
		return id;
	}

	public int getInjuryWeek() {
		return injuryWeek;
	}

	public int getKeyPass() {
		return keyPass;
	}

	public int getPass() {
		return pass;
	}

	public int getPassSuccess() {
		return passSuccess;
	}

	public int getPassSuccessRate() {
		// Truncated integer percentage, and 0 when pass is 0, so there is no division by zero; 7
		// successes out of 9 passes give 77.
		return pass == 0 ? 0 : (int) ((passSuccess / (double) pass) * 100);
	}

	public double getPoint() {
		return point;
	}

	public int getRedCard() {
		return redCard;
	}

	public int getSave() {
		return save;
	}

	public int getShot() {
		return shot;
	}

	public int getShotOnTarget() {
		return shotOnTarget;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public int getTackle() {
		return tackle;
	}

	public int getYellowCard() {
		return yellowCard;
	}

	public boolean isSubstitutedIn() {
		return isSubstitutedIn;
	}

	public boolean isSubstitutedOut() {
		return isSubstitutedOut;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	public void setClearance(int clearance) {
		this.clearance = clearance;
	}

	public void setConceded(int conceded) {
		this.conceded = conceded;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInjuryWeek(int injuryWeek) {
		this.injuryWeek = injuryWeek;
	}

	public void setKeyPass(int keyPass) {
		this.keyPass = keyPass;
	}

	public void setPass(int pass) {
		this.pass = pass;
	}

	public void setPassSuccess(int passSuccess) {
		this.passSuccess = passSuccess;
	}

	public void setPoint(double point) {
		this.point = point;
	}

	public void setRedCard(int redCard) {
		this.redCard = redCard;
	}

	public void setSave(int save) {
		this.save = save;
	}

	public void setShot(int shot) {
		this.shot = shot;
	}

	public void setShotOnTarget(int shotOnTarget) {
		this.shotOnTarget = shotOnTarget;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public void setSubstitutedIn(boolean isSubstitutedIn) {
		this.isSubstitutedIn = isSubstitutedIn;
	}

	public void setSubstitutedOut(boolean isSubstitutedOut) {
		this.isSubstitutedOut = isSubstitutedOut;
	}

	public void setTackle(int tackle) {
		this.tackle = tackle;
	}

	public void setYellowCard(int yellowCard) {
		this.yellowCard = yellowCard;
	}
	
	/**
	 * Returns false whenever startMinute is -1. Otherwise it returns true if the start minute is
	 * 0, the point is nonzero, or at least 10 minutes have passed since the start. With
	 * startMinute 60 and point 0 it is false at minute 69 and true at minute 70.
	 */
	public boolean shouldShowPoint(int currentMinute) {
        return getStartMinute() != -1 ? getStartMinute() == 0 || getPoint() != 0 ||
                currentMinute - getStartMinute() >= 10 : false;
    }

    /**
     * startMinute of -1 makes getAppearanceState report 2 and shouldShowPoint return false. Goals,
     * assists, cards and injury weeks come from the caller, and every other counter is zero.
     */
    public PlayerMatchStatistics(int currentLineupId,
			int goal, int assist, int yellowCard, int  redCard, int  injuryWeek) {
		startMinute = -1;
		endMinute = -1;
		save = 0;
		tackle = 0;

		point = 0;
		shot = 0;
		shotOnTarget = 0;
		pass = 0;
		passSuccess = 0;
		keyPass = 0;
		clearance = 0;
		conceded = 0;

		distance = 0;
		isSubstitutedIn = false;
		isSubstitutedOut = false;
		
		this.id = currentLineupId;
		this.goal = goal;
		this.assist = assist;
		this.yellowCard = yellowCard;
		this.redCard = redCard;
		this.injuryWeek = injuryWeek;
		
	}

}
