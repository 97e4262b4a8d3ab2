/*
 * Checks the product search screen and its sort order. The rows helper types a query into the
 * search field and copies whatever the list adapter then holds, with no looper idling. Every
 * assertion therefore depends on the adapter being refreshed as the text changes. Queries longer
 * than three letters list product names, or molecule names when the molecule button is checked,
 * and tapping a row opens a detail screen. DiabetesComparator is also tested on its own with
 * hand-built FavDataModel objects.
 */
package com.zenlavel.favorite;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlavel.arogya.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    private FavoriteActivity search;

    @Before
    public void setUp() {
        search = Robolectric.setupActivity(FavoriteActivity.class);
    }

    private List<Object> rows(String query) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(query);
        // The adapter is read straight after setText, so only a refresh that happens during the
        // text change is seen.
        ListAdapter adapter = ((ListView) search.findViewById(R.id.lstSearch)).getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void theDivisionsProductsComeFirstThenTheOthersEachByLength() {
        // The first name is the one in the division that sorts first. The other two follow by name
        // length, 18 and then 24 characters.
        assertEquals(Arrays.asList("METFORMIN 500 SR TAB", "METFORMIN 1000 TAB", "GLICLAZIDE METFORMIN TAB"), rows("metf"));
    }

    @Test
    public void aSearchLeavesNoCursorOpen() {
        rows("metf");
        // Robolectric's CloseGuard shadow collects reports for resources released without being
        // closed, and none of them may mention a cursor after a search.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    private static FavDataModel product(String name, String division) {
        FavDataModel product = new FavDataModel();
        product.setProductName(name);
        product.setDivision(division);
        return product;
    }

    @Test
    public void theDiabetesComparatorPutsTheDivisionsProductsFirstByName() {
        // The third product's division differs from the first only in case and in the spaces
        // around it.
        List<FavDataModel> products = Arrays.asList(product("GLIMEPIRIDE 2 TAB", "LUPIN DIABETES CARE"),
                product("ATORVASTATIN 10 TAB", "CARDIAC CARE"), product("Gliclazide 80 tab", " lupin diabetes care "));
        Collections.sort(products, new DiabetesComparator());
        // It sorts first, ahead of GLIMEPIRIDE, so both the division match and the name order
        // ignore case; a case-sensitive order would put "GLIM" before "Glic".
        assertEquals("Gliclazide 80 tab", products.get(0).getProductName());
        assertEquals("GLIMEPIRIDE 2 TAB", products.get(1).getProductName());
        assertEquals("ATORVASTATIN 10 TAB", products.get(2).getProductName());
    }

    @Test
    public void aMoleculeSearchListsTheMolecules() {
        ((RadioButton) search.findViewById(R.id.rbMolecule)).setChecked(true);
        // Rows are molecule names, one per matching product, so the same name can appear twice.
        assertEquals(Arrays.asList("Metformin", "Glimepiride + Metformin", "Metformin", "Gliclazide + Metformin"), rows("metf"));
    }

    @Test
    public void threeLettersOrFewerEmptyTheList() {
        rows("metf");
        // After a longer query has filled the list, a three-letter query empties it rather than
        // leaving the old rows.
        assertEquals(0, rows("met").size());
    }

    @Test
    public void aTapShowsTheProductsFields() {
        rows("glim");
        // Row 1 of the "glim" results is the one whose fields are checked on the detail screen.
        shadowOf((ListView) search.findViewById(R.id.lstSearch)).performItemClick(1);
        Intent started = shadowOf(search).getNextStartedActivity();
        FavDetail detail = Robolectric.buildActivity(FavDetail.class, started).setup().get();
        assertEquals("GLIMEPIRIDE 2 MF TAB", ((TextView) detail.findViewById(R.id.txtBrandName)).getText().toString());
        assertEquals("Glimepiride + Metformin", ((TextView) detail.findViewById(R.id.txtGenName)).getText().toString());
        assertEquals("Tablet", ((TextView) detail.findViewById(R.id.txtformulation)).getText().toString());
        assertEquals("10 x 15", ((TextView) detail.findViewById(R.id.txtPackSize)).getText().toString());
        assertEquals("LUPIN DIABETES CARE", ((TextView) detail.findViewById(R.id.txtDivision)).getText().toString());
    }
}
