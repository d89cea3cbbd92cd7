package app.data;

import core.WeeklyWageStandard;

/**
 * Loads the constant tables the game reads before any database query (the wage and transfer
 * tables of WeeklyWageStandard).
 */
public class DataInitializer {
    public static void initialize() {
        WeeklyWageStandard.loadTables(null);
    }
}
