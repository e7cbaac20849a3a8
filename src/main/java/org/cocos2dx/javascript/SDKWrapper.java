/*
 * Loads the SDK plug-ins listed in assets/project.json and hands each lifecycle call to them by
 * reflection. The activity gets the single shared instance through getInstance and must call init
 * before any plug-in exists. Until then every forwarding method reaches no one, except that
 * setGLSurfaceView keeps its view. init then hands that view to the new plug-ins. Each call goes
 * to the plug-ins in the order project.json lists them, and only to those with a public method of
 * that exact name and parameter types.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The hub through which the activity loads its SDK plug-ins and hands them its lifecycle. The
 * plug-ins are the classes that assets/project.json lists under "serviceClassPath". Each call is
 * handed to every plug-in's public method of the same name and parameters, where it has one.
 */
public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    /**
     * Created with the class, so every caller shares one plug-in list and one remembered GL view.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();
    private static final Class<?>[] NO_TYPES = new Class<?>[0];

    /**
     * Only read by init, which passes it with the remembered view to the new plug-ins.
     */
    private Context mContext;
    /**
     * Remembered so that a view set before init still reaches the plug-ins that init creates
     * later.
     */
    private GLSurfaceView mGLSurfaceView;
    /**
     * Rebuilt by each init, so a second init replaces the plug-ins rather than adding to them.
     */
    private final List<Object> mPlugins = new ArrayList<Object>();

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    /** Keeps the context and creates the plug-ins, then hands them the GL view given before. */
    public void init(Context context) {
        mContext = context;
        // Clearing first keeps a repeated init from giving each call to the old and the new
        // instances of a plug-in.
        mPlugins.clear();
        for (String className : readServiceClassPath(context)) {
            try {
                // Each plug-in class needs a public no-argument constructor. A constructor that
                // throws surfaces as InvocationTargetException, which is also a
                // ReflectiveOperationException.
                mPlugins.add(Class.forName(className).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // A class that cannot be found or built is logged and skipped, and the other
                // plug-ins are still created.
                Log.e(TAG, "cannot create plug-in " + className, e);
            }
        }
        // Covers a view set before init. The new plug-ins get it together with the context just
        // given, not the one the view was set with.
        if (mGLSurfaceView != null) {
            setGLSurfaceView(mGLSurfaceView, mContext);
        }
    }

    /**
     * A missing file, bad JSON or an unreadable entry is logged, and the names read so far come
     * back, possibly none, so init never fails here.
     */
    private static List<String> readServiceClassPath(Context context) {
        List<String> classNames = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("project.json"), "UTF-8"));
            StringBuilder json = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                json.append(line).append('\n');
            }
            reader.close();
            // optJSONArray gives null for a missing key, which the loop test turns into an empty
            // list.
            JSONArray paths = new JSONObject(json.toString()).optJSONArray("serviceClassPath");
            for (int i = 0; paths != null && i < paths.length(); i++) {
                classNames.add(paths.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read serviceClassPath from project.json", e);
        }
        return classNames;
    }

    private void dispatch(String name, Class<?>[] types, Object... args) {
        for (Object plugin : mPlugins) {
            Method method;
            try {
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match exactly. A plug-in with onActivityResult(Integer, Integer, Intent)
                // is therefore not found for the int.class types.
                method = plugin.getClass().getMethod(name, types);
            } catch (NoSuchMethodException e) {
                // A plug-in without the method simply ignores this call.
                continue;
            }
            try {
                // Primitive arguments arrive boxed through the varargs array, and invoke unboxes
                // them for int parameters.
                method.invoke(plugin, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A plug-in that throws is logged, and the call still goes on to the remaining
                // plug-ins.
                Log.e(TAG, plugin.getClass().getName() + "." + name + " failed", e);
            }
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        // Stored before dispatching so that a later init can repeat the hand-over.
        mGLSurfaceView = view;
        dispatch("setGLSurfaceView", new Class<?>[]{GLSurfaceView.class, Context.class}, view, context);
    }

    public void onResume() {
        dispatch("onResume", NO_TYPES);
    }

    public void onPause() {
        dispatch("onPause", NO_TYPES);
    }

    public void onDestroy() {
        dispatch("onDestroy", NO_TYPES);
    }

    public void onStart() {
        dispatch("onStart", NO_TYPES);
    }

    public void onStop() {
        dispatch("onStop", NO_TYPES);
    }

    public void onRestart() {
        dispatch("onRestart", NO_TYPES);
    }

    public void onBackPressed() {
        dispatch("onBackPressed", NO_TYPES);
    }

    public void onNewIntent(Intent intent) {
        dispatch("onNewIntent", new Class<?>[]{Intent.class}, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch("onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        dispatch("onSaveInstanceState", new Class<?>[]{Bundle.class}, outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        dispatch("onRestoreInstanceState", new Class<?>[]{Bundle.class}, savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        dispatch("onConfigurationChanged", new Class<?>[]{Configuration.class}, newConfig);
    }
}
