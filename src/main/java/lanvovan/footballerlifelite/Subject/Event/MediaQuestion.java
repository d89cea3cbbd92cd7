/*
 * Describes a media question: its id, question text, answer options, result text, media name,
 * weight, a happiness change and six relation changes. addAttributesToSelf adds the happiness
 * change and the relation changes to the shared static Character state, adding each relation
 * change at the same index. The relation values are clamped after all of them are added. Unlike
 * Event, it carries no money, stamina, health or player attribute changes, and it writes nothing
 * to Buff.
 */
package lanvovan.footballerlifelite.Subject.Event;

import java.util.ArrayList;

import lanvovan.footballerlifelite.Subject.GameData;

public class MediaQuestion
{
	private int id;
	private int weight;
	private int happiness=0;
	/**
	 * Six relation changes, zero by default, so a question with none set leaves relations
	 * unchanged apart from the clamp.
	 */
	private int[] relationAttributes=new int[]{0,0,0,0,0,0};
	private String question;
	private String result;
	private String media="";
	private ArrayList<String>options;
	

	
	/**
	 * Applies the changes once per call, so calling it again adds them again.
	 */
	public void addAttributesToSelf(){
		getHappiness();
	lanvovan.footballerlifelite.Subject.Character.happiness+=getHappiness();
	
	for(int i=0;i<getRelationAttributes().length;i++)
	{
		// index 5 only applies while the player has a girlfriend
		if(i==5&&GameData.girlfriend==null)
		continue;
		lanvovan.footballerlifelite.Subject.Character.getRelationAttributes()[i]+=getRelationAttributes()[i];
	}
	// The clamp comes after the whole loop, so intermediate sums are allowed to leave range before
	// they are corrected.
	lanvovan.footballerlifelite.Subject.Character.clampRelationAttributes();
}
public void setMedia(String media)
{
  this.media = media;
}

public String getMedia()
{
  return media;
}
	public void setHappiness(int happiness)
	{
		this.happiness = happiness;
	}

	public int getHappiness()
	{
		return happiness;
	}

	/**
	 * Keeps the caller's array by reference; its length decides how many Character relation
	 * indexes are touched.
	 */
	public void setRelationAttributes(int[] relationAttributes)
	{
		this.relationAttributes = relationAttributes;
	}

	public int[] getRelationAttributes()
	{
		return relationAttributes;
	}




	public void setResult(String result)
	{
		this.result = result;
	}

	public String getResult()
	{
		return result;
	}

	public void setQuestion(String question)
	{
		this.question = question;
	}

	public String getQuestion()
	{
		return question;
	}

	public void setOptions(ArrayList<String> options)
	{
		this.options = options;
	}

	public ArrayList<String> getOptions()
	{
		return options;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

public void setWeight(int weight)
{
  this.weight = weight;
}

public int getWeight()
{
  return weight;
}

  
}
