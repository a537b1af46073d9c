package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for EnchantedViewPager: the support library's real ViewPager. Its page scaling (g) and
 * alpha (f) switches stay plain, since nothing in the project shows their effect.
 */
public class EnchantedViewPager extends ViewPager {
    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void g() {
    }

    public void f() {
    }
}
