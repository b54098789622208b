/*
 * Loads the cliptray manager implementation by reflection from a system jar and hands out one
 * shared instance of it. The class initializer resolves the class and caches its Context
 * constructor, and leaves the constructor null if loading fails. makeDefault returns the cached
 * instance when there is one. Otherwise it builds the instance from the first context it receives
 * and keeps it. Construction errors are printed and give null, so a later call tries again.
 */
package com.lge.cliptray;

import android.content.Context;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CliptrayManagerFactory {
    static Constructor sCliptrayManagerConstructor; 
    static{
        // load the manager implementation from the system service jar
        ClassLoader cloader = new PathClassLoader("/system/framework/com.lge.systemservice.core.jar",
                CliptrayManagerFactory.class.getClassLoader());
        try {
            Class cliptrayManagerClass = Class.forName("com.lge.systemservice.core.cliptraymanager.CliptrayManager",true,cloader);
            sCliptrayManagerConstructor = cliptrayManagerClass.getConstructor(Context.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    static ICliptrayManager sDefault = null;
    

    public static ICliptrayManager makeDefault(Context context) {
        if(sDefault != null)
        	return sDefault;
        if(sCliptrayManagerConstructor == null)
        	return null;
        try {
            // The instance is stored only after construction succeeds, and later contexts are
            // ignored once it is set.
            return sDefault = (ICliptrayManager) sCliptrayManagerConstructor.newInstance(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
