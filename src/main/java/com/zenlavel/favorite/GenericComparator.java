/*
 * Orders products by the length of their content name, shortest first, for the content-name search
 * in FavoriteActivity.
 */
package com.zenlavel.favorite;

import android.util.Log;

import java.util.Comparator;

public class GenericComparator  implements Comparator<FavDataModel> {

    String tag = GenericComparator.class.getSimpleName();
    boolean isLupin;

    /**
     * Names of equal length compare as 0, and because Collections.sort is stable they keep the
     * order the database returned; "abc" sorts before "abcde".
     */
    public int compare(FavDataModel f1, FavDataModel f2) {

        if(f1.getContentName().length() < f2.getContentName().length()){
            return -1;
        }
        if(f1.getContentName().length() > f2.getContentName().length()){
            return 1;
        }

        return 0;
    }

    private int getCount(String s, char ch){

        int count = 0;
        for(int i = 0 ; i < s.length() ; i++){
            if(ch == s.charAt(i)){
                count++;
            }
        }

        Log.v(tag, "String s" + s + "count " + ch);
        return count;
    }

}
