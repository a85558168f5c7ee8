package com.smart.app.jijia.FocusToday;

import java.lang.reflect.Field;

/** Helpers shared by the tests. */
public class TestSupport {
    /** Sets a static field, as a new process would find it. */
    public static void resetStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
