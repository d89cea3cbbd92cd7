/*
 * Helpers for player positions: conversion between the 25 short position names and their indexes,
 * a reflective lookup of an index's basic position through the Position classes, a coarse numeric
 * category for an index, a rating-to-label mapping and a 0 to 100 clamp. All helpers except
 * indexOfPosition are static and keep no state.
 */
package app.squad;

import java.util.Arrays;

import lanvovan.footballerlifelite.Subject.Position.Position;

/**
 * 位置相关的工具函数
 */
public class PositionUtils {
    public PositionUtils() {
    }

    public PositionUtils(int i) {
    }

    static public String[] PositionName = new String[]{"GK", "LWB", "LB", "LCB", "CB", "RCB", "RB", "RWB", "LDM", "CDM", "RDM", "LM", "LCM", "CM", "RCM", "RM", "LAM", "AM", "RAM", "LW", "RW", "SS", "LCF", "RCF", "ST"};

    public int indexOfPosition(String position) {
        // Returns -1 for a name not in the list; matching is exact and case-sensitive, so "st" is
        // not found.
        return Arrays.asList(PositionName).indexOf(position);
    }

    static public String positionName(int index) {
        // Valid indexes run from 0 (GK) to 24 (ST); any other index throws
        // ArrayIndexOutOfBoundsException.
        return PositionName[index];
    }

    static public String ratingLabel(double rating) {
        // Thresholds are inclusive lower bounds: 89.9 gets the second label and anything below 60
        // the last.
        if (rating >= 90) {
            return "极高";
        } else if (rating >= 80) {
            return "高";
        } else if (rating >= 70) {
            return "中等";
        } else if (rating >= 60) {
            return "低";
        }
        return "极低";
    }

    static public int toBasicPosition(int pos) {
        // Starts as the input so it comes back unchanged when no class exists for pos, the
        // instance has no basic position, or instantiation fails.
        int baseIndex = pos;
        Class<? extends Position> positionClass = Position.Positions.getClassFromIndex(pos);
        if (positionClass != null) {
            try {
                // A new instance is made through the no-argument constructor just to read its
                // basic position.
                Position position = positionClass.newInstance();
                Position.BasicPositions basicPositions = position.getBasicPositions();
                if (null != basicPositions) {
                    baseIndex = basicPositions.getIndex();
                }
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return baseIndex;

    }


    static public int positionCategory(int pos) {
        // Index 1 gives 30, 2 to 7 give 31, 8 to 17 give 32 and 18 to 24 give 33; 0 and negatives
        // pass the pos <= 7 check and give 31, and only values above 24 give 0.
        if (pos == 1) {
            return 30;
        }
        if (pos <= 7) {
            return 31;
        }
        if (pos <= 17) {
            return 32;
        }
        if (pos <= 24) {
            return 33;
        }
        return 0;
    }

    static public int clampToPercent(int value) {
        if (value >= 100) {
            value = 100;
        } else if (value <= 0) {
            value = 0;
        }
        return value;
    }
}
