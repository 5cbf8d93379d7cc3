package com.cyvelix.asd;

import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

/**
 * The app's Application for tests (robolectric.properties): Robolectric makes a new Application
 * and data folder for every test, while static singletons live on, so they are cleared first.
 */
public class TestApp extends ApplicationLevelStorage {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        clearStatic(DBHandler.class, "dbHandler");
        clearStatic(DatabaseContext.class, "dbHandler");
        clearStatic(VolleyInstance.class, null);
        clearStatic(androidx.work.impl.WorkManagerImpl.class, null);
        // Else the last test's snackbar stays the one shown and holds the first one here back.
        try {
            clearStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    /** Sets the named static field, or every static field of the class's own type, to null. */
    static void clearStatic(Class<?> type, String name) {
        try {
            for (Field f : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())
                        && (name == null ? f.getType() == type : f.getName().equals(name))) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
