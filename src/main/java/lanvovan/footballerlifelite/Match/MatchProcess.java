/*
 * Maps a player attribute to a discrete setting through fixed thresholds.
 */
package lanvovan.footballerlifelite.Match;

public class MatchProcess {

    /**
     * Creativity above 80 gives 5 and above 60 gives 4; anything else gives 3. A value of exactly
     * 80 gives 4 because the tests are strict.
     */
    public int choiceNumber(int creativity){
        int choiceNumber = 0;
        if (creativity > 80) {
            choiceNumber = 5;
        } else if (creativity > 60) {
            choiceNumber = 4;
        } else {
            choiceNumber = 3;
        }
        return choiceNumber;
    }

    /**
     * Composure uses the same strict thresholds and gives 10, 8 or 6.
     */
    public int choiceTime(int composure) {
        int choiceTime = 0;
        if (composure > 80) {
            choiceTime = 10;
        } else if (composure > 60) {
            choiceTime = 8;
        } else {
            choiceTime = 6;
        }
        return choiceTime;
    }
}
