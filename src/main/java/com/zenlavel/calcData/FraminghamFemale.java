/*
 * Holds the lookup tables for a points-based risk score and does no arithmetic itself. String maps
 * turn a band label either into points directly (age points, HDL) or into a 0-based index, and the
 * int[][] tables are shaped so that two such indices pick one cell. pointToPercent then turns a
 * total, written as decimal text, into a percent string.
 */
package com.zenlavel.calcData;

import java.util.HashMap;

public class FraminghamFemale {

    /**
     * These values are points, not indices, and they are negative for the two youngest bands. Each
     * map here is an anonymous HashMap subclass whose initializer block runs these puts, and a
     * lookup key must match the stored text exactly.
     */
    HashMap<String, Integer> mapAgePoints = new HashMap<String, Integer>() {
        {
            put("20-34", -7);
            put("35-39", -3);
            put("40-44", 0);
            put("45-49", 3);
            put("50-54", 6);
            put("55-59", 8);
            put("60-64", 10);
            put("65-69", 12);
            put("70-74", 14);
            put("75-79", 16);

        }
    };


    /**
     * These ten-year bands give the column 0-4 of arrayColl and arraySmoker, so one age is looked
     * up here and also, in narrower bands, in mapAgePoints.
     */
    HashMap<String, Integer> mapAge = new HashMap<String, Integer>() {
        {
            put("20-39", 0);
            put("40-49", 1);
            put("50-59", 2);
            put("60-69", 3);
            put("70-79", 4);
        }
    };
    HashMap<String, Integer> mapCollestol = new HashMap<String, Integer>() {
        {
            put("<160", 0);
            put("160-199", 1);
            put("200-239", 2);
            put("240-279", 3);
            put(">=280", 4);
        }
    };
    /**
     * The table is indexed [mapCollestol row][mapAge column]. For example, "240-279" is row 3 and
     * "50-59" is column 2, so the cell is 5. Row 0 is all zeros, and within each row the points
     * fall as the age column rises.
     */
    int[][] arrayColl = {{0, 0, 0, 0, 0},
            {4, 3, 2, 1, 1},
            {8, 6, 4, 2, 1},
            {11, 8, 5, 3, 2},
            {13, 10, 7, 4, 2}};
    HashMap<String, Integer> mapSmoker = new HashMap<String, Integer>() {
        {
            put("Non Smoker", 0);
            put("Smoker", 1);
        }
    };
    /**
     * The row comes from mapSmoker and the column from mapAge. A smoker aged 40-49 reads [1][1] =
     * 7, and row 0 gives non-smokers 0.
     */
    int[][] arraySmoker = {{0, 0, 0, 0, 0},
            {9, 7, 4, 2, 1}
    };

    /**
     * These are points used directly, rising from -1 to 2 as HDL falls. A lookup must match "<40 "
     * including its trailing space.
     */
    HashMap<String, Integer> mapHdl = new HashMap<String, Integer>() {
        {
            put(">=60", -1);
            put("50-59", 0);
            put("40-49", 1);
            put("<40 ", 2);
        }
    };

    HashMap<String, Integer> mapTreated = new HashMap<String, Integer>() {
        {
            put("UnTreated", 0);
            put("Treated", 1);
        }
    };

    HashMap<String, Integer> mapSystolic = new HashMap<String, Integer>() {
        {
            put("<120", 0);
            put("120-129", 1);
            put("130-139", 2);
            put("140-159", 3);
            put(">=160", 4);
        }
    };

    /**
     * The table is indexed [mapSystolic row][mapTreated column]. For example, "140-159" gives 3
     * untreated and 5 treated.
     */
    int[][] arraySystolic = {
            {0, 0},
            {1, 3},
            {2, 4},
            {3, 5},
            {4, 6}};

    /**
     * Only totals 9 through 24 are covered, so HashMap.get returns null for 8, 25 or any other
     * total. A total of 20 is looked up as "20" and gives "11".
     */
    HashMap<String, String> pointToPercent = new HashMap<String, String>() {
        {
            put("9", "1");
            put("10", "1");
            put("11", "1");
            put("12", "1");
            put("13", "2");
            put("14", "2");
            put("15", "3");
            put("16", "4");
            put("17", "5");
            put("18", "6");
            put("19", "8");
            put("20", "11");
            put("21", "14");
            put("22", "17");
            put("23", "22");
            put("24", "27");
        }
    };

    public FraminghamFemale() {

    }

    /**
     * Returns the field itself, as every getter here does, so changes made through the result
     * reach this instance. The setters likewise store the caller's object as given.
     */
    public HashMap<String, String> getPointToPercent() {
        return pointToPercent;
    }

    public void setPointToPercent(HashMap<String, String> pointToPercent) {
        this.pointToPercent = pointToPercent;
    }

    public int[][] getArraySystolic() {
        return arraySystolic;
    }

    public void setArraySystolic(int[][] arraySystolic) {
        this.arraySystolic = arraySystolic;
    }

    public HashMap<String, Integer> getMapSystolic() {
        return mapSystolic;
    }

    public void setMapSystolic(HashMap<String, Integer> mapSystolic) {
        this.mapSystolic = mapSystolic;
    }

    public HashMap<String, Integer> getMapTreated() {
        return mapTreated;
    }

    public void setMapTreated(HashMap<String, Integer> mapTreated) {
        this.mapTreated = mapTreated;
    }

    public HashMap<String, Integer> getMapHdl() {
        return mapHdl;
    }

    public void setMapHdl(HashMap<String, Integer> mapHdl) {
        this.mapHdl = mapHdl;
    }

    public int[][] getArraySmoker() {
        return arraySmoker;
    }

    public void setArraySmoker(int[][] arraySmoker) {
        this.arraySmoker = arraySmoker;
    }

    public HashMap<String, Integer> getMapSmoker() {
        return mapSmoker;
    }

    public void setMapSmoker(HashMap<String, Integer> mapSmoker) {
        this.mapSmoker = mapSmoker;
    }

    public int[][] getArrayColl() {
        return arrayColl;
    }

    public void setArrayColl(int[][] arrayColl) {
        this.arrayColl = arrayColl;
    }

    public HashMap<String, Integer> getMapCollestol() {
        return mapCollestol;
    }

    public void setMapCollestol(HashMap<String, Integer> mapCollestol) {
        this.mapCollestol = mapCollestol;
    }

    public HashMap<String, Integer> getMapAge() {
        return mapAge;
    }

    public void setMapAge(HashMap<String, Integer> mapAge) {
        this.mapAge = mapAge;
    }

    public HashMap<String, Integer> getMapAgePoints() {
        return mapAgePoints;
    }

    public void setMapAgePoints(HashMap<String, Integer> mapAgePoints) {
        this.mapAgePoints = mapAgePoints;
    }
}
