/*
 * Reads a dialog definition blob made of a key/value header, a blank CR LF CR LF line and a body
 * of gzip-compressed sections. The header maps screen and section names to "offset length"
 * pointers into the body. The constructor reads the blob from the "tktdlg" record store and falls
 * back to a bundled language resource. loadDialog downloads a new blob, replaces the store, then
 * checks it by building an instance and unpacking the start-screen section. Unpacked sections and
 * the version id sit in static caches, which loadDialog clears.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStore;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.cloud.compression.GzipUtil;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ErrorDialogs;
import de.talnolor.utils.StringUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

final public class DialogData {
    private byte[] data;
    private Map<String, String> entries;

    /**
     * Filled on first use by getVersion and reset to null by loadDialog, so the next call reads
     * the version from the new blob.
     */
    public static String cachedVersion = null;
    /**
     * Static, so it is shared by all instances and keyed only by section name; it holds the
     * unpacked bytes.
     */
    private static Hashtable binaryCache = new Hashtable();

    public static String versionKey = "versionid";

    /**
     * Screen ids that getScreen maps to header keys.
     */
    public static int START_SCREEN = 1;
    public static int ERROR_SCREEN = 2;
    public static int BUY_CON_SCREEN = 3;
    public static int BUY_FAV_SCREEN = 4;
    public static int HELP_SCREEN = 5;
    public static int TICKET_UPDATE_SCREEN = 6;

    public DialogData(AppContext app) {
        RecordStore rs = null;
        data = null;
        try {
            // If opening or reading fails, data stays null and the bundled resource below is used.
            rs = RecordStore.open(app.getContext(), "tktdlg", false);
            data = rs.readBlob(1);
        } catch (Exception ignore) {
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ignore) {
            }
        }

        // The bundled file is also used when no dialog URL is configured, even if a stored blob
        // exists.
        if (AppSettings.getInstance().getString("webservice.dialog.url") == null || data == null) {
            data = AndroidUtils.readRawResourceBytes(app.getContext(), TalnolorRequestParams.replacePlaceholders(app.getContext(), "/dialog_<LANG2>.dat"));
        }

        entries = new HashMap<String, String>();
        if (data != null) {
            // The header ends with an empty line (CR LF CR LF)
            for (int i = 0; i + 3 < data.length; i++) {
                if (data[i] == 0x0d && data[i + 1] == 0x0a && data[i + 2] == 0x0d && data[i + 3] == 0x0a) {
                    entries = StringUtils.parseKeyValues(StringUtils.subArray(data, 0, i));
                    data = StringUtils.subArray(data, i + 4, data.length);
                    break;
                }
            }
        }
    }


    /**
     * Returns true when the download or the store write failed and an error was reported. Returns
     * false otherwise, including after a failed format check, which also shows a dialog.
     */
    static public boolean loadDialog(AppContext app, TalnolorConnection con, String dlg) {
        cachedVersion = null;
        // Clears the caches first, so sections and the version of the old blob are not returned
        // after the new one is stored.
        binaryCache = new Hashtable();

        byte[] data = null;
        try {
            if (false) throw (ErrorInfo) null;
            String url = TalnolorRequestParams.replacePlaceholders(app.getContext(), AppSettings.getInstance().getString("webservice.dialog.url")) + dlg + ".dat";
            System.out.println(url);
            data = con.loadData(url);
        } catch (ErrorInfo e) {
            // A cancelled load shows no dialog but still returns true.
            if (!con.isCancelled()) {
                ErrorDialogs.create(app, e, new DialogBackListener(app)).show();
            }
            return true;
        }

        String errmsg = null;
        try {
            // Deletes the old store so the new blob becomes its only content.
            RecordStore.deleteStore(app.getContext(), "tktdlg");
        } catch (Exception e) {
        }

        RecordStore rs = null;
        try {
            rs = RecordStore.open(app.getContext(), "tktdlg", true);
            rs.insertBlob(data, 0, data.length);
        } catch (Exception e) {
            errmsg = e.toString();
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ignore) {
            }
        }

        // A failed write leaves no partial store behind, so the constructor falls back to the
        // bundled file.
        if (errmsg != null) {
            try {
                RecordStore.deleteStore(app.getContext(), "tktdlg");
            } catch (Exception e) {
            }

            AlertDialog.Builder adbuilder = new AlertDialog.Builder(app.getActivity());
            adbuilder.setMessage(errmsg)
                    .setTitle(app.getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new DialogCancelListener(app));
            adbuilder.show();
            return true;
        }

        try {
            // Reads the blob back through the constructor, so the stored copy is what gets
            // checked.
            DialogData dd = new DialogData(app);
            if (dd.getScreen(START_SCREEN) == null) throw new Exception("Wrong dialog.dat format");

            // getSection returns null for a missing pointer, bad numbers or bad gzip data. A
            // successful call also caches the start section.
            if (dd.getSection(dd.getScreen(START_SCREEN)) == null) throw new Exception("Error in dialog.dat structur");
        } catch (Exception e) {
            // An invalid blob is removed so later reads use the bundled file.
            try {
                RecordStore.deleteStore(app.getContext(), "tktdlg");
            } catch (Exception ignore) {
            }

            AlertDialog.Builder adbuilder = new AlertDialog.Builder(app.getActivity());
            adbuilder.setMessage(e.toString())
                    .setTitle(app.getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new DialogExitListener(app));
            adbuilder.show();
        }

        return false;
    }


    /**
     * Example: the pointer "100 250" selects body bytes 100 to 349, which are then gunzipped. On
     * failure nothing is cached, so the next call tries again.
     */
    public byte[] getSection(String name) {
        byte[] out = (byte[])binaryCache.get(name);
        if (out == null) {
            try {
                String ptr = entries.get(name);
                String[] rng = StringUtils.split(ptr, " ");

                out = StringUtils.subArray(data, Integer.parseInt(rng[0]), Integer.parseInt(rng[0]) + Integer.parseInt(rng[1]));
                out = GzipUtil.decompress(out);
                binaryCache.put(name, out);
            } catch (Exception e) {
                out = null;
            }
        }
        return out;
    }


    public String getScreen(int screen) {
        // Any id not among the six constants returns null.
        return screen == START_SCREEN ? entries.get("startscreen") : screen == ERROR_SCREEN ? entries.get("errorscreen") : screen == BUY_FAV_SCREEN ? entries.get("buyfavscreen") : screen == BUY_CON_SCREEN ? entries.get("buyconscreen") : screen == TICKET_UPDATE_SCREEN ? entries.get("ticketupdate") : screen == HELP_SCREEN ? entries.get("helpscreen") : null;
    }


    public String getVersionId() {
        return entries.get(versionKey);
    }


    /**
     * The first call parses a whole DialogData just to read the version entry.
     */
    static public String getVersion(AppContext app) {
        if (cachedVersion == null) {
            cachedVersion = new DialogData(app).getVersionId();
        }
        return cachedVersion;
    }
}
