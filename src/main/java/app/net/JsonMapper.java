/*
 * Reflection-based JSON deserialisation. Target classes are expected to declare a constructor
 * taking a JSONObject; a generic class also takes one Class argument per type parameter. The
 * fromJson entry points route a Class through parseByType to the array, primitive, string or
 * object path, and a TypeToken through instantiateGeneric. Any failure other than JSONException is
 * rethrown as a JSONException whose message is the input and whose cause is the original. toMap
 * and toList convert org.json trees into plain maps and lists.
 */
package app.net;


import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {

    /**
     * Reflection failures, such as a missing constructor or a constructor that throws, reach the
     * caller as the cause of the JSONException.
     */
    public static <T> T fromJson(String json, TypeToken<T> type) throws JSONException {
        try {
            return instantiateGeneric(json, type);
        } catch (Exception e) {
            if (e instanceof JSONException) {
                throw (JSONException) e;
            } else {
                JSONException je = new JSONException(json);
                je.initCause(e);
                throw je;
            }
        }
    }

    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        try {
            return parseByType(json, type);
        } catch (Exception e) {
            if (e instanceof JSONException) {
                throw (JSONException) e;
            } else {
                JSONException je = new JSONException(json);
                je.initCause(e);
                throw je;
            }
        }
    }

    /**
     * jsonObject must be non-null, because the wrapping path calls toString on it.
     */
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> type) throws JSONException {
        try {
            return instantiate(jsonObject, type);
        } catch (Exception e) {
            if (e instanceof JSONException) {
                throw (JSONException) e;
            } else {
                JSONException je = new JSONException(jsonObject.toString());
                je.initCause(e);
                throw je;
            }
        }
    }

    public static String unquote(String json) {
        // Trims the string and drops its first and last characters without checking that they are
        // quotes or unescaping anything. "\"abc\"" gives abc, while a trimmed string of length 0
        // or 1 throws StringIndexOutOfBoundsException.
        json = json.trim();
        return json.substring(1, json.length() - 1);
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            // JSONObject.NULL elements are stored as that sentinel, not as null.
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Key order is lost because the result is a HashMap.
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static <T> T instantiateGeneric(String json, TypeToken<T> type) throws NoSuchMethodException, JSONException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // 泛型变量定义
        Class clz = (Class) type.parameterizedType.getRawType();
        Type[] actualTypeArguments = type.parameterizedType.getActualTypeArguments();
        // 泛型实现类类型
        int argCount = actualTypeArguments.length;
        // Slot 0 is the JSONObject, followed by one Class slot per type argument.
        Class[] clzCons = new Class[argCount + 1];
        clzCons[0] = JSONObject.class;
        for (int j = 1; j < clzCons.length; j++) clzCons[j] = Class.class;
        Constructor<T> cons = clz.getDeclaredConstructor(clzCons);
        cons.setAccessible(true);
        Object[] values = new Object[clzCons.length];
        values[0] = new JSONObject(json);
        for (int i = 1; i < values.length; i++) {
            // Type arguments are passed as they stand, so a nested parameterized argument is not a
            // Class and newInstance rejects it.
            values[i] = actualTypeArguments[i - 1];
        }
        return cons.newInstance(values);
    }

    public static <T> T arrayFromJson(String json, Class<T> type) throws JSONException, InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        final Class<?> classType = type.getComponentType();
        final JSONArray jsonArray = new JSONArray(json);
        final int length = jsonArray.length();
        final Object array = Array.newInstance(classType, length);

        // Only boolean, int, long, float and double primitive components are supported. char, byte
        // and short reach the exception below.
        if (classType.isPrimitive()) {
            if (classType == Boolean.TYPE) {
                for (int i = 0; i < length; ++i) {
                    Array.setBoolean(array, i, jsonArray.getBoolean(i));
                }
            } else if (classType == Integer.TYPE) {
                for (int i = 0; i < length; ++i) {
                    Array.setInt(array, i, jsonArray.getInt(i));
                }
            } else if (classType == Long.TYPE) {
                for (int i = 0; i < length; ++i) {
                    Array.setLong(array, i, jsonArray.getLong(i));
                }
            } else if (classType == Float.TYPE) {
                for (int i = 0; i < length; ++i) {
                    // Floats are read as doubles and narrowed, so precision can be lost.
                    Array.setFloat(array, i, (float) jsonArray.getDouble(i));
                }
            } else if (classType == Double.TYPE) {
                for (int i = 0; i < length; ++i) {
                    Array.setDouble(array, i, jsonArray.getDouble(i));
                }
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(json).append(" - ").append(classType.toString()).toString());
            }
        } else {
            // Every non-primitive component needs a (JSONObject) constructor. String[] or
            // Integer[] therefore fails with NoSuchMethodException, and a non-object element makes
            // getJSONObject throw.
            Constructor<?> codec = classType.getDeclaredConstructor(JSONObject.class);
            codec.setAccessible(true);
            for (int i = 0; i < length; ++i) {
                Array.set(array, i, codec.newInstance(jsonArray.getJSONObject(i)));
            }
        }

        return (T) array;
    }

    public static <T> T instantiate(JSONObject jsonObject, Class<T> type) throws
            NoSuchMethodException, JSONException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        Constructor<T> cons = type.getDeclaredConstructor(JSONObject.class);
        cons.setAccessible(true);
        return cons.newInstance(jsonObject);
    }

    public static <T> T parseByType(String json, Class<T> type) throws NoSuchMethodException,
            InstantiationException, IllegalAccessException, JSONException, InvocationTargetException {
        // Arrays are checked before primitives. A boxed type such as Integer.class falls to the
        // object path and fails, because it has no JSONObject constructor.
        if (type.isArray()) {
            return arrayFromJson(json, type);
        } else if (type.isPrimitive()) {
            return parsePrimitive(json, type);
        } else if (type == String.class) {
            // String input must keep its surrounding quotes, because unquote strips exactly one
            // character from each end.
            return (T) unquote(json);
        } else {
            return instantiateFromString(json, type);
        }
    }

    public static <T> T instantiateFromString(String json, Class<T> type) throws
            NoSuchMethodException, JSONException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        JSONObject jsonObject = new JSONObject(json);
        return instantiate(jsonObject, type);
    }

    public static <T> T parsePrimitive(String json, Class<T> type) {
        if (type == Boolean.TYPE) {
            // Boolean.valueOf yields false for any text other than "true" in any case. The numeric
            // valueOf calls throw NumberFormatException, which fromJson wraps.
            return (T) Boolean.valueOf(json);
        } else if (type == Integer.TYPE) {
            return (T) Integer.valueOf(json);
        } else if (type == Long.TYPE) {
            return (T) Long.valueOf(json);
        } else if (type == Float.TYPE) {
            return (T) Float.valueOf(json);
        } else if (type == Double.TYPE) {
            return (T) Double.valueOf(json);
        }
        throw new UnsupportedOperationException(new StringBuilder().append(json).append(" - ").append(type.toString()).toString());
    }
}
