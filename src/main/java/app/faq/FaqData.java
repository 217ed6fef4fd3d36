package app.faq;

import mc.c_2;

/**
 * The JSON "data" object. Only its "general" section is mapped.
 */
public class FaqData {
    @c_2("general")
    public FaqSection general;
}
