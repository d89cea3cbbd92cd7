/*
 * Builds one random story event for a football career game as an array of strings and records
 * which event was chosen. generateEvent draws an event type up to 50 times and keeps the first one
 * whose conditions hold. Those conditions read the static Character state, Date.week and the club
 * id captured at construction. The chosen event's prompt, four choices, four outcome texts and
 * numeric fields go into eventTexts; if no draw qualifies, a retirement event is written instead
 * and the character is marked retired. The returned array holds the event number in slot 0,
 * followed by the 37 event strings.
 */
package app.awards;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import lanvovan.footballerlifelite.Club.ClubBudget;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.League;

public class StoryGenerator {
    public lanvovan.footballerlifelite.Subject.Date date = new lanvovan.footballerlifelite.Subject.Date();
    /**
     * Read once, when the generator is constructed, so a club change made later is not seen by
     * this instance. Zero counts as having no club: in that case only the club-offer event can be
     * generated, and events 1 to 4 all require a non-zero id.
     */
    public int clubId =  lanvovan.footballerlifelite.Subject.Character.currentClub.getId();

    /**
     * A draw of Math.random() times this value truncates to 0..4, and each value selects one
     * branch in generateEvent.
     */
    public int eventCount = 5;
    /**
     * This array is returned by generateEvent and reused on every call, so a later call overwrites
     * the contents an earlier caller received. Slot 0 holds the event number and slots 1..37 copy
     * eventTexts.
     */
    public String results[] = new String[38];
    /**
     * Slot 0 is the prompt and slots 1..4 are the four choice labels. Slots 5..8 are the outcome
     * texts, each matching the choice four slots below it. Slots 9..36 hold numbers stored as
     * strings.
     */
    public String eventTexts[] =new String[37];


