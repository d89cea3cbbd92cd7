/*
 * Ranks a player's standing in a club from 1 to 8, or 0 when no tier fits, by comparing current
 * and potential ability against ten times the club rating.
 */
package lanvovan.footballerlifelite.Club;

public class ClubAssist {
    //球员在俱乐部的定位等级(1-8)，都不满足时为0
    public int playerLevelInClub(Club club, int CA,double PA, int age){
        int level=0;
        // With rating 7 (rate 70): CA 72 gives 1, 62 gives 2 and 56 gives 3. Above age 23, CA 52
        // gives 4 and anything lower gives 5. Otherwise PA 75, 65 or 55 gives 6, 7 or 8, and PA 50
        // gives 0.
        int rate=club.getClubRate()*10;
        if(CA>rate)
            level=1;
        else if(CA>rate-10)
            level=2;
        else if(CA>rate-15)
            level=3;
        else if(age>23){
            if(CA>rate-20)
                level=4;
            else
                level=5;
        }
        else if(PA>rate)
            level=6;
        else if(PA>rate-10)
            level=7;
        else if(PA>rate-20)
            level=8;

        return level;
    }

}
