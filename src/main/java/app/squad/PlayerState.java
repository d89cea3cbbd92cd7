package app.squad;

import lanvovan.footballerlifelite.Subject.Character;

/** The player's condition when a career starts at a club: rested, healthy, fit to play. */
public class PlayerState {

    public static void initialize() {
        Character.setCurrentStamina(Character.maxStamina);
        Character.health = 100;
        Character.injure = 0;
        Character.suspensionCuzOfInjury = 0;
        Character.suspensionCuzOfCard.clear();
    }
}
