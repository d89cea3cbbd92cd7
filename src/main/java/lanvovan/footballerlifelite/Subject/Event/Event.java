/*
 * Describes one life event: its title, options, result text, odds, oneoff value, weight and the
 * stat changes it carries. Calling addAttributesToSelf adds those changes to the shared static
 * Character state. Money, health, happiness and potential are added directly, and stamina goes
 * through Character's accessors. Player attribute changes are multiplied by 100, while relation
 * changes are added unscaled and then clamped. A nonzero money change is also recorded in
 * Buff.moneyBuff. Odds, oneoff and weight are only stored and returned here.
 */
package lanvovan.footballerlifelite.Subject.Event;

import android.util.Log;


import java.util.ArrayList;

import lanvovan.footballerlifelite.Assist.Buff;

import lanvovan.footballerlifelite.Subject.GameData;

public class Event
{
	private String id="";
   private String title;
   private String result;
   private ArrayList<String>options;
   private int odds;
   private int oneoff;
   private int money;
   private int health;
   private int potential;
   private int stamina;
   private int weight;
   private int happiness;
   /**
    * Six relation changes, zero by default, which addAttributesToSelf adds unscaled at the same
    * index.
    */
   private int[] relationAttributes =new int[]{0,0,0,0,0,0};
   /**
    * Six player attribute changes, zero by default; each is multiplied by 100 when applied.
    */
   private int[]playerAttributes=new int[]{0,0,0,0,0,0};

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

/**
 * Applies every change once per call, so calling it twice doubles the effect; nothing here guards
 * against repeat application.
 */
public void addAttributesToSelf(){
	// A money change of zero writes no Buff entry. The key is "EVENT_" followed by the id, so two
	// events with the same id share one key.
	if(getMoney()!=0)
		Buff.moneyBuff.put("EVENT_"+getId(),getMoney());
		getHappiness();
	lanvovan.footballerlifelite.Subject.Character.money +=getMoney();
	// Unlike the other stats, stamina is read and written through Character's getter and setter
	// rather than by adding to a field.
	lanvovan.footballerlifelite.Subject.Character.setCurrentStamina( lanvovan.footballerlifelite.Subject.Character.getCurrentStamina()+ getStamina());
	lanvovan.footballerlifelite.Subject.Character.health+=getHealth();
	lanvovan.footballerlifelite.Subject.Character.happiness+=getHappiness();
	lanvovan.footballerlifelite.Subject.Character.potential+=getPotential();
	
	for(int i=0;i<getPlayerAttributes().length;i++)
	{
		Log.d("Event","i "+i+" PlayerAttributes "+getPlayerAttributes()[i]);
		int store=getPlayerAttributes()[i];
		// The change is scaled by 100 before it is added; for example, a change of 2 at index 0
		// adds 200 to Character's attribute 0. The loop follows this event's array length, so an
		// array longer than Character's makes the write go out of bounds.
		lanvovan.footballerlifelite.Subject.Character.getPlayerAttributes()[i]+=store*100;
	}
	for(int i=0;i<getRelationAttributes().length;i++)
	{
		Log.d("Event", new StringBuilder().append("i ").append(i).append(" RelationAttributes ").append(getRelationAttributes()[i]).toString());
		// index 5 only applies while the player has a girlfriend
		if(i==5&&GameData.girlfriend==null)
		continue;
		lanvovan.footballerlifelite.Subject.Character.getRelationAttributes()[i]+=getRelationAttributes()[i];
	}
	// Clamping runs once, after every relation change has been added, so sums may leave range
	// partway through the loop before they are pulled back.
	lanvovan.footballerlifelite.Subject.Character.clampRelationAttributes();
}
	
	public void setHealth(int health)
	{
		this.health = health;
	}

	public int getHealth()
	{
		return health;
	}

	public void setStamina(int stamina)
	{
		this.stamina = stamina;
	}

	public int getStamina()
	{
		return stamina;
	}

	public void setPotential(int potential)
	{
		this.potential = potential;
	}

	public int getPotential()
	{
		return potential;
	}

	/**
	 * Stores the caller's array itself, so later edits to that array change what
	 * addAttributesToSelf applies.
	 */
	public void setPlayerAttributes(int[] PlayerAttributes)
	{
		this.playerAttributes = PlayerAttributes;
	}

	public int[] getPlayerAttributes()
	{
		return playerAttributes;
	}

public void setMoney(int money)
{
  this.money = money;
}

public int getMoney()
{
  return money;
}

public void setWeight(int weight)
{
  this.weight = weight;
}

public int getWeight()
{
  return weight;
}


	public void setOneoff(int oneoff)
	{
		this.oneoff = oneoff;
	}

	public int getOneoff()
	{
		return oneoff;
	}





public void setOdds(int odds)
{
  this.odds = odds;
}

public int getOdds()
{
  return odds;
}

public void setOptions(ArrayList<String> options)
{
  this.options = options;
}

public ArrayList<String> getOptions()
{
  return options;
}

public void setResult(String result)
{
  this.result = result;
}

public String getResult()
{
  return result;
}

public void setTitle(String title)
{
  this.title = title;
}

public String getTitle()
{
  return title;
}

	/**
	 * Stores the array by reference, as setPlayerAttributes does; its length sets how many
	 * relation indexes are applied.
	 */
	public void setRelationAttributes(int[] relationAttributes)
	{
		this.relationAttributes = relationAttributes;
	}

	public int[] getRelationAttributes()
	{
		return relationAttributes;
	}

public void setHappiness(int happiness)
{
	this.happiness = happiness;
}

public int getHappiness()
{
	return happiness;
}


  
}
