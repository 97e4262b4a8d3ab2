/*
 * Orders products by product name length, shortest first, so "abc" precedes "abcde" and equal
 * lengths compare as equal.
 */
package com.zenlavel.favorite;

import java.util.Comparator;

public class LengthComparator implements Comparator<FavDataModel> {
    public int compare(FavDataModel f1, FavDataModel f2) {

        if(f1.getProductName().length() < f2.getProductName().length()){
            return  -1;
        }
        if(f1.getProductName().length() > f2.getProductName().length()){
            return 1;
        }

        return 0;
    }
}
