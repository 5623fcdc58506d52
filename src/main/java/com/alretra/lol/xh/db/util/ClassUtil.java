/*
 * Reflection helpers that read and write object properties through their getter and setter
 * methods, building each accessor name by upper-casing the property's first letter.
 * setValueFromString turns text into the field's type, either by parsing a date or by calling that
 * type's String constructor after convertBasicType maps primitives to wrappers. Exceptions are
 * printed and swallowed, so a failed read returns null and a failed write leaves the object
 * unchanged.
 */
package com.alretra.lol.xh.db.util;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

public class ClassUtil {

    public static Object getValue(Object obj, String property){
        // For example "content" becomes getContent and "x" becomes getX; getMethod finds only
        // public methods but also searches inherited ones.
        String methodName = new StringBuilder("get")
                .append(property.substring(0, 1).toUpperCase())
                .append(property.length()>1?property.substring(1):"").toString();
        try {
            Method method = obj.getClass().getMethod(methodName);
            return method.invoke(obj);
        } catch (Exception e) {
        	Log.d("", "getValue::::::::: "+obj);
            e.printStackTrace();
        }
        return null;
    }

    
    public static void setValue(Object obj, String property, Object value){
        String methodName =new StringBuilder("set")
                .append(property.substring(0, 1).toUpperCase())
                .append(property.length()>1?property.substring(1):"").toString();
        try {
            // The setter's parameter type is taken from the field, so for an int field id the call
            // looks up setId(int); getDeclaredField does not search superclasses, so the field
            // must be declared in the object's own class.
            Field field = obj.getClass().getDeclaredField(property);
            Method method = obj.getClass().getMethod(methodName, field.getType());
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueFromString(Object obj, String property, String value, String dateFormat) {
        try {
            Field field = obj.getClass().getDeclaredField(property);
            // The date path is taken only when a non-empty format is given and the field is
            // exactly java.util.Date.
            if (dateFormat != null && !"".equals(dateFormat) && Date.class.equals(field.getType())) {
                Date val = DateUtil.stringToDate(dateFormat, value);
                setValue(obj, property, val);
            } else {
                Class<?> cls  = field.getType();
                cls = convertBasicType(cls);
                try {   
                    // For an int field this resolves to the Integer(String) constructor, so "42"
                    // becomes Integer 42, which reflection unboxes when it calls setId(int).
                    Constructor<?> cons = cls.getConstructor(String.class);   
                    Object val = cons.newInstance(value);
                    setValue(obj, property, val);
                } catch (Exception e) {   
                    e.printStackTrace();   
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the eight primitive classes maps to its wrapper class; any other class is returned
     * unchanged.
     */
    public static Class<?> convertBasicType(Class<?> cls){
        if (long.class.equals(cls)) {
            cls = Long.class;
        } else if (int.class.equals(cls)) {
            cls = Integer.class;
        } else if (short.class.equals(cls)) {
            cls = Short.class;
        } else if (byte.class.equals(cls)) {
            cls = Byte.class;
        } else if (char.class.equals(cls)) {
            cls = Character.class;
        } else if (boolean.class.equals(cls)) {
            cls = Boolean.class;
        } else if (float.class.equals(cls)) {
            cls = Float.class;
        } else if (double.class.equals(cls)) {
            cls = Double.class;
        }
        return cls;
    }

}
