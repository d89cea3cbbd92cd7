/*
 * Works out contract terms for a player at a club: a length from age and from how potential and
 * ability compare with the club level, and a weekly salary from age, goals, fame and standing in
 * the club. It also builds a row view that shows one term. The salary depends on ClubAssist's
 * ranking of the static Character, so its result depends on that shared state as well as on the
 * arguments.
 */
package lanvovan.footballerlifelite.Contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanvovan.footballerlifelite.Assist.PlayerPrice;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Club.ClubAssist;
import lanvovan.footballerlifelite.R;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Player;

public class ClauseAssist {

    /**
     *
     * @param type 0 年薪 1 签约年限
     */
    public LinearLayout showClause(Context context, int type, Object info, String unit){
        LayoutInflater inflater=LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_clause, null);
        LinearLayout clauseView=layout.findViewById(R.id.clause_layout);
        TextView textView=new TextView(context);
        // Type 0 shows the annual salary with the given unit and type 1 the number of contract
        // years; any other type leaves the text empty.
        switch (type){
            case 0:
                textView.setText("年薪"+info+unit);
                break;
            case 1:
                textView.setText("签约"+info+"年");
                break;

        }
        clauseView.addView(textView);
        return layout;
    }

    public int generateContractYear(Player player, Club club){
        int year=4;
        // The age in the current season (its year less the birth year) is compared in the bands below.
        int age=player.getAge();                    //年龄
        int clubLevelNormal=(int)club.getClubRate()*10;
        int clubLevelPotential=(int) player.getPotential()-clubLevelNormal;
        int clubLevelCapacity=(int) player.getCapacity()-clubLevelNormal;
        // Base length: under 18 gets 6 years, under 24 gets 5, under 29 gets 4, under 31 gets 3,
        // and under 33 gets 1.
        if(age<18)
            year=6;
        else if(age<24)
            year=5;
        else if(age<29)
            year=4;
        else if(age<31)
            year=3;
        else if(age<33)
            year=1;

        // Only players under 27 whose potential is at or below the club level are cut. With rate 7
        // (level 70) and a base of 5: potential 65 and capacity 55 lose 2 years, and potential 55
        // and capacity 45 lose 1. Potential exactly 60 with capacity 45 matches neither branch and
        // keeps 5.
        if(age<27&&clubLevelPotential<=0){     //潜力不高于俱乐部水平时缩短合同
            if(clubLevelCapacity<-20&clubLevelPotential<-10)
                year-=1;
            else if(clubLevelPotential>-10)
                year-=2;
        }
        return year;
    }
    public int contractYearSatisfaction(int clubOffer,int ContractYear){

        return 0;
    }

    public int generateWeekSalary(int age,double capacity, int goal, double fame, Club club){
        double ageLevel=1.0;
        if(age<21)
            ageLevel=0.6;
        else if(age<25)
            ageLevel=1.0;
        else if(age<30)
            ageLevel=1.4;
        else if(age<33)
            ageLevel=1.6;
        else ageLevel=1.4;

        double goalLevel=0.0;
        ClubAssist clubAssist=new ClubAssist();
        // Standing comes from the static Character's capacity, potential and age, not from this
        // method's age and capacity parameters.
        int clubLevel=clubAssist.playerLevelInClub(club, (int) Character.getCapacity(),Character.potential,Character.age);     //俱乐部地位(0-8)
        // Rank 0 leaves goalLevel at 0 and rank 5 sets it to 0, so both produce a salary of 0.
        if(clubLevel==1)
            goalLevel=1.5;
        else if(clubLevel==2)
            goalLevel=1.2;
        else if(clubLevel==3)
            goalLevel=1.0;
        else if(clubLevel==4)
            goalLevel=0.5;
        else if(clubLevel==5)
            goalLevel=0.0;
        else if(clubLevel==6)
            goalLevel=2.0;
        else if(clubLevel==7)
            goalLevel=1.5;
        else if(clubLevel==8)
            goalLevel=0.8;
        double clubLevelNormal=club.getClubRate()/7.0;
        // Random factor in the range 0.8 inclusive to 1.2 exclusive, so repeated calls give
        // different salaries.
        double popularityLevel=Math.random()*0.4+0.8;               //随机浮动
        // Example: capacity 70, age 26 (1.4), goal 6, fame 50, goalLevel 1.0, rate 7 and factor
        // 1.0 give 70/14*1.4*1*1*5000 = 35000. The cast truncates, and goal 0 yields 0.
        int salary=(int)(capacity/14*ageLevel*(goal/6.0)*(fame/50)*5000*goalLevel*clubLevelNormal*popularityLevel);

        return salary;
    }

    public void autoContract(Player player, Club club){
        PlayerPrice playerPrice=new PlayerPrice();

        // Hands the player and club rating to PlayerPrice; this method keeps and returns nothing.
        playerPrice.generateOfferPrice(player,6,club.getClubRate());

    }
}