    /**
     * Both maps are read only by the club-offer event, and their values are cast without checks:
     * leagueList values to League and clubBudgetList values to ClubBudget. The context is used
     * only to show the achievement toast.
     */
    public String[] generateEvent(Context context,Map clubBudgetList,Map leagueList){

        // Resets every slot, so that values from a previous call read as "0" instead of staying
        // stale. Some numeric slots are never set by the club-offer event, so this reset matters
        // there.
        for (int i = 0; i < eventTexts.length; i++) {
            eventTexts[i] = "0";
        }
        // Every path below overwrites this value: a generated event stores its draw, and the
        // fallback stores -1.
        int eventNo =-2;
        boolean generated = false ;
        //随机数决定生成何种事件
        for(int j=0;j<50&&!generated;j++){
            // A draw whose conditions fail simply moves on to the next of the 50 tries. The loop
            // stops as soon as generated becomes true.
            double ranNo  = Math.random();
            int ranNo2 = (int)(ranNo*eventCount);
            Log.d("weww",Integer.toString(ranNo2));
            //其中一部分事件会进入条件判断已，确保事件不会在不恰当的时候生成

            if(ranNo2==0){
                // The club offer appears only for a character with no club, meaning a club id of
                // 0.
                if(clubId!=0){
                    generated =false;
                    continue;
                }
                eventTexts[0] = "#name#,你的足球天赋被几个俱乐部看中了，你来做出最终的选择吧"
                        .replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                //生成随意几家俱乐部供选择

                String club1,club2,club3,club4;
                ArrayList<String> clubList = new ArrayList<String>();
                ArrayList<Integer> leagueNo = new ArrayList<Integer>();
                ArrayList<Integer> clubRate = new ArrayList<Integer>();

                // Collects the id of every league whose country matches the character's league
                // country. The list follows map iteration order and may be empty.
                Iterator leagueIT = leagueList.entrySet().iterator();//遍历所有联赛
                String te = lanvovan.footballerlifelite.Subject.Character.leagueCountry;
                Log.d("getleague",te);
                while(leagueIT.hasNext()){
                    Map.Entry entry = (Map.Entry) leagueIT.next();
                    League league = (League)entry.getValue();
                    Log.d("getleague",league.getCountry_id());
                    // The comparison uses String equals, so the country ids must match exactly,
                    // including case.
                    if(league.getCountry_id().equals( lanvovan.footballerlifelite.Subject.Character.leagueCountry)){
                        leagueNo.add(league.getId());
                        Log.d("getleague",String.valueOf(league.getLeague_id()));
                    }
                }//遍历结束后所有该国家联赛的编号会依次存入leagueNo中
                Log.d("league",String.valueOf(leagueNo.size()));

                // A club is offered when its getReserveBudget() value equals one of the collected
                // league ids. The inner loop breaks on the first match, so each club is added only
                // once and clubList and clubRate stay aligned index by index.
                Iterator clubIT = clubBudgetList.entrySet().iterator();//遍历所有俱乐部
                while(clubIT.hasNext()){
                    Map.Entry clubEntry = (Map.Entry) clubIT.next();
                    ClubBudget club = (ClubBudget) clubEntry.getValue();
                    for(int k=0;k<leagueNo.size();k++){
                        //如果发现该俱乐部在我们的选择范围中
                        if(club.getReserveBudget()==leagueNo.get(k)){
                            clubList.add(club.getName());
                            clubRate.add(club.getClubRate());
                            Log.d("getclub", String.valueOf(k));
                            break;
                        }
                    }
                }
                // Picks four different names by redrawing until the new name differs from those
                // already chosen. clubList must hold at least four distinct names: an empty list
                // makes get throw, and with fewer than four distinct names one of the do-while
                // loops keeps redrawing forever.
                club1 = clubList.get((int)(Math.random()*clubList.size()));

                do{
                    club2 = clubList.get((int)(Math.random()*clubList.size()));
                }while(club2.equals(club1)==true);
                do{
                    club3 = clubList.get((int)(Math.random()*clubList.size()));
                }while(club3.equals(club2)==true|| club3.equals(club1)==true);
                do{
                    club4 = clubList.get((int)(Math.random()*clubList.size()));
                }while(club4.equals(club3)==true|| club4.equals(club2)==true||club4.equals(club1)==true);

                // Each outcome text in slots 5..8 names the club stored in the choice slot four
                // positions below it.
                eventTexts[1] = club1;
                eventTexts[5] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#choice#", eventTexts[1]);
                eventTexts[2] = club2;
                eventTexts[6] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#choice#",eventTexts[2]);
                eventTexts[3] = club3;
                eventTexts[7] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#choice#",eventTexts[3]);
                eventTexts[4] = club4;
                eventTexts[8] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#choice#",eventTexts[4]);

                // Each club's rate is looked up at the first index of its name, then divided with
                // integer division, so a rate of 87 becomes "8". The other numeric slots for this
                // event stay "0" from the reset.
                eventTexts[13] = String.valueOf(clubRate.get(clubList.indexOf(club1))/10);
                eventTexts[14] = String.valueOf(clubRate.get(clubList.indexOf(club2))/10);
                eventTexts[15] = String.valueOf(clubRate.get(clubList.indexOf(club3))/10);
                eventTexts[16] = String.valueOf(clubRate.get(clubList.indexOf(club4))/10);

                // The toast is shown as soon as the offer is generated, before the player picks
                // any club.
                Toast.makeText(context, "获得成就："+"加入一家俱乐部", Toast.LENGTH_SHORT).show();
                generated =true;
                eventNo = ranNo2;
                break;
            }
            else if(ranNo2==1){//第一个可生成事件,能力值低于65且效力于一支俱乐部时生成
                // A capacity of exactly 65 fails both this check and the next one, which needs a
                // capacity above 65.
                if (lanvovan.footballerlifelite.Subject.Character.getCapacity()<65&&clubId!=0){
                    eventTexts[0] = "你好几场比赛没进大名单了，你想怎么做？";
                    eventTexts[1] = "向主教练抱怨";
                    eventTexts[5] = "主教练向你解释了原因，并说你表现好会让你上场的";
                    eventTexts[2] = "默不作声";
                    eventTexts[6] = "你整个赛季都没进大名单";
                    eventTexts[3] = "向媒体抱怨";
                    eventTexts[7] = "媒体炒作了这件事，主教练一生气把你下放预备队";
                    eventTexts[4] = "努力训练";
                    eventTexts[8] = "你刻苦训练，终于进入了大名单，但是还是没机会上场";
                    // Fills slots 9..36 in seven groups of four with alternating values. Groups
                    // starting at slots 9, 17, 25 and 33 get "11", and groups starting at 13, 21
                    // and 29 get "5". The lines after this loop override slots 10, 11, 12, 14, 15
                    // and 16.
                    for(int k =0;k<7;k++){
                        for(int m =0 ;m<4;m++){
                            eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                        }
                    }
                    // After these overrides, the first two groups read 11, 10, 2, 3 and 5, 3, 2,
                    // 3. Every event that uses this block ends up with the same 28 values.
                    eventTexts[9+1] = "10";
                    eventTexts[9+2] = "2";
                    eventTexts[9+3] = "3";
                    eventTexts[9+5] = "3";
                    eventTexts[9+6] = "2";
                    eventTexts[9+7] = "3";
                    generated =true;
                    eventNo = ranNo2;
                    break;
                }
                else{
                    generated =false;
                    continue;
                }

            }
            else if(ranNo2==2){//第2个可生成事件,能力值在65~80之间、效力于一支俱乐部且还不是队长时生成
                // Needs a capacity strictly between 65 and 80, a club, and a captain flag of
                // false. This method reads the captain flag but never sets it.
                if (lanvovan.footballerlifelite.Subject.Character.getCapacity()>65&&lanvovan.footballerlifelite.Subject.Character.getCapacity()<80&&clubId!=0&&lanvovan.footballerlifelite.Subject.Character.captain==false){
                    eventTexts[0] = "主教练希望你能担任队长，你的选择是？";
                    eventTexts[1] = "好！我愿意！";
                    eventTexts[5] = "主教练任命#name#为新任队长".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                    eventTexts[2] = "让我考虑考虑";
                    eventTexts[6] = "媒体传言#name#即将接任队长".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                    eventTexts[3] = "我很希望当，但是有比我更好的人选";
                    eventTexts[7] = "媒体称赞#name#的谦虚".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                    eventTexts[4] = "拒绝";
                    eventTexts[8] = "主教练任命了另一位队友为新任队长";
                    for(int k =0;k<7;k++){
                        for(int m =0 ;m<4;m++){
                            eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                        }
                    }
                    eventTexts[9+1] = "10";
                    eventTexts[9+2] = "2";
                    eventTexts[9+3] = "3";
                    eventTexts[9+5] = "3";
                    eventTexts[9+6] = "2";
                    eventTexts[9+7] = "3";
                    generated =true;
                    eventNo = ranNo2;
                    break;
                }
                else{
                    generated =false;
                    continue;
                }
            }
            else if(ranNo2==3){//第3个可生成事件,能力值不低于83、效力于一支俱乐部且在第5周时生成（金球奖评选）
                // Needs a capacity of at least 83, a club, and Date.week equal to 5. In any other
                // week this draw always fails and the loop tries another type.
                if (lanvovan.footballerlifelite.Subject.Character.getCapacity()>=83&&clubId!=0&&Date.week==5){//效力于一支俱乐部
                    eventTexts[0] = "恭喜你入围了#year#年的金球奖大名单！".replace("#year#", Integer.toString(Date.year));
                    eventTexts[1] = "金球奖我势在必得！";
                    eventTexts[2] = "很激动！";
                    eventTexts[3] = "能入围就很开心了，不求结果";
                    eventTexts[4] = "不置评论";
                    int b= (int)Math.round(lanvovan.footballerlifelite.Subject.Character.getCapacity() );
                    // Only a rounded capacity above 92 can win. Rounded capacities from 83 to 92
                    // always take the losing else branch below.
                    if(b-92>0){
                        int a = b-90 ;//b-90 entries, the first b-92 of them mean winning the golden ball
                        int goldenBallList[] =new int[a] ;
                        for(int k =0;k<b-92;k++){
                            goldenBallList[k] =1;
                        }
                        // Because the last two entries of the array stay 0, the win chance is
                        // (b-92)/(b-90). For b = 93 that is 1 in 3, for b = 95 it is 3 in 5, and
                        // the chance rises toward 1 as capacity grows.
                        int goldenBallChoice =goldenBallList[(int)(Math.random()*goldenBallList.length)];
                        // The break statements in these cases only leave the switch. The outer
                        // loop still stops, because generated is now true and the loop condition
                        // checks it.
                        switch (goldenBallChoice){
                            case 0:{
                                eventTexts[5] = "媒体认为#name#很有希望获得金球奖，但这次失利可能对#name#打击很大".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[6] = "媒体认为#name#离金球奖只有一步之遥，真是可惜".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[7] = "媒体认为#name#太谦虚了，#name#的实力足够拿到金球奖，只是有更强的人挡在他身前".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[8] = "#name#与金球奖失之交臂！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                for(int k =0;k<7;k++){
                                    for(int m =0 ;m<4;m++){
                                        eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                                    }
                                }
                                eventTexts[9+1] = "10";
                                eventTexts[9+2] = "2";
                                eventTexts[9+3] = "3";
                                eventTexts[9+5] = "3";
                                eventTexts[9+6] = "2";
                                eventTexts[9+7] = "3";
                                generated =true;
                                eventNo = ranNo2;
                                break;
                            }
                            case 1:{
                                eventTexts[5] = "媒体感叹#name#的强大与自信，#name#获得金球奖当之无愧！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[6] = "媒体认为#name#对金球奖的渴望会使他更加努力，#name#期待着下一个金球奖！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[7] = "媒体认为#name#太谦虚了，#name#的实力足够拿到金球奖".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                eventTexts[8] = "恭喜#name#获得金球奖！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                                for(int k =0;k<7;k++){
                                    for(int m =0 ;m<4;m++){
                                        eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                                    }
                                }
                                eventTexts[9+1] = "10";
                                eventTexts[9+2] = "2";
                                eventTexts[9+3] = "3";
                                eventTexts[9+5] = "3";
                                eventTexts[9+6] = "2";
                                eventTexts[9+7] = "3";
                                // A win raises the shared golden ball count as soon as the event
                                // is generated, before the player picks a reply.
                                lanvovan.footballerlifelite.Subject.Character.goldenBall++;
                                generated =true;
                                eventNo = ranNo2;
                                break;
                            }
                        }

                    }
                    else{
                        // The choice labels in slots 1..4, set above, are shared by all three
                        // outcomes; only slots 5..8 differ.
                        eventTexts[5] = "媒体嘲笑了#name#的自大，认为他没实力获得金球奖，事实也是如此".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                        eventTexts[6] = "媒体认为#name#对金球奖的渴望会使他更加努力，未来#name#一定会拿到金球奖".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                        eventTexts[7] = "媒体认为#name#很有自知之明，凭#name#的实力目前很难拿到金球奖".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                        eventTexts[8] = "#name#没有获得金球奖".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
                        for(int k =0;k<7;k++){
                            for(int m =0 ;m<4;m++){
                                eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                            }
                        }
                        eventTexts[9+1] = "10";
                        eventTexts[9+2] = "2";
                        eventTexts[9+3] = "3";
                        eventTexts[9+5] = "3";
                        eventTexts[9+6] = "2";
                        eventTexts[9+7] = "3";
                        generated =true;
                        eventNo = ranNo2;
                        break;
                    }
                }
                else{
                    generated =false;
                    continue;
                }
            }
            else if(ranNo2==4){//第4个可生成事件,能力值高于80、效力于一支俱乐部且合同剩余不超过1年时生成
                // Needs a capacity above 80, a club, and a contract length of at most 1. The club
                // name in the texts comes from Character.currentClub at this moment, not from
                // clubId.
                if (lanvovan.footballerlifelite.Subject.Character.getCapacity()>80&&clubId!=0&& lanvovan.footballerlifelite.Subject.Character.contract.getContractLength()<=1){
                    eventTexts[0] = "你优异的表现让俱乐部希望你尽快续约";
                    eventTexts[1] = "续约5年";
                    eventTexts[5] = "#name#与#club#续约5年！球迷们非常开心！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#club#",lanvovan.footballerlifelite.Subject.Character.currentClub.getName() );
                    eventTexts[2] = "让我考虑考虑";
                    eventTexts[6] = "#name#即将离开#club#的传言四起，好多别队球迷已上树".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#club#",lanvovan.footballerlifelite.Subject.Character.currentClub.getName() );
                    eventTexts[3] = "续约2年";
                    eventTexts[7] = "#name#与#club#续约2年！球迷担忧2年后#name#还是要离开".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#club#",lanvovan.footballerlifelite.Subject.Character.currentClub.getName() );
                    eventTexts[4] = "拒绝";
                    eventTexts[8] = "重磅消息！#name#拒绝与#club#续约！众多豪门已做好抢人准备！".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#club#",lanvovan.footballerlifelite.Subject.Character.currentClub.getName() );
                    for(int k =0;k<7;k++){
                        for(int m =0 ;m<4;m++){
                            eventTexts[9+k*4+m]= k%2==0 ? "11" : "5";
                        }
                    }
                    eventTexts[9+1] = "10";
                    eventTexts[9+2] = "2";
                    eventTexts[9+3] = "3";
                    eventTexts[9+5] = "3";
                    eventTexts[9+6] = "2";
                    eventTexts[9+7] = "3";
                    generated =true;
                    eventNo = ranNo2;
                    break;
                }
                else{
                    generated =false;
                    continue;
                }
            }


        }

        // Reached when all 50 draws fail their conditions. For example, a character at a club with
        // a capacity of exactly 65 or 80 matches no branch, so this retirement event always
        // results. If exactly one type qualifies, missing it in all 50 draws has a chance of 0.8
        // to the power 50, about 1.4 in 100000.
        if(generated ==false){
            eventTexts[0] = "作者还在绞尽脑汁的创作#name#的故事中……#name#只能先退役了……".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name);
            eventTexts[1] = "回家休息";
            eventTexts[5] = "#name#在#age#岁宣布退役，与家人幸福的生活在一起".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#age#", Integer.toString(lanvovan.footballerlifelite.Subject.Character.age));
            eventTexts[2] = "当体育评论员";
            eventTexts[6] = "#name#在#age#岁宣布退役，并从事体育解说行业".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#age#", Integer.toString(lanvovan.footballerlifelite.Subject.Character.age));
            eventTexts[3] = "当教练";
            eventTexts[7] = "#name#在#age#岁宣布退役，拿起了教鞭".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#age#", Integer.toString(lanvovan.footballerlifelite.Subject.Character.age));
            eventTexts[4] = "参加综艺";
            eventTexts[8] = "#name#在#age#岁宣 布退役，并活跃在#nation#的综艺中".replace("#name#", lanvovan.footballerlifelite.Subject.Character.name).replace("#age#",  Integer.toString(lanvovan.footballerlifelite.Subject.Character.age)).replace("#nation#",lanvovan.footballerlifelite.Subject.Character.nation);
            for(int k=9;k<37;k++){
                eventTexts[k] =Integer.toString(0);
            }
            // Marks the character retired in shared state. The value -1 sets this fallback apart
            // from the event numbers 0..4.
            lanvovan.footballerlifelite.Subject.Character.retire =true;
            eventNo = -1;
        }
        // The copy below shifts eventTexts up by one position, so eventTexts[k] ends up in
        // results[k+1].
        results[0] = Integer.toString(eventNo);

        for(int k=1;k<38;k++){
            results[k] = eventTexts[k-1];
        }
        return results;
    }
    /**
     * Returns the result of a.equals(b). A null first argument throws NullPointerException, while
     * a null second argument gives false.
     */
    public final boolean sameText(String a,String b){
        if(a.equals(b)){return true;}
        else {return false;}
    }
}
