/*
 * Obtains the OAID on Xiaomi devices by loading a system ID provider class through reflection.
 * init stores the class and a new instance in fields that fetch and fetchOaid read, so init has to
 * succeed before fetch. fetchOaid calls getOAID and falls back to getAAID. fetch rejects an empty
 * result and sends either the value or the error to the callback.
 */
package oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import oaid2.OaidException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XiaomiOaidProvider implements OaidProvider {

    public final Context context;
    public Class<?> idProviderClass;
    public Object idProviderInstance;

    public XiaomiOaidProvider(@NonNull Context context) {
        this.context = context;
    }

    @SuppressLint("PrivateApi")
    @Override
    public void init() {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
        } catch (Throwable e) {
            // Any failure, including a class that is not found, is rethrown as an OaidException.
            // If forName succeeds but newInstance fails, the class field is set while the instance
            // stays null.
            throw new OaidException(e, 0);
        }

    }

    @Override
    public void fetch(@NonNull ResultCallback callback) {

        // This covers fetch being called before init, or after init failed partway through.
        if (idProviderClass == null || idProviderInstance == null) {
            callback.onError(new OaidException("Xiaomi IdProvider not exists", 0));

            return;
        }

        try {
            // Reflection exceptions, including a non-String result failing the cast, are caught
            // below and passed to onError.
            String oaid = fetchOaid();
            if (oaid == null || oaid.length() == 0) {
                throw new OaidException("OAID query failed", 0);
            }
            callback.onSuccess(oaid);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    // Falls back to the AAID when no OAID is returned
    public final String fetchOaid() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getMethod only finds public methods that take exactly one Context argument.
        Method getOAID = idProviderClass.getMethod("getOAID", Context.class);
        String oaid = (String) getOAID.invoke(idProviderInstance, context);
        if (TextUtils.isEmpty(oaid)) {
            Method getAAID = idProviderClass.getMethod("getAAID", Context.class);
            oaid = (String) getAAID.invoke(idProviderInstance, context);
        }
        return oaid;
    }

    @Override
    public String getOaid() {
        try {
            return fetchOaid();
        } catch (Exception e) {
            return null;
        }
    }
}
