package com.alretra.lol.xh.db.util;

import android.content.ContentValues;

import java.lang.reflect.Field;

public class ContentValuesUtil {

    /**
     * A null property array means every declared field. Values are stored as strings; a null
     * getter result is stored as a null value.
     */
    public static ContentValues getContentValues(Object obj, String[] property) {
        ContentValues cv = new ContentValues();
        try {   
            if(property == null){
                Field[] fields = obj.getClass().getDeclaredFields();
                property = new String[fields.length];
                for(int i = 0; i < property.length; i++){
                    property[i] = fields[i].getName();
                }
            }
            for(String p : property){
                Object value = ClassUtil.getValue(obj, p);
                cv.put(p, value == null ? null : value.toString());
            }
        } catch (Exception e){   
            e.printStackTrace();   
        }
        return cv;
    }

}
