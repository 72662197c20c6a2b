/*
 * Supplies ViewPager pages through FragmentStatePagerAdapter: positions 0 and 1 each get a new
 * SaleFragment, any other position gets null, and the page count is the tabCount passed in.
 */
package com.zalnetra.d2b.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalnetra.d2b.fragments.SaleFragment;

public class SaleRendPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public SaleRendPagerAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount=tabCount;
    }
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new SaleFragment();
            case 1:
                return new SaleFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
