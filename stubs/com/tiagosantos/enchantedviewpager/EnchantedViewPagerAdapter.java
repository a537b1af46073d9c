package com.tiagosantos.enchantedviewpager;

import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Stand-in for EnchantedViewPager's adapter: the support library's real PagerAdapter. d() stays
 * plain, since nothing in the project shows its effect.
 */
public abstract class EnchantedViewPagerAdapter extends PagerAdapter {
    public EnchantedViewPagerAdapter(List<?> items) {
    }

    public void d() {
    }
}
