/*
 * Generates team-level match events. randomTeamBehaviour picks attack or pass with equal chance.
 * Each of these picks one of two event templates and returns a list holding a description followed
 * by integer values. For any team other than Character.currentClub, an extra value is inserted
 * right after the description. nextStep separately draws the ball carrier's follow-up action.
 */
package lanvovan.footballerlifelite.Match;

import java.util.ArrayList;
import java.util.List;

import lanvovan.footballerlifelite.Assist.RandomString;

public class TeamBehaviour {
    RandomString rs = new RandomString();

    public List randomTeamBehaviour(String team, int teamRate) {
        List result = new ArrayList<>();
        switch ((int) (Math.random() * 2)) {
            case 0:
                result = attack(team, teamRate);
                break;
            case 1:
                result = pass(team, teamRate);
                break;
        }
        return result;
    }

    //球队类行为的下一步
    //传球（20）、传中（20）、射门（20）、失误（40）（控球球员行为）
    public String nextStep(ArrayList list) {


        // Builds a 10000-entry list with 100 copies per unit of weight: 2000 pass, 2000 cross,
        // 2000 shoot and 4000 fault. It then draws one entry uniformly, which gives chances of 20,
        // 20, 20 and 40 percent.
        ArrayList<String> nextStep = new ArrayList<>();
        int pass = 20;
        int cross = 20;
        int shoot = 20;
        // fault takes whatever the three named weights leave of 100, here 40. If they sum past
        // 100, fault goes negative and its loop adds nothing.
        int fault = 100 - pass - cross - shoot;
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < pass; j++) {
                nextStep.add("pass");
            }
        }
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < cross; j++) {
                nextStep.add("cross");
            }
        }
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < shoot; j++) {
                nextStep.add("shoot");
            }
        }
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < fault; j++) {
                nextStep.add("fault");
            }
        }
        return nextStep.get((int) (Math.random() * nextStep.size()));
    }


    /**
     * Returns a description followed by three ints. Character.currentClub must be set, because its
     * name is read below.
     */
    public List attack(String team, int teamRate) {
        ArrayList result = new ArrayList();
        int eventNumber = 2;
        switch ((int) (Math.random() * eventNumber)) {
            case 0:
                result.add(team + "一次极好的进攻机会");
                result.add(100 - 30);
                result.add(60);
                result.add(60);
                break;
            case 1:
                result.add(team + "发动反击");
                result.add(60);
                result.add(100 - 20);
                result.add(30);
                break;
        }
        // For another club, 0 is inserted at index 1 and the template values shift right. For
        // example, a rival's counterattack becomes [description, 0, 60, 80, 30].
        if (!team.equals(lanvovan.footballerlifelite.Subject.Character.currentClub.getName()))
            result.add(1, 0);
        return result;
    }

    public List pass(String team, int teamRate) {
        List result = new ArrayList();
        int eventNumber = 2;
        switch ((int) (Math.random() * eventNumber)) {
            case 0:
                result.add(team + "控球");
                result.add(60);
                result.add(60);
                result.add(60);
                break;
            case 1:
                result.add(team + "长传转移");
                result.add(60);
                result.add(100 - 20);
                result.add(30);
                break;
        }
        // The same insertion uses 20 here, so a rival's possession event becomes [description, 20,
        // 60, 60, 60].
        if (!team.equals(lanvovan.footballerlifelite.Subject.Character.currentClub.getName()))
            result.add(1, 20);
        return result;
    }

}
