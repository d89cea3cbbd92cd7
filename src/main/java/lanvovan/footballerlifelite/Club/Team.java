package lanvovan.footballerlifelite.Club;

/**
 * A side that plays matches (a Club or a NationTeam). Its data and accessors are those of
 * ClubBase, which the app screens name; Team is the name the core classes use for the same thing.
 */
public abstract class Team extends ClubBase {
}
