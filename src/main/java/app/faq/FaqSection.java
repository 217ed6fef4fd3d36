package app.faq;

import java.util.ArrayList;

import mc.c_2;

/**
 * One titled group of FAQ entries from the JSON.
 */
public class FaqSection {

    @c_2("items")
    public ArrayList<FaqItem> items;

    @c_2("title")
    public String title;
}
