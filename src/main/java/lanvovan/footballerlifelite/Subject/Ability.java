/*
 * Keeps a map from three ability names to booleans. loadMap adds any of the three names that is
 * missing, set to false, without overwriting existing entries. abilityList calls loadMap first so
 * its Boolean lookups find values, then returns names alternating with "true"/"false". initialize
 * resets keys already present to false, and setAbilityMap swaps in a supplied map.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.Map;
import java.util.TreeMap;

public class Ability {

    String speeder = "猎豹";
    String technique = "盘带高手";
    String spirit = "战斗精神";
    public static String[] abilities = new String[]{"神童","猎豹", "盘带高手"};
    Map abilityMap = new TreeMap();
    public String[] abilityList(){
        loadMap();
        return new String[]{speeder, Boolean.toString((Boolean) abilityMap.get(speeder)),
                technique, Boolean.toString((Boolean) abilityMap.get(technique)),
                spirit, Boolean.toString((Boolean) abilityMap.get(spirit))
        };
    }
    public void initialize(){
        for(Object object: abilityMap.entrySet()){
            String key = ((Map.Entry<String, Boolean>) object).getKey();
            abilityMap.put(key, false);
        }
    }
    public Map loadMap(){
            if (!abilityMap.containsKey(speeder)) abilityMap.put(speeder, false);
            if (!abilityMap.containsKey(technique)) abilityMap.put(technique, false);
            if (!abilityMap.containsKey(spirit)) abilityMap.put(spirit, false);
        return abilityMap;
    }
    public  void  setAbilityMap(Map map){
        this.abilityMap = map;
    }
    public Map getAbilityMap(){
        return abilityMap;
    }
}
