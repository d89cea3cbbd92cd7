/*
 * Ratings above 80 map to tier 5 (limit 10), above 60 to tier 4 (limit 8), and any other rating to
 * tier 3 (limit 6).
 */
package app.match;

//能力阈值查出表
public class RatingThresholds {
    public int tierOf(int rating) {
        return rating > 80 ? 5 : (rating > 60 ? 4 : 3);


    }
    public int tierLimitOf(int rating){
        return rating > 80 ? 10 : (rating > 60 ? 8 : 6);
    }
}
