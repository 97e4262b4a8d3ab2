/*
 * A plain holder of five strings, each with a getter and a setter and no default beyond null.
 * Because it is Serializable and has only String fields, the whole object fits in one intent
 * extra.
 */
package com.zenlavel.favorite;

import java.io.Serializable;

/**
 * One row of the Fav table; FavoriteActivity hands it to FavDetail inside an intent.
 */
public class FavDataModel implements Serializable {

    /**
     * Each field stays null until its setter runs, and nothing here checks or trims a value.
     */
    private String productName;
    private String contentName;
    private String formulation;
    private String packsize;
    private String division;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getFormulation() {
        return formulation;
    }

    public void setFormulation(String formulation) {
        this.formulation = formulation;
    }

    public String getPacksize() {
        return packsize;
    }

    public void setPacksize(String packsize) {
        this.packsize = packsize;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }
}
