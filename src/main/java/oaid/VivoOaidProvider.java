/*
 * Reads the device advertising identifier (OAID) on Vivo phones through a system content provider.
 * init must run first: it throws an OaidException when the API level is below 28 or the support
 * system property is not "1". fetch then queries the provider, takes the "value" column of the
 * first row and reports it through the callback.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import oaid2.OaidException;

import java.util.Objects;

public class VivoOaidProvider implements OaidProvider {

    public final Context context;

    public VivoOaidProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT < 28) {
            throw new OaidException("Only supports above Android 9.0", 0);
        }

        // When the property is missing, the default "0" makes the check below fail.
        String vivoOaidSupported = SystemProperties.get("persist.sys.identifierid.supported", "0");
        if (!vivoOaidSupported.equals("1")) {
            throw new OaidException("persist.sys.identifierid.supported sysProperty is not found or invalid", 0);
        }
    }

    @Override
    public void fetch(@NonNull ResultCallback callback) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, for example when the provider is absent, becomes a
            // NullPointerException that the catch below hands to onError.
            Objects.requireNonNull(cursor);
            cursor.moveToFirst();
            // An empty cursor or a missing "value" column makes getString throw, and that
            // exception is also caught below.
            String id = cursor.getString(cursor.getColumnIndex("value"));
            if (id == null || id.isEmpty()) {
                throw new OaidException("OAID query failed", 0);
            }
            callback.onSuccess(id);
        } catch (Exception e) {
            // Query, lookup and empty-value failures all reach onError instead of propagating to
            // the caller.
            callback.onError(e);
        }
    }

    @Override
    public String getOaid() {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex("value");
            return index < 0 ? null : cursor.getString(index);
        } catch (Exception e) {
            return null;
        }
    }
}
