/*
 * Holds which teams attend one competition, keyed by its id. Each Clubs entry covers one year with
 * a flat team id list and an optional breakdown into Group entries. Every member is a plain
 * accessor, so nothing checks that the groups match the flat list.
 */
package lanvovan.footballerlifelite.Subject;

import java.util.List;

public class CompetitionTeamAttendance {
    int id;
    List<Clubs> clubs;
    public List<Clubs> getClubs() {
        return clubs;
    }

    public int getId() {
        return id;
    }

    public void setClubs(List<Clubs> clubs) {
        this.clubs = clubs;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Fields are public as well as having accessors, so either route can read or replace them.
     */
    public static class Clubs{
        public List<Group> groups;
        public List<Integer> list;
        public int year;

        public List<Group> getGroups() {
            return groups;
        }

        public List<Integer> getList() {
            return list;
        }

        public int getYear() {
            return year;
        }

        public void setGroups(List<Group> groups) {
            this.groups = groups;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * One numbered group and its team ids, kept in the order they were given.
     */
    public static class Group{
        public int group;
        public List<Integer> teams;

        public int getGroup() {
            return group;
        }

        public List<Integer> getTeams() {
            return teams;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setTeams(List<Integer> teams) {
            this.teams = teams;
        }
    }
}
