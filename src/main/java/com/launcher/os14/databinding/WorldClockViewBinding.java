package com.launcher.os14.databinding;

import android.view.*;
import android.widget.ImageView;

import com.launcher.os14.R;

public final class WorldClockViewBinding {
    public final ImageView clockHour1, clockMinute1, clockSecond1,
            clockHour2, clockMinute2, clockSecond2,
            clockHour3, clockMinute3, clockSecond3,
            clockHour4, clockMinute4, clockSecond4;

    private WorldClockViewBinding(View root) {
        this.clockHour1 = root.findViewById(R.id.clockHour1);
        this.clockMinute1 = root.findViewById(R.id.clockMinute1);
        this.clockSecond1 = root.findViewById(R.id.clockSecond1);
        this.clockHour2 = root.findViewById(R.id.clockHour2);
        this.clockMinute2 = root.findViewById(R.id.clockMinute2);
        this.clockSecond2 = root.findViewById(R.id.clockSecond2);
        this.clockHour3 = root.findViewById(R.id.clockHour3);
        this.clockMinute3 = root.findViewById(R.id.clockMinute3);
        this.clockSecond3 = root.findViewById(R.id.clockSecond3);
        this.clockHour4 = root.findViewById(R.id.clockHour4);
        this.clockMinute4 = root.findViewById(R.id.clockMinute4);
        this.clockSecond4 = root.findViewById(R.id.clockSecond4);
    }

    public static WorldClockViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WorldClockViewBinding(inflater.inflate(R.layout.world_clock_view, parent, attachToParent));
    }
}
