// Not a test: the README's start command, playing the game's Unity scripts (see README.md).
package com.bribevo.MiracleBlast.mxgzj;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bribevo.protocol.ResUtils;
import com.bribevo.protocol.WebActivity;
import com.unity.intergration.IntergrationInterface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric, so the activity, its permissions, toasts and started activities are
 * simulated; main runs it through JUnit as a program that reads commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The exit status is 0 only when the run succeeded; each failure's stack trace is printed
     * before exiting.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume before any command is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The last permission request already reported; grant and deny need a request to have been
        // seen first.
        ShadowActivity.PermissionsRequest asked = null;
        // Count of toasts already printed, so each command reports only a newer toast.
        int toasts = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Each line is one command. grant or deny answers the last permission request;
            // otherwise the first word names a public MainActivity method and the rest are its
            // arguments, e.g. "setDeviceId A1B2".
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("grant") || words[0].equals("deny")) {
                boolean granted = words[0].equals("grant");
                // Granting in the shadow application as well makes later permission checks agree
                // with the results sent next.
                if (granted) {
                    shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                }
                // Every requested permission gets the same answer.
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, granted ? PERMISSION_GRANTED : PERMISSION_DENIED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            } else if (!words[0].isEmpty()) {
                call(activity, words);
            }
            // Runs queued main-thread work, so callbacks and toasts caused by the command happen
            // before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Compared by reference, so a new request object is reported even when it asks for the
            // same permissions.
            if (shadow.getLastRequestedPermission() != asked) {
                asked = shadow.getLastRequestedPermission();
                System.out.println("permission request: " + Arrays.toString(asked.requestedPermissions));
            }
            // Each started intent is taken off the queue once; one with a component is built as a
            // WebActivity from that intent, and the URL its WebView loaded is printed.
            Intent started = shadow.getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
                WebView webView = web.findViewById(ResUtils.getId("protocol_web_view", "id"));
                System.out.println("started WebActivity, loaded " + shadowOf(webView).getLastLoadedUrl());
            }
            if (activity.isFinishing()) {
                System.out.println("MainActivity is finishing");
            }
        }
    }

    /**
     * Takes the first public method, inherited ones included, whose name matches and whose
     * parameter count equals the number of arguments, so overloads are told apart only by arity;
     * e.g. "getDeviceId true" picks the one-argument getDeviceId.
     */
    private static void call(MainActivity activity, String[] words) throws IllegalAccessException {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1], name = "cb" + (i + 1);
                    // Arguments are converted by parameter type. int is parsed, and a non-number
                    // throws NumberFormatException, which ends the run. boolean is true only for
                    // "true" in any case. IntergrationInterface gets a proxy that prints each call
                    // as cbN for its position and ignores the word. Every other type gets the word
                    // itself.
                    values[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word)
                            : types[i] != IntergrationInterface.class ? word
                            : Proxy.newProxyInstance(Example.class.getClassLoader(), new Class<?>[]{types[i]}, (proxy, m, a) -> {
                                // a is null for the no-argument Callback, so that call prints
                                // "()".
                                System.out.println(name + ": Callback" + (a == null ? "()" : Arrays.toString(a)));
                                return null;
                            });
                }
                try {
                    // Exceptions thrown by the method arrive wrapped in InvocationTargetException
                    // and are printed as errors; String results are quoted so that spaces and
                    // empty results stay visible.
                    Object result = method.invoke(activity, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("-> " + (result instanceof String ? "\"" + result + "\"" : result));
                    }
                } catch (InvocationTargetException e) {
                    System.out.println("error: " + e.getCause());
                }
                // Only the first matching method runs.
                return;
            }
        }
        System.out.println("no such method");
    }
}
