/*
 * Supplies the fragments for a tabbed pager: position 0 gets a new Blank2Fragment, position 1 a
 * new BlankFragment, and any other position yields null. The page count is whatever tab count the
 * caller passes in.
 */
package com.selveza.app.selveza.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selveza.app.selveza.Blank2Fragment;
import com.selveza.app.selveza.BlankFragment;

public class tabsPager extends FragmentStatePagerAdapter {
    int tabCount;

    public tabsPager(FragmentManager fm, int tabCount){
        super(fm);
        this.tabCount=tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call; FragmentStatePagerAdapter saves and restores its
        // state when pages are destroyed.
        switch (position) {
            case 0:
                Blank2Fragment blank2Fragment = new Blank2Fragment();
                return blank2Fragment;
            case 1:
                BlankFragment blankFragment = new BlankFragment();
                return blankFragment;
            default:
                return  null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
