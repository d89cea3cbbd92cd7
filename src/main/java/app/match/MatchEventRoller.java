/*
 * Builds random match-event entries as Object lists, each a description string followed by
 * integers. rollEvent picks a counter-attack roll or a long-pass roll with equal odds. Each of
 * those chooses one of two fixed entries. When the club argument differs from the current club's
 * name held by Character, it inserts an extra integer at index 1, which shifts the numbers right.
 * rollPassOutcome separately draws one action label from a weighted bag.
 */
package app.match;

import java.util.ArrayList;
import java.util.List;

import app.squad.RandomSource;

import lanvovan.footballerlifelite.Subject.Character;

//随机触发事件
public class MatchEventRoller {
    public RandomSource randomSource = new RandomSource(0);

    public List rollCounterAttack(String clubId,int currentPlayerId){
        ArrayList<Object> events = new ArrayList<Object>();
        // (int)(Math.random()*2) yields only 0 or 1, so the default branch is never taken.
        int eventId = (int) (Math.random()*2);

        switch (eventId){
            case 0:
                events.add(clubId+"一次极好的进攻机会");
                events.add(70);
                events.add(60);
                events.add(60);
                break;
            case 1:
                events.add(clubId+"发动反击");
                events.add(60);
                events.add(80);
                events.add(30);

                break;
            default:
                break;
        }

        if(!clubId.equals(Character.currentClub.getName())){
            // For any other club the list grows to five elements, so a counter-attack for an
            // opposing club reads [description, 0, 60, 80, 30].
            events.add(1,0);
        }

        return events;
    }

    public List rollLongPass(String clubName,int currentPlayerId){
        ArrayList<Object> events = new ArrayList<Object>();

        int eventId = (int) (Math.random()*2);

        switch (eventId){
            case 0:
                events.add(clubName+"控球");
                events.add(60);
                events.add(60);
                events.add(60);
                break;
            case 1:
                events.add(clubName+"长传转移");
                events.add(60);
                events.add(80);
                events.add(30);

                break;
            default:
                break;
        }
        if(!clubName.equals(Character.currentClub.getName())){
            // Same shift as in rollCounterAttack but with 20, so an opposing possession entry
            // reads [description, 20, 60, 60, 60].
            events.add(1,20);
        }

        return events;
    }


    public List rollEvent(String clubId,int currentPlayerId){
        ArrayList<Object> events = new ArrayList<Object>();

        int proponent = (int) (Math.random() * 2);

        switch (proponent){
            case 0:
                // The cast holds because both roll methods build and return an ArrayList.
                events = (ArrayList<Object>) rollCounterAttack(clubId,currentPlayerId);
                break;
            case 1:
                events = (ArrayList<Object>) rollLongPass(clubId,currentPlayerId);
                break;
            default:
                break;
        }

        return events;
    }



    //随机事件（按权重概率）
   public String rollPassOutcome(ArrayList freeMates) {
       // The bag ends up with 10000 entries: 2000 each of pass, cross and shoot and 4000 of the
       // last label. A uniform pick therefore gives 20%, 20%, 20% and 40%.
       ArrayList<String> bag = new ArrayList<>();
       //该轮比赛 各个选项回合

       for (int i = 0; i < 100; i++) {
           for (int r = 0; r < 20; r++) {
               bag.add("pass");
           }
       }
       for (int j = 0; j < 100; j++) {
           for (int r = 0; r < 20 ; r++) {
               bag.add("cross");
           }
       }
       for (int k = 0; k < 100; k++) {
           for (int r = 0; r < 20 ; r++) {
               bag.add("shoot");
           }
       }
       for (int t = 0; t < 100; t++) {
           for (int r = 0; r < 40 ; r++) {
               bag.add("fault");
           }
       }
        return bag.get((int)(Math.random() * bag.size()));
    }


}
