/*
 * Shows the details of one product picked in FavoriteActivity, which passes it as a serialized
 * FavDataModel under FAV_DATA. The text views are found in setUpViews and filled in onCreate with
 * trimmed fields.
 */
package com.zenlavel.favorite;

import android.os.Bundle;
import android.widget.TextView;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

public class FavDetail extends BaseActionBarActivity  {

    private String tag = FavDetail.class.getSimpleName();

    private TextView txtBrandName, txtGenName, txtFormulation, txtDivision,
                txtPackSize,txtIndication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_detail);

        getSupportActionBar().setTitle("  DETAILS");

        // Expects the extra and every field read below to be non-null, since each value is trimmed
        // before it is shown; surrounding spaces stored with a product never reach the screen.
        FavDataModel favDataModel = (FavDataModel) getIntent().getSerializableExtra(FavoriteActivity.FAV_DATA);
        txtBrandName.setText(favDataModel.getProductName().trim());
        txtGenName.setText(favDataModel.getContentName().trim());
        txtFormulation.setText(favDataModel.getFormulation().trim());
        txtPackSize.setText(favDataModel.getPacksize().trim());
        txtDivision.setText(favDataModel.getDivision().trim());
    }

    @Override
    protected void setUpViews() {
        txtBrandName = (TextView) findViewById(R.id.txtBrandName);
        txtGenName = (TextView) findViewById(R.id.txtGenName);
        txtFormulation = (TextView) findViewById(R.id.txtformulation);
        txtPackSize = (TextView) findViewById(R.id.txtPackSize);
        txtIndication = (TextView) findViewById(R.id.txtIndication);
        txtDivision = (TextView) findViewById(R.id.txtDivision);
    }

}
