/*
 * Serializable holder for one person's club name, fame, id, name, nation and an edited flag, read
 * and written through plain getters and setters with no checks. Player extends it but overrides
 * several of these accessors with fields of its own.
 */
package lanvovan.footballerlifelite.Subject;

import java.io.Serializable;

public class Person implements Serializable {
	
	/**
	 * Stored under this name but exposed only through getBornYear and setBornYear.
	 */
	private int age;
	
	private String clubName;

	private boolean edited;
	
	private int fame;
	
	private int id;

	private String name;
	
	/**
	 * Boxed, so unlike the other fields it starts as null rather than 0.
	 */
	private Integer nation;

	public Person() {
        super();
    }

	public int getBornYear() {
		return age;
	}

	public String getClubName() {
		return clubName;
	}

	public int getFame() {
		return fame;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getNation() {
		return nation;
	}

	public boolean isEdited() {
		return edited;
	}

	public void setBornYear(int age) {
		this.age = age;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public void setFame(int fame) {
		this.fame = fame;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNation(Integer nation) {
		this.nation = nation;
	}


}
