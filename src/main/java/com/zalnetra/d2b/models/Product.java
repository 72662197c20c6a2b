package com.zalnetra.d2b.models;

/**
 * One listing of the listings server; each field holds the value of the JSON key of its name.
 */
public class Product {
    public String name, amount, area, city, state, type, catid, mobileno, img;
}
