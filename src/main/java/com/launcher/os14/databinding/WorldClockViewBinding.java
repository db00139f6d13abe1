/*
 * Inflates the world clock layout and binds its twelve ImageView fields by reflection. For each
 * public field it looks up the R.id constant with the same name and stores what findViewById
 * returns for it, so a renamed field or id breaks the match.
 */
package com.launcher.os14.databinding;

import android.view.*;
import android.widget.ImageView;

import com.launcher.os14.R;

import java.lang.reflect.Field;

public final class WorldClockViewBinding {
    public ImageView clockHour1, clockMinute1, clockSecond1,
            clockHour2, clockMinute2, clockSecond2,
            clockHour3, clockMinute3, clockSecond3,
            clockHour4, clockMinute4, clockSecond4;

    // Binds each field to the view whose id has the field's name.
    public static WorldClockViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the returned root is the parent, and lookups search its whole
        // tree.
        View root = inflater.inflate(R.layout.world_clock_view, parent, attachToParent);
        WorldClockViewBinding binding = new WorldClockViewBinding();
        try {
            for (Field field : WorldClockViewBinding.class.getFields()) {
                // getInt(null) reads a static field. An id name with no matching constant throws
                // NoSuchFieldException, which is wrapped below.
                field.set(binding, root.findViewById(R.id.class.getField(field.getName()).getInt(null)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding;
    }
}
