package com.cysatro.earthcamtv.quickguide;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickGuideAdapterTest {
    @Test
    public void guideOfOneEntryGivesAnEmptyListNotANegativeCount() {
        ArrayList<QuickGuideObject> guide = new ArrayList<>();
        guide.add(new QuickGuideObject("Welcome", null, null, "Start here", null, "welcome"));
        QuickGuideAdapter adapter = new QuickGuideAdapter(guide, RuntimeEnvironment.getApplication(), item -> { });
        assertEquals(0, adapter.getItemCount());
    }
}
