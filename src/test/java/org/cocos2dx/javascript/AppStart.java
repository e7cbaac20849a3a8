package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: launches AppActivity under Robolectric as Android launches it, then plays the game's
 * bridge calls from the file named by -Dcalls, one call a line ("showNativeAd 0.1 0.2 0.6 0.3"),
 * as the engine's jsb.reflection.callStaticMethod would. With -Dpicture it draws the window to
 * that PNG file at the end. Its name keeps it out of the tests that mvn test runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void play() throws Exception {
        // Log output goes to standard out between the echoed calls, so a run reads as one
        // transcript.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits to one empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                call(words[0], Arrays.copyOfRange(words, 1, words.length));
            } catch (Exception e) {
                // A failing call prints its cause, unwrapping what invoke wraps, and the next line
                // still runs.
                System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
            }
            // The main looper runs a few seconds on its clock; image downloads get real time too.
            for (int i = 0; i < 10; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
                Thread.sleep(30);
            }
        }
        String picture = System.getProperty("picture");
        if (picture != null) {
            View window = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the window must be laid out.
            // NATIVE graphics mode makes draw paint real pixels.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Calls AppActivity's public static of that name and number of arguments, printing its result. */
    private static void call(String name, String[] args) throws Exception {
        // The first match in getMethods order wins. That order is unspecified, so overloads with
        // the same argument count are ambiguous.
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], types[i]);
                }
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    // A null result prints as "= null".
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException("AppActivity has no public static " + name + " of " + args.length + " arguments");
    }

    /**
     * Only String, int, float, double and boolean are passed; a bad number throws
     * NumberFormatException.
     */
    private static Object convert(String arg, Class<?> type) {
        if (type == String.class) {
            return arg;
        } else if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == float.class) {
            return Float.parseFloat(arg);
        } else if (type == double.class) {
            return Double.parseDouble(arg);
        } else if (type == boolean.class && (arg.equals("true") || arg.equals("false"))) {
            return Boolean.parseBoolean(arg);
        }
        throw new IllegalArgumentException("cannot pass \"" + arg + "\" as " + type.getSimpleName());
    }
}
