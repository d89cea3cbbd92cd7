/*
 * Picks one random career event for the player and packs its prompt, four options, their outcomes
 * and numbers into a string array for the caller. EventOption repeatedly draws one of five event
 * kinds. Each kind fills the shared chosenEvent buffer only when the static Character state allows
 * it: club, capacity, captaincy, contract length and the week. If no kind fits within 50 draws, it
 * writes a retirement event and marks the character as retired. The result is copied into
 * finalChosenEvent shifted by one slot, so slot 0 can carry the event code. Both arrays are
 * instance fields reused across calls, and the club id is fixed when the object is built.
 */
package lanvovan.footballerlifelite.Event;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import lanvovan.footballerlifelite.Assist.ConstantUtil;
import lanvovan.footballerlifelite.Club.Club;
import lanvovan.footballerlifelite.Subject.Character;
import lanvovan.footballerlifelite.Subject.Date;
import lanvovan.footballerlifelite.Subject.League;

/**
 * Reads and writes static Character state. EventOption returns the finalChosenEvent field itself,
 * so every call hands back the same array object and the next call overwrites it.
 */
public class Events {

    /**
     * Built per instance. Only its week field is read, to limit the award event to week 5.
     */
    Date date = new Date();
    /**
     * Captured once when the instance is created, so Character.currentClub must be non-null then,
     * and a club change made later is not seen by this instance. A value of 0 opens the join
     * event, while the other four events all require a nonzero id.
     */
    int clubId = Character.currentClub.getId();

    /**
     * Number of event kinds. The draw (int)(Math.random()*5) gives 0 to 4, one value per branch
     * below, so adding a branch needs this raised to match.
     */
    private int eventNumber = 5;
    /**
     * Returned array: slot 0 holds the event code and slots 1 to 37 hold chosenEvent[0] to
     * chosenEvent[36].
     */
    String[] finalChosenEvent = new String[38];
    /**
     * Working layout: 0 is the prompt, 1 to 4 are the option texts, and 5 to 8 are the outcome
     * text for each option in the same order. Slots 9 to 36 are numbers grouped so that index 9+4j
     * belongs to option 1, 10+4j to option 2, 11+4j to option 3 and 12+4j to option 4, for j from
     * 0 to 6.
     */
    String[] chosenEvent = new String[ConstantUtil.COMMON_EVENT_ALL_COLUMN];

