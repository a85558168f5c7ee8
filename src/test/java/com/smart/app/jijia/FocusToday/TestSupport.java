package com.smart.app.jijia.FocusToday;

import com.smart.app.jijia.FocusToday.activity.MainActivity;
import com.smart.app.jijia.FocusToday.analysis.UploadActiveUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import java.lang.reflect.Field;
import java.util.Map;

/** Helpers shared by the tests. */
public class TestSupport {
    /** Sets a static field, as a new process would find it. */
    public static void resetStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Clears what the app keeps in memory for its process: the upload caches, OAID, splash. */
    public static void newProcess() throws Exception {
        resetStatic(OAIdUtils.class, "oaid", "");
        resetStatic(MainActivity.class, "splashShown", false);
        UploadActiveUtils utils = UploadActiveUtils.getInstance();
        for (String name : new String[]{"newUserVersionCode", "nextDayRecordMap", "recordCache"}) {
            Field field = UploadActiveUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            if (name.equals("recordCache")) ((Map<?, ?>) field.get(utils)).clear();
            else field.set(utils, null);
        }
    }
}
