package com.tiagosantos.enchantedviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for EnchantedViewPager's adapter under its shrunk name a_2: hands each call of the
 * support library's real PagerAdapter on to the shrunk member that the project overrides. d()
 * stays plain, since nothing in the project shows its effect.
 */
public abstract class a_2 extends PagerAdapter {
    public a_2(List<?> items) {
    }

    public abstract int a(Object object);

    public abstract int b();

    public abstract boolean a(View view, Object object);

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public void c() {
        notifyDataSetChanged();
    }

    public void d() {
    }

    @Override
    public int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
