/*
 * Static logging facade over android.util.Log that writes every message under one shared tag. Each
 * level has three overloads: message only, Throwable only, or both. Every overload checks the same
 * static switch before writing.
 */
package co.calverel.app.httputil;

import android.util.Log;

import java.util.Locale;

/**
 * Log wrapper that prefixes messages with the thread id and the calling method.
 * Nothing is logged unless sEnable is set.
 */
public class Logger {

    private static boolean sEnable = false;
    private static String sTag = "calverelAPP";

    private static final String ERROR_MESSAGE = "An exception occurs.";


    /**
     * Overloads that take only a message write String.valueOf(message) as it is. Only the
     * overloads that take a Throwable go through buildMessage and get the thread and caller
     * prefix.
     */
    public static void v(Object message) {
        if (sEnable) {
            Log.v(sTag, String.valueOf(message));
        }
    }

    /**
     * With no message given, the fixed ERROR_MESSAGE text is prefixed and logged together with the
     * exception's stack trace.
     */
    public static void v(Throwable exception) {
        if (sEnable) {
            Log.v(sTag, buildMessage(ERROR_MESSAGE), exception);
        }
    }

    public static void v(Object message, Throwable exception) {
        if (sEnable) {
            Log.v(sTag, buildMessage(message), exception);
        }
    }

    public static void i(Object message) {
        if (sEnable) {
            Log.i(sTag, String.valueOf(message));
        }
    }

    public static void i(Throwable exception) {
        if (sEnable) {
            Log.i(sTag, buildMessage(ERROR_MESSAGE), exception);
        }
    }

    public static void i(Object message, Throwable exception) {
        if (sEnable) {
            Log.i(sTag, buildMessage(message), exception);
        }
    }

    public static void d(Object message) {
        if (sEnable) {
            Log.d(sTag, String.valueOf(message));
        }
    }

    public static void d(Throwable exception) {
        if (sEnable) {
            Log.d(sTag, buildMessage(ERROR_MESSAGE), exception);
        }
    }

    public static void d(Object message, Throwable exception) {
        if (sEnable) {
            Log.d(sTag, buildMessage(message), exception);
        }
    }

    public static void w(Object message) {
        if (sEnable) {
            Log.w(sTag, String.valueOf(message));
        }
    }

    public static void w(Throwable exception) {
        if (sEnable) {
            Log.w(sTag, buildMessage(ERROR_MESSAGE), exception);
        }
    }

    public static void w(Object message, Throwable exception) {
        if (sEnable) {
            Log.w(sTag, buildMessage(message), exception);
        }
    }

    public static void e(Object message) {
        if (sEnable) {
            Log.e(sTag, String.valueOf(message));
        }
    }

    public static void e(Throwable exception) {
        if (sEnable) {
            Log.e(sTag, buildMessage(ERROR_MESSAGE), exception);
        }
    }

    public static void e(Object message, Throwable exception) {
        if (sEnable) {
            Log.e(sTag, buildMessage(message), exception);
        }
    }

    private static String buildMessage(Object message) {
        String caller = "<unknown>";
        final StackTraceElement[] stackTraceElements = new Throwable().fillInStackTrace().getStackTrace();

        // Starts at index 2 because frame 0 is buildMessage and frame 1 is the Logger method that
        // called it, so frame 2 is that method's caller.
        for (int index = 2; index < stackTraceElements.length; index++) {
            if (!Logger.class.equals(stackTraceElements[index].getClass())) {
                String className = stackTraceElements[index].getClassName();
                // strip the package and any outer class names
                String simpleClassName = className.substring(className.lastIndexOf('.') + 1);
                // Keeps only the text after the last '.' and then after the last '$'. So
                // "co.calverel.app.httputil.RequestUtil" gives "RequestUtil", and a nested
                // "Outer$Inner" gives "Inner".
                simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf('$') + 1);
                // Produces text such as "[12] RequestUtil.execute: message", where 12 is the
                // current thread id.
                return String.format(Locale.US, "[%d] %s: %s",
                        Thread.currentThread().getId(),
                        simpleClassName + "." + stackTraceElements[index].getMethodName(),
                        String.valueOf(message));
            }
        }

        // Reached only when the stack has fewer than three frames; the caller is then shown as
        // "<unknown>".
        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(),
                caller,
                String.valueOf(message));
    }
}
