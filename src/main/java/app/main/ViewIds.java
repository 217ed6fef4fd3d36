package app.main;

import com.cysatro.earthcamtv.androie.R;

/**
 * View ids looked up by the FAQ, quick guide and settings screens. The one-letter names are the
 * FAQ screen's (activity_faq) views, under the same names there.
 */
public final class ViewIds {
    public static final int n = R.id.n;
    public static final int p = R.id.p;
    public static final int s = R.id.s;
    public static final int m = R.id.m;
    public static final int f = R.id.f;
    public static final int e = R.id.e;
    public static final int z = R.id.z;
    public static final int answer_tv = R.id.answer_tv;
    public static final int question_tv = R.id.question_tv;
    public static final int faq_arrow_iv = R.id.faq_arrow_iv;
    public static final int remote_iv = R.id.remote_iv;
    public static final int get_started_btn = R.id.get_started_btn;
    public static final int description_tv = R.id.description_tv;
    public static final int hint_layout = R.id.hint_layout;
    public static final int hint_tv = R.id.hint_tv;
    public static final int screenshot_iv = R.id.screenshot_iv;
    public static final int progress_bar = R.id.progress_bar;
    public static final int quick_guide_rv = R.id.quick_guide_rv;
    public static final int qg_title = R.id.qg_title;
    public static final int v_bar = R.id.v_bar;
    public static final int title_tv = R.id.title_tv;
    public static final int icon_iv = R.id.icon_iv;
}
