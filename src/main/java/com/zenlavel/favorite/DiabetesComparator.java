package com.zenlavel.favorite;

import java.util.Comparator;

public class DiabetesComparator implements Comparator<FavDataModel> {
    /**
     * Items whose trimmed, uppercased division equals the fixed string come first, ordered by
     * uppercased product name; the others follow them, as ties among themselves.
     */
    public int compare(FavDataModel f1, FavDataModel f2) {

        String divison = "LUPIN DIABETES CARE";

        String divison1 = f1.getDivision().trim().toUpperCase();
        String divison2 = f2.getDivision().trim().toUpperCase();

        String brandName1 = f1.getProductName().trim().toUpperCase();
        String brandName2 = f2.getProductName().trim().toUpperCase();

        if(divison1.equals(divison) && divison2.equals(divison)){
            return brandName1.compareTo(brandName2);
        }
        if(divison1.equals(divison) != divison2.equals(divison)){
            return divison1.equals(divison) ? -1 : 1;
        }
        return 0;
    }
}
