/*
 * Home screen: a tab bar tied both ways to a pager, and a button that starts the filter screen.
 */
package com.zalnetra.d2b.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalnetra.d2b.R;
import com.zalnetra.d2b.adapters.SaleRendPagerAdapter;

/**
 * The launcher: the Sale and Rent tabs over a pager of SaleFragments, and a button that opens the
 * filter screen.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The pager adapter is given the number of tabs declared in the layout as its page count.
        viewPager.setAdapter(new SaleRendPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager selects the matching tab, and tapping a tab moves the pager; with only
        // one of these two listeners the bar and the pages would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, FilterProductActivity.class));
            }
        });
    }
}