    /**
     * mContext is used only for the toast. The values in mapClub must be Club and those in
     * mapLeague must be League, because the iterators cast each entry value without checking; the
     * keys are never read.
     */
    public String[] EventOption(Context mContext, Map mapClub, Map mapLeague) {//选择事件

        // Every slot is reset to "0" because the buffer is reused. A branch that sets only some
        // numbers, such as the join event, then leaves the rest at "0" instead of values from the
        // previous call.
        for (int i = 0; i < chosenEvent.length; i++)
            chosenEvent[i] = "0";
        // Event code for slot 0 of the result. A successful branch sets it to its draw value 0 to
        // 4 and the retirement fallback sets it to -1, so the starting value -2 is never returned.
        int k = -2;
        int times = 0;//尝试次数
        boolean finish = false;
        // Each pass draws one kind and tries it, and a kind whose conditions fail just costs a
        // try. If exactly one kind fits, the chance of missing it in all 50 draws is 0.8^50, about
        // 1.4 in 100,000.
        while (times<50 && finish == false) {
            int i = (int) (Math.random()*eventNumber);
            Log.d("weww",Integer.toString(i));
            // Join event: only for a player without a club. It offers four different clubs from
            // leagues whose country matches Character.leagueCountry.
            if (i == 0) {
                //加入俱乐部
                if (clubId == 0) {
                    chosenEvent[0] = "#name#,你的足球天赋被几个俱乐部看中了，你来做出最终的选择吧".replace("#name#", Character.name);
                    ArrayList<String> clubs = new ArrayList<String>();//球队名
                    ArrayList<Integer> CountyL = new ArrayList<Integer>();//存储有可能接受的联赛id
                    // Collects the getId value of every league whose country id equals
                    // Character.leagueCountry as a string. If nothing matches, the club list below
                    // stays empty.
                    Iterator iterL = mapLeague.entrySet().iterator();
                    Log.d("getleague", Character.leagueCountry);
                    while (iterL.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterL.next();
                        League value = (League) entry.getValue();
                        Log.d("getleague", value.getCountry_id());
                        if (value.getCountry_id().equals(Character.leagueCountry)) {
                            CountyL.add(value.getId());
                            Log.d("getleague", String.valueOf(value.getLeague_id()));
                        }
                    }

                    Log.d("league", String.valueOf(CountyL.size()));
                    ArrayList<Integer> clubRate = new ArrayList<Integer>();
                    // A club qualifies when its getLeagueId equals one of the collected ids. The
                    // break stops at the first match so each club is added once, and its name and
                    // rating go into clubs and clubRate at the same position.
                    Iterator iter = mapClub.entrySet().iterator();
                    String choice1, choice2, choice3, choice4;
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Club value = (Club) entry.getValue();
                        for (int i1 = 0; i1 < CountyL.size(); i1++) {
                            if (value.getLeagueId() == CountyL.get(i1)) {
                                clubs.add(value.getName());
                                clubRate.add(value.getClubRate());
                                Log.d("getclub", String.valueOf(i1));
                                break;
                            }
                        }
                    }
                    // Picks the first offer uniformly at random. The clubs list must not be empty:
                    // with size 0 the index is 0, and get(0) on an empty list throws.
                    int clubIndex = (int) (Math.random() * clubs.size());//随机选择
                    choice1 = clubs.get(clubIndex);//选择第一个选项
                    double randomC2;
                    // Redraws until the name differs from choice1. This loop and the two below end
                    // only if the list holds at least four distinct names, and clubs with the same
                    // name count as one.
                    do {
                        randomC2 = Math.random();
                        clubIndex = (int) (randomC2 * clubs.size());
                        choice2 = clubs.get(clubIndex);
                    } while (compare(choice2, choice1));
                    while (true) {
                        clubIndex = (int) (Math.random() * clubs.size());
                        choice3 = clubs.get(clubIndex);//第三个选项
                        if (compare(choice3, choice2) == false && compare(choice3, choice1) == false) {
                            // The fourth pick must differ by name from all three earlier ones.
                            // Once one is found, the results are written and the outer while(true)
                            // is left with break.
                            while (true) {
                                clubIndex = (int) (Math.random() * clubs.size());
                                choice4 = clubs.get(clubIndex);//第四个选项
                                if (compare(choice4, choice3) == false && compare(choice4, choice2) == false && compare(choice4, choice1) == false)
                                            break;
                                        }

                            //保存到数组
                                    chosenEvent[1] = choice1;
                                    // Each outcome text puts the offered club's name into the
                                    // announcement template, so option n's outcome names the club
                                    // offered in option n.
                                    chosenEvent[5] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", Character.name).replace("#choice#", chosenEvent[1]);
                                    chosenEvent[2] = choice2;
                                    chosenEvent[6] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", Character.name).replace("#choice#", chosenEvent[2]);
                                    chosenEvent[3] = choice3;
                                    chosenEvent[7] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", Character.name).replace("#choice#", chosenEvent[3]);
                                    chosenEvent[4] = choice4;
                                    chosenEvent[8] = "英雄出少年，#choice#宣布#name#加盟！".replace("#name#", Character.name).replace("#choice#", chosenEvent[4]);
                                    // Ratings are cut to a 0 to 10 scale by integer division, so a
                                    // rate of 87 becomes "8". Each is read from clubRate at the
                                    // position of the offered name and goes into slots 13 to 16
                                    // (j = 1 for options 1 to 4), which leaves slots 9 to 12 at "0".
                                    chosenEvent[13] = String.valueOf(clubRate.get(clubs.indexOf(choice1)) / 10); //将各队评分转成0-10
                                    chosenEvent[14] = String.valueOf(clubRate.get(clubs.indexOf(choice2)) / 10);
                                    chosenEvent[15] = String.valueOf(clubRate.get(clubs.indexOf(choice3)) / 10);
                                    chosenEvent[16] = String.valueOf(clubRate.get(clubs.indexOf(choice4)) / 10);
                                    // Marks success so the outer loop stops and slot 0 of the
                                    // result reports 0.
                                    k = i;
                                    // Shown on the caller's Context as soon as the event is
                                    // picked, before the player chooses any option.
                                    Toast.makeText(mContext, "获得成就：加入一家俱乐部", Toast.LENGTH_SHORT).show();
                                    finish = true;
                            break;
                        }
                    }
                            }
                            else
                                finish=false;
                        }
             else if (i == 1) {
                //未进大名单
                if (Character.getCapacity() < 65&&clubId!=0) {

                    // Benched event: needs a club and a capacity strictly below 65. The captain
                    // event below needs strictly above 65, so a capacity of exactly 65 fits
                    // neither.
                    chosenEvent[0] = "你好几场比赛没进大名单了，你想怎么做？";
                    chosenEvent[1] = "向主教练抱怨";
                    chosenEvent[5] = "主教练向你解释了原因，并说你表现好会让你上场的";
                    chosenEvent[2] = "默不作声";
                    chosenEvent[6] = "你整个赛季都没进大名单";
                    chosenEvent[3] = "向媒体抱怨";
                    chosenEvent[7] = "媒体炒作了这件事，主教练一生气把你下放预备队";
                    chosenEvent[4] = "努力训练";
                    chosenEvent[8] = "你刻苦训练，终于进入了大名单，但是还是没机会上场";
                    // The benched, captain, award and renewal events all use the same 28 numbers.
                    // Per option they read 11,5,11,5,11,5,11 for option 1; 10,3,11,5,11,5,11 for
                    // option 2; 2,2,11,5,11,5,11 for option 3; and 3,3,11,5,11,5,11 for option 4.
                    chosenEvent[9] = "11";
                    chosenEvent[13] = "5";
                    chosenEvent[17]="11";
                    chosenEvent[21] = "5";
                    chosenEvent[25]="11";
                    chosenEvent[29] = "5";
                    chosenEvent[33]="11";
                    chosenEvent[10] = "10";
                    chosenEvent[14] = "3";
                    chosenEvent[18]="11";
                    chosenEvent[22] = "5";
                    chosenEvent[26]="11";
                    chosenEvent[30] = "5";
                    chosenEvent[34]="11";
                    chosenEvent[11] = "2";
                    chosenEvent[15] = "2";
                    chosenEvent[19]="11";
                    chosenEvent[23] = "5";
                    chosenEvent[27]="11";
                    chosenEvent[31] = "5";
                    chosenEvent[35]="11";
                    chosenEvent[12] = "3";
                    chosenEvent[16] = "3";
                    chosenEvent[20]="11";
                    chosenEvent[24] = "5";
                    chosenEvent[28]="11";
                    chosenEvent[32] = "5";
                    chosenEvent[36]="11";
                    finish = true;
                    k = i;
                }
                else
                    finish=false;
            } else if (i == 2) {
                //当队长，机遇和挑战
               if (Character.getCapacity() > 65 && Character.getCapacity()<80&&clubId!=0&&Character.captain!=true) {
                    // Captain offer: needs a club, a capacity between 65 and 80 exclusive, and
                    // Character.captain not already true. This code only sets the texts and never
                    // changes captain.
                    chosenEvent[0] = "主教练希望你能担任队长，你的选择是？";
                    chosenEvent[1] = "好！我愿意！";
                    chosenEvent[5] = "主教练任命#name#为新任队长".replace("#name#", Character.name);
                    chosenEvent[2] = "让我考虑考虑";
                    chosenEvent[6] = "媒体传言#name#即将接任队长".replace("#name#", Character.name);
                    chosenEvent[3] = "我很希望当，但是有比我更好的人选";
                    chosenEvent[7] = "媒体称赞#name#的谦虚".replace("#name#", Character.name);
                    chosenEvent[4] = "拒绝";
                    chosenEvent[8] = "主教练任命了另一位队友为新任队长";
                    chosenEvent[9] = "11";
                    chosenEvent[13] = "5";
                    chosenEvent[17]="11";
                    chosenEvent[21] = "5";
                    chosenEvent[25]="11";
                    chosenEvent[29] = "5";
                    chosenEvent[33]="11";
                    chosenEvent[10] = "10";
                    chosenEvent[14] = "3";
                    chosenEvent[18]="11";
                    chosenEvent[22] = "5";
                    chosenEvent[26]="11";
                    chosenEvent[30] = "5";
                    chosenEvent[34]="11";
                    chosenEvent[11] = "2";
                    chosenEvent[15] = "2";
                    chosenEvent[19]="11";
                    chosenEvent[23] = "5";
                    chosenEvent[27]="11";
                    chosenEvent[31] = "5";
                    chosenEvent[35]="11";
                    chosenEvent[12] = "3";
                    chosenEvent[16] = "3";
                    chosenEvent[20]="11";
                    chosenEvent[24] = "5";
                    chosenEvent[28]="11";
                    chosenEvent[32] = "5";
                    chosenEvent[36]="11";
                    finish = true;
                    k = i;
                }
                else
                    finish=false;
            } else if (i == 3) {
                //评选金球大名单
                if (Character.getCapacity() >= 83&&clubId!=0&&date.week==5) {
                    // Award shortlist: needs a club, a capacity of at least 83 and week 5 of the
                    // date instance. The year in the prompt comes from the static Date.year.
                    chosenEvent[0] = "恭喜你入围了#year#年的金球奖大名单！".replace("#year#", Integer.toString(Date.year));
                    chosenEvent[1] = "金球奖我势在必得！";
                    chosenEvent[2] = "很激动！";
                    chosenEvent[3] = "能入围就很开心了，不求结果";
                    chosenEvent[4] = "不置评论";
                    // The win weight is the rounded capacity minus 92. A capacity of 95 gives 3,
                    // and anything that rounds to 92 or less gives 0 or below.
                    int odds = (int) (Math.round(Character.getCapacity()) - 92);
                    // Capacities from 83 up to those that round to 92 land here: the player is
                    // shortlisted, but every outcome text says the award was missed.
                    if (odds <= 0) {//保底条款
                        chosenEvent[5] = "媒体嘲笑了#name#的自大，认为他没实力获得金球奖，事实也是如此".replace("#name#", Character.name);
                        chosenEvent[6] = "媒体认为#name#对金球奖的渴望会使他更加努力，未来#name#一定会拿到金球奖".replace("#name#", Character.name);
                        chosenEvent[7] = "媒体认为#name#很有自知之明，凭#name#的实力目前很难拿到金球奖".replace("#name#", Character.name);
                        chosenEvent[8] = "#name#没有获得金球奖".replace("#name#", Character.name);
                        chosenEvent[9] = "11";
                        chosenEvent[13] = "5";
                        chosenEvent[17] = "11";
                        chosenEvent[21] = "5";
                        chosenEvent[25] = "11";
                        chosenEvent[29] = "5";
                        chosenEvent[33] = "11";
                        chosenEvent[10] = "10";
                        chosenEvent[14] = "3";
                        chosenEvent[18] = "11";
                        chosenEvent[22] = "5";
                        chosenEvent[26] = "11";
                        chosenEvent[30] = "5";
                        chosenEvent[34] = "11";
                        chosenEvent[11] = "2";
                        chosenEvent[15] = "2";
                        chosenEvent[19] = "11";
                        chosenEvent[23] = "5";
                        chosenEvent[27] = "11";
                        chosenEvent[31] = "5";
                        chosenEvent[35] = "11";
                        chosenEvent[12] = "3";
                        chosenEvent[16] = "3";
                        chosenEvent[20] = "11";
                        chosenEvent[24] = "5";
                        chosenEvent[28] = "11";
                        chosenEvent[32] = "5";
                        chosenEvent[36] = "11";
                        k = i;
                        finish = true;
                    }
                    else {//计算概率，存在数组中，随机抽取
                        // The array has length odds+2, its first odds entries are set to 1 and the
                        // last two keep the default 0. For odds 3 it is {1,1,1,0,0}.
                        int[] probability = new int[odds + 2];
                        for (int n = 0; n < odds; n++)
                            probability[n] = 1;//1为拿到金球奖
                        // m is drawn from 0 to odds+1, so for odds 3 it is 0 to 4.
                        int m = (int) (Math.random() * (odds + 2));
                        int p = probability[m];//随机一个结果
                        // Case 0 writes the loss texts. Case 1 writes the win texts and sets
                        // Character.goldenBall. Both use the same numbers.
                        switch (p) {
                            case 0://没拿金球奖
                                chosenEvent[5] = "媒体认为#name#很有希望获得金球奖，但这次失利可能对#name#打击很大".replace("#name#", Character.name);
                                chosenEvent[6] = "媒体认为#name#离金球奖只有一步之遥，真是可惜".replace("#name#", Character.name);
                                chosenEvent[7] = "媒体认为#name#太谦虚了，#name#的实力足够拿到金球奖，只是有更强的人挡在他身前".replace("#name#", Character.name);
                                chosenEvent[8] = "#name#与金球奖失之交臂！".replace("#name#", Character.name);
                                chosenEvent[9] = "11";
                                chosenEvent[13] = "5";
                                chosenEvent[17] = "11";
                                chosenEvent[21] = "5";
                                chosenEvent[25] = "11";
                                chosenEvent[29] = "5";
                                chosenEvent[33] = "11";
                                chosenEvent[10] = "10";
                                chosenEvent[14] = "3";
                                chosenEvent[18] = "11";
                                chosenEvent[22] = "5";
                                chosenEvent[26] = "11";
                                chosenEvent[30] = "5";
                                chosenEvent[34] = "11";
                                chosenEvent[11] = "2";
                                chosenEvent[15] = "2";
                                chosenEvent[19] = "11";
                                chosenEvent[23] = "5";
                                chosenEvent[27] = "11";
                                chosenEvent[31] = "5";
                                chosenEvent[35] = "11";
                                chosenEvent[12] = "3";
                                chosenEvent[16] = "3";
                                chosenEvent[20] = "11";
                                chosenEvent[24] = "5";
                                chosenEvent[28] = "11";
                                chosenEvent[32] = "5";
                                chosenEvent[36] = "11";
                                k = i;
                                finish = true;
                                break;
                            case 1://拿金球奖
                                chosenEvent[5] = "媒体感叹#name#的强大与自信，#name#获得金球奖当之无愧！".replace("#name#", Character.name);
                                chosenEvent[6] = "媒体认为#name#对金球奖的渴望会使他更加努力，#name#期待着下一个金球奖！".replace("#name#", Character.name);
                                chosenEvent[7] = "媒体认为#name#太谦虚了，#name#的实力足够拿到金球奖".replace("#name#", Character.name);
                                chosenEvent[8] = "恭喜#name#获得金球奖！".replace("#name#", Character.name);
                                chosenEvent[9] = "11";
                                chosenEvent[13] = "5";
                                chosenEvent[17] = "11";
                                chosenEvent[21] = "5";
                                chosenEvent[25] = "11";
                                chosenEvent[29] = "5";
                                chosenEvent[33] = "11";
                                chosenEvent[10] = "10";
                                chosenEvent[14] = "3";
                                chosenEvent[18] = "11";
                                chosenEvent[22] = "5";
                                chosenEvent[26] = "11";
                                chosenEvent[30] = "5";
                                chosenEvent[34] = "11";
                                chosenEvent[11] = "2";
                                chosenEvent[15] = "2";
                                chosenEvent[19] = "11";
                                chosenEvent[23] = "5";
                                chosenEvent[27] = "11";
                                chosenEvent[31] = "5";
                                chosenEvent[35] = "11";
                                chosenEvent[12] = "3";
                                chosenEvent[16] = "3";
                                chosenEvent[20] = "11";
                                chosenEvent[24] = "5";
                                chosenEvent[28] = "11";
                                chosenEvent[32] = "5";
                                chosenEvent[36] = "11";
                                // Recorded as soon as the event is picked, before the player
                                // chooses an option.
                                Character.goldenBall=1;
                                k = i;
                                finish = true;
                                break;
                        }
                    }
                }
                else
                    finish = false;
            } else if (i == 4) {
                //要求续约
                if (Character.getCapacity() > 80&&clubId!=0&&Character.contract.getContractLength()<=1) {
                    // Renewal request: needs a club, a capacity above 80 and a contract length of
                    // 1 or less. The texts insert the club name read from Character.currentClub at
                    // call time.
                    chosenEvent[0] = "你优异的表现让俱乐部希望你尽快续约";
                    chosenEvent[1] = "续约5年";
                    chosenEvent[5] = "#name#与#club#续约5年！球迷们非常开心！".replace("#name#", Character.name).replace("#club#",Character.currentClub.getName());
                    chosenEvent[2] = "让我考虑考虑";
                    chosenEvent[6] = "#name#即将离开#club#的传言四起，好多别队球迷已上树".replace("#name#", Character.name).replace("#club#",Character.currentClub.getName());
                    chosenEvent[3] = "续约2年";
                    chosenEvent[7] = "#name#与#club#续约2年！球迷担心2年后#name#还是要离开".replace("#name#", Character.name).replace("#club#",Character.currentClub.getName());
                    chosenEvent[4] = "拒绝";
                    chosenEvent[8] = "重磅消息！#name#拒绝与#club#续约！众多豪门已做好抢人准备！".replace("#name#", Character.name).replace("#club#",Character.currentClub.getName());
                    chosenEvent[9] = "11";
                    chosenEvent[13] = "5";
                    chosenEvent[17] = "11";
                    chosenEvent[21] = "5";
                    chosenEvent[25] = "11";
                    chosenEvent[29] = "5";
                    chosenEvent[33] = "11";
                    chosenEvent[10] = "10";
                    chosenEvent[14] = "3";
                    chosenEvent[18] = "11";
                    chosenEvent[22] = "5";
                    chosenEvent[26] = "11";
                    chosenEvent[30] = "5";
                    chosenEvent[34] = "11";
                    chosenEvent[11] = "2";
                    chosenEvent[15] = "2";
                    chosenEvent[19] = "11";
                    chosenEvent[23] = "5";
                    chosenEvent[27] = "11";
                    chosenEvent[31] = "5";
                    chosenEvent[35] = "11";
                    chosenEvent[12] = "3";
                    chosenEvent[16] = "3";
                    chosenEvent[20] = "11";
                    chosenEvent[24] = "5";
                    chosenEvent[28] = "11";
                    chosenEvent[32] = "5";
                    chosenEvent[36] = "11";
                    k = i;
                    finish = true;
                }
                else
                    finish=false;
            }
            // Counted on every pass, whether or not the drawn branch matched, so the loop runs at
            // most 50 times.
            times++;
        }
        // Fallback when no draw matched: a retirement event with four options. All their texts
        // include Character.age, and option 4's text also includes Character.nation.
        if(finish==false)
        {
            chosenEvent[0] = "作者还在绞尽脑汁的创作#name#的故事中……#name#只能先退役了……".replace("#name#", Character.name);
            chosenEvent[1] = "回家休息";
            chosenEvent[5] = "#name#在#age#岁宣布退役，与家人幸福的生活在一起".replace("#name#", Character.name).replace("#age#", Integer.toString(Character.age));
            chosenEvent[2] = "当体育评论员";
            chosenEvent[6] = "#name#在#age#岁宣布退役，并从事体育解说行业".replace("#name#", Character.name).replace("#age#", Integer.toString(Character.age));
            chosenEvent[3] = "当教练";
            chosenEvent[7] = "#name#在#age#岁宣布退役，拿起了教鞭".replace("#name#", Character.name).replace("#age#", Integer.toString(Character.age));
            chosenEvent[4] = "参加综艺";
            chosenEvent[8] = "#name#在#age#岁宣 布退役，并活跃在#nation#的综艺中".replace("#name#", Character.name).replace("#age#", Integer.toString(Character.age)).replace("#nation#", Character.nation);
            // Every number slot from 9 to 36 is "0" for all four retirement options.
            for (int a = 9; a < ConstantUtil.COMMON_EVENT_ALL_COLUMN; a++)//所有数值设为0
                chosenEvent[a] = Integer.toString(0);
            // Set as soon as the fallback is produced, whichever retirement option the player
            // later picks.
            Character.retire = true;
            k = -1;

        }
        // Slot 0 tells the caller which kind was chosen: 0 join, 1 benched, 2 captain, 3 award, 4
        // renewal, -1 retirement.
        finalChosenEvent[0]=Integer.toString(k);
        // Copies with a shift of one, so the prompt chosenEvent[0] lands in slot 1 and
        // chosenEvent[36] in slot 37; the loop stops at slot 37.
        for(int a=1; a<38;a++)
        finalChosenEvent[a]=chosenEvent[a-1];
        return finalChosenEvent;
    }
    /**
     * A plain String.equals test used to keep the four club offers distinct. c1 must not be null.
     */
    private boolean compare(String c1, String c2)
    {
        boolean same=false;
        if(c1.equals(c2))
            same=true;
        return same;
    }

}
