/*
 * Builds its list view in code rather than from a layout, fills it through AppUtils.loadProducts
 * and routes row options back to AppUtils. Each created view gets its own products list and
 * adapter, which the option handler then works on.
 */
package com.zalnetra.d2b.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.adapters.SaleRentAdapter;
import com.zalnetra.d2b.interfaces.OnOptionClicked;
import com.zalnetra.d2b.models.Product;
import com.zalnetra.d2b.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the home screen: the listings of the listings server, with the row options.
 */
public class SaleFragment extends Fragment implements OnOptionClicked {
    private List<Product> products;
    private SaleRentAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh list each time the view is made, so a recreated view loads from the server again
        // instead of appending to old rows.
        products = new ArrayList<>();
        // The cast means this fragment can only be hosted by HomeActivity.
        adapter = new SaleRentAdapter((HomeActivity) getActivity(), AppUtils.getLoggedInMobile(getContext()), products, this);
        recyclerView.setAdapter(adapter);
        AppUtils.loadProducts(getActivity(), products, adapter);
        return recyclerView;
    }

    @Override
    public void onOptionSelected(int position, boolean edit, boolean delete) {
        // This list is never narrowed, so it is passed as both the full and the shown list.
        AppUtils.onOptionSelected(getContext(), products, products, adapter, position, edit, delete);
    }
}
