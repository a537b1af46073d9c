package com.squareup.picasso;

import android.widget.ImageView;

/**
 * Stand-in for Picasso's entry point under its shrunk name u: keeps the address and placeholder,
 * then hands the load on to the real Picasso 2.5.2.
 */
public class u {
    private String url;
    private int placeholder;

    public static u b() {
        return new u();
    }

    public u a(String url) {
        this.url = url;
        return this;
    }

    public u a(int placeholderResId) {
        this.placeholder = placeholderResId;
        return this;
    }

    public void a(ImageView target) {
        Picasso.with(target.getContext()).load(url).placeholder(placeholder).into(target);
    }
}
