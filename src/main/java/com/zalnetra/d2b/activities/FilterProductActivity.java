/*
 * Shows every listing from the listings server in one list and narrows it as the user types.
 * onCreate gives the adapter the full products list, starts the background load into that same
 * list, and on each edit of the search box builds a fresh shown list and hands it to the adapter.
 * Row options come back through onOptionSelected, which passes AppUtils both lists, so a deletion
 * leaves the full list too and a later search cannot bring it back.
 */
package com.zalnetra.d2b.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalnetra.d2b.R;
import com.zalnetra.d2b.adapters.FilterProductAdapter;
import com.zalnetra.d2b.interfaces.OnOptionClicked;
import com.zalnetra.d2b.models.Product;
import com.zalnetra.d2b.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the listings and narrows them, as the user types, to those whose name, city or type holds
 * the text, ignoring case.
 */
public class FilterProductActivity extends AppCompatActivity implements OnOptionClicked {
    /**
     * shown starts as the very same list as products, so before the first keystroke a row position
     * indexes products directly.
     */
    private List<Product> products = new ArrayList<>(), shown = products;
    private FilterProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_product);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilterProductAdapter(this, AppUtils.getLoggedInMobile(this), products, this);
        recyclerView.setAdapter(adapter);
        AppUtils.loadProducts(this, products, adapter);
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text and each field are both lowercased, so "pUNE" matches "Pune"; an
                // empty box keeps every listing, since any string contains the empty string.
                String text = s.toString().toLowerCase();
                // A new list each time, rebuilt from products, so shortening or clearing the text
                // brings back rows the previous text had dropped.
                shown = new ArrayList<>();
                for (Product product : products) {
                    if (product.name.toLowerCase().contains(text) || product.city.toLowerCase().contains(text)
                            || product.type.toLowerCase().contains(text)) {
                        shown.add(product);
                    }
                }
                adapter.filter(shown);
            }
        });
    }

    @Override
    public void onOptionSelected(int position, boolean edit, boolean delete) {
        AppUtils.onOptionSelected(this, products, shown, adapter, position, edit, delete);
    }
}
