/*
 * Global game clock in two static fields: year counts from ConstantUtil.BASIC_YEAR and week is the
 * week within that year. The absolute week is year * 52 + week, so year 2, week 5 gives 109.
 */
package lanvovan.footballerlifelite.Subject;

import lanvovan.footballerlifelite.Assist.ConstantUtil;

public class Date {
    public static int year = 0;
    public static int week = 0;


    public static int getAbsoluteWeek(){
        return Date.year * 52 + Date.week;
    }

    public static int getAbsoluteYear(){
        return ConstantUtil.BASIC_YEAR + Date.year;
    }

    public static int getRelativeWeek(){
        return Date.week;
    }

    public static int getRelativeYear(){
        return Date.year;
    }
}
