/*
 * Records one thing that happens in a match: a time value, a player name, a boolean side and an
 * event code. The event code is one of the constants GOAL through OWN_GOAL, numbered 1 to 7. The
 * class is Serializable, so instances can be written out with Java serialization. The constructor
 * sets all four fields, and the setters allow later changes.
 */
package lanvovan.footballerlifelite.Subject.Event;

import java.io.Serializable;

public class MatchEvent implements Serializable
{
	private int time;
	private String player;
	public static final int GOAL=1;
	public static final int ASSIST=2;
	public static final int YELLOW_CARD=3;
	public static final int RED_CARD=4;
	public static final int INJURE=5;
	public static final int SCORE=6;
	public static final int OWN_GOAL=7;
	private boolean side;
	/**
	 * Expected to hold one of the codes 1 to 7 above; neither the constructor nor setEvent rejects
	 * other values.
	 */
	private int event;
 
	public MatchEvent(int time,String player,boolean side,int event)
	{
		this.time=time;
		this.player=player;
		setSide(side);
		this.event=event;
	}
	public void setEvent(int event)
	{
		this.event = event;
	}

	public int getEvent()
	{
		return event;
	}



	public void setTime(int time)
	{
		this.time = time;
	}

	public int getTime()
	{
		return time;
	}

	public void setPlayer(String player)
	{
		this.player = player;
	}

	public String getPlayer()
	{
		return player;
	}

	public void setSide(boolean side)
	{
		this.side = side;
	}

	public boolean getSide()
	{
		return side;
	}



}
