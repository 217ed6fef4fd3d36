package app.faq;

import mc.c_2;

/**
 * Top-level JSON reply: the data payload plus status and msg strings.
 */
public class FaqResponse {
    @c_2("data")
    public FaqData data;

    @c_2("msg")
    public String msg;
    @c_2("status")
    public String status;
}
