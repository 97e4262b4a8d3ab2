/*
 * Searches products through the Database singleton as the user types and lists the matches,
 * opening FavDetail for a tapped row. A query longer than three characters runs updateList, which
 * fills favData with model objects and data with matching display strings in the same order.
 * Shorter queries clear both lists and show an empty adapter. A radio group picks whether search
 * and display use product names or content names, and changing it re-runs the current query.
 */
package com.zenlavel.favorite;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.database.Database;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteActivity extends BaseActionBarActivity implements SearchView.OnQueryTextListener{

    private String tag = FavoriteActivity.class.getSimpleName();

    private boolean isAlwaysExpanded = false;
    private SearchView searchView;

    private EditText edtSearch;
    private RadioGroup rgSearchby;

    private ListView lstFav;

    private Database db;

    /**
     * Results behind the visible rows, in display order; the tapped row position indexes this list
     * directly.
     */
    private ArrayList<FavDataModel> favData = new ArrayList<>();

    /**
     * Matches from searchFav and from searchFavWithoutBrand, kept apart so each group is sorted on
     * its own before being joined.
     */
    private ArrayList<FavDataModel> favWithBrand = new ArrayList<>();
    private ArrayList<FavDataModel> favWithoutBrand = new ArrayList<>();

    public static String FAV_DATA = "fav_data";

    /**
     * Display strings given to the adapter, one per entry of favData.
     */
    private ArrayList<String> data = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        db= Database.getInstance(context);

        getSupportActionBar().setTitle("  PRODUCT LIST");

        lstFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                FavDataModel favDataModel = favData.get(position);
                Log.v(tag, favDataModel.getProductName());

                Intent intent = new Intent(context, FavDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(FAV_DATA, favDataModel);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Uses the raw text, so spaces count toward the limit: "abcd" (4 characters)
                // searches, "abc" clears the list.
                if(charSequence.toString().length() > 3){
                    updateList(charSequence.toString());
                }else{

                    favData.clear();
                    data.clear();

                    lstFav.setAdapter(new CommonListAdapter(data));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    protected void setUpViews() {

        lstFav = (ListView) findViewById(R.id.lstSearch);
        rgSearchby = (RadioGroup) findViewById(R.id.rgSearchby);
        // The first radio button is checked before the listener is attached, so this initial
        // selection does not trigger a search while edtSearch is still unassigned.
        rgSearchby.check(rgSearchby.getChildAt(0).getId());
        rgSearchby.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Unlike the text watcher this trims the query, so "ab  " counts as two characters
                // here and clears the list.
                String query = edtSearch.getText().toString().trim();

                if(query.length() > 3){
                    updateList(query);
                }else{

                    favData.clear();
                    data.clear();

                    lstFav.setAdapter(new CommonListAdapter(data));
                }
            }
        });
        edtSearch = (EditText) findViewById(R.id.edtSearch);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupSearchView(MenuItem searchItem) {
        searchView.setIconifiedByDefault(isAlwaysExpanded);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            SearchableInfo info = searchManager.getSearchableInfo(this.getComponentName());
            searchView.setSearchableInfo(info);
        }
        searchView.setOnQueryTextListener(this);
    }



    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {

        // Applies the same three-character threshold as the text watcher to search view queries.
        if(s.length() > 3){
            updateList(s);
        }else{

            favData.clear();
            data.clear();

            lstFav.setAdapter(new CommonListAdapter(data));
        }
        return false;
    }

    private void updateList(String query){

        Log.v(tag, "Query = " + query);
        // All four lists are cleared first so results from an earlier query never mix with the new
        // ones.
        favData.clear();
        data.clear();
        favWithBrand.clear();
        favWithoutBrand.clear();

        // A radio tag of 0 searches with the flag true, orders each group by product name length
        // and shows product names; any other tag passes false, orders by content name length and
        // shows content names.
        if(getIntTagfromRbtnID(rgSearchby.getCheckedRadioButtonId()) == 0){

            Log.v(tag, " " +db + " " + favData);
            favWithBrand = db.searchFav(query, true);

            Collections.sort(favWithBrand, new LengthComparator());

            favWithoutBrand = db.searchFavWithoutBrand(query, true);
            Collections.sort(favWithoutBrand, new LengthComparator());

            // Brand matches always precede the others, so a 12-character name from the first group
            // still appears above a 5-character match from the second.
            favData.addAll(favWithBrand);
            favData.addAll(favWithoutBrand);

            for(FavDataModel f : favData){
                data.add(f.getProductName());
            }

        }else{
            favWithBrand = db.searchFav(query, false);
            Collections.sort(favWithBrand, new GenericComparator());

            favWithoutBrand = db.searchFavWithoutBrand(query, false);
            Collections.sort(favWithoutBrand, new GenericComparator());

            favData.addAll(favWithBrand);
            favData.addAll(favWithoutBrand);
            for(FavDataModel f : favData){
                data.add(f.getContentName());
            }
        }

        lstFav.setAdapter(new CommonListAdapter(data));
    }


    /**
     * Reads the checked radio button's tag, which must be a string holding an integer, ignoring
     * surrounding spaces; resId must belong to a RadioButton in this layout.
     */
    protected int getIntTagfromRbtnID(int resId) {
        RadioButton myRb = (RadioButton) findViewById(resId);
        int tagInt = Integer.parseInt(myRb.getTag().toString().trim());
        return tagInt;
    }
}
