package com.alnerel.batterymonitor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends HostTest {

    @Test
    public void listShowsHeaderAndOneRowPerAlarm() {
        function.addAlarmDB("Plug", "", 0, 0, true, 2, "", "", "Charger in", 50, 1);
        function.addAlarmDB("Full", "Top up", 2, 90, true, 1, "Bell", "content://tone/1", "", 50, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeEmptyList).getVisibility());
    }
}
