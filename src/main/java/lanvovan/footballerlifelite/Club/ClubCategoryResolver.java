/*
 * Sorts a player into a category from 0 to 8 by comparing two ratings against thresholds derived
 * from a club's rate, with a separate branch for players aged 23 or under.
 */
package lanvovan.footballerlifelite.Club;

public class ClubCategoryResolver {

    public ClubCategoryResolver() {}

    // 带参构造，参数未使用
    public ClubCategoryResolver(int i) {}

    /**
     * 根据俱乐部等级（clubRate × 10）划分档位，返回对应的类别编号
     *
     * @param budget 俱乐部
     * @param ch   与档位比较的能力值
     * @param fp   年龄不超过 23 时参与比较的数值
     * @param age  球员年龄
     * @return 类别编号（0-8）
     */
    public int resolveCategory(ClubBudget budget, int ch,double fp,int age) {
        // Thresholds sit at rate × 10 and 10, 15 and 20 below it, all compared with strict >. For
        // rate 7 they are 70, 60, 55 and 50: ch 70 gives 2; ch 52 at age 25 gives 4, while at age
        // 21 the result depends on fp, and fp 65 gives 7.
        int levelR = budget.getClubRate() * 10;
        int levelD = levelR - 10;
        int levelE = levelR - 15;
        int levelF = levelR - 20;
        if(ch > levelR){
            return 1;
        }else if(ch > levelD){
            return 2;
        }else if(ch > levelE){
            return 3;
        }else {
            if(age > 23){
                if(ch > levelF){
                    return 4;
                }else {
                    return 5;
                }
            }else {
                if(fp > levelR){
                    return 6;
                }else if(fp > levelD){
                    return 7;
                }else if(fp > levelF){
                    return 8;
                }else{
                    return 0;
                }
            }
        }
    }
}
