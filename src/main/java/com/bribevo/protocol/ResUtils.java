/*
 * Turns a resource name and type into its id in the app's package, using the Application that
 * setApplication stored, so that call must come first.
 */
package com.bribevo.protocol;

import android.app.Application;

/** The protocol package has no R of its own: it finds its resources by name here. */
public class ResUtils {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static int getId(String name, String type) {
        // getIdentifier gives 0 when no resource has that name and type.
        return application.getResources().getIdentifier(name, type, application.getPackageName());
    }
}
